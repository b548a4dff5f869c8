package com.obralix.wallpaper.data.network.callback.wallpaper;

import com.obralix.wallpaper.data.models.best.BestWallPapers;
import com.obralix.wallpaper.data.models.wallpager.WallPapers;
import com.obralix.wallpaper.data.network.BaseCallback;

/**
 * Sorted wallpaper lists; sortKey names the list a response belongs to.
 */
public interface WallPaperCallback extends BaseCallback {

    void onWallpapersLoaded(String sortKey, WallPapers wallPapers);

    /**
     * Same sortKey scheme, for the list that arrives as BestWallPapers.
     */
    void onWallpapersLoaded(String sortKey, BestWallPapers wallPapers);

    /**
     * Errors carry the sortKey, so the receiver knows which list failed.
     */
    void onError(String sortKey, String message);
}
