package com.obralix.wallpaper.ui.search;

import android.view.View;

/**
 * Click on a result or menu chip; the listener tells them apart by the view's id.
 */
public interface SearchItemListener {

    /**
     * position indexes whichever list the clicked view belongs to.
     */
    void onItemClick(View view, int position);

}
