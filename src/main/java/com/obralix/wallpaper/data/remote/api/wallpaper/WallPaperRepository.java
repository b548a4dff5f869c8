package com.obralix.wallpaper.data.remote.api.wallpaper;

import android.content.Context;

import com.obralix.wallpaper.data.DataManager;
import com.obralix.wallpaper.data.network.ResponseCallback;
import com.obralix.wallpaper.data.network.WallpaperApi;
import com.obralix.wallpaper.data.network.callback.category.CategoryWallPapersCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Loads one category's wallpapers, one page per call.
 */
public class WallPaperRepository {
    private WallpaperApi client;
    private CategoryWallPapersCallback listener;

    /**
     * The api client is taken once here; a repository built before DataManager.init keeps the
     * client it got then.
     */
    public WallPaperRepository(CategoryWallPapersCallback listener) {
        this.listener = listener;
        this.client = DataManager.getInstance().getWallpaperApi();
    }

    /**
     * The details screen's list/grid choice: the requests are the same in both modes, so nothing
     * here depends on it.
     */
    public void setListMode(boolean listMode) {
    }

    /**
     * categoryId and page go to the api as given; each call enqueues its own request with a fresh
     * callback.
     */
    public void getWallPapers(Context context, String categoryId, String page) {
        Call<ResponseBody> call = client.getCategoryWallpapers(context, categoryId, page);
        ResponseCallback<CategoryWallPapersCallback> callback = new ResponseCallback<>();
        callback.enqueue(call, listener);
    }
}
