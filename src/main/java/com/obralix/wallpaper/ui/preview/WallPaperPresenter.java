/*
 * Loads a wallpaper source with Glide as a bitmap decoded at the given width and height, then
 * hands it to the attached PreviewView off the main thread. loadPreview passes the bitmap to
 * onBitmapLoaded and setWallPaper passes it to setAsWallPaper. Both run that call in
 * doInBackground on the thread pool. Then, on the main thread, they hide the loading indicator and
 * call showAds, and setWallPaper also shows a success toast. When a load starts, the indicator is
 * shown; when it fails, the indicator is hidden and a failure toast appears. Every callback checks
 * getView again and does nothing once the view is detached.
 */
package com.obralix.wallpaper.ui.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.backgrounds.hd.wallpaper.pro.R;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obralix.wallpaper.ui.base.BasePresenter;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.utility.NetworkUtils;

public class WallPaperPresenter extends BasePresenter<PreviewView> {

    /**
     * Nothing is requested when no view is attached, so a call made after detachView is dropped.
     */
    public void loadPreview(Object wallPaperSource, int width, int height) {
        if (getView() != null) {
            // The request is tied to the view's Context; override makes Glide decode the bitmap at
            // width by height.
            GlideApp.with(getView().getContext()).asBitmap().load(wallPaperSource).override(width, height).into(new SimpleTarget<Bitmap>() {
                // bitmap ready
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                    // The view callback may do disk and wallpaper work, so it is moved off the
                    // main thread that delivers onResourceReady.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            // Runs on a pool thread, so onBitmapLoaded must not touch views. The view
                            // is read once, as the main thread may detach it in between.
                            PreviewView view = getView();
                            if (view != null)
                                view.onBitmapLoaded(bitmap);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            // onPostExecute runs on the main thread, so widget-touching view
                            // methods are called from here, after the background call has
                            // returned.
                            onWallPaperApplied(result);
                        }

                        protected void onWallPaperApplied(Void result) {
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().showAds();
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                // load started
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    if (getView() != null)
                        getView().showLoading();
                }

                // load failed
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // The failure toast uses the set-wallpaper failure text for both the preview
                    // and the set flows.
                    super.onLoadFailed(errorDrawable);
                    if (getView() != null) {
                        getView().hideLoading();
                        NetworkUtils.showToast(getView().getContext(), getView().getContext().getString(R.string.lbl_set_wallpaper_failure));
                    }
                }
            });
        }
    }

    /**
     * Same flow as loadPreview, except that the background step calls setAsWallPaper and the
     * main-thread step adds a success toast.
     */
    public void setWallPaper(Object wallPaperSource, int width, int height) {
        if (getView() != null) {
            GlideApp.with(getView().getContext()).asBitmap().load(wallPaperSource).override(width, height).into(new SimpleTarget<Bitmap>() {
                // bitmap ready
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            // Read once into a local so a detach between the check and the call
                            // cannot turn it null.
                            PreviewView view = getView();
                            if (view != null)
                                view.setAsWallPaper(bitmap);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            onWallPaperApplied(result);
                        }

                        protected void onWallPaperApplied(Void result) {
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().showAds();
                                // Shown whenever setAsWallPaper returns normally.
                                NetworkUtils.showToast(getView().getContext(), getView().getContext().getString(R.string.lbl_wallpaper_success));
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                // load started
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    if (getView() != null)
                        getView().showLoading();
                }

                // load failed
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (getView() != null) {
                        getView().hideLoading();
                        NetworkUtils.showToast(getView().getContext(), getView().getContext().getString(R.string.lbl_set_wallpaper_failure));
                    }
                }
            });
        }
    }

}
