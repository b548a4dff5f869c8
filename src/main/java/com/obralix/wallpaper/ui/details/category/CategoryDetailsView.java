package com.obralix.wallpaper.ui.details.category;

import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseView;

import java.util.List;

/**
 * View contract: receives a category's first page and switches between grid (true) and pager.
 */
public interface CategoryDetailsView extends BaseView {

    void showWallPapers(List<WallPaper> wallPapers);

    /**
     * Only the view changes with the mode; the requests stay the same.
     */
    void setListMode(boolean listMode);

}
