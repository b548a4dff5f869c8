/*
 * Callbacks the presenter and adapter use to update the favorites screen, plus item clicks.
 */
package com.obralix.wallpaper.ui.main.favorites;

import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseView;

import java.util.List;

public interface FavoritesView extends BaseView, ItemClickListener {
    void showFavorites(List<WallPaper> wallPapers);

    void addFavorite(WallPaper wallPaper);

    void removeFavorite(WallPaper wallPaper);
}
