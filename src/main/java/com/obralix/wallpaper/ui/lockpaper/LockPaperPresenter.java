/*
 * Loads an image through Glide as a bitmap at the requested size, then has the view apply it as
 * the lock wallpaper. Glide's onLoadStarted shows the loading indicator, and a failed load hides
 * it. On success an AsyncTask calls applyLockWallpaper on a worker thread. Its onPostExecute, back
 * on the main thread, then hides the indicator and reports completion. A view must be attached
 * before loadWallpaper runs, because getView() supplies the Glide context.
 */
package com.obralix.wallpaper.ui.lockpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obralix.wallpaper.ui.base.BasePresenter;
import com.obralix.wallpaper.ui.base.glide.GlideApp;

public class LockPaperPresenter extends BasePresenter<LockPaperView> {

    public void loadWallpaper(Object imageSource, int width, int height) {
        GlideApp.with(getView().getContext())
                .asBitmap()
                .load(imageSource)
                .override(width, height)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        // executeOnExecutor with THREAD_POOL_EXECUTOR runs this on the shared pool
                        // rather than the serial default, so it does not queue behind other
                        // AsyncTasks in the app.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                getView().applyLockWallpaper(resource);

                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                // The view may have been detached while the background work ran.
                                // hideLoading goes first because it reads and clears the view's
                                // outcome flag.
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().onWallpaperApplied();
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Load failure: the spinner is stopped.
                        getView().hideLoading();

                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        getView().showLoading();
                    }
                });
    }
}
