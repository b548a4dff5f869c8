/*
 * Checks and requests permission to write to external storage.
 */
package com.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Storage permission; the result comes back to the activity's onRequestPermissionsResult with
 * request code 1003.
 */
public class PermissionHelper {

    public static final int REQUEST_STORAGE = 1003;

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(Context context) {
        // The cast requires an Activity, otherwise it throws ClassCastException. The call returns
        // immediately and the answer comes later.
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }
}
