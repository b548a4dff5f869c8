/*
 * Wraps the app's default SharedPreferences to read and write a few settings under fixed keys.
 * Each getter supplies its own default when its key is absent.
 */
package com.obralix.wallpaper.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    private SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setGlideCacheSize(int cacheSize) {
        // commit writes to disk synchronously, and its boolean result is ignored here as in the
        // other setters.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("GLIDE_CACHE_SIZE", cacheSize);
        editor.commit();
    }

    public int getGlideCacheSize() {
        // With nothing saved, returns 200 × 1024 × 1024 = 209,715,200.
        int cacheSize = preferences.getInt("GLIDE_CACHE_SIZE", 200 * 1024 * 1024);
        return cacheSize;
    }

    public String getLanguage() {
        String lang = preferences.getString("language_key", "default");
        return lang;
    }

    public int getTimeFrequency() {
        // Returns 1 until setTimeFrequency stores another value; no range is enforced.
        int frequency = preferences.getInt("time_frequency", 1);
        return frequency;
    }

    public void setMenuTrending(String strName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("MENU_TRENDING", strName);
        editor.commit();
    }

    public String getMenuTrending() {
        // The default KEY_BEST is the sort key ResponseCallback checks to choose its
        // best-wallpapers parser.
        String strName = preferences.getString("MENU_TRENDING", "KEY_BEST");
        return strName;
    }

    public void setGridView(boolean isGridMode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("GRID_VIEW", isGridMode);
        editor.commit();
    }

    public void setLanguage(String lang) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("language_key", lang);
        editor.commit();
    }

    public void setTimeFrequency(int frequency) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("time_frequency", frequency);
        editor.commit();
    }

}
