/*
 * Builds the Retrofit instance for the second wallpaper host. It pairs an OkHttp client that has
 * full body logging, three-second timeouts and, on newer Android versions, a restricted TLS setup
 * with a Gson converter and an RxJava 2 call adapter. DataManager passes the result to Retrofit's
 * create to get the AlphaCodersService implementation.
 */
package com.obralix.wallpaper.data.network;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public interface AlphaCodersService {

    /**
     * Creates Retrofit instance for the API service.
     */
    class AlphaCodersRetrofitFactory {

        public static Retrofit createRetrofit() {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs request and response lines, headers and full bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Connect and read timeouts are 3 seconds each, against 10 seconds for the other host,
            // so a slow reply ends in the call's failure path sooner.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS);

            // On Android N and later, connections are limited to TLS 1.2 or 1.1 and the four common
            // ECDHE GCM cipher suites; older versions use the client default.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1)
                        .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384)
                        .build();
                // connectionSpecs replaces the client's whole list, so only this spec is offered
                // on those devices. A server outside these versions and suites cannot be reached,
                // and plain-HTTP URLs are refused because no cleartext spec is listed.
                List<ConnectionSpec> specs = Collections.singletonList(spec);
                httpClient.connectionSpecs(specs);
            }

            OkHttpClient client = httpClient.build();

            // ISO dates down to the second, such as 2019-05-01T12:30:45Z.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    .create();

            // Setting the alphacoders.service.url system property before this runs overrides the
            // built-in base URL. Retrofit requires the value to end with a slash.
            Retrofit.Builder builder =
                    new Retrofit.Builder()
                            .baseUrl(System.getProperty("alphacoders.service.url", "https://wall.alphacoders.com/api2.0/"))
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(client);

            return builder.build();
        }
    }

}
