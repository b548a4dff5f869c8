/*
 * Lists the image files in the app's Downloads picture folder and wraps a favorites cache.
 * loadFiles sorts them newest first and passes them to the attached view in the same call, sending
 * an empty list when the listing gives null. Reading, adding and removing favorites go straight to
 * a DataCacheHelper created for each presenter.
 */
package com.obralix.wallpaper.ui.download;

import android.content.Context;

import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BasePresenter;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.utility.Logger;
import com.file.category.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DownloadPresenter extends BasePresenter<DownloadView> {
    private DataCacheHelper favoritesCache;

    public DownloadPresenter(Context context) {
        favoritesCache = new DataCacheHelper(context, "WALLPAPER_FAVORITES",
                "LIST_FAVORITES");
    }

    public void loadFiles() {
        File dir = new File(WallpaperHelper.getAppPictureDir(), "Downloads");
        File[] files = FileUtils.listFilesByType(dir.getAbsolutePath(), FileUtils.FileType.IMAGE);

        sortByDate(files);

        // With no attached view nothing is sent.
        if (getView() != null && files != null) {
            getView().showDownloads(new ArrayList<>(Arrays.asList(files)));
        } else if (getView() != null) {
            getView().showDownloads(new ArrayList<>());
        }
    }

    public List<WallPaper> getFavorites() {
       return favoritesCache.getListWallPaper();
    }

    /**
     * Sorts the array in place through the Arrays.asList view, newest first: lastModified 200
     * against 100 gives -1, so the newer file comes first.
     */
    private void sortByDate(File[] files) {
        if (files != null) {
            try {
                Collections.sort(Arrays.asList(files), (a, b) -> a.lastModified() > b.lastModified() ?
                        -1 : (a.lastModified() == b.lastModified() ? 0 : 1));
            } catch (Exception e) {
                // On failure the error is logged and the files stay in listing order.
                Logger.logException(e);
            }
        }
    }

    public void addFavorite(WallPaper w) {
        favoritesCache.addDataBase(w);
    }

    public void removeFavorite(WallPaper w) {
        favoritesCache.removeDataBase(w);
    }
}
