/*
 * Loads a category's wallpapers for CategoryDetailsActivity, from a per-category cache when it has
 * entries and from the repository otherwise, and holds the list or grid mode the activity shows.
 * Results reach the view through showWallPapers, and errors through hideLoading and onRefresh.
 * refreshView replays the stored mode so that the view rebuilds its subview.
 */
package com.obralix.wallpaper.ui.details.category;

import android.content.Context;

import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.data.models.wallpager.WallPapers;
import com.obralix.wallpaper.data.network.callback.category.CategoryWallPapersCallback;
import com.obralix.wallpaper.data.remote.api.wallpaper.WallPaperRepository;
import com.obralix.wallpaper.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailsPresenter extends BasePresenter<CategoryDetailsView> implements CategoryWallPapersCallback {

	private WallPaperRepository repository;
	private List<WallPaper>     wallPapers = new ArrayList<>();
	private DataCacheHelper cache;
	private Context context;
	private boolean listMode = true;

	public CategoryDetailsPresenter(Context context) {
		this.context = context;
		repository = new WallPaperRepository(this);
	}

	public void loadWallPapers(String name, String categoryId, String page, Context context) {
		getView().showLoading();
		// The cache is keyed by category name, so each category keeps its own saved list, and a
		// non-empty cache skips the network request.
		cache = new DataCacheHelper(context, "WALLPAPER_IMAGE_CATEGORY", name);
		wallPapers.addAll(cache.getListData(WallPaper.class));
		if (wallPapers.size() == 0) {
			repository.getWallPapers(this.context, categoryId, page);
		} else {
			getView().showWallPapers(wallPapers);
		}
	}

	@Override
	public void onWallpapersLoaded(WallPapers wallPapers) {
		if (getView() != null) {
			// Written to the cache created in loadWallPapers, so the next load of this category is
			// served from that cache.
			cache.saveData(wallPapers.listWallpaper);
			getView().showWallPapers(wallPapers.listWallpaper);
		}
	}

	@Override
	public void onError(String message) {
		if (getView() != null) {
			getView().hideLoading();
			getView().onRefresh();
		}
	}

	public void setListMode(boolean listMode) {
		this.listMode = listMode;
		repository.setListMode(listMode);
	}

	/**
	 * Shows the mode setListMode last stored; the grid (true) until the first switch.
	 */
	public void refreshView() {
		if (getView() != null) {
			getView().setListMode(listMode);
		}
	}
}
