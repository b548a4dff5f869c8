/*
 * Starts a category-list request through the shared WallpaperApi. The outcome goes asynchronously
 * to the CategoriesCallback given at construction.
 */
package com.obralix.wallpaper.data.remote.api.categories;

import android.content.Context;

import com.obralix.wallpaper.data.DataManager;
import com.obralix.wallpaper.data.network.ResponseCallback;
import com.obralix.wallpaper.data.network.WallpaperApi;
import com.obralix.wallpaper.data.network.callback.category.CategoriesCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Loads the category list from the wallpaper service.
 */
public class WallPaperRepository {
    private WallpaperApi client;
    private CategoriesCallback listener;

    public WallPaperRepository(CategoriesCallback listener) {
        this.listener = listener;
        // Taken once from the DataManager singleton, then reused by every later fetch.
        this.client = DataManager.getInstance().getWallpaperApi();
    }

    public void fetchCategories(Context context) {
        Call<ResponseBody> call = client.getCategories(context);
        // Each fetch gets a new ResponseCallback. Unlike search, no query is set, so the listener
        // gets only the categories or a message.
        ResponseCallback<CategoriesCallback> callback = new ResponseCallback<>();
        callback.enqueue(call, listener);
    }
}
