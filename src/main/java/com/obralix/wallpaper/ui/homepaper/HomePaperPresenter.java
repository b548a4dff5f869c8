/*
 * Decodes the chosen image into a bitmap and drives the apply cycle for a HomePaperView.
 * loadBitmap asks Glide for a bitmap at the given size. Glide's start callback shows the loading
 * indicator, a failure hides it, and a ready bitmap goes to applyWallpaper inside an AsyncTask.
 * onPostExecute then hides loading and reports onWallpaperApplied on the main thread. The view
 * must be attached when loadBitmap is called, because the request is built from
 * getView().getContext().
 */
package com.obralix.wallpaper.ui.homepaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obralix.wallpaper.ui.base.BasePresenter;
import com.obralix.wallpaper.ui.base.glide.GlideApp;

public class HomePaperPresenter extends BasePresenter<HomePaperView> {

    /**
     * width and height come from the WallPaper and set Glide's decode size through override.
     */
    public void loadBitmap(Object imageSource, int width, int height) {
        GlideApp.with(getView().getContext())
                .asBitmap()
                .load(imageSource)
                .override(width, height)
                .into(new SimpleTarget<Bitmap>() {
                    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead
                    // of queuing behind them on the serial default executor.
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        // Set the wallpaper off the main thread
                        new AsyncTask<Void, Void, Void>() {

                            @Override
                            protected Void doInBackground(Void... params) {
                                // The view may detach while the task runs, so it is taken once and
                                // checked here and again after the background work.
                                HomePaperView view = getView();
                                if (view != null) {
                                    view.applyWallpaper(resource);
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void dummy) {
                                super.onPostExecute(dummy);
                                // Runs whether or not applyWallpaper succeeded, because
                                // hideLoading works out the result from the view's own flag.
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
                        // A failed load only hides loading; onWallpaperApplied is not called, so
                        // the interstitial helper is skipped.
                        if (getView() != null)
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
