/*
 * Previews a wallpaper passed in the intent bundle and sets it as the home-screen wallpaper in
 * either wide or fixed mode. onCreate reads the WallPaper and resolves one image source (local
 * file, then URL, then drawable id) that both the preview and the final load use, then joins the
 * shared banner ad. The confirm button checks storage permission and then asks HomePaperPresenter
 * to decode the bitmap. The presenter calls applyWallpaper on a background thread, then
 * hideLoading and onWallpaperApplied on the main thread. The applied flag carries the outcome from
 * applyWallpaper to the toast in hideLoading, and wideMode, set by the two option buttons, picks
 * how the bitmap is sized.
 */
package com.obralix.wallpaper.ui.homepaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backgrounds.hd.wallpaper.pro.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.utility.NetworkUtils;
import com.utility.PermissionHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.wang.avi.AVLoadingIndicatorView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

public class HomePaperActivity extends BaseActivity implements HomePaperView {
    @BindView(R.id.btn_exit_home_paper)
    FrameLayout btnExitHomePaper;
    @BindView(R.id.btn_confirm_home_paper)
    FrameLayout btnConfirmHomePaper;
    @BindView(R.id.btn_home_wide)
    LinearLayout btnHomeWide;
    @BindView(R.id.btn_home_fixed)
    LinearLayout btnHomeFixed;
    @BindView(R.id.indicator_loading_wallpaper)
    AVLoadingIndicatorView indicatorWallPaper;
    @BindView(R.id.iv_home_paper)
    ImageView ivHomePaper;
    @BindView(R.id.iv_wide)
    ImageView ivWide;
    @BindView(R.id.iv_fixed)
    ImageView ivFixed;

    @BindView(R.id.ll_ads_banner_wallpaper)
    ViewGroup llBannerWallPaper;


