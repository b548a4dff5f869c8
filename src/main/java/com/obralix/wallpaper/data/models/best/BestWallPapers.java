/*
 * Gson target for JSON whose "BestWallPaper" array fills a list of BestWallPaper entries.
 */
package com.obralix.wallpaper.data.models.best;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BestWallPapers implements Serializable {
    @SerializedName("BestWallPaper")
    public List<BestWallPaper> listBestWallPaper;
}
