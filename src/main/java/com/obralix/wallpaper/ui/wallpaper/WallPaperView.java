package com.obralix.wallpaper.ui.wallpaper;

import com.obralix.wallpaper.ui.base.BaseView;

/**
 * Screen contract for the presenter: the base view operations plus the wallpaper callbacks and the
 * extra states below.
 */
public interface WallPaperView extends BaseView, WallPaperCallback {

    void hideDownloadProgress();

    /**
     * Sets the favourite indicator to the state found by loadFavoriteState.
     */
    void showFavorite(boolean isFavorite);

    void showLoadError();
}
