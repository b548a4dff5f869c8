/*
 * Application subclass that keeps a static reference to the running instance, sets up multidex,
 * applies the saved app language to the base context and on configuration changes, and lazily
 * creates one shared Volley request queue. onCreate stores the instance, turns off Logger output
 * and initialises DataManager with the application context.
 */
package com.obralix.wallpaper;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obralix.wallpaper.data.DataManager;
import com.obralix.wallpaper.util.LanguageHelper;
import com.utility.Logger;

public class BaseApplication extends MultiDexApplication {

    public static final String TAG = BaseApplication.class.getSimpleName();
    private static BaseApplication instance;

    private RequestQueue requestQueue;

    /**
     * Returns the instance that onCreate stores.
     */
    public static synchronized BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    /**
     * Builds the queue on first use from the application context, so it is not tied to any screen;
     * later calls return the same queue.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // An empty or null tag falls back to the class name, so every request carries a tag that
        // Volley's cancelAll can match.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.isEnabled = false;
        DataManager.getInstance().init(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The saved locale is applied before the base context is attached, so resources read
        // through this application use the saved language.
        super.attachBaseContext(LanguageHelper.wrapWithSavedLocale(base));
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageHelper.wrapWithSavedLocale(this);
        Log.d(TAG, "onConfigurationChanged: " + newConfig.locale.getLanguage());
    }
}
