/*
 * Sends the user to the app's store listing, found by package name, and closes at once without
 * showing a screen of its own.
 */
package com.obralix.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Started with EXTRA_RATE to rate the app: opens its store page, then closes.
 */
public class RateDialogActivity extends Activity {

    public static String EXTRA_RATE = "extra_rate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, nothing is opened and the activity just finishes.
        if (getIntent().hasExtra(EXTRA_RATE)) {
            try {
                // The market: scheme needs an installed store app. If no app handles it, the catch
                // opens the same listing over https.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
        // Runs on both paths, so the activity never stays open.
        finish();
    }
}
