/*
 * Requests wallpaper lists by sort key through WallPaperApi, which reports back through this
 * presenter's WallPaperCallback methods. Each list is marked against the favorites cache before
 * the view shows it. First pages of the newest, recent, rate and views lists are saved to their
 * caches. The best list is saved on every load, so loadData can show cached content before any
 * request returns. The page field set by loadWallPapers is read later by onWallpapersLoaded to
 * decide whether to cache, so the two share that state.
 */
package com.obralix.wallpaper.ui.main.trending;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.obralix.wallpaper.FeatureFlags;
import com.obralix.wallpaper.data.models.best.BestWallPaper;
import com.obralix.wallpaper.data.models.best.BestWallPapers;
import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.data.models.wallpager.WallPapers;
import com.obralix.wallpaper.data.moreapps.loader.WallPaperApi;
import com.obralix.wallpaper.data.network.callback.wallpaper.WallPaperCallback;
import com.obralix.wallpaper.ui.base.BasePresenter;
import com.obralix.wallpaper.util.CategoryUtils;

import java.util.ArrayList;
import java.util.List;

public class TrendingPresenter extends BasePresenter<TrendingView> implements WallPaperCallback {
	private Context context;
	private WallPaperApi model;
	private DataCacheHelper bestCache;
	private DataCacheHelper newCache;
	private DataCacheHelper rateCache;
	private DataCacheHelper viewsCache;
	private DataCacheHelper favoritesCache ;
	private DataCacheHelper recentCache;
	// The page last requested; only a first page is cached, the list a start shows.
	private int page = 1;

	public TrendingPresenter(Context context) {
		this.context = context;
		// Built with this presenter as the callback, so results come back through
		// onWallpapersLoaded and onError.
		model = new WallPaperApi(this);
		bestCache = new DataCacheHelper(context, "WALLPAPER_BEST", "LIST_BEST");
		newCache = new DataCacheHelper(context,"WALLPAPER_NEW","LIST_NEW");
		rateCache = new DataCacheHelper(context,"WALLPAPER_RATE","WALLPAPER_RATE");
		viewsCache = new DataCacheHelper(context,"WALLPAPER_VIEWS","LIST_VIEWS");
		// The server's "recent" list (KEY_FAVORITES) has its own cache; favoritesCache holds the
		// user's favorites.
		recentCache = new DataCacheHelper(context, "WALLPAPER_FAVORITES_TRENDING", "LIST_FAVORITES_TRENDING");
		favoritesCache = new DataCacheHelper(context, "WALLPAPER_FAVORITES", "LIST_FAVORITES");
	}

	/**
	 * Keys match case-insensitively. A key matching none of the five starts no request, and
	 * KEY_BEST ignores the page argument.
	 */
	public void loadWallPapers(String key, int page) {
		this.page = page;
		// An empty key counts as the newest list, the same default AdapterMenu uses when it
		// highlights the first item.
		if (key.isEmpty() || key.equalsIgnoreCase("KEY_NEWEST")) {
			model.loadNewest(context, page);
		}
		if (key.equalsIgnoreCase("KEY_FAVORITES")) {
			model.loadFavorites(context, page);
		}
		if (key.equalsIgnoreCase("KEY_RATE")) {
			model.loadRate(context, page);
		}
		if (key.equalsIgnoreCase("KEY_VIEWS")) {
			model.loadViews(context, page);
		}
		if (key.equalsIgnoreCase("KEY_BEST")) {
			String packageName = context.getPackageName();
			model.loadBest(packageName);
		}
	}

	public void loadData(){
		// In the free version only the best list is read from cache.
		if (FeatureFlags.isProVersion) {
			// Pro shows cached best wallpapers marked as favorites, or the default set when the
			// cache is empty, then every other cached category, marked the same way.
			if (!bestCache.getListData(WallPaper.class).isEmpty())
				filterFavorites(bestCache.getListData(WallPaper.class)).subscribe(
						wallPapers -> getView().showWallPapers("KEY_BEST", wallPapers),
						error -> getView().onLoadError());
			else {
				// Default set from CategoryUtils, so the best row is never left blank on a first
				// start.
				getView().showWallPapers("KEY_BEST", CategoryUtils.getWallpapers());
			}
			// blockingFirst waits for the marked list, so these four rows are handed over in this
			// order before loadData returns.
			getView().showWallPapers("KEY_NEWEST", filterFavorites(newCache.getListData(WallPaper.class)).blockingFirst());
			getView().showWallPapers("KEY_FAVORITES", filterFavorites(recentCache.getListData(WallPaper.class)).blockingFirst());
			getView().showWallPapers("KEY_RATE", filterFavorites(rateCache.getListData(WallPaper.class)).blockingFirst());
			getView().showWallPapers("KEY_VIEWS", filterFavorites(viewsCache.getListData(WallPaper.class)).blockingFirst());
		} else {
			filterFavorites(bestCache.getListData(WallPaper.class)).subscribe(list -> {
				getView().showWallPapers("KEY_BEST", list);
			}, error -> getView().onLoadError());
		}
	}

