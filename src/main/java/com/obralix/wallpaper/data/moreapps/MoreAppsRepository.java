/*
 * Asks a remote service for a more-apps link through NetworkClient and, on a good reply, saves it
 * with AppLinkHelper; with a null context nothing is sent or handled.
 */
package com.obralix.wallpaper.data.moreapps;

import android.content.Context;

import com.utility.Logger;
import com.obralix.wallpaper.data.network2.NetworkClient;
import com.obralix.wallpaper.data.network2.ResponseListener;
import com.obralix.wallpaper.util.AppLinkHelper;

import org.json.JSONObject;

public class MoreAppsRepository implements ResponseListener {

    private Context context;

    public MoreAppsRepository(Context context) {
        this.context = context;
    }

    public void loadMoreApps() {
        if (context != null) {
            // The base address can be overridden by the moreapps.service.url system property; the
            // app_id query is appended either way.
            String url = System.getProperty("moreapps.service.url", "http://moreapps.example/moreapp.php") + "?app_id=com.backgrounds.hd.wallpaper.pro";

            NetworkClient requestNetwork = new NetworkClient();
            String TAG = "com.backgrounds.hd.wallpaper.proMORE_APPS_API";
            requestNetwork.sendRequest(url, TAG, false, this);
        }
    }

    @Override
    public void onResult(boolean responseSuccess, Object object) {
        if (context != null) {
            // The reply must be a JSON object with a string "moreapp", or the exception is logged
            // and nothing is saved; a failed request logs the error object instead.
            if (responseSuccess) try {
                String moreAppsURL = new JSONObject(String.valueOf(object)).getString("moreapp");
                Logger.logValue(moreAppsURL);
                AppLinkHelper.saveMoreAppsInfo(context, moreAppsURL);
            } catch (Exception e) {
                Logger.log(e);
            }
            else Logger.logValue(object);
        }
    }
}
