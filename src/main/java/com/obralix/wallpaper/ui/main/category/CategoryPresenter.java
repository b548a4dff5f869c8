/*
 * Loads the category list for a CategoryView. It serves the list from a local cache when entries
 * exist; otherwise it fetches from the server through WallPaperRepository, which reports back
 * through onCategoriesLoaded or onError. A successful fetch is saved to the cache, so later loads
 * skip the network.
 */
package com.obralix.wallpaper.ui.main.category;

import android.content.Context;

import com.obralix.wallpaper.data.models.categories.Categories;
import com.obralix.wallpaper.data.models.categories.Category;
import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.network.callback.category.CategoriesCallback;
import com.obralix.wallpaper.data.remote.api.categories.WallPaperRepository;
import com.obralix.wallpaper.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenter extends BasePresenter<CategoryView> implements CategoriesCallback {
    private List<Category> categories = new ArrayList<>();
    /**
     * The repository is given this presenter as its callback, so its results arrive at the two
     * overrides below.
     */
    private WallPaperRepository repository = new WallPaperRepository(this);
    private DataCacheHelper cache;

    public CategoryPresenter(Context context) {
        // Cached categories are stored and read under these two names.
        cache = new DataCacheHelper(context, "WALLPAPER_CATEGORY", "LIST_CATEGORY");
    }

    public void loadCategories() {
        categories = cache.getListData(Category.class);
        // Only fetch from the server when nothing is cached yet
        if (categories.size() == 0) {
            getView().showLoading();
            // Loading stays visible until onCategoriesLoaded or onError hides it.
            repository.fetchCategories(getView().getContext());
        } else {
            getView().showCategories(categories);
        }
    }

    @Override
    public void onCategoriesLoaded(Categories categories) {
        // The view may be detached by the time the fetch returns; in that case the result is
        // dropped.
        if (getView() != null) {
            // A null list is neither cached nor shown, but the spinner is still hidden.
            if (categories.listCategory != null) {
                cache.saveData(categories.listCategory);
                getView().showCategories(categories.listCategory);
            }
            getView().hideLoading();
        }
    }

    @Override
    public void onError(String error) {
        if (getView() != null) {
            // Shows the disconnected panel, then hides the spinner.
            getView().onRefresh();
            getView().hideLoading();
        }
    }
}
