package com.obralix.wallpaper.ui.details.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.details.category.fragment.PageWallPaperFragment;

import java.util.List;

public class WallPaperPagerAdapter extends FragmentStatePagerAdapter {

    private List<WallPaper> wallPapers;
    /**
     * Holds the page most recently built by getItem until the pager makes a page its primary item,
     * that is the page shown. setCurrentPosition acts only on this one and does nothing before the
     * first getItem call.
     */
    private PageWallPaperFragment currentFragment;

    public WallPaperPagerAdapter(FragmentManager fragmentManager, List<WallPaper> wallPapers) {
        super(fragmentManager);
        this.wallPapers = wallPapers;
    }

    @Override
    public Fragment getItem(int position) {

        currentFragment =
                PageWallPaperFragment.newInstance(wallPapers, position);

        return currentFragment;

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (PageWallPaperFragment) object;
    }

    public void setCurrentPosition(int position) {
        if (currentFragment != null) {
            currentFragment.setPosition(position);
        }
    }

    @Override
    public int getCount() {
        // One page per wallpaper; an empty list gives an empty pager.
        return wallPapers.size();
    }
}
