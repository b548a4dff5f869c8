/*
 * Downloads wallpapers one at a time through Glide and saves them as files. download checks
 * storage permission, network, the pending limit and whether the file already exists, then pushes
 * the wallpaper onto a stack. isDownloading ensures only one Glide load runs at once. When a load
 * or save ends, onDownloadFinished removes the URL from the in-progress list, posts an
 * update_state_download event on EventBus and pops the next pending wallpaper, so the most
 * recently requested one starts first.
 */
package com.obralix.wallpaper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.backgrounds.hd.wallpaper.pro.R;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obralix.wallpaper.data.models.event.Event;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.utility.NetworkUtils;
import com.utility.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WallPaperDownloader {
    private static WallPaperDownloader instance;
    private Stack<WallPaper> pendingPapers;
    /**
     * Holds the URLs that are queued or in progress, checked by isQueued. An entry is added on
     * enqueue and removed when its download finishes.
     */
    private List<String> downloadingUrls = new ArrayList<>();

    public static WallPaperDownloader getInstance() {
        if (instance == null) {
            instance = new WallPaperDownloader();
        }
        return instance;
    }

    /**
     * Marked volatile because the save callback reads it on the main thread outside the
     * synchronized methods.
     */
    private volatile boolean isDownloading = false;

    /**
     * URL of the load in progress; the finish handlers pass it as the key to remove.
     */
    private volatile String currentUrl = "";

    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean isQueued(String key) {
        return downloadingUrls != null && downloadingUrls.contains(key);
    }

    /**
     * Limit on pending wallpapers, checked against the stack size in download. The wallpaper in
     * progress has already been popped, so it is not counted.
     */
    private static int maxConcurrentDownloads = 5;

    public synchronized void download(Context context, WallPaper wallPaper) {
        if (!PermissionHelper.hasStoragePermission(context)) {
            PermissionHelper.requestStoragePermission(context);
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showToast(context, context.getString(R.string.lbl_alert_not_connect));
        } else if (pendingPapers != null && pendingPapers.size() >= maxConcurrentDownloads) {
            StringBuilder str = new StringBuilder();
            str.append(context.getString(R.string.lbl_app_supports_down));
            str.append(" ").append(maxConcurrentDownloads).append(" ");
            str.append(context.getString(R.string.lbl_app_supports_up_down_maximum));
            NetworkUtils.showToast(context, str.toString());
        } else {
            String imageName = "Wallpaper_" + wallPaper.id;
            // Checks the Downloads folder for Wallpaper_<id>.jpg.
            if (isDownloaded(imageName)) {
                NetworkUtils.showToast(context, context.getString(R.string.lbl_image_download_already));
            } else if (isDownloading()) {
                enqueue(wallPaper);
            } else {
                enqueue(wallPaper);
                downloadNext(context);
            }
        }
    }

    private synchronized void startDownload(Context context, final WallPaper wallPaper) {
        final String imageName = "Wallpaper_" + wallPaper.id;
        int widthRes = wallPaper.width;
        int heightRes = wallPaper.height;
        currentUrl = wallPaper.url_image;
        // A width or height of 0 or less means unknown, so the screen size is used. For example, a
        // 0x0 wallpaper on a 1080x1920 screen is loaded at 1080x1920.
        if (widthRes <= 0 || heightRes <= 0) {
            widthRes = ScreenUtils.getScreenWidth(context);
            heightRes = ScreenUtils.getScreenHeight(context);
        }
        isDownloading = true;
        GlideApp.with(context)
                .asBitmap()
                .load(currentUrl)
                .override(widthRes, heightRes)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        saveBitmap(context, bitmap, imageName, false);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        NetworkUtils.showToast(context, context.getString(R.string.lbl_download_failed));
                        // A failed load still finishes the item, so the next pending one starts.
                        onDownloadFinished(context, currentUrl);
                    }
                });
    }

    /**
     * Saves on an io thread and reports the result on the main thread. The method is public and
     * may run when no queued download is active, so the finish step runs only while isDownloading
     * is set.
     */
    public void saveBitmap(Context context, Bitmap bitmap, String fileName, boolean isCrop) {

        if (context != null) {
            Observable.<Boolean>create(emitter -> {
                boolean downloaded = WallpaperHelper.saveImage(bitmap, fileName, isCrop, context);
                emitter.onNext(downloaded);
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(downloaded -> {
                        if (downloaded) {
                            NetworkUtils.showToast(context, context.getString(R.string.lbl_save_image_success));
                        } else {
                            NetworkUtils.showToast(context, context.getString(R.string.lbl_save_image_failed));
                        }

                        if (isDownloading()) {
                            onDownloadFinished(context, currentUrl);
                        }
                    }, throwable -> {
                        if (isDownloading()) {
                            onDownloadFinished(context, currentUrl);
                        }
                    });
        }
    }

    /**
     * The queue is a stack, so the last wallpaper pushed is popped first. For example, pushing A,
     * B and C while busy downloads C, then B, then A.
     */
    private synchronized void enqueue(WallPaper wallPaper) {
        if (pendingPapers == null) {
            pendingPapers = new Stack<>();
        }
        pendingPapers.push(wallPaper);
        downloadingUrls.add(wallPaper.url_image);
        EventBus.getDefault().post(new Event("update_state_download", wallPaper.url_image));
    }

    private synchronized void onDownloadFinished(Context context, String key) {
        isDownloading = false;
        if (downloadingUrls != null && key != null && !key.isEmpty()) {
            downloadingUrls.remove(key);
        }
        EventBus.getDefault().post(new Event("update_state_download", key));
        // A null context cannot start the next load, so every pending wallpaper and queued URL is
        // dropped.
        if (context == null) {
            downloadingUrls.clear();
            pendingPapers.clear();
        } else {
            downloadNext(context);
        }
    }

    /**
     * Does nothing on an empty stack, leaving isDownloading false until download is called again.
     */
    private synchronized void downloadNext(Context context) {
        if (pendingPapers != null) {
            if (!pendingPapers.isEmpty()) {
                startDownload(context, pendingPapers.pop());
            }
        }
    }

    /**
     * Creates the Downloads subfolder under the app picture directory on first use.
     */
    private File getDownloadDir() {
        File fileDir = new File(WallpaperHelper.getAppPictureDir(), "Downloads");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return fileDir;
    }

    public boolean isDownloaded(String imageName) {
        File fileImage = new File(getDownloadDir().getPath(), imageName + ".jpg");
        return fileImage.exists();
    }
}
