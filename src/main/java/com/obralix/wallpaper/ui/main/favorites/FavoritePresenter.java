/*
 * Loads the stored favorites list and deletes single entries for FavoritesView. Both helpers are
 * created with the same two names, so reads and deletions go through the same store. Every loaded
 * item is marked favorite before it reaches the view.
 */
package com.obralix.wallpaper.ui.main.favorites;

import android.content.Context;

import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class FavoritePresenter extends BasePresenter<FavoritesView> {
    private DataCacheHelper cacheHelper;
    private DataCacheHelper databaseHelper;
    private List<WallPaper> favorites = new ArrayList<>();
    private Context context;

    public FavoritePresenter(Context context) {
        cacheHelper = new DataCacheHelper(context, "WALLPAPER_FAVORITES", "LIST_FAVORITES");
        this.context = context;
        databaseHelper = new DataCacheHelper(context, "WALLPAPER_FAVORITES", "LIST_FAVORITES");
    }

    /**
     * If the view is attached and the store returns null, the view gets the presenter's current
     * list, which starts empty. Otherwise the stored list replaces it. Note that getListWallPaper
     * is called once for the check and again for the load.
     */
    public void loadFavorites() {
        if (getView() != null && cacheHelper.getListWallPaper() == null) {
            getView().showFavorites(favorites);
        } else {
            favorites = cacheHelper.getListWallPaper();
            for (WallPaper wallPaper : favorites) {
                wallPaper.isFavorite = true;
            }
            getView().showFavorites(favorites);
        }
    }
    public void removeFromDatabase(WallPaper wallPaper) {
        this.databaseHelper.removeDataBase(wallPaper);
    }
}
