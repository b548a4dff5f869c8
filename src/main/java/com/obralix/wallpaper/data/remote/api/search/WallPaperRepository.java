package com.obralix.wallpaper.data.remote.api.search;

import android.content.Context;

import com.obralix.wallpaper.data.DataManager;
import com.obralix.wallpaper.data.network.ResponseCallback;
import com.obralix.wallpaper.data.network.WallpaperApi;
import com.obralix.wallpaper.data.network.callback.search.SearchCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Searches wallpapers by text, one page per call.
 */
public class WallPaperRepository {
    private WallpaperApi client;
    private SearchCallback listener;

    /**
     * The api client is taken once here; a repository built before DataManager.init keeps the
     * client it got then.
     */
    public WallPaperRepository(SearchCallback listener) {
        this.listener = listener;
        this.client = DataManager.getInstance().getWallpaperApi();
    }

    /**
     * Every call is a separate request; overlapping calls can answer in any order, hence the query
     * tag.
     */
    public void searchWallPapers(Context context, String query, String page) {
        Call<ResponseBody> call = client.searchWallpapers(context, query, page);
        ResponseCallback<SearchCallback> callback = new ResponseCallback<>();
        // The result is handed back with its query, so outdated answers can be told apart.
        callback.setQuery(query);
        callback.enqueue(call, listener);
    }
}
