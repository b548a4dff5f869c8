/*
 * Receives results together with the query that produced them, or else an error message.
 */
package com.obralix.wallpaper.data.network.callback.search;

import com.obralix.wallpaper.data.models.wallpager.WallPapers;
import com.obralix.wallpaper.data.network.BaseCallback;

public interface SearchCallback extends BaseCallback {

    void onSearchResult(String query, WallPapers wallPapers);

    void onError(String message);
}
