/*
 * Home-screen preview page: shows the wallpaper picked in PreviewActivity and applies it as the
 * home wallpaper in wide or fixed mode. onCreateView binds views, attaches a WallPaperPresenter
 * and reads the wallpaper from the host. Each onResume resolves the image source and target size
 * and loads the preview with Glide. Tapping set opens the option panel. Picking wide or fixed
 * records wideMode, checks storage permission and asks the presenter for the bitmap, which comes
 * back in setAsWallPaper on a pool thread. If permission has to be requested first,
 * onRequestPermissionsResult replays the mode kept in wideMode.
 */
package com.obralix.wallpaper.ui.preview.fragment;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseFragment;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.obralix.wallpaper.ui.preview.PreviewActivity;
import com.obralix.wallpaper.ui.preview.PreviewView;
import com.obralix.wallpaper.ui.preview.WallPaperPresenter;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.ScreenUtils;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.utility.PermissionHelper;
import com.wang.avi.AVLoadingIndicatorView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

public class HomeScreenFragment extends BaseFragment implements PreviewView {

    //region Variables
    @BindView(R.id.iv_bg_home_wallpaper)
    ImageView ivHomeWallPaper;

    @BindView(R.id.indicator_loading_wallpaper)
    AVLoadingIndicatorView indicatorWallPaper;

    @BindView(R.id.view_parent_home_wallpaper)
    FrameLayout viewParentWallPaper;

    @BindView(R.id.ll_option_center)
    LinearLayout llOptionCenter;

    @BindView(R.id.ll_set_wallpaper_center)
    LinearLayout llSetWallPaperCenter;

    /**
     * Option panel currently shown, or null; showOptionView and hideOptionView keep it in step
     * with viewParentWallPaper's visibility.
     */
    private View optionView;

    private WallPaper wallPaper;
    private WallPaperPresenter presenter;
    private Context context;
    /**
     * Resolved in loadImage and reused by the set buttons, so it is null until the first resume.
     */
    private Object wallPaperSource;
    /**
     * Remembers the chosen mode so a later permission grant resumes the same request; starts in
     * wide mode.
     */
    private boolean wideMode = true;
    //endregion

    //region Override Methods
    public static HomeScreenFragment newInstance() {

        Bundle args = new Bundle();
        HomeScreenFragment fragment = new HomeScreenFragment();
        // Arguments stay empty; the wallpaper comes from the host activity instead.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_home_wallpaper, container, false);
        ButterKnife.bind(this, view);

        context = getContext();

        presenter = new WallPaperPresenter();
        presenter.attachView(this);

        // The cast needs PreviewActivity as host; any other host throws ClassCastException.
        wallPaper = ((PreviewActivity) context).getWallPaper();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so source and size are worked out again each time the page
        // returns.
        loadImage();
    }

    //endregion

