package com.obralix.wallpaper.data.network2;

import com.a.a.a.g;
import com.a.a.a.l;
import com.a.a.e_2;
import com.a.a.k;
import com.a.a.o;
import com.utility.Logger;
import com.obralix.wallpaper.BaseApplication;

/**
 * Sends a GET string request and reports through ResponseListener.
 */
public class NetworkClient {
    public void sendRequest(String url, String TAG, boolean isRePost, final ResponseListener responseListener) {
        l mStringRequest = new l(0, url, response -> {
            Logger.log("response: " + response);
            if (responseListener != null) {
                // A null body reaches the listener as an empty string.
                if (response == null) response = "";
                responseListener.onResult(true, response);
            }
        }, volleyError -> {
            // Errors are reported with the success flag set to true as well, and the error object
            // is passed in place of a body.
            if (responseListener != null) responseListener.onResult(true, volleyError);
        }) {
            // Decodes the body as UTF-8; yields null if that fails
            @Override
            protected o<String> a(k response) {
                o<String> response_ = null;

                try {
                    String jsonString = null;
                    jsonString = new String(response.b, "UTF-8");
                    response_ = o.a(jsonString, g.a(response));
                } catch (Exception exception) {
                }

                return response_;
            }
        };

        // Timeout of 5000 ms with zero retries.
        mStringRequest.a(new e_2(5000, 0, 0f));
        mStringRequest.a(false);

        try {
            // When isRePost is set, pending requests with the same tag are cancelled before this
            // one is queued.
            if (isRePost) BaseApplication.getInstance().getRequestQueue().a(TAG);
            BaseApplication.getInstance().addToRequestQueue(mStringRequest, TAG);
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
