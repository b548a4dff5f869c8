package com.obralix.wallpaper.ui.base.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: gives Glide its default disk cache (Glide.getPhotoCacheDir, 250 MB) and
 * keeps it, so GlideImageLoader can look up what Glide has cached.
 */
@GlideModule
public final class MyGlideModule extends AppGlideModule {

    /**
     * Volatile: written on the thread that starts Glide, read from any thread through
     * getDiskCache.
     */
    private static volatile DiskCache diskCache;

    /**
     * The disk cache Glide uses, or null before Glide has started.
     */
    public static DiskCache getDiskCache() {
        return diskCache;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        diskCache = DiskLruCacheWrapper.create(Glide.getPhotoCacheDir(context), DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
        // The factory hands back this same instance, so the cache Glide writes to is the one
        // getDiskCache exposes.
        builder.setDiskCache(() -> diskCache);
    }
}
