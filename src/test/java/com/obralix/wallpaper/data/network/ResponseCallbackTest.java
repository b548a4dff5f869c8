/*
 * Drives ResponseCallback without a network. route() builds one with a sort key, hands it a Call
 * proxy and the listener through enqueue, then calls onResponse itself with a prepared Response.
 * It returns the lines the listener recorded, joined with "; ". body() builds a success response
 * in the encoded form, so the good cases go through the same decoding as a real answer.
 */
package com.obralix.wallpaper.data.network;

import com.obralix.wallpaper.data.models.best.BestWallPapers;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.data.models.wallpager.WallPapers;
import com.obralix.wallpaper.data.network.callback.wallpaper.WallPaperCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/** ResponseCallback routes each answer to the WallPaperCallback the loader (WallPaperApi) hands it. */
@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    /**
     * Cleared at the start of each route call, so each result holds only that response's
     * callbacks.
     */
    private final List<String> heard = new ArrayList<>();

    private final WallPaperCallback listener = new WallPaperCallback() {
        @Override
        public void onWallpapersLoaded(String sortKey, WallPapers wallPapers) {
            StringBuilder ids = new StringBuilder();
            for (WallPaper w : wallPapers.listWallpaper) ids.append(' ').append(w.id);
            heard.add("list " + sortKey + ids);
        }

        @Override
        public void onWallpapersLoaded(String sortKey, BestWallPapers wallPapers) {
            heard.add("best " + sortKey + " " + wallPapers.listBestWallPaper.get(0).thumbnail);
        }

        @Override
        public void onError(String sortKey, String message) {
            heard.add("error " + sortKey);
        }
    };

    /** Hands one response to a ResponseCallback set up as WallPaperApi sets it up; returns what the listener heard. */
    @SuppressWarnings("unchecked")
    private String route(String sortKey, Response<ResponseBody> response) {
        heard.clear();
        // A dynamic proxy that returns null from every method serves as the Call, since the test
        // delivers the response itself.
        Call<ResponseBody> call = (Call<ResponseBody>) Proxy.newProxyInstance(Call.class.getClassLoader(),
                new Class<?>[]{Call.class}, (proxy, method, args) -> null);
        ResponseCallback<WallPaperCallback> callback = new ResponseCallback<>();
        callback.setSortKey(sortKey);
        // enqueue is called before onResponse, following the setup order the method comment
        // describes, so the callback has the listener it must report to.
        callback.enqueue(call, listener);
        callback.onResponse(call, response);
        return String.join("; ", heard);
    }

    /** A body as the service sends it: what WallpaperParamCodec.decodeParams turns back into the JSON. */
    private static Response<ResponseBody> body(String json) {
        // encodeParams followed by urlDecode gives the text that decodeParams turns back into the
        // given JSON.
        String encoded = WallpaperParamCodec.urlDecode(WallpaperParamCodec.encodeParams(json));
        return Response.success(ResponseBody.create(MediaType.parse("text/plain"), encoded));
    }

    @Test
    public void routesGoodFailedAndUnparsableAnswers() {
        assertEquals("list KEY_NEWEST 106 111",
                route("KEY_NEWEST", body("[{\"id\":\"106\"},{\"id\":\"111\"}]")));
        // Under KEY_BEST, an array of objects with a thumbnail reaches the BestWallPapers overload
        // instead of the list one.
        assertEquals("best KEY_BEST http://h/thumb/114.png",
                route("KEY_BEST", body("[{\"thumbnail\":\"http://h/thumb/114.png\"}]")));
        // A 404, and a plain-text body that is not in the encoded form, both reach onError with
        // the request's sort key.
        assertEquals("error KEY_RATE", route("KEY_RATE",
                Response.error(404, ResponseBody.create(MediaType.parse("text/plain"), "no such path"))));
        assertEquals("error KEY_NEWEST", route("KEY_NEWEST",
                Response.success(ResponseBody.create(MediaType.parse("text/plain"), "<html>down</html>"))));
        // A correctly encoded body holding an object rather than an array also ends in onError.
        assertEquals("error KEY_NEWEST", route("KEY_NEWEST", body("{\"error\":\"no list\"}")));
    }
}
