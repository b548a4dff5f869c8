/*
 * Drives the wallpaper detail screen: it tracks favorites, downloads, shares and applies
 * wallpapers, and reports outcomes to the attached WallPaperView. Images are fetched with Glide at
 * a requested size. Applying them runs inside an RxJava Observable on the io scheduler, with
 * results delivered on the main thread. Setting both screens is a chain: setWallPaper loads the
 * image, applyWallpaper sets the home screen, and on success loadAndSetWallpaper reloads the image
 * so setWallpaperBitmap can handle the lock screen. Downloads go from saveWallpaper into a
 * SaveImageTask, which this presenter serves as SaveCallback.
 */
package com.obralix.wallpaper.ui.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.webkit.MimeTypeMap;

import com.backgrounds.hd.wallpaper.pro.R;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.utility.Logger;
import com.utility.NetworkUtils;
import com.obralix.wallpaper.util.ScreenUtils;
import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BasePresenter;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.obralix.wallpaper.ui.wallpaper.task.SaveImageTask;
import com.obralix.wallpaper.util.CategoryUtils;
import com.obralix.wallpaper.util.WallpaperHelper;

import id.zelory.compressor.Compressor;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WallPaperPresenter extends BasePresenter<WallPaperView> implements SaveImageTask.SaveCallback {

    /**
     * Overwritten with the cache's stored list on each loadFavoriteState call, and null afterwards
     * if the cache returns null; only loadFavoriteState reads it.
     */
    private List<WallPaper> wallPapers = new ArrayList<>();
    /**
     * All favorite reads and writes go through this one cache, opened under fixed names, so add,
     * remove and the lookup all share one stored list.
     */
    private DataCacheHelper favoriteCache;
    private SaveImageTask saveTask;
    /**
     * Used for toasts, WallpaperManager and file saving. applyWallpaper casts it to Activity, so
     * with a non-Activity context the home-screen pass fails through its error path.
     */
    private Context context;

    public WallPaperPresenter(Context context) {
        this.context = context;
        this.favoriteCache = new DataCacheHelper(context, "WALLPAPER_FAVORITES", "LIST_FAVORITES");
    }

    /**
     * Scans the stored favorites for a case-insensitive id match and stops at the first hit; for
     * example, a stored "Ab12" matches id "ab12". A null list counts as not favorite. The result
     * goes to getView() unchecked, so the view must be attached.
     */
    public void loadFavoriteState(String id, Context context) {
        boolean isFavorite = false;
        wallPapers = favoriteCache.getListWallPaper();
        if (wallPapers != null) {
            for (int idx = 0; idx < wallPapers.size(); idx++) {
                if (wallPapers.get(idx).id.equalsIgnoreCase(id)) {
                    isFavorite = true;
                    break;
                }
            }
        }
        getView().showFavorite(isFavorite);
    }

    /**
     * Add and remove pass straight to the cache and do not refresh the view; in this class
     * showFavorite is only reached through loadFavoriteState.
     */
    public void addFavorite(WallPaper wallPaper) {
        favoriteCache.addDataBase(wallPaper);
    }

    public void removeFavorite(WallPaper wallPaper) {
        favoriteCache.removeDataBase(wallPaper);
    }

    /**
     * Only the latest task is kept, so cancelRequests() can stop only the most recent save.
     */
    public void saveWallpaper(Bitmap bitmap, Context context, String fileName) {
        saveTask = new SaveImageTask(bitmap, context, fileName, this);
        // THREAD_POOL_EXECUTOR runs the save alongside other AsyncTasks instead of queuing it on
        // the default serial executor.
        saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Loads the image at the given size, then hands it to applyWallpaper; alsoSetLockScreen is
     * passed through so that a second, lock-screen pass can follow.
     */
    public void setWallPaper(final Object resource, final int width, final int height, final String wallPaperId, final boolean alsoSetLockScreen) {
        // getView() is dereferenced without a check, so the view must be attached when this is
        // called. override makes Glide deliver the bitmap at width by height.
        GlideApp.with(getView().getContext())
                .asBitmap()
                .load(resource)
                .override(width, height)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                        // No view check is made here; applyWallpaper works from the presenter's
                        // own context and checks the view only when it reports.
                        applyWallpaper(bitmap, wallPaperId, alsoSetLockScreen, resource, width, height);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the chain stops and neither screen is set; the failure toast
                        // shows only if the view is still attached.
                        if (getView() != null) {
                            getView().hideLoading();
                            NetworkUtils.showToast(context, context.getString(R.string.lbl_set_wallpaper_failure));
                        }
                    }
                });
    }

    /**
     * Saves the bitmap to a file, recompresses and crops it to the display size, and sets it as
     * the home screen wallpaper. When the file could not be saved, nothing is set and the failure
     * is reported.
     */
    public void applyWallpaper(Bitmap bitmap, String wallPaperId, boolean alsoSetLockScreen, Object resource, int width, int height) {

        // Everything inside create runs on the io scheduler. Any exception reaches onError, and
        // its message becomes the error toast; a null file, for example, shows the set-wallpaper
        // failure string.
        Observable.create(emitter -> {

            try {
                // The timestamp comes before the id here, but after it in setWallpaperBitmap; keep
                // this in mind when matching these file names.
                File file = WallpaperHelper.saveBackground(bitmap, context, "Background" + System.currentTimeMillis() + wallPaperId);
                // The bitmap is first written to a file so that Compressor can reread and
                // recompress it. The crop below works on that recompressed copy, not on the bitmap
                // Glide delivered.
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                if (file != null && context != null) {
                    // The crop target is the activity's display size, for example 1080 wide by
                    // 2340 high, not the size the image was loaded at.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenHeight = displayMetrics.heightPixels;
                    int screenWidth = displayMetrics.widthPixels;
                    // The crop is given height then width, the order centerCropBitmap expects.
                    Bitmap croppedBitmap = WallpaperHelper.centerCropBitmap(new Compressor(context).compressToBitmap(file), screenHeight, screenWidth);
                    wallpaperManager.setWallpaperOffsetSteps(1, 1);
                    // The load size is passed only as a hint here; the bitmap actually set is the
                    // screen-sized crop.
                    wallpaperManager.suggestDesiredDimensions(width, height);
                    // The lock screen stays as it is; "Both" sets it in the second pass.
                    WallpaperHelper.setHomeBitmap(wallpaperManager, croppedBitmap);
                } else throw new Exception(context.getString(R.string.lbl_set_wallpaper_failure));
                // true is emitted only after the home wallpaper was set; the subscriber ignores
                // the value itself.
                emitter.onNext(true);
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(result -> {
              // Success shows its toast and hides loading before the optional lock-screen pass,
              // which shows loading again in its own onLoadStarted.
              if (getView() != null) {
                  NetworkUtils.showToast(getView().getContext(), getView().getContext().getString(R.string.lbl_wallpaper_success));
                  getView().hideLoading();
              }
              // Only when alsoSetLockScreen is true, and the view is still attached, does a second
              // pass run through loadAndSetWallpaper, which targets the lock screen.
              if (alsoSetLockScreen && getView() != null) loadAndSetWallpaper(resource, width, height, wallPaperId);
          }, throwable -> {
              // An error ends the chain, so with alsoSetLockScreen the lock screen is never
              // attempted after a failed home pass.
              Logger.e(throwable.getMessage());
              if (getView() != null) {
                  NetworkUtils.showToast(getView().getContext(), throwable.getMessage());
                  getView().hideLoading();
              }
          });
    }

    /**
     * Unlike setWallPaper, this shows loading when the load starts; that call assumes the
     * view is still attached.
     */
    public void loadAndSetWallpaper(final Object resource, int width, int height, final String wallPaperId) {
        // The second pass reloads resource at the same width and height rather than reusing the
        // bitmap from the first pass.
        GlideApp.with(getView().getContext())
                .asBitmap()
                .load(resource)
                .override(width, height)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        getView().showLoading();
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                        setWallpaperBitmap(bitmap, wallPaperId);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (getView() != null) {
                            NetworkUtils.showToast(context, context.getString(R.string.lbl_set_wallpaper_failure));
                            getView().hideLoading();
                        }
                    }
                });
    }

    public void setWallpaperBitmap(Bitmap bitmap, String wallPaperId) {
        // Also runs on the io scheduler. From Android N, the lock screen alone is set with
        // FLAG_LOCK: the bitmap is center-cropped to the screen, the visible rect spans the full
        // screen, and the true argument allows backup.
        Observable.create(emitter -> {
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(WallpaperHelper.centerCropBitmap(bitmap, ScreenUtils.getScreenHeight(context), ScreenUtils.getScreenWidth(context)),
                            new Rect(0, 0, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)), true, WallpaperManager.FLAG_LOCK);
                } else {
                    // Before N there is no call that targets the lock screen alone. The bitmap is
                    // saved instead, and the user picks an app from a "Set as:" chooser, which
                    // decides which screen changes.
                    File file = WallpaperHelper.saveBackground(bitmap, context, "Background" + wallPaperId + System.currentTimeMillis());
                    // Android runs with assertions disabled, so a null file instead fails at
                    // getPath with a NullPointerException, which the catch turns into onError.
                    assert file != null;
                    String path = file.getPath();
                    // The extension is the text after the last dot; for example, a path ending
                    // "name.png" gives "png" and type "image/png". With no dot, lastIndexOf
                    // returns -1, the whole path is used, and type comes back null.
                    String ext = path.substring(path.lastIndexOf('.') + 1);
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String type = mime.getMimeTypeFromExtension(ext);
                    final Uri contentUri = Uri.fromFile(new File(path));
                    Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    wallpaperIntent.setDataAndType(contentUri, type);
                    wallpaperIntent.putExtra("mimeType", type);
                    wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    wallpaperIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    context.startActivity(Intent.createChooser(wallpaperIntent, "Set as:"));
                }
                // Success only hides loading, with no toast. Below N it fires as soon as the
                // chooser is launched, before the user picks anything.
                emitter.onNext(true);
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(result -> {
              if (getView() != null) {
                  getView().hideLoading();
              }
          }, throwable -> {
              Logger.e(throwable.getMessage());
              if (getView() != null) {
                  NetworkUtils.showToast(getView().getContext(), throwable.getMessage());
                  getView().hideLoading();
              }
          });
    }

    /**
     * Loads the image at the wallpaper's own size and saves it under fileName. The
     * application context keeps the load from being tied to the activity's lifecycle.
     */
    public void downloadWallPaper(WallPaper wallPaper, Object resource, final String fileName) {
        GlideApp.with(getView().getContext().getApplicationContext())
                .asBitmap()
                .load(resource)
                .override(wallPaper.width, wallPaper.height)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                        // The save starts only if the view is still attached when Glide finishes;
                        // otherwise the bitmap is dropped.
                        if (getView() != null) {
                            saveWallpaper(bitmap, getView().getContext(), fileName);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (getView() != null) {
                            // A failed load reports through showLoadError rather than a toast, and
                            // no save task is created.
                            getView().showLoadError();
                        }
                    }
                });
    }

    public void cancelRequests() {
        // Only a save that is still running is cancelled, and cancel(true) also interrupts its
        // worker thread. Pending Glide loads are not touched here.
        if (saveTask != null && saveTask.isRunning()) {
            saveTask.cancel(true);
        }
    }

    /**
     * Shares the thumbnail, saved as "ShareWallPaper_<id>", at the wallpaper's full size, while
     * the view is still attached.
     */
    public void shareWallPaper(Object resource, final WallPaper wallPaper) {
        GlideApp.with(getView().getContext())
                .asBitmap()
                .override(wallPaper.width, wallPaper.height)
                .load(resource)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                        // The view is read once into a local, so the share and hideLoading use the
                        // same instance; if it is detached, nothing is shared.
                        WallPaperView view = getView();
                        if (view != null) {
                            CategoryUtils.shareImage(view.getContext(), bitmap, "ShareWallPaper_" + wallPaper.id, wallPaper.url_thumb);
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * Checks for "<idName>.jpeg" in the temp folder CategoryUtils.saveTempImage shares from,
     * creating the folder if it is missing; the check itself writes to storage.
     */
    public boolean isShareFileCached(String idName) {
        // For example, idName "42" resolves to temp/42.jpeg under external storage, with .jpeg
        // here but .jpg in isFileDownloaded.
        File dir = new File(Environment.getExternalStorageDirectory(), "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir.getPath(), idName + ".jpeg").exists();
    }

    /**
     * Same check for "<idName>.jpg" in the Downloads folder.
     */
    public boolean isFileDownloaded(String idName) {
        // For example, idName "42" resolves to Downloads/42.jpg inside the app picture folder.
        File dir = new File(WallpaperHelper.getAppPictureDir(), "Downloads");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir.getPath(), idName + ".jpg").exists();
    }

    /**
     * hideDownloadProgress runs before hideLoading, so the saved state is shown before the spinner
     * is removed.
     */
    @Override
    public void onSaveFinished() {
        if (getView() != null) {
            getView().hideDownloadProgress();
            getView().hideLoading();
        }
    }

    @Override
    public void onSaveCancelled() {
        if (getView() != null) {
            getView().hideLoading();
        }
    }


}
