/*
 * Serves the grid and pager subviews: it fetches more wallpaper pages through the repository and
 * keeps favorites in a separate cache. Repository results go to the view's showWallPapers and then
 * hideLoading, and errors go to onRefresh and then hideLoading. checkFavorites sets each
 * wallpaper's favorite flag from the cache and hands the same list back through
 * showPagedWallPapers with the caller's mode.
 */
package com.obralix.wallpaper.ui.details.category.view;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.data.models.wallpager.WallPapers;
import com.obralix.wallpaper.data.network.callback.category.CategoryWallPapersCallback;
import com.obralix.wallpaper.data.remote.api.wallpaper.WallPaperRepository;
import com.obralix.wallpaper.ui.base.BasePresenter;

import java.util.List;

public class FavoritePresenter extends BasePresenter<CategoryItemView> implements CategoryWallPapersCallback {

	private WallPaperRepository repository;
	private DataCacheHelper     cache;
	private Context             context;

	public FavoritePresenter(Context context) {
		this.context = context;
		repository = new WallPaperRepository(this);
		cache = new DataCacheHelper(context, "WALLPAPER_FAVORITES", "LIST_FAVORITES");
	}

	public void fetchWallPapers(String categoryId, String page) {
		// Uses the attached view's context, so a view must be attached before any fetch.
		repository.getWallPapers(getView().getContext(), categoryId, page);
	}

	public void checkFavorites(List<WallPaper> wallPapers, int mode) {
		// The mode is passed through unchanged to the view.
		markFavorites(wallPapers)
				.subscribe(result -> getView().showPagedWallPapers(result, mode),
				   throwable -> getView().showMessage(throwable.getMessage()));
	}

	// Flags each wallpaper whose image url is among the saved favorites
	private Observable<List<WallPaper>> markFavorites(List<WallPaper> needChecks) {
		Observable<List<WallPaper>> observable = Observable.create(emitter -> {
			List<WallPaper> listFavorites = cache.getListData(WallPaper.class);
			// Each flag is reset to false before matching, so an item no longer among the
			// favorites loses its mark. Example: with saved favorites whose urls are A and B, a
			// checked list A, C gives A true and C false, and a favorite with no url matches
			// nothing.
			for (WallPaper wallPaper : needChecks) {
				wallPaper.isFavorite = false;
				for (WallPaper favorite : listFavorites) {
					if (favorite.url_image != null && favorite.url_image.equals(wallPaper.url_image)) {
						wallPaper.isFavorite = true;
						break;
					}
				}
			}

			// Emits the same list objects it changed, not copies.
			emitter.onNext(needChecks);
		});
		observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		return observable;
	}

	@Override
	public void onWallpapersLoaded(WallPapers wallPapers) {
		if (getView() != null) {
			// showWallPapers runs before hideLoading, so the grid's refreshing flag is still set
			// when it decides whether to clear the list.
			getView().showWallPapers(wallPapers.listWallpaper);
			getView().hideLoading();
		}
	}

	@Override
	public void onError(String message) {
		if (getView() != null) {
			getView().onRefresh();
			getView().hideLoading();
		}
	}

	public void addFavorite(WallPaper wallPaper) {
		cache.addDataBase(wallPaper);
	}

	public void removeFavorite(WallPaper wallPaper) {
		cache.removeDataBase(wallPaper);
	}

}
