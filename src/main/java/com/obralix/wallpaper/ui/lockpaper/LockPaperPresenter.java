package com.obralix.wallpaper.ui.lockpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.c.a.g.a.g;
import com.obralix.wallpaper.ui.base.BasePresenter;
import com.obralix.wallpaper.ui.base.glide.GlideApp;

/**
 * Decodes the chosen wallpaper into a bitmap and hands it to the view for applying.
 */
public class LockPaperPresenter extends BasePresenter<LockPaperView> {

    public void loadWallpaper(Object o, int width, int height) {
        // getView() must be attached here; a detached view causes a NullPointerException.
        GlideApp.with(getView().getContext())
                .asBitmap()
                .load(o)
                .override(width, height)
                .into(new g<Bitmap>() {
                    @Override
                    public void a(Bitmap resource, com.c.a.g.b.b_2<? super Bitmap> transition) {

                        // Setting a wallpaper is slow, so it runs off the main thread on the
                        // shared pool.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                // This does not check getView() for null, unlike onPostExecute, so
                                // a view detached meanwhile fails here.
                                getView().applyLockWallpaper(resource);

                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                // The activity may have been detached while the background work
                                // ran.
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().onWallpaperApplied();
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }

                    @Override
                    public void c(Drawable placeholder) {
                        super.c(placeholder);
                        // Load failure: the spinner is stopped; on N and above hideLoading also
                        // shows the success toast.
                        getView().hideLoading();

                    }

                    @Override
                    public void b(Drawable placeholder) {
                        super.b(placeholder);
                        // The load has started, so the spinner is shown until a result or failure.
                        getView().showLoading();
                    }
                });
    }
}