	// Marks every wallpaper of the list that is also stored in the favorites cache
	private Observable<List<WallPaper>> filterFavorites(List<WallPaper> wallPapers)
	{
		// Favorites are matched by url_image; an entry with a null url never matches. The flags in
		// wallPapers are changed in place.
		Observable<List<WallPaper>> observable = Observable.create(emitter -> {
			// Favorites are read again on every subscription, so additions made through
			// addFavorite show on the next marking.
			List<WallPaper> favorites = favoritesCache.getListData(WallPaper.class);
			for (WallPaper wallPaper : wallPapers) {
				// Reset first, so a wallpaper removed from favorites loses a flag set by an
				// earlier pass.
				wallPaper.isFavorite = false;
				for (WallPaper fav : favorites) {
					if(fav.url_image!=null && fav.url_image.equals(wallPaper.url_image))
					{
						wallPaper.isFavorite = true;
						break;
					}
				}
			}
			// Emits the list once without completing; both blockingFirst and subscribe use that
			// first item.
			emitter.onNext(wallPapers);
		});
		observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		return observable;
	}

	public void saveSortKey(String key){
		model.saveSortKey(key);
	}

	@Override
	public void onWallpapersLoaded(String sortKey,WallPapers wallPapers) {
		if(getView() != null) {
			// Shown on every page; the page test below decides only whether it is cached.
			getView().showWallPapers(sortKey, filterFavorites(wallPapers.listWallpaper).blockingFirst());
			// For example, loadWallPapers("KEY_RATE", 2) sets page to 2, so that response is shown
			// but leaves rateCache holding page one.
			if (page == 1)
				cacheWallPapers(sortKey,wallPapers.listWallpaper);
			getView().hideLoading();
		}
	}

	@Override
	public void onWallpapersLoaded(String sortKey, BestWallPapers bestWallPapers) {
		if(getView() != null) {
			// The best list has no page check: each response replaces bestCache, already marked.
			filterFavorites(toWallPapers(bestWallPapers.listBestWallPaper)).subscribe(wallPapers -> {
				bestCache.saveData(wallPapers);
				getView().showWallPapers(sortKey, wallPapers);
				getView().hideLoading();

			}, error -> getView().onLoadError());
		}
	}

	/**
	 * KEY_BEST has no branch here because the best list is cached in the other onWallpapersLoaded.
	 */
	private void cacheWallPapers(String key,List<WallPaper> wallPapers) {
		if (key.equalsIgnoreCase("KEY_NEWEST"))
			newCache.saveData(wallPapers);
		if (key.equalsIgnoreCase("KEY_RATE"))
			rateCache.saveData(wallPapers);
		if (key.equalsIgnoreCase("KEY_VIEWS"))
			viewsCache.saveData(wallPapers);
		if (key.equalsIgnoreCase("KEY_FAVORITES"))
			recentCache.saveData(wallPapers);
	}


	/**
	 * Ids come from the thumbnail, as in SplashPresenter, so no other wallpaper shares one. The
	 * size is fixed at 540x960, and the thumbnail url also serves as the full image url.
	 */
	private List<WallPaper> toWallPapers(List<BestWallPaper> bestWallPapers) {
		List<WallPaper> wallPapers = new ArrayList<>();
		for (int i = 0; i < bestWallPapers.size(); i++) {
			WallPaper wallPaper = new WallPaper();
			// hashCode can be negative, giving an id such as "best_-42".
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

	@Override
	public void onError(String sortKey,String message) {
		// Exact match on "KEY_BEST". When the best request fails with an empty cache the default
		// set is shown, and the error is still reported below.
		if(getView() != null && sortKey.equals("KEY_BEST") && bestCache.getListData(WallPaper.class).size() == 0)
			getView().showWallPapers(sortKey,CategoryUtils.getWallpapers());
		if(getView() != null) {
			getView().onLoadError();
			getView().hideLoading();
		}
	}

	/**
	 * Changes only the favorites cache, which filterFavorites reads on its next run; lists already
	 * shown keep their flags until they are marked again.
	 */
	public void addFavorite(WallPaper wallPaper) {
		favoritesCache.addDataBase(wallPaper);
	}

	public void removeFavorite(WallPaper wallPaper) {
		favoritesCache.removeDataBase(wallPaper);
	}
}
