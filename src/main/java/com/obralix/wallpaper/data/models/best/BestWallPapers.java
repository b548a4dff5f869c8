package com.obralix.wallpaper.data.models.best;

import com.google.b.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Gson maps the "BestWallPaper" JSON array to this list.
 */
public class BestWallPapers implements Serializable {
    @c_2(a = "BestWallPaper")
    public List<BestWallPaper> listBestWallPaper;
}
