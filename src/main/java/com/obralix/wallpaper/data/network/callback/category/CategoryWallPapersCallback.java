/*
 * Receives either one page of a category's wallpapers or an error message.
 */
package com.obralix.wallpaper.data.network.callback.category;

import com.obralix.wallpaper.data.models.wallpager.WallPapers;
import com.obralix.wallpaper.data.network.BaseCallback;

public interface CategoryWallPapersCallback extends BaseCallback {

    void onWallpapersLoaded(WallPapers wallPapers);

    void onError(String message);
}
