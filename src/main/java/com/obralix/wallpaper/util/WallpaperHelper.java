/*
 * Static helpers for a wallpaper app. They load images into views with Glide, save bitmaps as
 * JPEGs under a public Pictures subfolder and tell the media scanner about them, build the label
 * and icon lists for menus, tabs and sorting, parse JSON through a hand-built parameterized type,
 * set the home-screen wallpaper, center-crop bitmaps, and find the nearest folder hidden from
 * media scanning. Both save methods take their base directory from getAppPictureDir, and
 * saveBackground uses getFileUri for its scan broadcast. addMediaFolder uses getNomediaRootPath,
 * which climbs folders with hasNomediaFile, and it fills lists the caller keeps across calls. The
 * class holds no state of its own.
 */
package com.obralix.wallpaper.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.backgrounds.hd.wallpaper.pro.R;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obralix.lib.RateDialogActivity;
import com.obralix.wallpaper.FeatureFlags;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.obralix.wallpaper.ui.main.trending.adapter.ImageLoadCallback;
import com.utility.Logger;
import com.utility.MediaScanner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WallpaperHelper {

    /**
     * Builds but does not show the dialog; the caller adds content and shows it, and the dialog
     * can be dismissed with back or outside touch as well as the single OK button.
     */
    public static MaterialDialog buildOkDialog(Context context){
        return new MaterialDialog.Builder(context)
                .cancelable(true)
                .positiveText(context.getString(R.string.lbl_ok))
                .build();
    }

    /**
     * msg must be non-null because isEmpty is called on it; an empty message shows nothing, and a
     * shown toast sits 230 pixels below the screen center.
     */
    public static void showToast(Context context, String msg) {
        if (!msg.isEmpty()) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 230);
            toast.show();
        }
    }

    /**
     * Decodes at the wallpaper's own width and height, then center-crops into the view;
     * DiskCacheStrategy.ALL caches both the source and the resized result. A null url or context
     * does nothing, and any exception thrown while building the request, including one from
     * reading mWallPaper, is logged rather than rethrown.
     */
    public static void loadWallpaperImage(Context context, ImageView imageView, Object url, WallPaper mWallPaper) {
        if (url != null && context != null) {
            try {
                GlideApp
                        .with(context)
                        .load(url)
                        .override(mWallPaper.width, mWallPaper.height)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.details_default)
                        .error(R.drawable.details_default)
                        .transition(GenericTransitionOptions.with(R.anim.glide_anim))
                        .into(imageView);
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    public static void loadThumbnail(Context context, ImageView imageView, Object url, ImageLoadCallback loadCallback) {
        if (url != null && context != null) {
            try {
                GlideApp
                        .with(context)
                        .load(url)
                        .thumbnail(0.5f)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.thump_default)
                        .error(R.drawable.thump_default)
                        .transition(GenericTransitionOptions.with(R.anim.glide_anim))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (loadCallback != null) loadCallback.onError();
                                // Returning false lets Glide still show the error drawable, so the
                                // callback only observes the outcome and does not replace the
                                // default handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (loadCallback != null) loadCallback.onSuccess();
                                return false;
                            }
                        })
                        .into(imageView);
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * Returns the app's folder inside the public Pictures directory, using a different subfolder
     * name for the pro build. mkdirs results are not checked, so the returned folder may not
     * exist. On any exception it falls back to the external storage root itself.
     */
    public static File getAppPictureDir() {
        File target = null;
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (dir == null || !dir.exists()) {
                // Builds Pictures by hand under the external storage root when the public
                // directory is null or missing.
                dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
                if (!dir.exists()) dir.mkdirs();
            }

            target = new File(dir, FeatureFlags.isProVersion ? "HDWallpaper" : "Wallpaper");
            if (!target.exists()) target.mkdirs();
        } catch (Exception e) {
            Logger.log(e);
            target = Environment.getExternalStorageDirectory();
        }

        return target;
    }

    /**
     * Saves into a Background subfolder of the app folder as JPEG at quality 85. If a file with
     * that name already exists, it is returned untouched and not rewritten. Returns null when an
     * IOException occurs.
     */
    public static File saveBackground(Bitmap mBackgroundImage, Context context, String photo_name) {
        File pictureFile = null;
        try {
            File folder = new File(getAppPictureDir(), "Background");
            if (!folder.exists()) folder.mkdirs();

            // The .nomedia marker keeps galleries from indexing this folder.
            File nomedia = new File(folder, ".nomedia");
            if (!nomedia.exists()) nomedia.createNewFile();

            pictureFile = new File(folder.getPath(), photo_name + ".jpg");
            if (!pictureFile.exists()) {
                pictureFile.createNewFile();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                mBackgroundImage.compress(Bitmap.CompressFormat.JPEG, 85, bytes);
                byte[] b = bytes.toByteArray();
                try (FileOutputStream fo = new FileOutputStream(pictureFile)) {
                    fo.write(b);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, getFileUri(context, pictureFile.getAbsolutePath())));
                    fo.flush();
                }
            }
        } catch (IOException e) {
            Logger.log(e);
            pictureFile = null;
        }

        return pictureFile;
    }

    /**
     * Unlike saveBackground, this always overwrites an existing file of the same name, uses JPEG
     * quality 90, and picks the Crop or Downloads subfolder from isCrop. It returns true only
     * after the bytes are written and the scan request is made.
     */
    public static boolean saveImage(Bitmap mBackgroundImage, String photo_name, boolean isCrop, Context context) {
        boolean isSaved = false;
        try {
            File folder = isCrop ? new File(getAppPictureDir(), "Crop") : new File(getAppPictureDir(), "Downloads");
            if (!folder.exists()) folder.mkdirs();

            File pictureFile = new File(folder.getPath(), photo_name + ".jpg");
            if (!pictureFile.exists()) {
                pictureFile.createNewFile();
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            mBackgroundImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            byte[] b = bytes.toByteArray();
            try (FileOutputStream fo = new FileOutputStream(pictureFile)) {
                fo.write(b);
                fo.flush();
            }

            MediaScanner.scanFile(context, pictureFile.getAbsolutePath());
            isSaved = true;
        } catch (IOException e) {
            Logger.log(e);
        }

        return isSaved;
    }

    public static Uri getFileUri(Context context, String filePath) {
        Uri uri = null;
        if (context != null && filePath != null && !filePath.isEmpty()) {
            try {
                uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(new File(filePath)) :
                        FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider",
                                new File(filePath));
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        return uri;
    }

    /**
     * The pro build gets two labels and the free build five. Callers that map a list index to a
     * sort mode depend on this order.
     */
    public static List<String> getSortLabels(Context context) {
        List<String> sortLabels = new ArrayList<>();
        sortLabels.add(context.getString(R.string.lbl_newwest));
        sortLabels.add(context.getString(R.string.lbl_by_rate));
        if (!FeatureFlags.isProVersion) {
            sortLabels.add(context.getString(R.string.lbl_by_best));
            sortLabels.add(context.getString(R.string.lbl_by_views));
            sortLabels.add(context.getString(R.string.lbl_by_favorite));
        }

        return sortLabels;
    }

    public static List<String> getMenuTitles(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.id_array_menu));
    }

    /**
     * Returns six drawable ids in fixed order; context is not used.
     */
    public static List<Integer> getBarIcons(Context context) {
        List<Integer> imgs = new ArrayList<>();
        imgs.add(R.drawable.bar_new);
        imgs.add(R.drawable.bar_hot);
        imgs.add(R.drawable.bar_fav);
        imgs.add(R.drawable.bar_download);
        imgs.add(R.drawable.bar_image);
        imgs.add(R.drawable.bar_settings);
        return imgs;
    }

    public static List<String> getTabTitles(Context context) {
        List<String> titles = new ArrayList<>();
        titles.add(context.getString(R.string.lbl_trending));
        titles.add(context.getString(R.string.lbl_category));
        titles.add(context.getString(R.string.lbl_favorite));
        titles.add(context.getString(R.string.lbl_downloads));
        titles.add(context.getString(R.string.lbl_gallery));
        titles.add(context.getString(R.string.lbl_settings));
        return titles;
    }

    /**
     * Gson receives a type whose raw type and only argument are both clazz, so for a class Foo it
     * parses as Foo<Foo>.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return new com.google.gson.Gson().fromJson(json, new WallpaperHelper.ParameterizedClassType<>(clazz));
    }

    // Type descriptor whose raw type and single type argument are both the given class
    public static class ParameterizedClassType<T> implements ParameterizedType {

        private Class<T> clazz;

        public ParameterizedClassType(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public java.lang.reflect.Type[] getActualTypeArguments() {
            return new java.lang.reflect.Type[]{clazz};
        }

        @Override
        public java.lang.reflect.Type getRawType() {
            return clazz;
        }

        @Override
        public java.lang.reflect.Type getOwnerType() {
            // A null owner marks the type as top-level, not nested.
            return null;
        }
    }

    /**
     * Sets the home screen only; without FLAG_SYSTEM, API 24+ would set the lock screen too.
     */
    public static void setHomeBitmap(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        // A null crop hint uses the whole bitmap, and true allows the wallpaper to be backed up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
        else wallpaperManager.setBitmap(bitmap);
    }

    /**
     * Note the argument order: height comes before width. The scale is the larger of the two
     * ratios, so the image covers the target and the overflow is cut off equally on both sides.
     * For example, a 1000x500 source with width 1080 and height 1920 gives ratios 1.08 and 3.84;
     * 3.84 scales it to 3840x1920, so left is (1080-3840)/2 = -1380, top is 0, and the sides are
     * cropped.
     */
    public static Bitmap centerCropBitmap(Bitmap background, int height, int width) {
        Bitmap mBackgroundImage;
        // Scale so the image covers the target size, then center it
        float scaledWidth;
        float scaledHeight;
        int currentWidth = background.getWidth();
        int currentHeight = background.getHeight();
        float newScale = Math.max((float) width / currentWidth, (float) height / currentHeight);

        scaledWidth = currentWidth * newScale;
        scaledHeight = currentHeight * newScale;
        float left = (width - scaledWidth) / 2.0F;
        float top = (height - scaledHeight) / 2.0F;
        float bottom = top + scaledHeight;
        float right = left + scaledWidth;
        RectF targetRect = new RectF(left, top, right, bottom);
        mBackgroundImage = Bitmap.createBitmap(width, height, background.getConfig());
        Canvas canvas = new Canvas(mBackgroundImage);
        canvas.drawBitmap(background, null, targetRect, null);

        return mBackgroundImage;
    }

    /***
     * Check path support added to nomedia property. return true if valid, otherwise false
     *
     * @param listPaths    -  list paths for store valid result
     * @param unsupportedPaths - list of paths without a .nomedia folder
     */
    public static boolean addMediaFolder(File file, List<String> listPaths, List<String> unsupportedPaths) {
        // listPaths stores root folders, not the given paths, so the second check skips work only
        // when file is itself a stored root. Returns true when the file is already covered or a
        // root was found and added. Returns false when the path is already known to be unsupported
        // or no root exists, and in that last case the path is recorded as unsupported.
        boolean isValid = true;
        if (!unsupportedPaths.contains(file.getAbsolutePath())) {
            if (!listPaths.contains(file.getAbsolutePath())) {
                String folderSrc = getNomediaRootPath(file.getAbsolutePath());
                if (folderSrc != null) {
                    listPaths.add(folderSrc);
                } else {
                    unsupportedPaths.add(file.getAbsolutePath());
                    isValid = false;
                }
            }
        } else {
            isValid = false;
        }
        return isValid;
    }

    public static String getNomediaRootPath(String path) {
        String folderPath = null;
        try {
            // A path segment starting with a dot counts as hidden. The root is everything up to
            // and including the slash before it: "/sdcard/a/.hidden/b.jpg" gives "/sdcard/a/",
            // with a trailing slash that the other branch does not add.
            if (path.contains("/.")) {
                folderPath = path.substring(0, path.indexOf("/.") + 1);
            } else {
                File lastFolder = new File(path);
                if (hasNomediaFile(lastFolder)) folderPath = path;
                else {
                    // Climbs toward the filesystem root and stops at the first folder holding a
                    // .nomedia entry; the result stays null if none is found.
                    while (lastFolder.getParentFile() != null) {
                        lastFolder = lastFolder.getParentFile();
                        if (hasNomediaFile(lastFolder)) {
                            folderPath = lastFolder.getAbsolutePath();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        return folderPath;
    }

    public static boolean hasNomediaFile(File baseFolder) {
        boolean rs = false;
        // listFiles returns null for a non-directory or an unreadable folder, which counts as no
        // marker. The prefix match also accepts names such as ".nomedia_old".
        File[] nomediaFiles = baseFolder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String s) {
                return s.startsWith(".nomedia");
            }
        });

        if (nomediaFiles != null && nomediaFiles.length > 0) rs = true;
        return rs;
    }

    public static void openRateDialog(Context context) {
        if (context != null) {
            Intent rate = new Intent(context, RateDialogActivity.class);
            // The rate extra uses its own key as its value; the feedback address is passed for the
            // rate screen to use.
            rate.putExtra(RateDialogActivity.EXTRA_RATE, RateDialogActivity.EXTRA_RATE);
            rate.putExtra("fbMailto", "feedback@mail.example");
            context.startActivity(rate);
        }
    }

    public static String getAlbumName(File file) {
        // "/p/Album/img.jpg" gives "Album_img". The file needs a parent folder and a dot in its
        // name; otherwise the parent lookup or substring throws.
        return file.getParentFile().getName() + "_" + file.getName().substring(0, file.getName().lastIndexOf("."));
    }

}
