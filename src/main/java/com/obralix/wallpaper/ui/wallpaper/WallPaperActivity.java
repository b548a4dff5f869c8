/*
 * Shows a swipeable pager of wallpapers that opens at a chosen index, and sends the user's actions
 * on the current page to a WallPaperPresenter. The list and index come from the intent's bundle
 * when it has one, and otherwise from WallPaperNavigator's static fields. Actions that need
 * storage store themselves in pendingAction before the permission check, so
 * onRequestPermissionsResult can rerun them once access is granted. The presenter reports back
 * through the WallPaperView methods, which update the favorite icon, the loading views and the
 * download progress. A slide show runs on a Timer that posts each tick to a Handler, and
 * stopSlideShow, also called from onDestroy, cancels both.
 */
package com.obralix.wallpaper.ui.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backgrounds.hd.wallpaper.pro.R;
import com.utility.NetworkUtils;
import com.utility.PermissionHelper;
import com.obralix.wallpaper.util.ScreenUtils;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.gms.ads.AdListener;
import com.obralix.wallpaper.FeatureFlags;
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.ui.wallpaper.adapter.WallPaperPagerAdapter;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;
import com.obralix.wallpaper.util.WallPaperNavigator;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.obralix.wallpaper.data.models.event.EventUpdateFavorite;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.crop.CropActivity;
import com.obralix.wallpaper.ui.homepaper.HomeScreenActivity;
import com.obralix.wallpaper.ui.lockpaper.LockScreenActivity;
import com.obralix.wallpaper.ui.preview.PreviewActivity;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WallPaperActivity extends BaseActivity implements WallPaperView {
	@BindView(R.id.view_pager_details)
	ViewPager viewPagerDetails;
	@BindView(R.id.iv_fab_center)
	FloatingActionButton fabAction;
	@BindView(R.id.fab_progress_circle)
	FABProgressCircle fabProgress;
	@BindView(R.id.view_parent_wallpaper)
	FrameLayout viewParentWallPaper;
	@BindView(R.id.btn_exit_wallpaper)
	FrameLayout frExitWallPaper;
	@BindView(R.id.ll_menu_option_more)
	LinearLayout llMenuOptionMore;
	@BindView(R.id.ll_menu_option_set)
	LinearLayout llMenuOptionSet;
	@BindView(R.id.ll_menu_bottom)
	LinearLayout llMenuBottom;
	@BindView(R.id.indicator_wallpaper)
	AVLoadingIndicatorView progressLoading;
	@BindView(R.id.iv_favorite_wallpaper)
	ImageView ivFavorite;
	@BindView(R.id.fr_load_share)
	RelativeLayout frLoadShare;
	@BindView(R.id.ll_ads_banner)
	LinearLayout llBannerWallPaper;
	@BindView(R.id.btn_preview_home)
	LinearLayout btnPreviewHome;
	@BindView(R.id.btn_preview_lock)
	LinearLayout btnPreviewLock;

	private WallPaperPresenter presenter;
	private EventBus eventBus;
	private Context context;

	/**
	 * Callers hide Save when the current wallpaper already has a local_file and show it otherwise;
	 * GONE also removes the button's space from the layout.
	 */
	public void setSaveButtonVisible (boolean isVisible){
	    if(isVisible)  btnSave.setVisibility(View.VISIBLE);
	    else  btnSave.setVisibility(View.GONE);
    }

	@BindView(R.id.btn_save_wallpaper)
	ViewGroup btnSave;
	@BindView(R.id.btn_more_wallpaper)
	ViewGroup btnShare;
	@BindView(R.id.btn_favorite_wallpaper)
	ViewGroup btnFavorites;
	@BindView(R.id.btn_set_lock)
	LinearLayout btnSetLock;
	@BindView(R.id.btn_set_home)
	LinearLayout btnSetHome;
	@BindView(R.id.btn_set_both)
	LinearLayout btnSetBoth;
	@BindView(R.id.btn_preview_wallpaper)
	ViewGroup btnPreview;
	@BindView(R.id.ll_menu_option_preview)
	LinearLayout llOptionPreview;
	@BindView(R.id.btn_set_wallpaper)
	ViewGroup btnCrop;

	/**
	 * The option panel that is open, or null. showMenu and hideMenu keep this in step with the
	 * dimming overlay viewParentWallPaper.
	 */
	View currentMenuView = null;

	private WallPaperPagerAdapter pagerAdapter;

	private List<WallPaper> wallPapers = new ArrayList<>();
	/**
	 * Index into wallPapers of the page on screen; page swipes and slide show ticks keep it
	 * updated.
	 */
	private int position = 0;
	private WallPaper currentWallPaper;
	/**
	 * Local copy of the current page's favorite flag; showFavorite overwrites it with the
	 * presenter's answer and toggleFavorite flips it.
	 */
	private boolean isFavorite = false;
	// The action that asked for the storage permission last; it runs again once that is granted.
	private Runnable pendingAction;
	public boolean launchingSetScreen = false;
	public boolean slideShowRunning = false;
	/**
	 * The first slide show tick fires 1000 ms after start, then one fires every 2000 ms.
	 */
	final long slideShowDelay = 1000, slideShowPeriod = 2000;
	/**
	 * Timer callbacks run off the UI thread, so each slide show tick is posted through this
	 * Handler to change the pager on the thread that created it.
	 */
	final Handler handler = new Handler();
	/**
	 * Set false when Save is tapped and back to true when the download finishes, fails or is found
	 * to exist already.
	 */
	private boolean canDownload = true;
	private Timer slideShowTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acivity_wallpaper);
		// Binding must follow setContentView, because the @BindView fields are looked up in the
		// inflated layout.
		ButterKnife.bind(this);
		eventBus = EventBus.getDefault();
		context = getContext();
		presenter = new WallPaperPresenter(context);
		// The presenter must be attached before loadWallPaperFromIntent, which already asks it for
		// the favorite state.
		presenter.attachView(this);

		// The list and index must be loaded before setupDetailPager builds the adapter and calls
		// setCurrentItem(position).
		loadWallPaperFromIntent();
		setupDetailPager();
		setupPageListener();

		loadBannerAd();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner lives in a static holder, so it is attached to this screen's container again
		// on every resume.
		AdHelper.attachAdView(llBannerWallPaper, AdHolder.detailBannerAd);
	}

	private void loadBannerAd() {
		// The banner is kept in a static holder and is only created while that holder is null;
		// onDestroy clears the holder again when this screen built the banner.
		if (FeatureFlags.isAdsEnabled
				&& NetworkUtils.isNetworkAvailable(context)
				&& AdHolder.detailBannerAd == null) {
			// The listener shows or hides both the container and the banner, so a failed load
			// leaves no empty ad space.
			AdHolder.detailBannerAd = AdHelper.createMediumRectangleAdOne(context, new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					llBannerWallPaper.setVisibility(View.GONE);
					AdHolder.detailBannerAd.setVisibility(View.GONE);
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					AdHolder.detailBannerAd.setVisibility(View.VISIBLE);
					llBannerWallPaper.setVisibility(View.VISIBLE);
				}


			});
		}
	}


	/**
	 * With a bundle, currentWallPaper is set only when the list is non-null and position is below
	 * its size; for example, 3 items at position 3 leave it null and the Save button visible.
	 */
	private void loadWallPaperFromIntent() {
		Intent data = getIntent();
		if (data != null && data.hasExtra("KEY_BUNDLE")) {
			Bundle bundle = data.getBundleExtra("KEY_BUNDLE");
			if (bundle.containsKey("KEY_LIST_WALLPAPER"))
				wallPapers = bundle.getParcelableArrayList("KEY_LIST_WALLPAPER");

			if (bundle.containsKey("KEY_POSITION_WALLPAPER"))
				position = bundle.getInt("KEY_POSITION_WALLPAPER");
			if (wallPapers != null && position < wallPapers.size()) {
				currentWallPaper = wallPapers.get(position);
				presenter.loadFavoriteState(String.valueOf(currentWallPaper.id), context);
			}
		} else if (WallPaperNavigator.wallPapers != null) {
			// Copies the navigator's items into this screen's own list, so later changes to the
			// navigator's list don't change the pager's pages.
			wallPapers.clear();
			wallPapers.addAll(WallPaperNavigator.wallPapers);
			position = WallPaperNavigator.selectedPosition;
			currentWallPaper = wallPapers.get(position);
			presenter.loadFavoriteState(String.valueOf(currentWallPaper.id), context);
		}
		if (currentWallPaper != null && currentWallPaper.local_file != null)
			setSaveButtonVisible(false);
		else setSaveButtonVisible(true);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setupPageListener() {
		viewPagerDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				WallPaperActivity.this.position = position;
				currentWallPaper = WallPaperActivity.this.wallPapers.get(position);
				// Pending presenter requests are cancelled before the favorite state of the newly
				// selected page is requested.
				presenter.cancelRequests();
				presenter.loadFavoriteState(String.valueOf(currentWallPaper.id), context);
				// Hides the share loading overlay that may still show from the previous page.
				frLoadShare.setVisibility(View.GONE);

				if (currentWallPaper.local_file != null)
					setSaveButtonVisible(false);
				else setSaveButtonVisible(true);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void setupDetailPager() {
		fabProgress.attachListener(this);
		pagerAdapter = new WallPaperPagerAdapter(getSupportFragmentManager(), this.wallPapers);
		viewPagerDetails.setAdapter(pagerAdapter);
		viewPagerDetails.setCurrentItem(position);
		// Keeps two pages on each side of the current page alive.
		viewPagerDetails.setOffscreenPageLimit(2);
	}

	public WallPaperCallback getWallPaperCallback() {
		return this;
	}

	public AVLoadingIndicatorView getLoadingIndicator() {
		return progressLoading;
	}

	/**
	 * More and Set act as toggles: while the overlay is visible, either tap closes whatever panel
	 * is open; otherwise it opens its own panel.
	 */
	@OnClick
	void onClickView(View view) {
	    switch (view.getId()) {
            case R.id.btn_favorite_wallpaper:
                toggleFavorite();
                hideMenu();
                break;
            case R.id.btn_more_wallpaper:
                if(viewParentWallPaper !=null && viewParentWallPaper.getVisibility() == View.VISIBLE) {
                    hideMenu();
                }else{
                    showMenu(llMenuOptionMore);
                }
                break;
            case R.id.btn_preview_wallpaper: {
                Bundle bundle = new Bundle();
                WallPaperNavigator.selectedWallPaper = currentWallPaper;
                bundle.putParcelable("KEY_WALLPAPER", currentWallPaper);
                navigateTo(PreviewActivity.class, bundle);
                break;
            }
            case R.id.btn_save_wallpaper:
                canDownload = false;
                // Stored first, so if downloadWallPaper has to request storage access, a grant
                // runs the download again.
                pendingAction = this::downloadWallPaper;
                downloadWallPaper();
                hideMenu();
                break;
            case R.id.btn_set_wallpaper:
                if(viewParentWallPaper !=null && viewParentWallPaper.getVisibility() == View.VISIBLE) {
                    hideMenu();
                }else{
                    showMenu(llMenuOptionSet);
                }
                break;
            case R.id.view_parent_wallpaper:
                hideMenu();
                break;
            default:
                break;
        }

	}

	@OnClick
	void setPreviewLock(){
		showSetScreen(true);
		hideMenu();
	}

	@OnClick
	void setPreviewHome(){
		showSetScreen(false);
		hideMenu();
	}

	@OnClick
	void setFixHomeScreen() {
		hideMenu();
		// Set before the permission check, so a later grant reruns this same action.
		pendingAction = this::setFixHomeScreen;

		if (!PermissionHelper.hasStoragePermission(context))
			PermissionHelper.requestStoragePermission(context);
		else {
			llMenuOptionSet.setVisibility(View.GONE);
			// A local file, when present, is used in preference to the remote image URL.
			Object imageSource = currentWallPaper.local_file == null ? currentWallPaper.url_image : currentWallPaper.local_file;
			showLoading();
			int width = currentWallPaper.width;
			int height = currentWallPaper.height;
			if (width <= 0 || height <= 0) {
				width = ScreenUtils.getScreenWidth(context);
				height = ScreenUtils.getScreenHeight(context);
			}
			presenter.setWallPaper(imageSource, width, height, currentWallPaper.id, false);
		}
	}

	@OnClick
	void setLockScreen() {
		hideMenu();
		pendingAction = this::setLockScreen;
		if (!PermissionHelper.hasStoragePermission(context))
			PermissionHelper.requestStoragePermission(context);
		else {
			llMenuOptionSet.setVisibility(View.GONE);
			Object imageSource = currentWallPaper.local_file == null ? currentWallPaper.url_image : currentWallPaper.local_file;
			showLoading();
			// Unlike the home and both paths, the stored width and height are passed here without
			// the screen-size fallback.
			presenter.loadAndSetWallpaper(imageSource, currentWallPaper.width, currentWallPaper.height, currentWallPaper.id);
		}
	}

	@OnClick
	void setBothScreen() {
		hideMenu();
		pendingAction = this::setBothScreen;
		if (!PermissionHelper.hasStoragePermission(context))
			PermissionHelper.requestStoragePermission(context);
		else {
			llMenuOptionSet.setVisibility(View.GONE);
			Object imageSource = currentWallPaper.local_file == null ? currentWallPaper.url_image : currentWallPaper.local_file;
			showLoading();
			int width = currentWallPaper.width;
			int height = currentWallPaper.height;
			if (width <= 0 || height <= 0) {
				width = ScreenUtils.getScreenWidth(context);
				height = ScreenUtils.getScreenHeight(context);
			}
			presenter.setWallPaper(imageSource, width, height, currentWallPaper.id, true);
		}
	}

	private void downloadWallPaper() {
		// Source fallback order: local_file, then url_image, then idDrawable.
		Object imageSource = currentWallPaper.local_file == null ? currentWallPaper.url_image : currentWallPaper.local_file;
		if(imageSource == null) imageSource = currentWallPaper.idDrawable;
		// Cropped images add timeTimeMillis to the name so each crop gets its own file; id 42 with
		// timeTimeMillis 123 gives "Wallpaper_42123", and an uncropped one gives "Wallpaper_42".
		String fileName = currentWallPaper.isCrop? "Wallpaper_" + currentWallPaper.id + currentWallPaper.timeTimeMillis
								: "Wallpaper_" + currentWallPaper.id;
		// The already-downloaded check runs before the permission check, so an existing file never
		// triggers a permission request.
		if (presenter.isFileDownloaded(fileName) || currentWallPaper.isDownload) {
			NetworkUtils.showMessage(context, getString(R.string.lbl_image_download_already));
			fabProgress.setVisibility(View.INVISIBLE);
			canDownload = true;
			return;
		}
		if (!PermissionHelper.hasStoragePermission(context)) {
			PermissionHelper.requestStoragePermission(context);
		} else {
			progressLoading.hide();
			progressLoading.setVisibility(View.GONE);
			fabProgress.setVisibility(View.VISIBLE);
			fabProgress.show();
			presenter.downloadWallPaper(currentWallPaper, imageSource, fileName);
		}
	}


	/**
	 * Flips the flag locally and updates the icon right away, then writes the flag to the model
	 * and posts an EventUpdateFavorite so subscribers elsewhere can refresh the same wallpaper.
	 */
	private synchronized void toggleFavorite() {
		isFavorite = !isFavorite;
		if (isFavorite)
			presenter.addFavorite(currentWallPaper);
		else
			presenter.removeFavorite(currentWallPaper);
		updateFavoriteIcon(isFavorite);
		currentWallPaper.isFavorite = isFavorite;

		eventBus.post(new EventUpdateFavorite("update_favorite", currentWallPaper));
	}

	private void updateFavoriteIcon(boolean isFavorite) {
		if (isFavorite)
			ivFavorite.setImageResource(R.drawable.detail_favourite_active);
		else ivFavorite.setImageResource(R.drawable.detail_favourite);
	}

	@OnClick
	void onMoreCrop() {
		hideMenu();
		llMenuOptionMore.setVisibility(View.GONE);
		openCropScreen();
	}

	@OnClick
	void onMoreShare() {
		hideMenu();
		llMenuOptionMore.setVisibility(View.GONE);
		shareWallPaper();
	}

	@OnClick
	void slideShow() {
		hideMenu();
		slideShowRunning = true;
		llMenuOptionMore.setVisibility(View.GONE);
		llMenuBottom.setVisibility(View.GONE);
		frExitWallPaper.setVisibility(View.GONE);
		// Pre-increments so the first tick moves to the next page; with 5 wallpapers at position 4
		// it wraps to 0.
		if (++position >= wallPapers.size())
			position = 0;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Advances one page per tick and wraps around to the first page.
		final Runnable slideShowRunnable = () -> {
			// Selecting the page also runs onPageSelected, which sets position to this page before
			// the increment below.
			viewPagerDetails.setCurrentItem(this.position, true);
			position++;
			if (position == wallPapers.size()) {
				position = 0;
			}
		};

		slideShowTimer = new Timer();
		slideShowTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.post(slideShowRunnable);
			}
		}, slideShowDelay, slideShowPeriod);
	}

	/**
	 * Show menu option, hide all sibling menu option can be showing.
	 * @param mView menu view.
	 */
	private void showMenu(View mView) {
		// Any other open panel is hidden first, so only one option panel is visible at a time.
		if(currentMenuView!=null && currentMenuView != mView)
			currentMenuView.setVisibility(View.GONE);
		mView.setVisibility(View.VISIBLE);
		currentMenuView = mView;
		viewParentWallPaper.setVisibility(View.VISIBLE);
	}

	private void hideMenu(){
		// Does nothing when no panel is open; the overlay is hidden only together with a tracked
		// panel.
		if(currentMenuView!=null) {
			currentMenuView.setVisibility(View.GONE);
			currentMenuView = null;
			viewParentWallPaper.setVisibility(View.GONE);
		}
	}

	public void openCropScreen() {

		Bundle bundle = new Bundle();
		WallPaperNavigator.selectedWallPaper = currentWallPaper;

		bundle.putParcelable("KEY_WALLPAPER", currentWallPaper);
		// Started for a result with request code 110; the chosen wallpaper is also placed in
		// WallPaperNavigator.selectedWallPaper.
		navigateToForResult(CropActivity.class, bundle, 110);
	}

	private void shareWallPaper() {
		pendingAction = this::shareWallPaper;
		if (!PermissionHelper.hasStoragePermission(context))
			PermissionHelper.requestStoragePermission(context);
		else {
			progressLoading.hide();
			progressLoading.setVisibility(View.GONE);
			fabProgress.hide();
			fabProgress.setVisibility(View.GONE);
			// Sharing uses the thumbnail URL rather than the full image, falling back to
			// idDrawable when neither a local file nor a thumbnail exists.
			Object thumbSource = currentWallPaper.local_file == null ? currentWallPaper.url_thumb : currentWallPaper.local_file;
			if(thumbSource == null) thumbSource = currentWallPaper.idDrawable;
			// The share overlay is shown only when no cached share file "ShareWallPaper_<id>"
			// exists yet.
			if(presenter.isShareFileCached("ShareWallPaper_" + currentWallPaper.id)){
				frLoadShare.setVisibility(View.GONE);
			}else {
				frLoadShare.setVisibility(View.VISIBLE);
			}
			presenter.shareWallPaper(thumbSource, currentWallPaper);
		}
	}

	@Override
	public void showSetScreen(boolean isLockScreen) {
		// Marks that a preview screen is being opened; the flag is public for other code to read.
		launchingSetScreen = true;
		Bundle bundle = new Bundle();
		bundle.putParcelable("KEY_WALLPAPER", currentWallPaper);
		if(!isLockScreen) navigateTo(HomeScreenActivity.class, bundle);
		else navigateTo(LockScreenActivity.class, bundle);


	}

	@Override
	public void showImageLoadResult(boolean success, String wallPaperId) {
		// The action buttons become clickable again only after a successful load.
		if (success) {
			// No branch ever makes the buttons unclickable; a failed load leaves them as they
			// were.
			btnCrop.setClickable(true);
			btnPreview.setClickable(true);
			btnSave.setClickable(true);
			btnShare.setClickable(true);
			btnFavorites.setClickable(true);
		}
	}

	@Override
	public void showWallPaper(WallPaper wallPaper) {
		this.currentWallPaper = wallPaper;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PermissionHelper.REQUEST_STORAGE:
				// Once storage is granted, the action that asked for it is retried: save, share, or
				// set home, lock or both.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (pendingAction != null)
						pendingAction.run();
				} else {
					WallpaperHelper.showToast(context, getApplicationContext().getString(R.string.lbl_alert_storage_permission_denied));
				}

				break;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void showFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
		updateFavoriteIcon(isFavorite);
	}

	@Override
	public void showLoading() {
		// The share overlay is hidden whenever the general loading view appears, so both never
		// show at once.
		super.showLoading();
		frLoadShare.setVisibility(View.GONE);
	}

	@Override
	public void hideLoading() {
		// Clears both the share overlay and the download progress before the base class hides its
		// own loading view.
		frLoadShare.setVisibility(View.GONE);
		fabProgress.setVisibility(View.GONE);
		fabProgress.hide();
		super.hideLoading();
	}

	@Override
	public void showLoadError() {
		// Re-enables downloading and removes the progress ring before the failure message is
		// shown.
		canDownload = true;
		if (fabProgress != null) {
			fabProgress.hide();
			fabProgress.setVisibility(View.GONE);
		}
		NetworkUtils.showMessage(context, context.getString(R.string.lbl_download_failed));
	}

	@Override
	public void hideDownloadProgress() {
		canDownload = true;
		if (fabProgress != null) {
			fabProgress.hide();
			fabProgress.setVisibility(View.GONE);
		}
		fabProgress.setVisibility(View.GONE);
	}

	@Override
	public void onFABProgressAnimationEnd() {
		Snackbar.make(fabProgress, "upload", Snackbar.LENGTH_LONG).setAction("Action", null).show();
	}

	@OnClick
	void exitWallPaper() {
		onBackPressed();
	}


	@Override
	public void onBackPressed() {
		// The interstitial helper runs before the activity finishes.
		AdHelper.showInterstitialEvery3(getContext());
		super.onBackPressed();
	}

	public void stopSlideShow(){
		slideShowRunning = false;
		llMenuBottom.setVisibility(View.VISIBLE);
		frExitWallPaper.setVisibility(View.VISIBLE);
		// Restores the normal window flags, the reverse of what slideShow set.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if(slideShowTimer != null){
			slideShowTimer.cancel();
			slideShowTimer = null;
		}
		// Drops any slide show ticks already queued, so no page change happens after stopping; in
		// this class the handler carries only those ticks.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
    protected void onDestroy() {
        // Stops the Timer before the presenter is detached and the static banners are released.
        stopSlideShow();
        presenter.detachView();
        AdHolder.releaseBanners(this);
        super.onDestroy();
    }

    @Override
	protected synchronized void exitWithAnimation() {
		if (slideShowRunning)
			stopSlideShow();
		else {
			onBackPressed();
			super.exitWithAnimation();
		}
	}

}
