/*
 * Shows a category's wallpapers one per page in a ViewPager backed by the list shared with the
 * activity, and fetches more pages as the user nears the end. Page selections drive loadMore
 * through FavoritePresenter. Results come back to showWallPapers, which appends them and refreshes
 * the pager. Errors come back to onRefresh, which rolls the page counter back.
 */
package com.obralix.wallpaper.ui.details.category.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.backgrounds.hd.wallpaper.pro.R;
import com.utility.NetworkUtils;
import com.obralix.wallpaper.data.models.categories.Category;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseFrameLayout;
import com.obralix.wallpaper.ui.custom.ScalePageTransformer;
import com.obralix.wallpaper.ui.details.category.adapter.WallPaperPagerAdapter;

import java.util.List;

public class CategoryListView extends BaseFrameLayout implements CategoryItemView {
	private Context                   context;
	private FragmentManager           fragmentManager;
	private List<WallPaper>           wallPapers;
	private WallPaperPagerAdapter     pagerAdapter;
	private ViewPager                 viewPager;
	private Category                  category;
	private View rootView;
	private FavoritePresenter         presenter;
	/**
	 * Prevents a second fetch from starting while one is running; showWallPapers and onRefresh
	 * clear it.
	 */
	private boolean loading = false;
	/**
	 * Starts at 1 because the activity has already loaded the first page, and each load-more
	 * advances it before fetching.
	 */
	private int     page    = 1;

	public CategoryListView(Context context, FragmentManager fragmentManager, List<WallPaper> wallPapers, Category category) {
		super(context);
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.wallPapers = wallPapers;
		this.category = category;
		initView();
	}

	public void initView() {
		rootView = LayoutInflater.from(context).inflate(R.layout.subview_list_wallpaper, null);
		addView(rootView);

		setupView();
		setupPager();

		// The presenter is created after the page listener is set, which is why the listener
		// checks it for null.
		presenter = new FavoritePresenter(context);
		presenter.attachView(this);
	}

	@Override
	protected void setupView() {
		viewPager = rootView.findViewById(R.id.view_pager_wallpaper);
		pagerAdapter = new WallPaperPagerAdapter(fragmentManager, wallPapers);
		viewPager.setAdapter(pagerAdapter);
	}

	private void setupPager() {
		viewPager.setPageTransformer(false, new ScalePageTransformer());
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				pagerAdapter.setCurrentPosition(position);
				// Load the next page when close to the end
				if (position > 0) {
					// Example: with 20 items, selecting index 17 (20 - 3) requests page 2, and
					// while that fetch runs the loading flag stops indexes 18 and 19 from asking
					// again. The position > 0 check keeps index 0 from triggering a fetch when the
					// list has three items or fewer.
					if (position >= (wallPapers.size() - 3) && !loading && presenter != null) {
						++page;
						loadMore(page);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void loadMore(int page) {
		if (presenter != null) {
			loading = true;
			// On an error onRefresh clears the loading flag and steps the page back, so the next
			// selection asks for the failed page again.
			presenter.fetchWallPapers(String.valueOf(category.id), "" + page);
		}
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		loading = false;
		--page;
		NetworkUtils.showMessage(context, context.getString(R.string.lbl_alert_not_connect));
	}

	@Override
	public void onItemClick(View v, int position) {

	}

	@Override
	public void showWallPapers(List<WallPaper> wallPapers) {
		loading = false;
		// A null result only clears the loading flag.
		if (wallPapers != null) {
			this.wallPapers.addAll(wallPapers);
			pagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Left empty, since this view never calls checkFavorites, the only caller of this method.
	 */
	@Override
	public void showPagedWallPapers(List<WallPaper> wallPapers, int mode) {

	}

}
