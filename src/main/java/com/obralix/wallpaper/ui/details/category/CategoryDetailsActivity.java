/*
 * Shows one category's wallpapers, read from the launching intent's bundle, inside a frame that
 * holds either a grid subview or a paged list subview. onCreate binds the views, attaches
 * CategoryDetailsPresenter and starts the load, and the presenter answers through showLoading,
 * showWallPapers and onRefresh. showWallPapers fills the one wallpaper list this screen owns and
 * asks the presenter to refreshView, which calls back setListMode to rebuild the subview; the
 * switch button changes the mode the same way. A banner ad lives in a static slot shared across
 * screens, is attached on each onResume and is released in onDestroy.
 */
package com.obralix.wallpaper.ui.details.category;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backgrounds.hd.wallpaper.pro.R;
import com.google.android.gms.ads.AdListener;
import com.utility.NetworkUtils;
import com.obralix.wallpaper.data.models.categories.Category;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.ui.details.category.view.CategoryGridView;
import com.obralix.wallpaper.ui.details.category.view.CategoryListView;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;
import com.obralix.wallpaper.util.CategoryUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailsActivity extends BaseActivity implements CategoryDetailsView {

	@BindView(R.id.btn_back_category_details)
	FrameLayout btnBack;
	@BindView(R.id.btn_switch_category_details)
	FrameLayout btnSwitchView;
	@BindView(R.id.frame_details)
	FrameLayout frDetails;
	@BindView(R.id.iv_list_category)
	ImageView  ivListCategory;
	@BindView(R.id.iv_grid_category)
	ImageView  ivGirdCateGory;
	@BindView(R.id.indicator_loading_details)
	AVLoadingIndicatorView indicatorDetails;
	@BindView(R.id.tv_title_category_details)
	TextView               tvTitleCategory;
	@BindView(R.id.ll_ads_banner_category)
	LinearLayout           llBannerCategory;

	/**
	 * Copied from the category in the intent and sent to the presenter as a string.
	 */
	private int categoryId = 0;
	private Category category;

	/**
	 * Mirrors the presenter's mode; setListMode overwrites it on every refresh, so its false start
	 * is replaced by the presenter's true after the first load.
	 */
	private boolean isListView = false;
	/**
	 * Category position from the bundle; the grid subview uses whether it is even or odd to choose
	 * the left or right title container.
	 */
	private int position = 0;

	/**
	 * The one list handed to every subview. It is cleared and refilled in place, so items a
	 * subview appends while paging stay here and carry over when the view is switched.
	 */
	private List<WallPaper>     wallPapers       = new ArrayList<>();
	private CategoryListView listView;
	private CategoryGridView gridView;
	private CategoryDetailsPresenter     presenter;
	private Context                       context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_details);
		context = getContext();
		ButterKnife.bind(this);
		// The presenter is attached before the bundle is read, because loadCategoryFromIntent
		// starts a load that calls back into this view.
		presenter = new CategoryDetailsPresenter(context);
		presenter.attachView(this);
		loadCategoryFromIntent();
		loadBannerAd();
	}

	private void loadBannerAd() {
		// The banner is held in a static slot and is created only while online and when no screen
		// holds one. Later screens reuse it until the screen that built it is destroyed, and
		// onResume attaches it here.
		if (NetworkUtils.isNetworkAvailable(context) && AdHolder.homeBannerAd == null) {
			AdHolder.homeBannerAd = AdHelper.createBannerAd(context, new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					// On a failed load both the container and the shared banner are hidden, so no
					// empty ad slot is left on screen.
					llBannerCategory.setVisibility(View.GONE);
					AdHolder.homeBannerAd.setVisibility(View.GONE);
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					llBannerCategory.setVisibility(View.VISIBLE);
					AdHolder.homeBannerAd.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	private void loadCategoryFromIntent() {
		// The caller must put a bundle under KEY_BUNDLE holding a serializable Category; if either
		// is missing, the reads below throw a NullPointerException.
		Bundle bundle = getIntent().getBundleExtra("KEY_BUNDLE");
		position = bundle.getInt("KEY_POSITION_CATEGORY");
		category = (Category) bundle.getSerializable("KEY_CATEGORY");
		categoryId = category.id;
		tvTitleCategory.setText(CategoryUtils.getCategoryName(category.name, context));
		// The screen itself only ever asks for page 1; later pages are fetched by the subviews
		// through their own presenter.
		presenter.loadWallPapers(category.name, String.valueOf(categoryId), "1", context);
	}

	private void showListView() {
		if(frDetails != null) {
			// Removing the old subview detaches it, and for the grid that unregisters it from the
			// event bus.
			frDetails.removeAllViews();
			// Each switch builds a fresh subview over the same list and category.
			listView = new CategoryListView(context, getSupportFragmentManager(), wallPapers, category);
			frDetails.addView(listView);
		}
	}

	private void showGridView() {
		if(frDetails != null) {
			frDetails.removeAllViews();
			gridView = new CategoryGridView(context, wallPapers, category, position);
			frDetails.addView(gridView);
		}
	}

	@Override
	public void showLoading() {
		indicatorDetails.show();
		indicatorDetails.setVisibility(View.VISIBLE);
		frDetails.setVisibility(View.GONE);
	}

	@Override
	public void hideLoading() {
		indicatorDetails.hide();
		indicatorDetails.setVisibility(View.GONE);
		frDetails.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the flag is flipped here; refreshView passes it back to setListMode, which rebuilds the
	 * view.
	 */
	@OnClick(R.id.btn_switch_category_details)
	void changeListOrGridView() {
		isListView = !isListView;
		presenter.setListMode(isListView);
		presenter.refreshView();
	}

	@OnClick(R.id.btn_back_category_details)
	void backCategory() {
		finish();
	}

	@Override
	public void showWallPapers(List<WallPaper> listWallPaper) {
		// Refilled in place rather than replaced, because the subviews hold this list by
		// reference.
		wallPapers.clear();
		wallPapers.addAll(listWallPaper);
		// refreshView leads back to setListMode, which builds the subview from the list just
		// filled.
		presenter.refreshView();
		hideLoading();
	}

	@Override
	public void setListMode(boolean isListMode) {
		isListView = isListMode;
		// true builds the grid and shows the list icon; false builds the pager and shows the grid
		// icon. Example: the presenter starts at true, so the first load shows the grid, and one
		// tap on the switch button sets false and shows the pager.
		if (isListMode) {
			ivListCategory.setVisibility(View.VISIBLE);
			ivGirdCateGory.setVisibility(View.GONE);
			showGridView();
		} else {
			ivListCategory.setVisibility(View.GONE);
			ivGirdCateGory.setVisibility(View.VISIBLE);
			showListView();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume so that the banner shared through AdHolder is placed in this
		// screen's container again.
		AdHelper.attachAdView(llBannerCategory, AdHolder.homeBannerAd);
	}

	@Override
	public void onRefresh() {
		// Reached from the presenter after a failed fetch; the failure message is shown before the
		// base handling runs.
		NetworkUtils.showMessage(context, getString(R.string.lbl_alert_call_api_failure));
		super.onRefresh();
	}

	@Override
	protected synchronized void exitWithAnimation() {
		finish();
		super.exitWithAnimation();
	}

	@Override
	protected void onDestroy() {
		// After detaching, late repository callbacks find no view, and the presenter's null checks
		// drop them.
		presenter.detachView();
		AdHolder.releaseBanners(this);
		super.onDestroy();
	}
}
