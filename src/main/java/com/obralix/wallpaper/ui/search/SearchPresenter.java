/*
 * Connects the search screen to WallPaperRepository. The activity calls search for a new query or
 * loadPage for a further page, and the repository calls back onSearchResult or onError, whose
 * results go to the attached SearchView. currentQuery, set only by search, decides which results
 * are still wanted. Before delivery, each wallpaper's favorite flag is recomputed against a local
 * favorites cache, which addFavorite and removeFavorite also update.
 */
package com.obralix.wallpaper.ui.search;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.data.models.wallpager.WallPapers;
import com.obralix.wallpaper.data.network.callback.search.SearchCallback;
import com.obralix.wallpaper.data.remote.api.search.WallPaperRepository;
import com.obralix.wallpaper.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePresenter<SearchView> implements SearchCallback {

    private Context context;
    /**
     * Compared, ignoring case, with the query reported in each result. loadPage leaves it
     * unchanged, so further pages must use the same query as the last search.
     */
    private String currentQuery = "";
    private WallPaperRepository repository;
    private DataCacheHelper favoritesCache;


    public SearchPresenter(Context context) {
        this.context = context;
        repository = new WallPaperRepository(this);
        favoritesCache = new DataCacheHelper(context, "WALLPAPER_FAVORITES", "LIST_FAVORITES");
    }

    public void search(String query, String page) {
        this.currentQuery = query;
        // Only a new search shows the full loading indicator; for loadPage, the activity shows its
        // own load-more indicator.
        getView().showLoading();
        repository.searchWallPapers(context, query, page);
    }

    public void loadPage(String query, String page) {
        repository.searchWallPapers(context, query, page);
    }

    @Override
    public void onSearchResult(String query, WallPapers wallPapers) {
        if (getView() != null) {
            // Any result that arrives while a view is attached hides the loading indicators,
            // whether or not its query is still current.
            getView().hideLoading();
            // Results of an outdated query are ignored
            if (query.equalsIgnoreCase(this.currentQuery)) {
                // A missing list is delivered as an empty list at once, on the calling thread.
                if (wallPapers.listWallpaper == null) {
                    getView().onWallPapersLoaded(new ArrayList<>());
                } else {
                    // The list arrives on the main thread later, when the view may have gone or
                    // another search may have started.
                    toFavoriteStatusObservable(wallPapers.listWallpaper)
                            .subscribe(list -> {
                                SearchView view = getView();
                                if (view != null && query.equalsIgnoreCase(this.currentQuery)) {
                                    view.onWallPapersLoaded(list);
                                }
                            });
                }
            }
        }
    }

    // Marks every wallpaper that is stored in the favorites cache
    private Observable<List<WallPaper>> toFavoriteStatusObservable(List<WallPaper> wallpapers) {

        Observable<List<WallPaper>> observable = Observable.create(emitter -> {
            List<WallPaper> favorites = favoritesCache.getListData(WallPaper.class);
            for (WallPaper wp : wallpapers) {
                // Each flag is reset first, so a wallpaper removed from favorites is not left
                // marked; matching uses WallPaper.equals against each cached favorite.
                wp.isFavorite = false;
                for (WallPaper fav : favorites) {
                    if (fav.equals(wp)) {
                        wp.isFavorite = true;
                        break;
                    }
                }
            }

            emitter.onNext(wallpapers);
        });

        // The favorites are read and matched on a background thread; the list is delivered on the
        // main thread.
        observable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    @Override
    public void onError(String message) {
        // With a view attached, an error hides the indicators and then lets the view show its
        // no-connection state.
        if (getView() != null) {
            getView().hideLoading();
            getView().onRefresh();
        }

    }

    public void addFavorite(WallPaper wallPaper) {
        favoritesCache.addDataBase(wallPaper);
    }

    public void removeFavorite(WallPaper wallPaper) {
        favoritesCache.removeDataBase(wallPaper);
    }

}
