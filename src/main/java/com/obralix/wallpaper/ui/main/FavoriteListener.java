/*
 * Callback contract for adding or removing one wallpaper from favorites, layered on BaseView.
 */
package com.obralix.wallpaper.ui.main;

import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseView;

public interface FavoriteListener extends BaseView {
    void onAddFavorite(WallPaper wallPaper);

    void onRemoveFavorite(WallPaper wallPaper);
}
