/*
 * Writes debug and error lines to Logcat under one tag. The isEnabled flag turns all output on or
 * off.
 */
package com.utility;

import android.util.Log;

/**
 * Writes to the Android log while isEnabled is set.
 */
public class Logger {

    private static final String TAG = "Wallpaper";

    /**
     * Public and mutable, and read on every call, so setting it false silences every method at
     * once.
     */
    public static boolean isEnabled = true;

    public static void log(Object message) {
        // String.valueOf turns null into "null", so a null message still logs instead of throwing.
        if (isEnabled) Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        log(message);
    }

    public static void logValue(Object value) {
        log(value);
    }

    public static void e(String message) {
        if (isEnabled) Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        e(message);
    }

    public static void logError(String message) {
        e(message);
    }

    public static void logError(Throwable throwable) {
        // Logs the throwable's string as the message and attaches its stack trace.
        if (isEnabled) Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logException(Throwable throwable) {
        logError(throwable);
    }
}
