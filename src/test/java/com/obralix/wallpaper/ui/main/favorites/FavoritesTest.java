/*
 * Hearts two wallpapers on the Trending tab of a MainActivity started from the splash screen. It
 * then switches the Trending menu to another list, hearts one of the same wallpapers there, and
 * checks the Favorites tab (tab 2). A second MainActivity must show the same hearts, and
 * unhearting in Favorites must clear the flag on the Trending item. shown() taps the first
 * thumbnail and returns WallPaperNavigator.wallPapers, so later assertions on those lists see
 * later changes.
 */
package com.obralix.wallpaper.ui.main.favorites;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.AppRun;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.main.MainActivity;
import com.obralix.wallpaper.ui.splash.SplashActivity;
import com.obralix.wallpaper.util.WallPaperNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Favorites tab: hearts from the Trending tab, kept across a restart, unhearted everywhere. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /** Scrolls the list to the row and taps one of its views. */
    private static void tap(Activity activity, int listId, int row, int viewId) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        // View holders exist only for rows that are laid out, and row 8 may be off screen, so the
        // list scrolls there first.
        list.scrollToPosition(row);
        AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId).performClick();
        // Gives AppRun.waitFor one pass after the tap, before the caller checks anything.
        AppRun.waitFor(() -> true);
    }

    /** Taps the list's first wallpaper: the viewer opens over the tab's own (live) list. */
    private static List<WallPaper> shown(Activity activity, int listId) throws Exception {
        tap(activity, listId, 0, R.id.iv_thumbnail_wallpaper);
        return WallPaperNavigator.wallPapers;
    }

    private static List<String> ids(List<WallPaper> list) {
        List<String> ids = new ArrayList<>();
        for (WallPaper wallPaper : list) ids.add(wallPaper.id);
        return ids;
    }

    private static void favoritesTab(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabs_main)).getTabAt(2).select();
        AppRun.waitFor(() -> true);
    }

    @Test
    public void heartedFromTrendingKeptAcrossRestartAndUnheartedEverywhere() throws Exception {
        AppRun.server();
        MainActivity main = AppRun.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        AppRun.waitFor(() -> true);
        tap(main, R.id.rv_wallpaper_trending, 0, R.id.btn_favorite);
        tap(main, R.id.rv_wallpaper_trending, 8, R.id.btn_favorite);
        // Top Rated lists 110 as well, as it stood at the start: hearting it there again keeps one.
        tap(main, R.id.rv_menu_trending, 1, R.id.tv_item_menu);
        // Reads item 8 of the new list, the one hearted next, to confirm it is 110.
        assertEquals("110", shown(main, R.id.rv_wallpaper_trending).get(8).id);
        tap(main, R.id.rv_wallpaper_trending, 8, R.id.btn_favorite);
        favoritesTab(main);
        // Three heart taps cover two ids; each must be listed once, with 110 before 106.
        assertEquals(Arrays.asList("110", "106"), ids(shown(main, R.id.rv_favorite)));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor(() -> true);
        List<WallPaper> trending = shown(again, R.id.rv_wallpaper_trending);
        // The second screen's Trending item 8 must come up already flagged as a favorite.
        assertTrue(trending.get(8).isFavorite);
        favoritesTab(again);
        List<WallPaper> favorites = shown(again, R.id.rv_favorite);
        assertEquals(Arrays.asList("110", "106"), ids(favorites));

        // favorites and trending are the lists returned earlier, so unhearting row 0 must update
        // both without reopening either tab.
        tap(again, R.id.rv_favorite, 0, R.id.btn_favorite);
        assertEquals(Arrays.asList("106"), ids(favorites));
        assertEquals("110", trending.get(8).id);
        assertFalse(trending.get(8).isFavorite);
    }
}
