/*
 * Shows the wallpaper stored in WallPaperNavigator.selectedWallPaper inside a crop view locked to
 * the screen's aspect ratio, then saves the cropped bitmap and hands a new WallPaper describing it
 * back to the caller. onCreate sets up a full-screen window, binds the views, chooses the image
 * source and starts a Glide load capped at 3000 px per side. The confirm button needs storage
 * permission: without it the permission is requested, and onRequestPermissionsResult calls
 * saveCropImage again once it is granted. Saving runs on an RxJava io thread, and the result comes
 * back as an activity result under the extra key KEY_WALLPAPER_CROP.
 */
package com.obralix.wallpaper.ui.crop;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backgrounds.hd.wallpaper.pro.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.obralix.wallpaper.util.ScreenUtils;
import com.obralix.wallpaper.util.WallPaperNavigator;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.utility.Logger;
import com.utility.NetworkUtils;
import com.utility.PermissionHelper;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class CropActivity extends BaseActivity {

    /**
     * Holds whichever of local_file, url_image or idDrawable loadSelectedWallPaper picked; it is
     * typed Object so a single Glide load call accepts any of them.
     */
    private Object imageSource = null;
    private Context context;
    /**
     * Size handed to Glide's override; it starts as the wallpaper's own size, and loadImage
     * shrinks it when a side is over 3000.
     */
    private int targetWidth = 0, targetHeight = 0;
    private WallPaper wallPaper;

    @BindView(R.id.iv_wallpaper_crop)
    ImageCropView ivWallPaper;

    @BindView(R.id.btn_exit_details)
    FrameLayout btnExitCrop;

    @BindView(R.id.btn_confirm)
    FrameLayout btnConFirm;

    @BindView(R.id.indicator_crop_wallpaper)
    AVLoadingIndicatorView indicatorCrop;

    public CropActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop_wallpaper);
        context = this;
        // Binding must follow setContentView so the ids can be found; loadSelectedWallPaper must
        // run before initCropView because loadImage reads wallPaper.
        ButterKnife.bind(this);
        loadSelectedWallPaper();
        initCropView();
    }

    private void loadSelectedWallPaper() {
        // The selection is read from a static field and is not checked for null, so it must be set
        // before this screen starts; a null selection fails on the next line.
        wallPaper = WallPaperNavigator.selectedWallPaper;
        // Priority is the saved local file, then the remote url, then the drawable id.
        imageSource = wallPaper.local_file == null ? wallPaper.url_image : wallPaper.local_file;
        if (imageSource == null) {
            imageSource = wallPaper.idDrawable;
        }
    }

    private void initCropView() {
        loadImage();
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        // The crop frame takes the screen's width-to-height shape, so the cut-out has the same
        // proportions as the device display.
        ivWallPaper.setAspectRatio(width, height);
    }

    private void loadImage() {
        targetWidth = wallPaper.width;
        targetHeight = wallPaper.height;
        // Scale oversized images down so that neither side exceeds 3000 px
        if (wallPaper.width > 3000 || wallPaper.height > 3000) {
            // Example: 6000 x 4000 gives ratio min(0.5, 0.75) = 0.5, so the target becomes 3000 x
            // 2000 and the aspect ratio is kept.
            float ratio = Math.min(3000.0F / targetWidth, 3000.0F / targetHeight);
            targetWidth = Math.round(ratio * targetWidth);
            targetHeight = Math.round(ratio * targetHeight);
        }
        // The bitmap is decoded at the target size and center-cropped to fill it exactly; RESOURCE
        // disk caching stores the transformed bitmap rather than the source data.
        GlideApp.with(this)
                .asBitmap()
                .load(imageSource)
                .override(targetWidth, targetHeight)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        ivWallPaper.setImageResource(R.drawable.details_default);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ivWallPaper.setImageResource(R.drawable.full_error);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ivWallPaper.setImageBitmap(resource);
                    }
                });
    }

    @OnClick(R.id.btn_confirm)
    void saveCropImage() {
        if (PermissionHelper.hasStoragePermission(context)) {
            // The crop is skipped while the view is changing scale; the indicator then never shows.
            if (!ivWallPaper.isChangingScale()) {
                // The crop is taken on the main thread before the background work starts, so the
                // io thread only writes a bitmap that is already finished.
                Bitmap bitmap = ivWallPaper.getCroppedImage();
                indicatorCrop.show();
                indicatorCrop.setVisibility(View.VISIBLE);
                // Work runs on the io scheduler and results come back on the main thread, so
                // view updates happen only in the callbacks.
                Observable.<WallPaper>create(sub -> {
                    // The millisecond suffix keeps repeated crops of the same wallpaper from
                    // sharing a name; for example, id 7 gives CropWallPaper_7 followed by the
                    // current millis.
                    String nameCrop = "CropWallPaper_" + wallPaper.id + System.currentTimeMillis();
                    // A false return becomes an IOException, which RxJava routes to the error
                    // callback below instead of emitting a value.
                    if (!WallpaperHelper.saveImage(bitmap, nameCrop, true, context))
                        throw new IOException(context.getString(R.string.lbl_save_image_failed));
                    // The path is rebuilt as the app picture dir, then Crop, then the name plus
                    // .jpg; it must match where saveImage writes, since local_file is the only
                    // location the result carries.
                    File cropDir = new File(WallpaperHelper.getAppPictureDir(), "Crop");
                    File file = new File(cropDir.getPath(), nameCrop + ".jpg");
                    WallPaper wallPaperCrop = new WallPaper();
                    wallPaperCrop.id = wallPaper.id;
                    wallPaperCrop.local_file = file;
                    wallPaperCrop.isCrop = true;
                    wallPaperCrop.isDownload = false;
                    // The dimensions come from the cropped bitmap, not from the source wallpaper.
                    wallPaperCrop.width = bitmap.getWidth();
                    wallPaperCrop.height = bitmap.getHeight();
                    wallPaperCrop.timeTimeMillis = System.currentTimeMillis();
                    sub.onNext(wallPaperCrop);
                    sub.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(wallPaperCrop -> {
                            indicatorCrop.hide();
                            indicatorCrop.setVisibility(View.GONE);
                            // The indicator is hidden first, then returnResult sets RESULT_OK and
                            // finishes the screen.
                            returnResult(wallPaperCrop);
                            NetworkUtils.showToast(context, context.getString(R.string.lbl_crop_success));
                        }, e -> {
                            // On failure the screen stays open, so the user can press confirm
                            // again.
                            Logger.logError(e.getMessage());
                            indicatorCrop.hide();
                            indicatorCrop.setVisibility(View.GONE);
                            NetworkUtils.showToast(context, context.getString(R.string.lbl_save_image_failed));
                        });
            }
        }else {
            // The answer arrives in onRequestPermissionsResult, which repeats the save when the
            // permission is granted.
            PermissionHelper.requestStoragePermission(context);
        }
    }

    /**
     * Packs the crop into the result intent and closes the screen; the caller must read it with
     * this same key.
     */
    private void returnResult(WallPaper wallPaperCrop) {
        Intent data = new Intent();
        data.putExtra("KEY_WALLPAPER_CROP", wallPaperCrop);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.btn_exit_details)
    void exitCrop() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The storage request is the one this screen reacts to; other codes fall through to
            // super.
            case PermissionHelper.REQUEST_STORAGE:
                // An empty grantResults array means the request was cancelled, and that case is
                // handled as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveCropImage();
                } else {
                    WallpaperHelper.showToast(this, getApplicationContext().getString(R.string.lbl_alert_storage_permission_denied));
                }
                break;
            default:
                break;
        }
        // super runs for every request code, after this screen's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected synchronized void exitWithAnimation() {
        // finish() runs before the base class's exit behaviour.
        finish();
        super.exitWithAnimation();
    }
}
