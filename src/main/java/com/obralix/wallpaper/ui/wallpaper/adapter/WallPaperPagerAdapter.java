/*
 * Supplies a view pager with one WallPaperFragment per entry of the list it was given, building
 * each page on demand from the wallpaper at that position.
 */
package com.obralix.wallpaper.ui.wallpaper.adapter;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.wallpaper.fragment.WallPaperFragment;

import java.util.List;

public class WallPaperPagerAdapter extends FragmentStatePagerAdapter {

    private List<WallPaper> wallPapers;

    public WallPaperPagerAdapter(FragmentManager fm, List<WallPaper> data) {
        super(fm);
        this.wallPapers = data;
    }

    @Override
    public Fragment getItem(int position) {
        // Every page gets true as its second argument, and position runs from 0 to getCount() - 1.
        return WallPaperFragment.newInstance(wallPapers.get(position), true);
    }

    @Override
    public int getCount() {
        return wallPapers.size();
    }
}
