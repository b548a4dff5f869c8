/*
 * Receives either the parsed category list or an error message from a category request.
 */
package com.obralix.wallpaper.data.network.callback.category;

import com.obralix.wallpaper.data.models.categories.Categories;
import com.obralix.wallpaper.data.network.BaseCallback;

public interface CategoriesCallback extends BaseCallback {

    void onCategoriesLoaded(Categories categories);

    void onError(String message);
}
