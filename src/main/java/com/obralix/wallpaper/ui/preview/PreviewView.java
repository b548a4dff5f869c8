/*
 * Callbacks WallPaperPresenter uses to hand loaded bitmaps to a preview page and to trigger ads.
 */
package com.obralix.wallpaper.ui.preview;

import android.graphics.Bitmap;

import com.obralix.wallpaper.ui.base.BaseView;

public interface PreviewView extends BaseView {
    void setAsWallPaper(Bitmap bitmap);

    void showAds();

    void onBitmapLoaded(Bitmap bitmap);
}
