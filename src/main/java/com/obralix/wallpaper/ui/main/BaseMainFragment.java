package com.obralix.wallpaper.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;

import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseFragment;

/**
 * Base of the wallpaper list tab: it is its own pull-to-refresh listener (onRefresh comes from
 * BaseView), with hooks for a failed load and for one changed wallpaper.
 */
public abstract class BaseMainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public void onLoadError() {
    }

    /**
     * Abstract, unlike onLoadError: every list tab must update a changed wallpaper itself.
     */
    public abstract void updateWallpaper(WallPaper wallPaper);
}
