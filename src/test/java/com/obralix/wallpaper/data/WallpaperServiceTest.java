/*
 * Calls the real loaders against the service started by AppRun.server() and records each callback
 * as one line in heard. The sorted-list callback writes the sort key and ids, and the category
 * callback also adds each item's category id and name. next() waits for the oldest line and
 * removes it, so each assertion matches exactly one answer, in arrival order.
 */
package com.obralix.wallpaper.data;

import android.app.Application;

import com.obralix.wallpaper.AppRun;
import com.obralix.wallpaper.data.models.best.BestWallPapers;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.data.models.wallpager.WallPapers;
import com.obralix.wallpaper.data.moreapps.loader.WallPaperApi;
import com.obralix.wallpaper.data.network.callback.category.CategoryWallPapersCallback;
import com.obralix.wallpaper.data.network.callback.wallpaper.WallPaperCallback;
import com.obralix.wallpaper.data.remote.api.wallpaper.WallPaperRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** DataManager's WallpaperApi against the service stand-in, answers decoded by ResponseCallback. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

    /**
     * Lines are removed as they are checked, so an extra or missing answer shows up as a mismatch
     * in the next assertion.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Joins the ids with single spaces. With withCategory, each id is followed by '/', category_id
     * and category run together, e.g. id 116, category 2, Animal gives 116/2Animal.
     */
    private static String ids(WallPapers wallPapers, boolean withCategory) {
        StringBuilder s = new StringBuilder();
        for (WallPaper w : wallPapers.listWallpaper) {
            s.append(s.length() == 0 ? "" : " ").append(w.id);
            if (withCategory) s.append('/').append(w.category_id).append(w.category);
        }
        return s.toString();
    }

    private final WallPaperCallback sorted = new WallPaperCallback() {
        @Override
        public void onWallpapersLoaded(String sortKey, WallPapers wallPapers) {
            heard.add(sortKey + ": " + ids(wallPapers, false));
        }

        @Override
        public void onWallpapersLoaded(String sortKey, BestWallPapers wallPapers) {
            // Records only that a best-list answer came; no expected line is "best", so any such
            // answer fails the next comparison.
            heard.add("best");
        }

        @Override
        public void onError(String sortKey, String message) {
            heard.add("error " + message);
        }
    };

    private final CategoryWallPapersCallback category = new CategoryWallPapersCallback() {
        @Override
        public void onWallpapersLoaded(WallPapers wallPapers) {
            heard.add("category: " + ids(wallPapers, true));
        }

        @Override
        public void onError(String message) {
            heard.add("error " + message);
        }
    };

    private String next() throws Exception {
        AppRun.waitFor(() -> !heard.isEmpty());
        return heard.remove(0);
    }

    @Test
    public void newestPagesInOrderAndOneCategoryOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.server();

        WallPaperApi loader = new WallPaperApi(sorted);
        loader.loadNewest(app, 1);
        // Page 1 and then page 2 of the newest sort each come back with ten ids, and no id appears
        // on both pages.
        assertEquals("KEY_NEWEST: 106 111 116 121 126 131 136 105 110 115", next());
        loader.loadNewest(app, 2);
        assertEquals("KEY_NEWEST: 120 125 130 135 104 109 114 119 124 129", next());

        // Called with "2" and "1"; every expected item carries category_id 2, so items of other
        // categories must not be passed on.
        new WallPaperRepository(category).getWallPapers(app, "2", "1");
        assertEquals("category: 116/2Animal 121/2Animal 115/2Animal 120/2Animal 114/2Animal"
                + " 119/2Animal 113/2Animal 118/2Animal 117/2Animal", next());
    }
}
