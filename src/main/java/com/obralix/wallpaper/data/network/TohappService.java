package com.obralix.wallpaper.data.network;

import com.google.b.g;

import d.ad;
import d.x;

import f.a.a.h;
import f.b_2;
import f.c.u;
import f.n;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface TohappService {

    /**
     * Both endpoints send their map as query parameters, which the a = true flag marks as already
     * encoded; encodeParams URL-encodes them beforehand.
     */
    @f.c.f_2(a = "wallpaper.php")
    b_2<ad> fetchWallpapers(@u(a = true) Map<String, String> params);

    @f.c.f_2(a = "best.php")
    b_2<ad> fetchBestWallpapers(@u(a = true) Map<String, String> params);

    class TohappRetrofitFactory {

        /**
         * Uses 10-second timeouts and no TLS restriction, unlike the other service factory.
         */
        public static n createRetrofit() {
            d.b.a_2 loggingInterceptor = new d.b.a_2();
            loggingInterceptor.a(d.b.a_2.a_3.BODY);

            x client = new x.a_2()
                    .a(loggingInterceptor)
                    .a(10, TimeUnit.SECONDS)
                    .b(10, TimeUnit.SECONDS)
                    .a();

            // Same millisecond-only date pattern as the other service's parser.
            com.google.b.f_2 gson = new g()
                    .a("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .a();

            n.a_2 builder =
                    new n.a_2()
                            .a("https://wpapi.example/")
                            .a(f.b.a.a_2.a(gson))
                            .a(h.a())
                            .a(client);
            return builder.a();
        }
    }

}
