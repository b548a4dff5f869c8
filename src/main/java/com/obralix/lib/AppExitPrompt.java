package com.obralix.lib;

import android.app.Activity;

/**
 * Exit-time prompt hook. MainActivity asks showIfNeeded on Back: true means a prompt is up and the
 * activity polls isExitConfirmed before it finishes; false means it shows its own exit dialog.
 * This build has no such prompt, so showIfNeeded always answers false.
 */
public class AppExitPrompt {

    /**
     * Volatile, so a value written on one thread is seen by the thread polling isExitConfirmed.
     */
    private static volatile boolean exitConfirmed = false;

    public static boolean isExitConfirmed() {
        return exitConfirmed;
    }

    public static void setExitConfirmed(boolean confirmed) {
        exitConfirmed = confirmed;
    }

    /**
     * Always false here; none of the arguments is read.
     */
    public static boolean showIfNeeded(Activity activity, int option, String feedbackEmail, String appName) {
        return false;
    }
}
