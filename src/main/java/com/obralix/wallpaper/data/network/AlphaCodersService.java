package com.obralix.wallpaper.data.network;

import android.os.Build;

import com.google.b.g;

import d.af;
import d.h;
import d.k;
import d.x;

import f.n;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public interface AlphaCodersService {

    /**
     * Creates Retrofit instance for the API service.
     */
    class AlphaCodersRetrofitFactory {

        /**
         * Short 3-second timeouts; BODY logging writes full response bodies to the log.
         */
        public static n createRetrofit() {
            d.b.a_2 loggingInterceptor = new d.b.a_2();
            loggingInterceptor.a(d.b.a_2.a_3.BODY);

            x.a_2 httpClient = new x.a_2()
                    .a(loggingInterceptor)
                    .a(3, TimeUnit.SECONDS)
                    .b(3, TimeUnit.SECONDS);

            // On Android N and later, connections are limited to TLS 1.2 or 1.1 and four cipher
            // suites; older versions use the client default.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                k spec = new k.a_2(k.a)
                        .a(af.TLS_1_2, af.TLS_1_1)
                        .a(h.aX, h.bb, h.ai, h.aI)
                        .a();
                List<k> specs = Collections.singletonList(spec);
                httpClient.a(specs);
            }

            x client = httpClient.a();

            // The date pattern uses SSS (milliseconds) where seconds would usually be, so matching
            // dates must follow this exact layout.
            com.google.b.f_2 gson = new g()
                    .a("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .a();

            n.a_2 builder =
                    new n.a_2()
                            .a("https://wall.alphacoders.com/api2.0/")
                            .a(f.b.a.a_2.a(gson))
                            .a(f.a.a.h.a())
                            .a(client);

            return builder.a();
        }
    }

}
