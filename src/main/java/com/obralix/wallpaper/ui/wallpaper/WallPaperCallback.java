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
     * message carries the text to show the user for either outcome.
     */
    void showSetResult(boolean isSuccess, String message);

    void showDownloaded(boolean isSuccess);
}
