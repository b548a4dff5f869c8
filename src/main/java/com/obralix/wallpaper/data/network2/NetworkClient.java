/*
 * Sends one GET through a Volley StringRequest on the application's shared request queue and
 * passes the UTF-8 body, or the Volley error, to a ResponseListener with a success flag. Requests
 * are tagged so a repost can first cancel pending ones under the same tag.
 */
package com.obralix.wallpaper.data.network2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.utility.Logger;
import com.obralix.wallpaper.BaseApplication;

public class NetworkClient {
    public void sendRequest(String url, String TAG, boolean isRePost, final ResponseListener responseListener) {
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url, response -> {
            Logger.log("response: " + response);
            if (responseListener != null) {
                // A null body becomes an empty string, so a success result never carries null.
                if (response == null) response = "";
                responseListener.onResult(true, response);
            }
        }, volleyError -> {
            // Errors are reported with the success flag cleared, and the error object is passed in
            // place of a body.
            if (responseListener != null) responseListener.onResult(false, volleyError);
        }) {
            // Decodes the body as UTF-8; yields null if that fails
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                Response<String> parsed = null;

                try {
                    String jsonString = new String(response.data, "UTF-8");
                    parsed = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception exception) {
                }

                return parsed;
            }
        };

        // 5000 ms timeout, zero retries and no backoff: each request gets a single attempt.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0f));
        mStringRequest.setShouldCache(false);

        try {
            // With isRePost, pending requests under TAG are cancelled before this one is queued;
            // an exception here is only logged, and the listener hears nothing.
            if (isRePost) BaseApplication.getInstance().getRequestQueue().cancelAll(TAG);
            BaseApplication.getInstance().addToRequestQueue(mStringRequest, TAG);
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
