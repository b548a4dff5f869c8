/*
 * Scans the device's images on a background thread, marks the ones saved as favorites, and hands
 * the result to the attached gallery view on the main thread. loadGallery runs getDeviceWallPapers
 * on an IO thread, then markFavorites compares each item's id with the stored favorite list.
 * addFavorite and removeFavorite write to that same store. The isLoading flag lets only one scan
 * run at a time and is cleared once the scan finishes or fails.
 */
package com.obralix.wallpaper.ui.main.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.utility.Logger;
import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BasePresenter;
import com.obralix.wallpaper.util.WallpaperHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryPresenter extends BasePresenter<GalleryView> {

    private DataCacheHelper dataCacheHelper;
    private Context context;
    /**
     * Set when loadGallery starts a scan and cleared in the main-thread callbacks. Calls that
     * arrive in between do nothing.
     */
    private boolean isLoading = false;

    public GalleryPresenter(Context context) {
        this.context = context;
        // Favorites are stored under these two fixed keys, and markFavorites reads them back
        // through this same helper.
        dataCacheHelper = new DataCacheHelper(context, "WALLPAPER_FAVORITES", "LIST_FAVORITES");
    }

    public void loadGallery() {
        if (!isLoading) {
            isLoading = true;
            Observable.<List<WallPaper>>create(emitter -> {
                // The whole scan runs here on an IO thread and is emitted as a single list.
                emitter.onNext(getDeviceWallPapers());
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(wallPapers -> {
                        // The flag is cleared when the scan ends and before favorites are marked,
                        // so a new load can start while marking is still running.
                        isLoading = false;

                        markFavorites(wallPapers).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(wallPapersResult -> {
                                    if (getView() != null) {
                                        getView().showWallPapers(wallPapersResult);
                                        getView().hideLoading();
                                    }
                                });
                    },
                            e -> {
                                // On failure the view still gets an empty list, which brings up
                                // its empty state, and its loading indicator is hidden.
                                isLoading = false;
                                Logger.error(e.getMessage());
                                if (getView() != null) {
                                    getView().showWallPapers(new ArrayList<>());
                                    getView().hideLoading();
                                }
                            });
        }
    }


    /**
     * Collects all readable images from the device storage, newest first.
     */
    public List<WallPaper> getDeviceWallPapers() {
        WallPaper wallPaper;
        List<WallPaper> list = null;
        Cursor cur = null;
        try {
            list = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media.DATA};
            Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            cur = context.getContentResolver()
                    .query(images, projection, null, null,
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // A null cursor or one with no rows leaves the list empty.
            if (cur != null && cur.moveToFirst()) {
                String bucket;
                File file;
                int dataColumn = cur.getColumnIndex(MediaStore.Images.Media.DATA);

                ArrayList<String> visibleFolders = new ArrayList<>();
                ArrayList<String> nomediaFolders = new ArrayList<>();
                // A row is skipped when its file no longer exists, cannot be read or is hidden, or
                // when WallpaperHelper.addMediaFolder returns true for its folder. The two folder
                // lists are created once and passed to every call, so they persist across rows.
                // The rows that remain become wallpapers in the cursor's newest-first order.
                do {
                    file = new File(cur.getString(dataColumn));
                    wallPaper = new WallPaper();
                    if (!file.exists() || !file.canRead() || file.isHidden())
                        continue;
                    if (WallpaperHelper.addMediaFolder(file.getParentFile(), nomediaFolders, visibleFolders)) {
                        continue;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decoding reads the width and height from the file without
                    // allocating pixels. If decoding fails, both sizes come out as -1.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    bucket = WallpaperHelper.getAlbumName(file);
                    // The id is the album name, so images in the same album share one id, and
                    // markFavorites matches favorites by this id.
                    wallPaper.id = bucket;
                    wallPaper.isDownload = true;
                    wallPaper.width = options.outWidth;
                    wallPaper.height = options.outHeight;
                    wallPaper.local_file = file;
                    list.add(wallPaper);
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any error throws away the partial list and returns an empty one, so the caller never
            // gets null.
            list = new ArrayList<>();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return list;
    }

    public void addFavorite(WallPaper wallPaper) {
        dataCacheHelper.addDataBase(wallPaper);
    }

    public void removeFavorite(WallPaper wallPaper) {
        dataCacheHelper.removeDataBase(wallPaper);
    }


    private Observable<List<WallPaper>> markFavorites(List<WallPaper> wallPapers) {
        Observable<List<WallPaper>> observable = Observable.create(emitter -> {
            // For example, with favorites whose ids are A and B, an item with id B is flagged true
            // and one with id C false. Favorites without an id never match. Each item's flag is
            // overwritten, so an earlier true value is cleared when no favorite matches.
            List<WallPaper> listFavorites = dataCacheHelper.getListData(WallPaper.class);
            for (WallPaper item : wallPapers) {
                boolean isFavorite = false;
                for (WallPaper wallPaper : listFavorites) {
                    if (wallPaper.id != null && wallPaper.id.equals(item.id)) {
                        isFavorite = true;
                        break;
                    }
                }
                item.isFavorite = isFavorite;
            }
            emitter.onNext(wallPapers);
        });

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
