/*
 * Drives the Trending tab of MainActivity in Robolectric against the wallpaper service that AppRun
 * provides, starting each run at SplashActivity and following it with AppRun.next. openFirst taps
 * the first thumbnail and returns WallPaperNavigator.wallPapers. The tests keep that same list
 * object and watch it change as the tab re-sorts, pages in steps of 10 and refreshes. The three
 * tests cover a sort chip that is remembered in preferences, a sort switched while a page is still
 * loading, and the disconnect panel shown when the service cannot be reached.
 */
package com.obralix.wallpaper.ui.main.trending;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.AppRun;
import com.obralix.wallpaper.data.DataManager;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.main.MainActivity;
import com.obralix.wallpaper.ui.splash.SplashActivity;
import com.obralix.wallpaper.ui.wallpaper.WallPaperActivity;
import com.obralix.wallpaper.util.WallPaperNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.WallpaperServiceStub;

import static org.junit.Assert.assertEquals;

/** Trending tab: the start, then the first tab's sort chips, paging and error panel. */
@RunWith(RobolectricTestRunner.class)
public class TrendingTest {

    /** Taps the first wallpaper, which opens the viewer over the tab's own (live) list. */
    private static List<WallPaper> openFirst(MainActivity main) throws Exception {
        // The first row must already be bound; if it is not, findViewHolderForAdapterPosition
        // returns null and the click throws.
        RecyclerView list = main.findViewById(R.id.rv_wallpaper_trending);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail_wallpaper).performClick();
        // getNextStartedActivity removes the intent it reads from the queue, so each call checks
        // only the start caused by this tap.
        assertEquals(WallPaperActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Returned as the list itself, not a copy, so later waits on its size see pages as the tab
        // appends them.
        return WallPaperNavigator.wallPapers;
    }

    /** The tab as the pager made it; a pull to refresh calls its listener. */
    private static TrendingFragment trending(MainActivity main) {
        // The fragment is taken from the manager rather than built, so onRefresh reaches the
        // instance that owns the views on screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TrendingFragment) return (TrendingFragment) f;
        throw new AssertionError("no Trending tab");
    }

    /**
     * Gives the ids at the listed positions, in that order; ids(shown, 10, 20) gives the first ids
     * of pages 2 and 3.
     */
    private static List<String> ids(List<WallPaper> list, int... at) {
        List<String> ids = new ArrayList<>();
        for (int i : at) ids.add(list.get(i).id);
        return ids;
    }

    @Test
    public void newestFirstThenChosenChipKeptAndPagedOnScroll() throws Exception {
        AppRun.server();
        MainActivity main = AppRun.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The always-true wait is used after each action as a settling step; openFirst needs page
        // 1 already bound.
        AppRun.waitFor(() -> true);
        List<WallPaper> shown = openFirst(main);
        // The order the service gives for the first chip, which is the one selected at start.
        assertEquals(Arrays.asList("106", "111", "116"), ids(shown, 0, 1, 2));
        RecyclerView list = main.findViewById(R.id.rv_wallpaper_trending);

        RecyclerView chips = main.findViewById(R.id.rv_menu_trending);
        // Chip 1 is the second sort; the next assertion shows it is stored as KEY_RATE.
        chips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_menu).performClick();
        AppRun.waitFor(() -> true);
        // The same list object is reordered in place, so the caller's reference stays valid across
        // sorts.
        assertEquals(Arrays.asList("114", "127", "104"), ids(shown, 0, 1, 2));
        assertEquals("KEY_RATE", DataManager.getInstance().getPreferences().getMenuTrending());

        // One long scroll reaches the end of the grid and asks for the next 10: first 10 to 20,
        // then 20 to 30.
        list.scrollBy(0, 100000);
        AppRun.waitFor(() -> shown.size() == 20);
        list.scrollBy(0, 100000);
        AppRun.waitFor(() -> shown.size() == 30);
        assertEquals(Arrays.asList("136", "122"), ids(shown, 10, 20));
        // A refresh cuts the list back to page 1, and the next scroll gives 136 at position 10
        // again, which shows paging restarts at page 2.
        trending(main).onRefresh();
        AppRun.waitFor(() -> shown.size() == 10);
        list.scrollBy(0, 100000);
        AppRun.waitFor(() -> shown.size() == 20);
        assertEquals("136", shown.get(10).id);

        // The next start reads the chip back from preferences.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second start skips the splash; 114 first means the KEY_RATE order was restored.
        AppRun.waitFor(() -> true);
        assertEquals("114", openFirst(again).get(0).id);
    }

    @Test
    public void sortSwitchedWhileAPageLoadsKeepsThatSortsPaging() throws Exception {
        AppRun.server();
        MainActivity main = AppRun.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        AppRun.waitFor(() -> true);
        List<WallPaper> shown = openFirst(main);
        RecyclerView list = main.findViewById(R.id.rv_wallpaper_trending);
        RecyclerView chips = main.findViewById(R.id.rv_menu_trending);

        // Newest's page 2 is asked for and its answer waits on the main looper while the user
        // switches to Top Rated (shown from its cache) and scrolls that to its end too.
        list.scrollBy(0, 100000);
        // Sleeping does not run the main looper, so Newest's page-2 reply is still queued when the
        // chip is tapped.
        Thread.sleep(500);
        chips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_menu).performClick();
        // The grid is measured and laid out again so that the following scroll acts on the Top
        // Rated rows that were just bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.scrollBy(0, 100000);
        AppRun.waitFor(() -> true);

        // Back on Newest (pages 1 and 2), the next scroll asks for page 3, not page 2 again.
        chips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_menu).performClick();
        // 20 rows means Newest came back with both pages it had loaded.
        AppRun.waitFor(() -> shown.size() == 20);
        list.scrollBy(0, 100000);
        AppRun.waitFor(() -> shown.size() == 30);
        // 30 distinct ids show that page 3 was fetched; a repeated page 2 would give duplicates.
        assertEquals(30, shown.stream().map(w -> w.id).distinct().count());
    }

    @Test
    public void standInDownShowsDisconnectPanelOnRefresh() throws Exception {
        // The stub is pointed at and then stopped, so every request to its address fails.
        WallpaperServiceStub down = WallpaperServiceStub.start();
        down.useAsAppServices();
        down.stop();
        // DataManager is initialised again after the services are switched and before the splash
        // starts.
        DataManager.getInstance().init(RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = AppRun.next(splash);
        AppRun.waitFor(() -> true);
        // The first load fails quietly and leaves the grid empty.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_wallpaper_trending)).getAdapter().getItemCount());
        trending(main).onRefresh();
        // The panel is expected only after a pull to refresh.
        AppRun.waitFor(() -> main.findViewById(R.id.fr_disconnect_network).getVisibility() == View.VISIBLE);
        // The service is fetched again at the end, the same call the other tests make at their
        // start.
        AppRun.server();
    }
}
