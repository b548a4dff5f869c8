package com.obralix.wallpaper.ui.base.glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.File;

public class GlideImageLoader {

    public static File findInDiskCache(Key key) {
        // Before Glide has started there is no disk cache yet, so nothing counts as cached.
        DiskCache diskCache = MyGlideModule.getDiskCache();
        return diskCache == null ? null : diskCache.get(key);
    }

    public static boolean isCachedInDisk(String url){
        File file=GlideImageLoader.findInDiskCache(new GlideUrl(url));
        // A cache entry can exist while its file is already deleted, so both null and existence
        // are checked.
        return file!=null && file.exists();
    }
}
