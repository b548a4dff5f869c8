/*
 * Holds one process-wide DataManager that, once init receives a Context, builds the AppPreferences
 * wrapper and a WallpaperApi combining two Retrofit-generated services, one per remote host.
 * Callers reach the same instance through getInstance and read both objects through the getters.
 * Until init has run, both getters return null, so init must come first.
 */
package com.obralix.wallpaper.data;

import android.content.Context;

import com.obralix.wallpaper.data.network.AlphaCodersService;
import com.obralix.wallpaper.data.network.TohappService;
import com.obralix.wallpaper.data.network.WallpaperApi;
import com.obralix.wallpaper.data.preferences.AppPreferences;

import retrofit2.Retrofit;

public class DataManager {

    private static DataManager instance;

    private WallpaperApi wallpaperApi;
    private AppPreferences preferences;
    private Context context;

    /**
     * Creates the instance lazily on first call. A fresh instance holds no preferences or API
     * until init is called on it.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public AppPreferences getPreferences() {
        return preferences;
    }

    public WallpaperApi getWallpaperApi() {
        return wallpaperApi;
    }

    /**
     * Calling init again replaces both objects with new ones built from the given context.
     */
    public void init(Context context) {
        this.context = context;
        preferences = new AppPreferences(context);
        wallpaperApi = createWallpaperApi(preferences);
    }

    private WallpaperApi createWallpaperApi(AppPreferences preferences) {
        return new WallpaperApi(
                createAlphaCodersService(),
                createTohappService()
        );
    }

    private TohappService createTohappService() {
        Retrofit retrofit = createTohappRetrofit();
        return retrofit.create(TohappService.class);
    }

    private AlphaCodersService createAlphaCodersService() {
        Retrofit retrofit = createAlphaCodersRetrofit();
        return retrofit.create(AlphaCodersService.class);
    }

    private Retrofit createTohappRetrofit() {
        return TohappService.TohappRetrofitFactory.createRetrofit();
    }

    private Retrofit createAlphaCodersRetrofit() {
        return AlphaCodersService.AlphaCodersRetrofitFactory.createRetrofit();
    }
}
