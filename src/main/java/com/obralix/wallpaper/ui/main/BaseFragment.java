package com.obralix.wallpaper.ui.main;

import com.obralix.wallpaper.data.models.wallpager.WallPaper;

/**
 * Base of the main tabs that show wallpapers kept elsewhere too (favorites, downloads, gallery).
 * Each hook does nothing here; a tab overrides the one it needs.
 */
public abstract class BaseFragment extends com.obralix.wallpaper.ui.base.BaseFragment {

    /**
     * Called by MainActivity when a wallpaper's favorite state changed on another screen. A null
     * wallpaper means no single one: clearFavorites then empties the list.
     */
    public void onFavoriteUpdated(WallPaper wallPaper) {
        // All three hooks run in this order with the same argument, null included; a tab overrides
        // only those it needs.
        onFavoriteChanged(wallPaper);
        clearFavorites(wallPaper);
        updateWallPaper(wallPaper);
    }

    public void onFragmentShown() {
    }

    public void onFavoriteChanged(WallPaper wallPaper) {
    }

    public void clearFavorites(WallPaper wallPaper) {
    }

    public void updateWallPaper(WallPaper wallPaper) {
    }
}
