/*
 * Receives the raw body of a wallpaper-host call, undoes its wire encoding with
 * WallpaperParamCodec.decodeParams and parses the JSON into models for a listener whose callback
 * type picks the parser. A caller sets the sort key or query, then calls enqueue, which stores the
 * listener and starts the call with this object as Retrofit's callback. HTTP errors, transport
 * failures and parse exceptions all end in the listener's onError.
 */
package com.obralix.wallpaper.data.network;

import com.obralix.wallpaper.data.models.best.BestWallPapers;
import com.obralix.wallpaper.data.models.categories.Categories;
import com.obralix.wallpaper.data.models.categories.Category;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.data.models.wallpager.WallPapers;
import com.obralix.wallpaper.data.network.callback.category.CategoriesCallback;
import com.obralix.wallpaper.data.network.callback.category.CategoryWallPapersCallback;
import com.obralix.wallpaper.data.network.callback.search.SearchCallback;
import com.obralix.wallpaper.data.network.callback.wallpaper.WallPaperCallback;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.utility.ListJsonParser;
import com.utility.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ResponseCallback<T extends BaseCallback> implements Callback<ResponseBody> {

    /**
     * Passed back to WallPaperCallback listeners so they can tell which listing a result belongs
     * to. A value equal to KEY_BEST, ignoring case, selects the best-wallpapers parser.
     */
    private String sortKey;
    private String query;
    /**
     * Each instance holds one listener. A second enqueue replaces it, so calls still in flight
     * then report to the new listener.
     */
    private T listener;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void enqueue(Call<ResponseBody> call, T listener) {
        this.listener = listener;
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful means a 2xx status. Any other status skips decoding and reports
        // response.message(), the HTTP reason phrase.
        if (response.isSuccessful()) {
            try {
                ResponseBody responseBody = response.body();
                String json = WallpaperParamCodec.decodeParams(responseBody.string());
                // The type checks are separate ifs, not else-ifs. A listener implementing several
                // callback interfaces is notified by each matching branch, and each branch parses
                // the same JSON again.
                if (listener instanceof WallPaperCallback) {
                    if (sortKey.equalsIgnoreCase("KEY_BEST")) {
                        try {
                            // The decoded JSON is wrapped as the value of a BestWallPaper field.
                            // For json [...], the parser reads {BestWallPaper:[...]} into a
                            // BestWallPapers object.
                            BestWallPapers wallpapers = WallpaperHelper.fromJson("{BestWallPaper:" + json + "}", BestWallPapers.class);
                            ((WallPaperCallback) listener).onWallpapersLoaded(sortKey, wallpapers);
                            // Returning here keeps the later type checks from running for the best
                            // listing. A parse error in this branch goes straight to this
                            // listener's onError instead of through onFailure.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((WallPaperCallback) listener).onError(sortKey, e.getMessage());
                            return;
                        }
                    } else {
                        List<WallPaper> listData = ListJsonParser.fromJsonList(json, WallPaper.class);
                        WallPapers wallpapers = new WallPapers();
                        wallpapers.listWallpaper = listData;
                        if (sortKey == null) {
                            sortKey = "KEY_NEWEST";
                        }
                        ((WallPaperCallback) listener).onWallpapersLoaded(sortKey, wallpapers);
                    }
                }
                if (listener instanceof CategoriesCallback) {
                    List<Category> listData = ListJsonParser.fromJsonList(json, Category.class);
                    Categories categories = new Categories();
                    categories.listCategory = listData;
                    ((CategoriesCallback) listener).onCategoriesLoaded(categories);
                }
                if (listener instanceof CategoryWallPapersCallback) {
                    List<WallPaper> listData = ListJsonParser.fromJsonList(json, WallPaper.class);
                    WallPapers wallpapers = new WallPapers();
                    wallpapers.listWallpaper = listData;
                    ((CategoryWallPapersCallback) listener).onWallpapersLoaded(wallpapers);
                }
                if (listener instanceof SearchCallback) {
                    List<WallPaper> listData = ListJsonParser.fromJsonList(json, WallPaper.class);
                    WallPapers wallpapers = new WallPapers();
                    wallpapers.listWallpaper = listData;
                    ((SearchCallback) listener).onSearchResult(query, wallpapers);
                }
            } catch (Exception e) {
                // Any exception while reading, decoding or parsing, such as a null body, is logged
                // and then reported as a failure. onFailure never reads its call argument, so
                // passing null is harmless.
                Logger.logError(e);
                onFailure(null, e);
            }
        } else {
            if (listener instanceof WallPaperCallback) {
                ((WallPaperCallback) listener).onError(sortKey, response.message());
            }
            if (listener instanceof CategoriesCallback) {
                ((CategoriesCallback) listener).onError(response.message());
            }
            if (listener instanceof CategoryWallPapersCallback) {
                ((CategoryWallPapersCallback) listener).onError(response.message());
            }
            if (listener instanceof SearchCallback) {
                ((SearchCallback) listener).onError(response.message());
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Reached from Retrofit on network errors and from onResponse on parse errors. Each
        // matching listener type receives t.getMessage(), which may be null.
        if (listener instanceof WallPaperCallback) {
            ((WallPaperCallback) listener).onError(sortKey, t.getMessage());
        }
        if (listener instanceof CategoriesCallback) {
            ((CategoriesCallback) listener).onError(t.getMessage());
        }
        if (listener instanceof CategoryWallPapersCallback) {
            ((CategoryWallPapersCallback) listener).onError(t.getMessage());
        }
        if (listener instanceof SearchCallback) {
            ((SearchCallback) listener).onError(t.getMessage());
        }
    }
}
