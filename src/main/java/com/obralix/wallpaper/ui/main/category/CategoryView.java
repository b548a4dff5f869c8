/*
 * View contract for the category screen: the BaseView calls plus one that receives the loaded
 * category list.
 */
package com.obralix.wallpaper.ui.main.category;

import com.obralix.wallpaper.data.models.categories.Category;
import com.obralix.wallpaper.ui.base.BaseView;

import java.util.List;

public interface CategoryView extends BaseView {
    void showCategories(List<Category> categories);
}
