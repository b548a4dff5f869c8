package com.obralix.wallpaper.ui.wallpaper;

import com.github.jorgecastilloprz.listeners.FABProgressListener;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;

/**
 * Results the wallpaper flow reports back to its screen; as a FABProgressListener it also receives
 * the progress circle's callbacks.
 */
public interface WallPaperCallback extends FABProgressListener {

    void showWallPaper(WallPaper wallPaper);

    /**
     * wallPaperId names the wallpaper whose image loaded or failed to load.
     */
    void showImageLoadResult(boolean isSuccess, String wallPaperId);

    void showSetScreen(boolean isLockScreen);
}
