/*
 * Lock-screen preview page: shows the picked wallpaper and applies it to the lock screen on tap.
 * Like the home page, it reads the wallpaper from PreviewActivity at view creation and reloads the
 * preview with Glide on each resume. The set button checks storage permission and asks the
 * presenter for the bitmap, which arrives in onBitmapLoaded on a pool thread. From N up, the
 * bitmap is cropped and set with the lock flag; below N, it is saved and offered to a system
 * chooser instead. The volatile applied flag carries the result from that pool thread to
 * hideLoading on the main thread.
 */
package com.obralix.wallpaper.ui.preview.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.obralix.wallpaper.util.WallpaperHelper;
import com.utility.NetworkUtils;
import com.utility.PermissionHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

public class LockScreenFragment extends BaseFragment implements PreviewView {

    //region Variables
    @BindView(R.id.tv_set_lock_wallpaper)
    TextView tvSetLockWallPaper;

    @BindView(R.id.iv_detail_full_thumbnail)
    ImageView ivLockWallPaper;

    @BindView(R.id.indicator_loading_wallpaper_lock)
    AVLoadingIndicatorView indicatorLockPaper;

    private WallPaper wallPaper;
    private WallPaperPresenter presenter;
    private Context context;
    /**
     * Resolved in loadImage on resume and reused when the set button is tapped.
     */
    private Object wallPaperSource;
    /**
     * Set by onBitmapLoaded once the lock wallpaper is set; hideLoading reports and clears it.
     */
    private volatile boolean applied = false;
    //endregion

    //region Override Methods

    public static LockScreenFragment newInstance() {
        Bundle args = new Bundle();
        LockScreenFragment fragment = new LockScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_lock_wallpaper, container, false);
        ButterKnife.bind(this, view);

        context = getContext();

        presenter = new WallPaperPresenter();
        presenter.attachView(this);

        // Needs PreviewActivity as host; the cast throws ClassCastException for any other host.
        wallPaper = ((PreviewActivity) context).getWallPaper();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        loadImage();
    }

    //endregion

    //region Business Methods
    private void loadImage() {
        // Same source priority as the home page: local file, then URL, then drawable id.
        wallPaperSource = wallPaper.local_file == null
                ? wallPaper.url_image
                : wallPaper.local_file;

        if (wallPaperSource == null) {
            wallPaperSource = wallPaper.idDrawable;
        }

        // There is no screen-size fallback here; the model's size is used directly.
        int width = wallPaper.width;
        int height = wallPaper.height;

        // Caps the larger side at 3000 and keeps aspect ratio: for 4000x6000, ratioW is 0.75 and
        // ratioH 0.5, so the min 0.5 gives 2000x3000.
        if (wallPaper.width > 3000 || wallPaper.height > 3000) {
            float ratioW = 3000F / width;
            float ratioH = 3000F / height;
            float ratio = Math.min(ratioW, ratioH);
            width = Math.round(ratio * width);
            height = Math.round(ratio * height);
        }

        GlideApp.with(context).load(wallPaperSource)
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.details_default)
                .error(R.drawable.full_error)
                .into(ivLockWallPaper);
    }
    //endregion

    //region Binding methods
    @OnClick(R.id.tv_set_lock_wallpaper)
    void setWallPaperLock() {
        // On first use only the permission request is made; onRequestPermissionsResult calls this
        // method again after a grant.
        if (!PermissionHelper.hasStoragePermission(context)) {
            PermissionHelper.requestStoragePermission(context);
        } else {
            // Decodes at the model's full size, not the capped preview size.
            presenter.loadPreview(wallPaperSource, wallPaper.width, wallPaper.height);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionHelper.REQUEST_STORAGE:
                // An empty result array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallPaperLock();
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
        // Runs on a pool thread through the presenter, so no widgets are touched here.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        try {
            // setBitmap with a lock flag exists only from N, so older devices hand the saved file
            // to whichever app the user picks.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                File myWallpaper = WallpaperHelper.saveBackground(
                        resource, context,
                        "Background"
                                + wallPaper.id
                                + System.currentTimeMillis());
                assert myWallpaper != null;
                String path = myWallpaper.getPath();
                // The MIME type comes from the text after the last dot of the saved path; a path
                // with no dot passes the whole path.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        path.substring(path.lastIndexOf('.') + 1));
                Uri uri = Uri.fromFile(new File(path));
                Intent shareIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                shareIntent.setDataAndType(uri, mimeType);
                shareIntent.putExtra("mimeType", mimeType);
                shareIntent.putExtra("SET_LOCKSCREEN_WALLPAPER", true);
                // The chosen app is granted read access to the file URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(Intent.createChooser(shareIntent, "Set as:"));
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;

                // Cropped to the display size in pixels, with height passed before width as on the
                // home page.
                Bitmap bitmap = WallpaperHelper.centerCropBitmap(resource, height, width);

                // The crop hint covers the full display rectangle, backup is allowed, and
                // FLAG_LOCK limits the change to the lock screen.
                wallpaperManager.setBitmap(
                        bitmap,
                        new Rect(0, 0, width, height),
                        true,
                        WallpaperManager.FLAG_LOCK);
                // Set only after setBitmap returns, so any exception caught below leaves it false
                // and no success toast follows.
                applied = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        indicatorLockPaper.show();
        indicatorLockPaper.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // The success toast appears only once the lock wallpaper was set (N and above); a failed
        // load or the chooser below N does not report success.
        if (applied) {
            NetworkUtils.showToast(context, getString(com.backgrounds.hd.wallpaper.pro.R.string.lbl_lock_wallpaper_success));
        }
        // Reset on every hide so the next load does not inherit an earlier success.
        applied = false;
        indicatorLockPaper.hide();
        indicatorLockPaper.setVisibility(View.GONE);
    }

    @Override
    public void setAsWallPaper(Bitmap resource) {

    }

    @Override
    public void showAds() {
        // Called by the presenter on the main thread after each bitmap has been handled.
        AdHelper.showInterstitialEvery3(context);
    }

    @Override
    public void onDestroy() {
        // Detached so presenter callbacks arriving after destruction are ignored.
        presenter.detachView();
        super.onDestroy();
    }
}
