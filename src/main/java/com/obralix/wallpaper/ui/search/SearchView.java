package com.obralix.wallpaper.ui.search;

import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseView;

import java.util.List;

/**
 * View contract: receives each page of search results, favorite flags already set.
 */
public interface SearchView extends BaseView {

    /**
     * Receives one page per call, not every result so far.
     */
    void onWallPapersLoaded(List<WallPaper> wallPapers);

}
