/*
 * Callback the category list uses to report a tap on a row's view together with that row's
 * position.
 */
package com.obralix.wallpaper.ui.main.category;

import android.view.View;

public interface CategoryClickListener {

    void onItemClick(View view, int position);
}
