/*
 * Receives a tapped child view and its adapter position.
 */
package com.obralix.wallpaper.ui.main.favorites;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
