/*
 * Applies the app's language choice to a Context. The saved value is read from default shared
 * preferences under language_key, while wrapWithLocale writes through DataManager's preferences.
 * updateLocale forces English for "en" and otherwise keeps the configuration's current first
 * locale. On API 17 and later it returns a new context with that locale; on older versions it
 * updates the resources in place.
 */
package com.obralix.wallpaper.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import com.obralix.wallpaper.data.DataManager;

import java.util.Locale;

public class LanguageHelper {
    public static Context wrapWithSavedLocale(Context context) {
        String language = getSavedLanguage(context);
        return updateLocale(context, language);
    }

    public static Context wrapWithLocale(Context context, String language) {
        saveLanguage(context, language);
        return updateLocale(context, language);
    }

    public static String getSavedLanguage(Context context) {
        try {
            String languageKey = "language_key";
            // A missing key or any read error gives "default", which updateLocale treats as
            // keeping the current configuration locale.
            String language = PreferenceManager.getDefaultSharedPreferences(context).getString(languageKey, "default");
            return language;
        } catch (Exception e) {
            return "default";
        }
    }

    @SuppressLint("ApplySharedPref")
    private static void saveLanguage(Context context, String language) {
        DataManager.getInstance().getPreferences().setLanguage(language);
    }

    private static Context updateLocale(Context context, String language) {
        Locale sysLocale;
        // Only "en" changes the locale and the JVM default. Any other code, such as "fr", falls to
        // the default branch and keeps the current locale.
        switch (language) {
            case "en":
                sysLocale = new Locale(language);
                Locale.setDefault(sysLocale);
                break;
            case "default":
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sysLocale = context.getResources().getConfiguration().getLocales().get(0);
                } else {
                    sysLocale = context.getResources().getConfiguration().locale;
                }
                break;
        }

        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        // From API 17 a new configuration context is returned, and the caller must use it. Before
        // that, the shared Resources are changed and the same context is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(sysLocale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = sysLocale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }
}
