/*
 * Declares the two GET endpoints of the main wallpaper host and a factory that builds their
 * Retrofit client. Each endpoint takes a single map whose values WallpaperApi has already run
 * through WallpaperParamCodec. Each returns the raw ResponseBody, so ResponseCallback can decode
 * it before any JSON parsing.
 */
package com.obralix.wallpaper.data.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface TohappService {

    /**
     * Both endpoints send their map as query parameters, which the encoded = true flag marks as already
     * encoded; encodeParams URL-encodes them beforehand.
     */
    @GET("wallpaper.php")
    Call<ResponseBody> fetchWallpapers(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * best.php receives only the app id, from getBestWallpapersForApp. Every other listing goes
     * through wallpaper.php.
     */
    @GET("best.php")
    Call<ResponseBody> fetchBestWallpapers(@QueryMap(encoded = true) Map<String, String> params);

    class TohappRetrofitFactory {

        public static Retrofit createRetrofit() {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Timeouts are 10 seconds each. BODY logging prints the encoded param values and the
            // full encoded responses.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();

            // The pattern reads milliseconds where the seconds would stand.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .create();

            // The wallpaper.service.url system property overrides the default host. The value must
            // end with a slash so the relative paths above resolve under it.
            Retrofit.Builder builder =
                    new Retrofit.Builder()
                            .baseUrl(System.getProperty("wallpaper.service.url", "https://wpapi.example/"))
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(client);
            return builder.build();
        }
    }

}
