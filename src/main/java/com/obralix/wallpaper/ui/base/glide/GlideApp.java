package com.obralix.wallpaper.ui.base.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.a.i;
import android.support.v4.a.j;
import android.view.View;

import com.c.a.e_2;
import com.c.a.f_2;

import java.io.File;

/**
 * Static entry point into the image library: the cache directory, the singleton and request
 * managers cast to GlideRequests.
 */
public final class GlideApp{
    private GlideApp() { }

    public static File getPhotoCacheDir(Context context) {
        return e_2.a(context);
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        return e_2.a(context, cacheName);
    }

    public static e_2 get(Context context) {
        return e_2.b(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void init(e_2 glide) {
        e_2.a(glide);
    }

    @SuppressLint("VisibleForTests")
    public static void init(Context context, f_2 builder) {
        e_2.a(context, builder);
    }

    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        e_2.a();
    }

    public static GlideRequests with(Context context) {
        // The cast assumes the library was set up to create GlideRequests; otherwise it throws
        // ClassCastException.
        return (GlideRequests) e_2.c(context);
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) e_2.a(activity);
    }

    public static GlideRequests with(j activity) {
        return (GlideRequests) e_2.a(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) e_2.a(fragment);
    }

    public static GlideRequests with(i fragment) {
        return (GlideRequests) e_2.a(fragment);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) e_2.a(view);
    }
}
