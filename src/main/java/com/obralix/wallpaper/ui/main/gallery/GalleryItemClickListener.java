/*
 * Reports which view in which gallery position was tapped.
 */
package com.obralix.wallpaper.ui.main.gallery;

import android.view.View;

public interface GalleryItemClickListener  {
    void onItemClick(View view, int position);
}
