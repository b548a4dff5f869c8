package com.obralix.wallpaper.ui.main.trending;

import android.view.View;

/**
 * Receives the clicked view, whose id tells which control was hit, and the adapter position.
 */
public interface OnItemClickListener {
    /**
     * One callback serves every control of an item; switch on view.getId().
     */
    void onItemClick(View view, int position);
}