    //region Business Methods
    private void loadImage() {
        // Source priority: local file first, then remote URL, then the drawable resource id.
        wallPaperSource = wallPaper.local_file == null ? wallPaper.url_image : wallPaper.local_file;
        if (wallPaperSource == null) {
            wallPaperSource = wallPaper.idDrawable;
        }

        int width = wallPaper.width;
        int height = wallPaper.height;

        // A zero or negative size falls back to the screen size; for example, a 0x0 model is
        // previewed at the device's width and height.
        if (width <= 0 || height <= 0) {
            width = ScreenUtils.getScreenWidth(context);
            height = ScreenUtils.getScreenHeight(context);
        }

        // Tested on the model's own size. The scale keeps aspect ratio and brings the larger side
        // to 3000: for 6000x4000, ratioW is 0.5 and ratioH 0.75, the min 0.5 gives 3000x2000.
        if (wallPaper.width > 3000 || wallPaper.height > 3000) {
            float ratioW = 3000F / width;
            float ratioH = 3000F / height;
            float ratio = Math.min(ratioW, ratioH);
            width = Math.round(ratio * width);
            height = Math.round(ratio * height);
        }

        // RESOURCE stores the resized, cropped result in the disk cache rather than the source
        // data.
        GlideApp.with(context).load(wallPaperSource)
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.details_default)
                .error(R.drawable.full_error)
                .into(ivHomeWallPaper);
    }

    //endregion

    //region Binding methods
    @OnClick(R.id.tv_set_wallpaper_home)
    void setHomeWallPaper() {
        // Opening the options hides the centred set button; clickSubView shows it again on any
        // choice or on a background tap.
        showOptionView(llOptionCenter);
        llSetWallPaperCenter.setVisibility(View.GONE);
    }

    private void showOptionView(View optionView) {
        // Only a different, earlier panel is hidden, so showing the same panel twice leaves it
        // visible.
        if (this.optionView != null && this.optionView != optionView) {
            this.optionView.setVisibility(View.GONE);
        }
        optionView.setVisibility(View.VISIBLE);
        this.optionView = optionView;

        // The parent frame is shown with any panel; a tap on it reaches clickSubView and closes
        // the panel.
        viewParentWallPaper.setVisibility(View.VISIBLE);
    }

    private void hideOptionView() {
        // Does nothing when no panel is open, and leaves the parent frame as it is.
        if (optionView != null) {
            optionView.setVisibility(View.GONE);
            optionView = null;

            viewParentWallPaper.setVisibility(View.GONE);
        }
    }


    private void setWideWallPaper() {
        wideMode = true;
        // Without permission only the request is made here; the set continues from
        // onRequestPermissionsResult after a grant.
        if (!PermissionHelper.hasStoragePermission(context)) {
            PermissionHelper.requestStoragePermission(context);
        } else {
            // Passes the model's own size, not the capped preview size, so the presenter decodes
            // at full size.
            presenter.setWallPaper(wallPaperSource, wallPaper.width, wallPaper.height);
        }
    }

    private void setFixedWallPaper() {
        // Same as setWideWallPaper, but records fixed mode, which setAsWallPaper reads to crop to
        // the display.
        wideMode = false;
        if (!PermissionHelper.hasStoragePermission(context)) {
            PermissionHelper.requestStoragePermission(context);
        } else {
            presenter.setWallPaper(wallPaperSource, wallPaper.width, wallPaper.height);
        }
    }

    @OnClick({R.id.btn_home_wide, R.id.btn_home_fixed, R.id.view_parent_home_wallpaper})
    void clickSubView(View view) {
        switch (view.getId()) {
            case R.id.btn_home_wide:
                // The panel closes as soon as the request starts; the result arrives later through
                // the presenter callbacks.
                setWideWallPaper();
                llSetWallPaperCenter.setVisibility(View.VISIBLE);
                hideOptionView();
                break;
            case R.id.btn_home_fixed:
                setFixedWallPaper();
                llSetWallPaperCenter.setVisibility(View.VISIBLE);
                hideOptionView();
                break;
            case R.id.view_parent_home_wallpaper:
                llSetWallPaperCenter.setVisibility(View.VISIBLE);
                hideOptionView();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionHelper.REQUEST_STORAGE:
                // An empty result array, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // wideMode still holds the mode picked before the request, so the same set
                    // call is retried.
                    if (wideMode) {
                        setWideWallPaper();
                    } else {
                        setFixedWallPaper();
                    }
                } else {
                    WallpaperHelper.showToast(context, context.getString(R.string.lbl_alert_storage_permission_denied));
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //endregion

    @Override
    public void onBitmapLoaded(Bitmap resource) {

    }

    /**
     * Called on a pool thread by the presenter. The bitmap is first saved to a file named with the
     * current time and the wallpaper id, then read back through Compressor; if no file was saved,
     * nothing is set. Wide mode sets the compressed bitmap as it is. Fixed mode center-crops it to
     * the display size, sets offset steps to 1 and suggests the display size as the desired
     * dimensions.
     */
    @Override
    public void setAsWallPaper(Bitmap resource) {
        File myWallpaper = WallpaperHelper.saveBackground(
                resource, context,
                "Background"
                        + System.currentTimeMillis()
                        + wallPaper.id);

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

        if (myWallpaper != null) {
            try {
                if (wideMode) {
                    WallpaperHelper.setHomeBitmap(wallpaperManager, new Compressor(context).compressToBitmap(myWallpaper));
                } else {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    int width = displayMetrics.widthPixels;

                    Bitmap bitmapToCroup = new Compressor(context).compressToBitmap(myWallpaper);
                    // Height is passed before width, the same order the lock page uses with this
                    // helper.
                    Bitmap bitmap = WallpaperHelper.centerCropBitmap(bitmapToCroup, height, width);

                    wallpaperManager.setWallpaperOffsetSteps(1, 1);
                    wallpaperManager.suggestDesiredDimensions(width, height);
                    WallpaperHelper.setHomeBitmap(wallpaperManager, bitmap);
                }

            } catch (IOException ex) {
                // The exception is only logged; setAsWallPaper then returns normally and the
                // presenter goes on to its main-thread step.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {
        indicatorWallPaper.show();
        indicatorWallPaper.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        indicatorWallPaper.hide();
        indicatorWallPaper.setVisibility(View.GONE);
        super.hideLoading();
    }

    @Override
    public void showAds() {
        AdHelper.showInterstitialEvery3(context);
    }

    @Override
    public void onDestroy() {
        // Detached before destruction so presenter callbacks arriving later see no view and do
        // nothing.
        presenter.detachView();
        super.onDestroy();
    }
}
