/*
 * Walks one long scenario through MainActivity and CategoryDetailsActivity with the service from
 * AppRun.server() running. The category list sits on page 1 of the main pager, and open() taps a
 * category, then pauses and stops the main screen. The details grid then goes through favorites,
 * paging, refresh, the pager view and Back. Each step builds on the previous one: the later checks
 * read the activity's wallPapers list, taken once by reflection. The main controller is restarted
 * before the last category is opened.
 */
package com.obralix.wallpaper.ui.details.category;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.AppRun;
import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.details.category.view.CategoryGridView;
import com.obralix.wallpaper.ui.details.category.view.CategoryListView;
import com.obralix.wallpaper.ui.main.MainActivity;
import com.obralix.wallpaper.ui.wallpaper.WallPaperActivity;
import com.obralix.wallpaper.util.WallPaperNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Category tab to details: the stand-in's categories, a category's wallpapers in the grid with
 * its next page on scroll, the switch to the pager, and a category without wallpapers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryDetailsTest {

    @Test
    public void categoryTabOpensDetailsGridPagesAndSwitchesToPager() throws Exception {
        AppRun.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ViewPager) main.findViewById(R.id.view_pager_main)).setCurrentItem(1);
        RecyclerView categories = main.findViewById(R.id.rv_category);
        // All five categories must be in the adapter before row 0 is read through its view holder.
        AppRun.waitFor(() -> categories.getAdapter().getItemCount() == 5);
        assertEquals("Abstract", ((TextView) row(categories, 0).findViewById(R.id.tv_category_left)).getText().toString());
        // Clears the starts recorded so far, so the started activity checked later is the one the
        // category tap starts.
        Shadows.shadowOf(main).clearNextStartedActivities();

        // Abstract (id 1, 12 wallpapers): page 1 in the grid, then page 2 on scroll.
        CategoryDetailsActivity details = open(controller, categories, 0);
        assertEquals("Abstract", ((TextView) details.findViewById(R.id.tv_title_category_details)).getText().toString());
        FrameLayout frame = details.findViewById(R.id.frame_details);
        RecyclerView grid = frame.findViewById(R.id.rv_category_gird);
        // Page 1 holds ten items; the category has twelve, so two are left for page 2.
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        System.out.println("Details grid written to " + AppRun.snapshot(details, "category-details"));
        // The activity's own list object; later checks read this same reference after paging and
        // refresh.
        List<WallPaper> shown = ReflectionHelpers.getField(details, "wallPapers");

        // Heart keeps the wallpaper in the favorites; a tap opens it full screen.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_favorite).performClick();
        // A new DataCacheHelper over the same store and key reads the saved favorites back; the
        // hearted first item must be among them.
        assertTrue(new DataCacheHelper(details, "WALLPAPER_FAVORITES", "LIST_FAVORITES").getListData(WallPaper.class).contains(shown.get(0)));
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_thumbnail_wallpaper).performClick();
        // Only the started intent's component is checked; WallPaperActivity is not run.
        assertEquals(WallPaperActivity.class.getName(), Shadows.shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // Scrolling to the last loaded position, 9, loads page 2: 10 + 2 = 12 items.
        grid.scrollToPosition(9);
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 12);

        // A pull to refresh reloads page 1; scrolling then loads page 2 again.
        CategoryGridView gridView = (CategoryGridView) frame.getChildAt(0);
        // Calls the listener kept in SwipeRefreshLayout's mListener field directly, in place of a
        // pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(frame.findViewById(R.id.swipe_refresh_category), "mListener").onRefresh();
        // Waiting for CategoryGridView's refreshing field to turn false keeps the scrolls below
        // from running during the reload.
        AppRun.waitFor(() -> !ReflectionHelpers.<Boolean>getField(gridView, "refreshing"));
        // Returns to the top first, so the scroll to 9 is a new move that loads page 2 again.
        grid.scrollToPosition(0);
        AppRun.waitFor(() -> true);
        grid.scrollToPosition(9);
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 12);
        // The set checks that twelve distinct ids are present after the reload, each in category
        // 1.
        Set<String> ids = new HashSet<>();
        for (WallPaper w : shown) {
            assertEquals("1", w.category_id);
            ids.add(w.id);
        }
        assertEquals(12, ids.size());

        // The switch shows the pager over the same wallpapers; a tap on the page shown after two
        // swipes opens that wallpaper; back returns to the tab.
        details.findViewById(R.id.btn_switch_category_details).performClick();
        assertTrue(frame.getChildAt(0) instanceof CategoryListView);
        ViewPager pager = frame.findViewById(R.id.view_pager_wallpaper);
        assertEquals(12, pager.getAdapter().getCount());
        // Moves one page at a time without animation, with a pass between moves, and ends on page
        // 2.
        for (int page = 1; page <= 2; page++) {
            AppRun.waitFor(() -> true);
            pager.setCurrentItem(page, false);
        }
        AppRun.waitFor(() -> true);
        // ViewPager's child order need not match page order, so the page on screen is the child
        // whose left edge equals the scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).findViewById(R.id.iv_wallpaper_category).performClick();
            }
        }
        assertEquals(2, WallPaperNavigator.selectedPosition);
        details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(details.isFinishing());
        // Brings the main screen back to the foreground after the pause and stop done in open().
        controller.restart().resume();

        // Music (id 5) has no wallpapers: an empty grid, no crash.
        categories.scrollToPosition(4);
        AppRun.waitFor(() -> categories.findViewHolderForAdapterPosition(4) != null);
        RecyclerView empty = open(controller, categories, 4).findViewById(R.id.rv_category_gird);
        assertEquals(0, empty.getAdapter().getItemCount());
    }

    /** Taps the category's image; the main screen stops while the details screen shows. */
    private static CategoryDetailsActivity open(ActivityController<MainActivity> main, RecyclerView categories, int position) throws Exception {
        row(categories, position).findViewById(R.id.iv_category).performClick();
        CategoryDetailsActivity details = AppRun.next(main.get());
        // The main screen is paused and stopped here, since Robolectric does not move the starting
        // activity through its lifecycle when another one starts.
        main.pause().stop();
        FrameLayout frame = details.findViewById(R.id.frame_details);
        AppRun.waitFor(() -> frame.getChildAt(0) instanceof CategoryGridView);
        return details;
    }

    /**
     * Returns the item view of the bound holder at that position; callers make sure the row is
     * bound first.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