    /**
     * Parcelable read from the intent in loadWallPaper; its width and height size both the preview
     * and the decoded bitmap, and its id goes into the saved file name.
     */
    private WallPaper wallPaper;
    /**
     * Whichever of local_file, url_image or idDrawable loadWallPaper picks; passed unchanged to
     * Glide for both the preview and the bitmap load.
     */
    private Object imageSource = null;
    /**
     * True means wide mode (the bitmap is set without resizing to the screen), false means fixed
     * mode; it starts as wide, so confirming without touching either option applies wide.
     */
    private boolean wideMode = true;
    /**
     * Set by applyWallpaper once the wallpaper is set; hideLoading reports and clears it.
     */
    private volatile boolean applied = false;
    /**
     * Attached in onCreate before any click can reach it, and detached in onDestroy.
     */
    private HomePaperPresenter presenter;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_paper);
        context = getContext();

        ButterKnife.bind(this);

        presenter = new HomePaperPresenter();
        presenter.attachView(this);

        // loadWallPaper must come first, because showPreview reads imageSource and the wallpaper's
        // size.
        loadWallPaper();
        showPreview();

        loadBannerAd();
    }


    /**
     * Creates the shared banner only when online and when no screen holds one; later screens reuse
     * AdHolder.homeBannerAd, and onResume attaches it. onDestroy releases it if this screen built it.
     */
    private void loadBannerAd() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (AdHolder.homeBannerAd == null)
                AdHolder.homeBannerAd = AdHelper.createBannerAd(context, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Hiding both the container and the shared ad view leaves no empty banner
                        // space; onAdLoaded reverses this.
                        llBannerWallPaper.setVisibility(View.GONE);
                        AdHolder.homeBannerAd.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        llBannerWallPaper.setVisibility(View.VISIBLE);
                        AdHolder.homeBannerAd.setVisibility(View.VISIBLE);
                    }
                });
        }
    }

    private void loadWallPaper() {
        Bundle bundle = getIntent().getBundleExtra("KEY_BUNDLE");
        // Callers must supply KEY_BUNDLE holding KEY_WALLPAPER; without them bundle or wallPaper
        // is null and the next line throws.
        wallPaper = bundle.getParcelable("KEY_WALLPAPER");

        // A saved local file wins over the remote URL; for example, local_file null with url_image
        // set gives the URL.
        imageSource = wallPaper.local_file == null ? wallPaper.url_image : wallPaper.local_file;

        // Only when both local_file and url_image are null does it fall back to the bundled
        // drawable id.
        if (imageSource == null)
            imageSource = wallPaper.idDrawable;
    }

    private void showPreview() {
        // Decodes at the wallpaper's own width and height and center-crops into the view; RESOURCE
        // caching keeps only the transformed result on disk, and the same default drawable serves
        // as placeholder and error image.
        GlideApp.with(context)
                .load(imageSource)
                .override(wallPaper.width, wallPaper.height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.details_default)
                .error(R.drawable.details_default)
                .into(ivHomePaper);
    }

    @OnClick
    void setWideWallPaper() {
        // Only updates the flag and the two option icons; nothing is applied until confirm is
        // pressed.
        wideMode = true;
        ivFixed.setImageResource(R.drawable.option_select);
        ivWide.setImageResource(R.drawable.option_selected);
    }

    @OnClick
    void setFixedWallPaper() {
        wideMode = false;
        ivFixed.setImageResource(R.drawable.option_selected);
        ivWide.setImageResource(R.drawable.option_select);
    }

    @OnClick
    void setWallPaperHomeScreen() {
        // Without storage permission this only makes the request and stops;
        // onRequestPermissionsResult calls this method again once permission is granted.
        if (!PermissionHelper.hasStoragePermission(context)) {
            PermissionHelper.requestStoragePermission(context);
        } else
            presenter.loadBitmap(imageSource, wallPaper.width, wallPaper.height);
    }

    @OnClick
    void exitHomePaper() {
        finish();
    }

    @Override
    public void applyWallpaper(Bitmap bitmap) {
        // The file name joins "Background", the current time in milliseconds and the wallpaper id,
        // so each apply writes a separate file.
        File fileBg = WallpaperHelper.saveBackground(bitmap, context,
                "Background" + System.currentTimeMillis() + wallPaper.id);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

        // If saving fails, nothing is applied and hideLoading reports the failure.
        if (fileBg != null) {
            try {
                if (!wideMode) {
                    // Fixed mode: size both the image and the wallpaper to the screen
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int height = dm.heightPixels;
                    int width = dm.widthPixels;

                    // The saved file is decoded again through Compressor and then cropped; height
                    // is passed before width, so keep that order if this call changes.
                    Bitmap bitmapSrc = WallpaperHelper.centerCropBitmap(new Compressor(this)
                            .compressToBitmap(fileBg), height, width);

                    // A single offset step plus desired dimensions equal to the screen size hint
                    // to the launcher that the wallpaper should match the display rather than span
                    // it.
                    wallpaperManager.setWallpaperOffsetSteps(1, 1);
                    wallpaperManager.suggestDesiredDimensions(width, height);
                    WallpaperHelper.setHomeBitmap(wallpaperManager, bitmapSrc);
                } else
                    WallpaperHelper.setHomeBitmap(wallpaperManager, new Compressor(this)
                            .compressToBitmap(fileBg));
                // Reached only if compression and setting both finished without throwing, so
                // hideLoading reports success only in that case.
                applied = true;
            } catch (IOException e) {
                // An IOException leaves applied false, so the failure toast is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWallpaperApplied() {
        // The presenter calls this on the main thread after hideLoading, once for each completed
        // apply attempt, whether or not the wallpaper was set.
        AdHelper.showInterstitialEvery3(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Only the storage request code is handled; a grant retries setWallPaperHomeScreen,
            // which now passes the permission check, and a denial shows a toast.
            case PermissionHelper.REQUEST_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallPaperHomeScreen();
                } else {
                    WallpaperHelper.showToast(context, getApplicationContext()
                            .getString(R.string.lbl_alert_storage_permission_denied));
                }
                break;
            }
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showLoading() {
        indicatorWallPaper.show();
        indicatorWallPaper.setVisibility(View.VISIBLE);
    }

    /**
     * Also shows the result toast, so it is called after a load fails as well as after it
     * succeeds.
     */
    @Override
    public void hideLoading() {
        indicatorWallPaper.hide();
        indicatorWallPaper.setVisibility(View.GONE);
        NetworkUtils.showToast(context, getString(applied ? R.string.lbl_wallpaper_success : R.string.lbl_set_wallpaper_failure));
        applied = false;
        super.hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaching in onResume rather than onCreate lets this screen take back the shared banner
        // after another screen has shown it; if no banner was created because the device was
        // offline, the null is passed as is.
        AdHelper.attachAdView(llBannerWallPaper, AdHolder.homeBannerAd);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        AdHolder.releaseBanners(this);
        super.onDestroy();
    }

    @Override
    protected synchronized void exitWithAnimation() {
        finish();
        super.exitWithAnimation();
    }
}
