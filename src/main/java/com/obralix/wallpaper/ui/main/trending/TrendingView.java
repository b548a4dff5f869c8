package com.obralix.wallpaper.ui.main.trending;

import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseView;

import java.util.List;

/**
 * Trending screen contract: lists arrive per sort key; a failed load is reported without detail.
 */
public interface TrendingView extends BaseView {
    /**
     * sortKey is WallPaperCallback's, naming which list the wallpapers belong to.
     */
    void showWallPapers(String sortKey, List<WallPaper> wallPapers);

    void onLoadError();
}
