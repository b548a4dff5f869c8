package com.obralix.wallpaper.ui.base.glide;

import com.c.a.c.c.g;
import com.c.a.c.h;

import java.io.File;

public class GlideImageLoader {

    public static File findInDiskCache(h key) {
        return MyGlideModule.getDiskCache().a(key);
    }

    public static boolean isCachedInDisk(String url){
        File file=GlideImageLoader.findInDiskCache(new g(url));
        // A cache entry can exist while its file is already deleted, so both null and existence
        // are checked.
        return file!=null && file.exists();
    }
}
