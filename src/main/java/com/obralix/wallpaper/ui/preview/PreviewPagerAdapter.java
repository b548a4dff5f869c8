/*
 * Supplies the preview pages and their tab titles by position. Position 0 is the home-screen
 * fragment and 1 the lock-screen fragment, and the same positions pick the matching string
 * resource from the stored context. getCount limits the pager to two pages, so a pager using this
 * adapter never reaches the default branches, which return a blank Fragment and an empty title.
 */
package com.obralix.wallpaper.ui.preview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.ui.preview.fragment.HomeScreenFragment;
import com.obralix.wallpaper.ui.preview.fragment.LockScreenFragment;

public class PreviewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Used only to resolve tab title strings; PreviewActivity passes itself here.
     */
    private Context context;

    public PreviewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    // fragment shown on the given page
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                // Each call builds a new fragment, but FragmentPagerAdapter only calls getItem
                // when the manager holds no fragment for that position yet.
                fragment = HomeScreenFragment.newInstance();
                break;
            case 1:
                fragment = LockScreenFragment.newInstance();
                break;
            default:
                fragment = new Fragment();
                break;
        }

        return fragment;
    }

    // tab title of the given page
    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = context.getString(R.string.lbl_home_screen);
                break;
            case 1:
                title = context.getString(R.string.lbl_lock_screen);
                break;
            default:
                title = "";
                break;
        }

        return title;
    }

    // number of pages
    @Override
    public int getCount() {
        // Must match the cases handled in getItem and getPageTitle above.
        return 2;
    }
}
