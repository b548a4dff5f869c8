/*
 * Supplies the six pages of the main screen to a view pager, building each page fragment on demand
 * and keeping references to the favorites, download, gallery and settings pages so the host can
 * ask them to reload. getItem builds pages, and instantiateItem records whatever fragment the base
 * class hands back, whether new or restored. The public refresh methods call into those recorded
 * pages. The four fields live as long as the adapter and are shared by getItem, instantiateItem
 * and the refresh methods.
 */
package com.obralix.wallpaper.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.obralix.wallpaper.ui.download.DownloadFragment;
import com.obralix.wallpaper.ui.main.category.CategoryFragment;
import com.obralix.wallpaper.ui.main.favorites.FavoriteFragment;
import com.obralix.wallpaper.ui.main.gallery.GalleryFragment;
import com.obralix.wallpaper.ui.main.settings.SettingsFragment;
import com.obralix.wallpaper.ui.main.trending.TrendingFragment;

/**
 * Pager holding six fixed pages, indexed 0 to 5; getCount() must stay in step with the cases in
 * getItem().
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Set on the first request for position 2, or when a restored FavoriteFragment passes through
     * instantiateItem; read by showFavoritesAd.
     */
    private FavoriteFragment favoriteFragment;
    private DownloadFragment downloadFragment;
    private GalleryFragment galleryFragment;
    private SettingsFragment settingsFragment;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Trending and category pages are created fresh each time; the other pages are cached
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Position maps to page: 0 trending, 1 category, 2 favorites, 3 downloads, 4 gallery, 5
        // settings.
        switch (position) {
            case 0:
                fragment = TrendingFragment.newInstance();
                break;
            case 1:
                fragment = CategoryFragment.newInstance();
                break;
            case 2:
                if (favoriteFragment == null)
                    favoriteFragment = new FavoriteFragment();
                fragment = favoriteFragment;
                break;
            case 3:
                if (downloadFragment == null)
                    downloadFragment = new DownloadFragment();
                fragment = downloadFragment;
                break;
            case 4:
                if (galleryFragment == null)
                    galleryFragment = new GalleryFragment();
                fragment = galleryFragment;
                break;
            case 5:
                if (settingsFragment == null)
                    settingsFragment = SettingsFragment.newInstance();
                fragment = settingsFragment;
                break;
            // Any other position yields an empty plain Fragment, so getItem never returns null.
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A recreated screen gets its restored pages back without getItem, so they are
        // cached here too, for the refresh methods below.
        Object fragment = super.instantiateItem(container, position);
        // Each instanceof check overwrites the matching field, so the field tracks the fragment
        // actually attached, whether getItem built it or the fragment manager restored it.
        if (fragment instanceof FavoriteFragment) favoriteFragment = (FavoriteFragment) fragment;
        if (fragment instanceof DownloadFragment) downloadFragment = (DownloadFragment) fragment;
        if (fragment instanceof GalleryFragment) galleryFragment = (GalleryFragment) fragment;
        if (fragment instanceof SettingsFragment) settingsFragment = (SettingsFragment) fragment;
        return fragment;
    }

    /**
     * Each refresh is a no-op until its page has been instantiated at least once.
     */
    public void showFavoritesAd(){
        if (favoriteFragment!=null){
            favoriteFragment.showNativeAds();
        }
    }

    /**
     * Asks the gallery page to reload its wallpapers.
     */
    public void refreshGallery() {
        if (galleryFragment != null) {
            galleryFragment.loadWallPapers();
        }
    }

    /**
     * Asks the download page to refresh its contents.
     */
    public void refreshDownload(){
        if (downloadFragment!=null){
            downloadFragment.refresh();
        }
    }

    /**
     * Asks the settings page to reload its settings.
     */
    public void refreshSettings(){
        if (settingsFragment!=null){
            settingsFragment.loadSettings();
        }
    }
}
