/*
 * Callbacks the lock-screen presenter uses to apply a bitmap and report completion.
 */
package com.obralix.wallpaper.ui.lockpaper;

import android.graphics.Bitmap;

import com.obralix.wallpaper.ui.base.BaseView;

public interface LockPaperView extends BaseView {
    void applyLockWallpaper(Bitmap bitmap);
    void onWallpaperApplied();
}
