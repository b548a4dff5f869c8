/*
 * View contract shared by the grid and pager subviews, adding wallpaper delivery to the BaseView
 * and CategoryListContract callbacks.
 */
package com.obralix.wallpaper.ui.details.category.view;

import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseView;
import com.obralix.wallpaper.ui.details.category.CategoryListContract;

import java.util.List;

public interface CategoryItemView extends BaseView, CategoryListContract {

	void showWallPapers(List<WallPaper> wallPapers);

	void showPagedWallPapers(List<WallPaper> wallPapers, int mode);
}
