/*
 * Builds the calls to the main wallpaper host, one method per listing. Every method writes a plain
 * key=value string, encodes it with WallpaperParamCodec.encodeParams and sends it as the single
 * query parameter named param. All but getBestWallpapersForApp start that string with the device
 * fields from appendCommonParams, then add a numeric method code and paging fields. Methods return
 * the Call unexecuted; the caller runs it, for instance through ResponseCallback.enqueue, which
 * decodes the reply.
 */
package com.obralix.wallpaper.data.network;

import android.content.Context;
import android.os.Build;

import com.obralix.wallpaper.util.ScreenUtils;
import com.utility.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class WallpaperApi {

    private TohappService tohappService;
    private AlphaCodersService alphaCodersService;

    public WallpaperApi(AlphaCodersService alphaCodersService, TohappService tohappService) {
        this.alphaCodersService = alphaCodersService;
        this.tohappService = tohappService;
    }

    /**
     * Always asks for page 1 with method code 3, and goes to wallpaper.php rather than best.php.
     */
    public Call<ResponseBody> getBestWallpapers(Context context) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        appendCommonParams(context, sb);
        sb.append("&method=3&page=").append(1);
        // The string is logged before encoding, so the log shows the readable fields.
        Logger.log("param\n" + sb.toString());
        params.put("param", WallpaperParamCodec.encodeParams(sb.toString()));
        Call<ResponseBody> call = tohappService.fetchWallpapers(params);
        return call;
    }

    /**
     * For categoryId 12 and page 2 on a 1080x1920 screen, the string before encoding is
     * app_id=…&brand=…&model=…&osv=…&vga=1080x1920&method=4&page=2&cate_id=12. Page is a String
     * here and in searchWallpapers, but an int in the plain listing methods.
     */
    public Call<ResponseBody> getCategoryWallpapers(Context applicationContext, String categoryId, String page) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        appendCommonParams(applicationContext, sb);
        sb.append("&method=4&page=").append(page);
        sb.append("&cate_id=").append(categoryId);
        Logger.log("param\n" + sb.toString());
        params.put("param", WallpaperParamCodec.encodeParams(sb.toString()));
        Call<ResponseBody> call = tohappService.fetchWallpapers(params);
        return call;
    }

    public Call<ResponseBody> searchWallpapers(Context context, String query, String page) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        appendCommonParams(context, sb);
        sb.append("&method=5&page=").append(page);
        // The query gets no URL-encoding of its own; the whole string is encoded afterwards by
        // encodeParams.
        sb.append("&search=").append(query);
        params.put("param", WallpaperParamCodec.encodeParams(sb.toString()));
        Call<ResponseBody> call = tohappService.fetchWallpapers(params);
        return call;
    }

    /**
     * Sends no device fields or method code. The string is just app_id=<appId>, sent to best.php.
     */
    public Call<ResponseBody> getBestWallpapersForApp(String appId) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("app_id=").append(appId);
        params.put("param", WallpaperParamCodec.encodeParams(sb.toString()));
        Call<ResponseBody> call = tohappService.fetchBestWallpapers(params);
        return call;
    }

    /**
     * Method codes by caller: 1 newest, 2 popular, 6 featured and 7 recent, each followed by the
     * int page as given.
     */
    public Call<ResponseBody> getNewestWallpapers(Context context, int page) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        appendCommonParams(context, sb);
        sb.append("&method=1&page=").append(page);
        params.put("param", WallpaperParamCodec.encodeParams(sb.toString()));
        Call<ResponseBody> call = tohappService.fetchWallpapers(params);
        return call;
    }

    public Call<ResponseBody> getPopularWallpapers(Context context, int page) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        appendCommonParams(context, sb);
        sb.append("&method=2&page=").append(page);
        params.put("param", WallpaperParamCodec.encodeParams(sb.toString()));
        Call<ResponseBody> call = tohappService.fetchWallpapers(params);
        return call;
    }

    public Call<ResponseBody> getFeaturedWallpapers(Context context, int page) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        appendCommonParams(context, sb);
        sb.append("&method=6&page=").append(page);
        params.put("param", WallpaperParamCodec.encodeParams(sb.toString()));
        Call<ResponseBody> call = tohappService.fetchWallpapers(params);
        return call;
    }

    public Call<ResponseBody> getRecentWallpapers(Context context, int page) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        appendCommonParams(context, sb);
        sb.append("&method=7&page=").append(page);
        params.put("param", WallpaperParamCodec.encodeParams(sb.toString()));
        Call<ResponseBody> call = tohappService.fetchWallpapers(params);
        return call;
    }

    /**
     * Lists the categories (id, name, thumbnail, count); not paged.
     */
    public Call<ResponseBody> getCategories(Context context) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        appendCommonParams(context, sb);
        sb.append("&method=8");
        params.put("param", WallpaperParamCodec.encodeParams(sb.toString()));
        Call<ResponseBody> call = tohappService.fetchWallpapers(params);
        return call;
    }

    /**
     * Writes its first field with no leading ampersand, so it must be the first thing appended to
     * an empty builder; every later field starts with &. Brand, model and release come from
     * android.os.Build, and vga is width x height from ScreenUtils, e.g. 1080x1920.
     */
    private void appendCommonParams(Context context, StringBuilder sb) {
        sb.append("app_id=").append("YOUR_APP_ID");
        sb.append("&brand=").append(Build.BRAND);
        sb.append("&model=").append(Build.MODEL);
        sb.append("&osv=").append(Build.VERSION.RELEASE);
        sb.append("&vga=").append(ScreenUtils.getScreenWidth(context)).append("x").append(ScreenUtils.getScreenHeight(context));
    }

}
