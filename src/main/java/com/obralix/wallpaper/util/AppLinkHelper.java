/*
 * Opens Play Store pages and share choosers through intents. Each store method tries a market: URI
 * first and, on ActivityNotFoundException, the same path over https. openMoreAppsStore reads the
 * path saved by saveMoreAppsInfo and falls back to a fixed developer page. shareApp builds one
 * targeted ACTION_SEND intent per matching share app and offers them all in a single chooser.
 */
package com.obralix.wallpaper.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.FeatureFlags;
import com.utility.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class AppLinkHelper {

    /**
     * packageInfo is appended after the market: or https store prefix, so it must be a store path
     * such as details?id=... or developer?id=...
     */
    public static void saveMoreAppsInfo(Context context, String packageInfo) {
        PrefsHelper.put(context, "MORE_APPS_INFO", packageInfo);
    }

    public static void showAppPromo(Context context) {
        WallpaperHelper.openRateDialog(context);
    }

    public static void openMoreAppsStore(Context context) {
        String moreAppsInfo = PrefsHelper.get(context, "MORE_APPS_INFO", "");
        // Empty covers both a missing preference and a saved empty string.
        if (moreAppsInfo.isEmpty()) {
            moreAppsInfo = "developer?id=Sample+Apps+Studio";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start an activity even from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse("market://" + moreAppsInfo));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Falls back to the web URL; if that also fails, the error is swallowed and nothing
            // opens.
            try {
                intent.setData(Uri.parse("https://play.google.com/store/apps/" + moreAppsInfo));
                context.startActivity(intent);
            } catch (Exception e1) {
            }
        }
    }

    /*SHARE APP*/
    public static void shareApp(Context context) {
        final List<Intent> socialIntents = new ArrayList();
        // Each entry is matched as a substring of the installed share targets' package or activity
        // names, not as a full package id.
        String[] packageArray = {
                "facebook", "twitter", "plus", "line", "zalo", "gmail"
        };
        for (String packageName : packageArray) {
            Intent shareIntent = createShareIntent(context, packageName);
            if (shareIntent != null) {
                socialIntents.add(shareIntent);
            }
        }
        if (!socialIntents.isEmpty()) {
            // The chooser needs one base intent, so the first match becomes it and the rest are
            // passed as extra initial intents. If nothing matched, no chooser is shown.
            Intent firstIntent = socialIntents.remove(0);
            Intent mainIntent = Intent.createChooser(firstIntent, context.getString(R.string.lbl_share_app));
            mainIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, socialIntents.toArray(new Parcelable[socialIntents.size()]));
            context.startActivity(mainIntent);
        }
    }

    private static Intent createShareIntent(Context context, String shareName) {
        boolean found = false;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        }
        if (shareName.equals("gmail")) {
            shareIntent.setType("*/*");
        } else {
            shareIntent.setType("text/plain");
        }
        final PackageManager pm = context.getPackageManager();
        java.util.List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);

        if (!activityList.isEmpty()) {
            for (ResolveInfo app : activityList) {
                if ((app.activityInfo.packageName.toLowerCase().contains(shareName)) ||
                        (app.activityInfo.name.toLowerCase().contains(shareName))) {
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Android Wallpaper Application");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.backgrounds.hd.wallpaper.pro");
                    shareIntent.setPackage(app.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
        }
        return found ? shareIntent : null;
    }

    public static void rateApp(Context context) {
        // When isProVersion is set, the pro package id is rated instead of the default one.
        String packageName = "com.example.wallpaperpro";
        if (FeatureFlags.isProVersion) {
            packageName = "com.backgrounds.hd.wallpaper.pro.pro";
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
