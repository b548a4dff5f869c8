/*
 * Prepares the app's wallpaper data during the splash screen. If the best-wallpaper cache already
 * holds entries, it ends the splash at once. Otherwise it starts five requests, or three in the
 * pro version, and stores each returned list in its own cache. Every answer raises a shared
 * counter, whether it is a success, a failure or a list-less reply, and the splash ends when the
 * counter reaches the request count. The presenter is its own API callback, so answers come back
 * through onWallpapersLoaded and onError.
 */
package com.obralix.wallpaper.ui.splash;

import android.content.Context;

import com.utility.Logger;
import com.obralix.wallpaper.FeatureFlags;
import com.obralix.wallpaper.data.models.best.BestWallPaper;
import com.obralix.wallpaper.data.models.best.BestWallPapers;
import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.data.models.wallpager.WallPapers;
import com.obralix.wallpaper.data.moreapps.loader.WallPaperApi;
import com.obralix.wallpaper.data.network.callback.wallpaper.WallPaperCallback;
import com.obralix.wallpaper.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SplashPresenter extends BasePresenter<SplashView> implements WallPaperCallback {

    private Context context;
    private WallPaperApi repository;
    private List<WallPaper> wallpapers = new ArrayList<>();

    /**
     * Counts answers, not successes. In the free version, newest ok, rate failed, best ok, views
     * ok and favorites failed still add up to 5 and end the splash.
     */
    private int loadedCount = 0;

    private DataCacheHelper newestCache, rateCache, viewsCache, favoritesCache, bestCache;

    public SplashPresenter(Context context) {
        this.context = context;
        repository = new WallPaperApi(this);

        newestCache = new DataCacheHelper(context, "WALLPAPER_NEW", "LIST_NEW");
        rateCache = new DataCacheHelper(context, "WALLPAPER_RATE", "WALLPAPER_RATE");
        viewsCache = new DataCacheHelper(context, "WALLPAPER_VIEWS", "LIST_VIEWS");
        favoritesCache = new DataCacheHelper(context, "WALLPAPER_FAVORITES_TRENDING", "LIST_FAVORITES_TRENDING");
        bestCache = new DataCacheHelper(context, "WALLPAPER_BEST", "LIST_BEST");
        // The cached best list decides in loadData whether any network requests are needed.
        wallpapers.addAll(bestCache.getListData(WallPaper.class));
    }

    public void loadData() {
        // Only an empty best cache triggers loading, and then all lists are fetched, not just the
        // best list.
        if (wallpapers.size() == 0) {
            Logger.debug("\n-----------\nStart get data\n-----------");
            repository.loadNewest(context, 1);
            repository.loadRate(context, 1);
            repository.loadBest(context.getPackageName());
            // The pro version skips the views and favorites requests, which is why it waits for 3
            // answers instead of 5.
            if (!FeatureFlags.isProVersion) {
                repository.loadViews(context, 1);
                repository.loadFavorites(context, 1);
            }

        } else {
            getView().hideLoading();
        }
    }

    @Override
    public void onWallpapersLoaded(String tag, WallPapers wallPapers) {
        // A reply with a null body or null list is handed to onError, so it still raises the
        // counter exactly once.
        if (wallPapers != null && wallPapers.listWallpaper != null) {
            saveCacheWallPaperByTag(tag, wallPapers.listWallpaper);
        } else {
            // An answer without a list still counts, as a failure.
            onError(tag, null);
        }
    }

    @Override
    public void onWallpapersLoaded(String tag, BestWallPapers wallPapers) {
        Logger.debug("onBestSuccess: "+tag);
        bestCache.saveData(convertBestWallPapers(wallPapers.listBestWallPaper));

        // The best answer counts here rather than in saveCacheWallPaperByTag, because it comes
        // through its own callback type.
        loadedCount++;
        finishWhenAllAnswered();
    }

    /**
     * Best entries carry only a thumbnail, so it serves as both thumb and full image, with ids
     * from the thumbnail (list positions would clash with the built-in list's and shift with the
     * server's order) and a fixed 540x960 size.
     */
    private List<WallPaper> convertBestWallPapers(List<BestWallPaper> bestWallPapers) {
        List<WallPaper> wallPapers = new ArrayList<>();
        for (int i = 0; i < bestWallPapers.size(); i++) {
            WallPaper wallPaper = new WallPaper();
            wallPaper.id = "best_" + bestWallPapers.get(i).thumbnail.hashCode();
            wallPaper.width = 540;
            wallPaper.height = 960;
            wallPaper.url_thumb = bestWallPapers.get(i).thumbnail;
            wallPaper.url_image = bestWallPapers.get(i).thumbnail;
            wallPaper.isFavorite = false;
            wallPapers.add(wallPaper);
        }
        return wallPapers;
    }

    private void saveCacheWallPaperByTag(String tag, List<WallPaper> wallPapers) {
        Logger.debug("saveCacheWallPaperByTag: "+tag);
        // Tags are matched ignoring case, and each known tag adds one. An unknown tag adds
        // nothing, but the finish check still runs.
        if (tag.equalsIgnoreCase("KEY_NEWEST")) {
            newestCache.saveData(wallPapers);
            loadedCount++;
        }

        if (tag.equalsIgnoreCase("KEY_RATE")) {
            rateCache.saveData(wallPapers);
            loadedCount++;
        }

        if (tag.equalsIgnoreCase("KEY_VIEWS")) {
            viewsCache.saveData(wallPapers);
            loadedCount++;
        }

        if (tag.equalsIgnoreCase("KEY_FAVORITES")) {
            favoritesCache.saveData(wallPapers);
            loadedCount++;
        }

        finishWhenAllAnswered();
    }

    @Override
    public void onError(String tag, String errorMsg) {
        Logger.debug("onError: "+tag);
        // A failure counts like a success, so one failed request cannot leave the splash waiting
        // forever.
        loadedCount++;
        finishWhenAllAnswered();
    }

    private void finishWhenAllAnswered() {
        // Finish once all five requests (three in the pro version) have returned. Exact equality
        // means the splash finishes once; extra answers past the target do nothing. The view is
        // gone when the splash was closed or recreated before the answers came.
        if (getView() != null && (loadedCount == 5 ||
                (FeatureFlags.isProVersion && loadedCount == 3))) {
            getView().hideLoading();
        }
    }
}
