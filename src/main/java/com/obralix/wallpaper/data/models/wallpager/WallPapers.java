package com.obralix.wallpaper.data.models.wallpager;

import com.google.b.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Gson maps the "wallpapers" JSON array to this list.
 */
public class WallPapers implements Serializable {
    @c_2(a = "wallpapers")
    public List<WallPaper> listWallpaper;
}
