/*
 * Starts wallpaper list requests: each load method gets a Call from the WallpaperApi client, wraps
 * it in a new ResponseCallback labelled with its own sort key, and enqueues it so results reach
 * the listener given to the constructor. The client and preferences are taken from the DataManager
 * singleton once, at construction.
 */
package com.obralix.wallpaper.data.moreapps.loader;

import android.content.Context;

import com.obralix.wallpaper.data.DataManager;
import com.obralix.wallpaper.data.network.ResponseCallback;
import com.obralix.wallpaper.data.network.WallpaperApi;
import com.obralix.wallpaper.data.network.callback.wallpaper.WallPaperCallback;
import com.obralix.wallpaper.data.preferences.AppPreferences;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class WallPaperApi {
    private AppPreferences preferences;
    private WallpaperApi client;
    private WallPaperCallback listener;

    public WallPaperApi(WallPaperCallback listener) {
        this.listener = listener;
        this.client = DataManager.getInstance().getWallpaperApi();
        this.preferences = DataManager.getInstance().getPreferences();
    }

    /**
     * Only stores the key in preferences; none of the load methods here read it.
     */
    public void saveSortKey(String sortKey) {
        preferences.setMenuTrending(sortKey);
    }

    // The package name is not used; the request always asks for this app's id
    public void loadBest(String packageName) {
        Call<ResponseBody> call = client.getBestWallpapersForApp("com.backgrounds.hd.wallpaper.pro");
        // A fresh callback per call keeps each request's sort key separate.
        ResponseCallback callback = new ResponseCallback<>();
        callback.setSortKey("KEY_BEST");
        callback.enqueue(call, listener);
    }

    public void loadNewest(Context context, int page) {
        // page goes to the client unchanged, together with the context.
        Call<ResponseBody> request = client.getNewestWallpapers(context, page);
        ResponseCallback callback = new ResponseCallback<>();
        callback.setSortKey("KEY_NEWEST");
        callback.enqueue(request, listener);
    }

    public void loadRate(Context context, int page) {
        // KEY_RATE labels the popular-wallpaper request.
        Call<ResponseBody> request = client.getPopularWallpapers(context, page);
        ResponseCallback callback = new ResponseCallback<>();
        callback.setSortKey("KEY_RATE");
        callback.enqueue(request, listener);
    }

    public void loadViews(Context context, int page) {
        // KEY_VIEWS labels the featured-wallpaper request.
        Call<ResponseBody> request = client.getFeaturedWallpapers(context, page);
        ResponseCallback callback = new ResponseCallback<>();
        callback.setSortKey("KEY_VIEWS");
        callback.enqueue(request, listener);
    }

    public void loadFavorites(Context context, int page) {
        // KEY_FAVORITES labels the recent-wallpaper request, not a list of stored favorites.
        Call<ResponseBody> request = client.getRecentWallpapers(context, page);
        ResponseCallback callback = new ResponseCallback<>();
        callback.setSortKey("KEY_FAVORITES");
        callback.enqueue(request, listener);
    }
}
