package com.obralix.wallpaper.ui.details.category;

import android.view.View;

/**
 * Calls from the category adapters: item clicks, told apart by view id, and the next page.
 */
public interface CategoryListContract {

    void onItemClick(View view, int position);

    /**
     * page is an int here, though the repositories take it as a string.
     */
    void loadMore(int page);

}
