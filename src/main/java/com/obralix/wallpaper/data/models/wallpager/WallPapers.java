/*
 * Gson target for JSON whose "wallpapers" array is read into a list of WallPaper objects.
 */
package com.obralix.wallpaper.data.models.wallpager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WallPapers implements Serializable {
    @SerializedName("wallpapers")
    public List<WallPaper> listWallpaper;
}
