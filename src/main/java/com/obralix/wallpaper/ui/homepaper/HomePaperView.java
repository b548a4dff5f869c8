/*
 * Screen-side callbacks that the presenter calls with a decoded bitmap and after each apply
 * attempt.
 */
package com.obralix.wallpaper.ui.homepaper;

import android.graphics.Bitmap;

import com.obralix.wallpaper.ui.base.BaseView;

public interface HomePaperView extends BaseView{


    void applyWallpaper(Bitmap bitmap);

    void onWallpaperApplied();
}
