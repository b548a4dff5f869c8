/*
 * Previews a wallpaper passed in through the intent and, on confirm, sets it as the lock-screen
 * wallpaper. onCreate reads the WallPaper, shows a centre-cropped preview and builds the shared
 * banner ad if none exists. The confirm button first makes sure storage permission is held, then
 * hands the source to LockPaperPresenter. The presenter calls applyLockWallpaper on a worker
 * thread, then hideLoading and onWallpaperApplied on the main thread. The volatile applied flag
 * carries the outcome of the worker-thread call over to hideLoading.
 */
package com.obralix.wallpaper.ui.lockpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.MimeTypeMap;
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
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

public class LockScreenActivity extends BaseActivity implements LockPaperView {

    @BindView(R.id.btn_exit_lock_screen)
    FrameLayout btnExitLock;
    @BindView(R.id.btn_confirm_lock_screen)
    FrameLayout btnConfirmLock;
    @BindView(R.id.iv_bg_lock)
    ImageView ivBackgroundLock;
    @BindView(R.id.indicator_lock_paper)
    AVLoadingIndicatorView indicatorLockPaper;
    @BindView(R.id.ll_ads_banner_lock_screen)
    LinearLayout llAdsBannerLockScreen;

    private LockPaperPresenter presenter;
    /**
     * Passed unchanged to Glide both for the preview and for the bitmap that is finally applied.
     */
    private Object wallpaperSource = null;
    private WallPaper wallPaper;
    private Context context;
    /**
     * Set by applyLockWallpaper once the lock wallpaper is set; hideLoading reports and clears it.
     */
    private volatile boolean applied = false;

    /**
     * Only permission results carrying this code retry the apply or show the denial toast.
     */
    private final static int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        context = this;
        ButterKnife.bind(this);

        presenter = new LockPaperPresenter();
        presenter.attachView(this);

        // Must run before showPreview, which reads wallPaper and wallpaperSource and
        // would throw on a null wallPaper.
        loadWallPaperFromIntent();
        showPreview();
        loadBannerAd();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on each resume rather than once, so the shared banner is shown here whenever
        // this screen comes back to the front.
        AdHelper.attachAdView(llAdsBannerLockScreen, AdHolder.homeBannerAd);
    }

    private void loadBannerAd() {

        // The banner is loaded only when online and when no screen holds one; later screens reuse
        // AdHolder.homeBannerAd until the screen that built it is destroyed.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (AdHolder.homeBannerAd == null) {
                AdHolder.homeBannerAd = AdHelper.createBannerAd(context, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Both the container and the ad view are hidden, so a failed ad leaves no
                        // empty space.
                        llAdsBannerLockScreen.setVisibility(View.GONE);
                        AdHolder.homeBannerAd.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        llAdsBannerLockScreen.setVisibility(View.VISIBLE);
                        AdHolder.homeBannerAd.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    private void showPreview() {
        // DiskCacheStrategy.ALL keeps both the source data and the resized result on disk. The
        // presenter's later load of the same source can then reuse the cached source.
        GlideApp.with(context)
                .load(wallpaperSource)
                .override(wallPaper.width, wallPaper.height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.details_default)
                .error(R.drawable.details_default)
                .into(ivBackgroundLock);
    }

    private void loadWallPaperFromIntent() {
        // The caller must supply KEY_BUNDLE holding a KEY_WALLPAPER parcelable. If either is
        // missing, a NullPointerException is thrown here or on the next line.
        Bundle bundle = getIntent().getBundleExtra("KEY_BUNDLE");
        wallPaper = bundle.getParcelable("KEY_WALLPAPER");
        // A local file takes precedence over the URL, and the drawable id is the last resort. For
        // example, a null local_file with url_image set yields the URL; a null URL as well falls
        // through to idDrawable.
        wallpaperSource = wallPaper.local_file == null ? wallPaper.url_image : wallPaper.local_file;
        if (wallpaperSource == null) {
            wallpaperSource = wallPaper.idDrawable;
        }
    }

    @OnClick({R.id.btn_exit_lock_screen})
    void backLockScreen() {
        finish();
    }

    @OnClick({R.id.btn_confirm_lock_screen})
    void setWallPaperLockScreen() {
        // Without permission the click only requests it. The apply starts again from
        // onRequestPermissionsResult once the permission is granted.
        if (!PermissionHelper.hasStoragePermission(context)) {
            PermissionHelper.requestStoragePermission(context);
        } else {
            presenter.loadWallpaper(wallpaperSource, wallPaper.width, wallPaper.height);
        }
    }

    @Override
    public void applyLockWallpaper(Bitmap bitmap) {
        // Runs on the presenter's AsyncTask worker thread. Any exception is printed and swallowed,
        // which leaves applied false, so hideLoading shows no success toast.
        WallpaperManager wm = WallpaperManager.getInstance(context);
        try {
            // The four-argument setBitmap and FLAG_LOCK exist only from API 24 (N) onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The lock screen wallpaper can be set directly
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int screenHeight = metrics.heightPixels;
                int screenWidth = metrics.widthPixels;

                // Height comes before width here, matching the parameter order of
                // centerCropBitmap.
                Bitmap bmp = WallpaperHelper.centerCropBitmap(bitmap, screenHeight, screenWidth);

                // The crop hint spans the whole screen, allowBackup is true, and FLAG_LOCK limits
                // the change to the lock screen.
                wm.setBitmap(bmp, new Rect(0, 0, screenWidth, screenHeight), true, WallpaperManager.FLAG_LOCK);
                // Reached only when setBitmap returned without throwing.
                applied = true;

            } else {
                // Save the image and let the user choose an app to set it
                File file = WallpaperHelper.saveBackground(bitmap, context, "Background" + wallPaper.id + System.currentTimeMillis());
                assert file != null;

                String path = file.getPath();
                // The text after the last dot, so a path ending in ".png" gives "png". With no
                // dot, lastIndexOf returns -1 and the whole path is used.
                String extension = path.substring(path.lastIndexOf('.') + 1);
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                Uri uri = Uri.fromFile(new File(path));

                // This branch never sets applied, so the user sees only the chooser and no success
                // toast.
                Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);

                attachIntent.setDataAndType(uri, mime);
                attachIntent.putExtra("mimeType", mime);
                // Lets the app chosen by the user read the file URI.
                attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                attachIntent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(Intent.createChooser(attachIntent, "Set as:"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onWallpaperApplied() {
        // The presenter calls this after every background apply, whether setBitmap succeeded,
        // threw, or only a chooser was opened.
        AdHelper.showInterstitialEvery3(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes go straight to the superclass.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Runs the click handler again, which checks the permission anew and starts
                    // the load.
                    setWallPaperLockScreen();
                } else {
                    WallpaperHelper.showToast(context, getApplicationContext().getString(R.string.lbl_alert_storage_permission_denied));
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showLoading() {
        indicatorLockPaper.show();
        indicatorLockPaper.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // The success toast appears only once the lock wallpaper was set directly: not after a
        // failed load, nor where older versions only opened a chooser.
        if (applied) {
            NetworkUtils.showToast(context, getString(R.string.lbl_lock_wallpaper_success));
        }
        // Cleared every time, so a later failed load cannot reuse an earlier success.
        applied = false;
        indicatorLockPaper.hide();
        indicatorLockPaper.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        AdHolder.releaseBanners(this);
        super.onDestroy();
    }

    @Override
    protected synchronized void exitWithAnimation() {
        finish();
        super.exitWithAnimation();

    }
}
