package com.obralix.wallpaper.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.AppRun;
import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.wallpaper.WallPaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * SearchActivity started directly: typed words and tag chips go to the stand-in's search, results
 * page on scroll, an empty field sends nothing, no match shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {

    private SearchActivity search;
    private RecyclerView results;

    @Test
    public void typedWordsAndTagChipsListTheirMatchesWithPaging() throws Exception {
        AppRun.server();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        results = search.findViewById(R.id.rv_wallpaper_search);
        // This test treats this view as the empty state.
        View emptyState = search.findViewById(R.id.ll_group_native_ads_search);

        // An empty field is not sent: a hint, no loading, no results.
        type("  ");
        assertEquals(search.getString(R.string.lbl_input_string), ShadowToast.getTextOfLatestToast());
        // The loading indicator stays hidden because no request was sent.
        assertEquals(View.GONE, search.findViewById(R.id.indicator_loading_search).getVisibility());

        type("sunset");
        assertEquals(Arrays.asList("125", "123"), shownIds(2));
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, emptyState.getVisibility());
        ImageView thumb = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail_wallpaper);
        // getDrawable returns new instances, so their constant states are compared. The wait ends
        // once the real thumbnail replaces the default.
        AppRun.waitFor(() -> thumb.getDrawable().getConstantState() != search.getDrawable(R.drawable.thump_default).getConstantState());
        System.out.println("Search results written to " + AppRun.snapshot(search, "search-results"));

        // Heart and a tap on a result.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_favorite).performClick();
        // The heart writes to the favorites cache at once. Row 0's id, 125, is the first entry.
        assertTrue(new DataCacheHelper(search, "WALLPAPER_FAVORITES", "LIST_FAVORITES").getListData(WallPaper.class).get(0).id.equals("125"));
        results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_thumbnail_wallpaper).performClick();
        assertEquals(WallPaperActivity.class.getName(), Shadows.shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // No match: the empty state in place of the grid.
        type("zebra");
        AppRun.waitFor(() -> results.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, emptyState.getVisibility());

        // "a" matches 21: 10, then the next 10 on scroll.
        type("a");
        shownIds(10);
        // Row 9 is the last row of page 1, and reaching it asks for page 2. The 21st match would
        // be page 3, which is not loaded here.
        results.scrollToPosition(9);
        assertEquals(20, shownIds(20).size());
        // A new word while those rows show: a scroll before its answer binds no row of the old list.
        type("sunset");
        // This scroll happens while the "sunset" request is still out. It must not page in more of
        // "a".
        results.scrollBy(0, 1500);
        assertEquals(Arrays.asList("125", "123"), shownIds(2));

        // The clear button empties the field; the "Car" chip searches its tag.
        search.findViewById(R.id.iv_clear_search).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.et_search_wallpaper)).getText().toString());
        RecyclerView chips = search.findViewById(R.id.rv_menu_search);
        // Chip 28 starts off screen. It has no holder until it is scrolled into view and bound.
        chips.scrollToPosition(28);
        AppRun.waitFor(() -> chips.findViewHolderForAdapterPosition(28) != null);
        TextView car = chips.findViewHolderForAdapterPosition(28).itemView.findViewById(R.id.tv_item_menu);
        assertEquals("Car", car.getText().toString());
        car.performClick();
        assertEquals(Arrays.asList("131", "130"), shownIds(2));
    }

    /** Types the text into the search field and presses the keyboard's search action. */
    private void type(String text) {
        EditText field = search.findViewById(R.id.et_search_wallpaper);
        field.setText(text);
        // Acts as the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Waits until the grid lists that many results and returns their ids. */
    private List<String> shownIds(int count) throws Exception {
        // Visibility is checked too, because the grid is GONE while the empty state shows.
        AppRun.waitFor(() -> results.getAdapter().getItemCount() == count && results.getVisibility() == View.VISIBLE);
        List<String> ids = new ArrayList<>();
        // Reads the activity's private field "wallPapers" by reflection. Renaming that field
        // breaks this test.
        for (WallPaper w : ReflectionHelpers.<List<WallPaper>>getField(search, "wallPapers")) {
            ids.add(w.id);
        }
        return ids;
    }
}
