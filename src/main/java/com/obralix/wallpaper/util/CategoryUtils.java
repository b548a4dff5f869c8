/*
 * Provides the app's lookup tables and image-sharing helpers. It builds the bundled wallpaper list
 * from a fixed list of drawables, and maps server category names to display labels and thumbnails.
 * It also maps localized sort and tag labels back to fixed keys. Sharing works in two steps:
 * saveTempImage writes the bitmap as a JPEG under a temp folder on external storage, and
 * shareImage sends the resulting Uri through an app chooser. Every string lookup matches
 * case-insensitively, and the first matching branch wins. getCategoryName and getCategoryThumb
 * test the same category strings in the same order, so a category added to one should be added to
 * the other.
 */
package com.obralix.wallpaper.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.utility.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the class has no fields, so the only state it touches is the temp
 * folder on external storage.
 */
public class CategoryUtils {
    /**
     * Ids are list positions with a prefix, "res_0" to "res_29", apart from the best list's and the
     * server's ids; reordering getWallpaperDrawables changes which drawable a given id refers to.
     * Every entry gets a fixed 540x960 size and starts as not favorite.
     */
    public static List<WallPaper> getWallpapers() {
        // A new list is built on every call, so callers may change it without affecting later
        // calls.
        List<WallPaper> list = new ArrayList<>();
        // The position of each drawable in this list decides the id it gets below.
        List<Integer> listIdRes = getWallpaperDrawables();
        // For example, i = 0 pairs "res_0" with bg_wallpaper_1, and i = 29 pairs "res_29" with
        // bg_wallpaper_30.
        for (int i = 0; i < listIdRes.size(); i++) {
            WallPaper wallPaper = new WallPaper();
            wallPaper.id = "res_" + i;
            // The size is set from constants without reading the drawable, so it does not reflect
            // the image's real pixel size.
            wallPaper.width = 540;
            wallPaper.height = 960;
            wallPaper.idDrawable = listIdRes.get(i);
            wallPaper.isFavorite = false;
            list.add(wallPaper);
        }
        return list;
    }

    /**
     * Returns 30 resource ids in numeric order in a new list. getWallpapers turns index i of this
     * list into id "res_" + i, so inserting an entry shifts the ids of every drawable after it.
     */
    public static List<Integer> getWallpaperDrawables() {
        List<Integer> listIdRes = new ArrayList<>();
        listIdRes.add(R.drawable.bg_wallpaper_1);
        listIdRes.add(R.drawable.bg_wallpaper_2);
        listIdRes.add(R.drawable.bg_wallpaper_3);
        listIdRes.add(R.drawable.bg_wallpaper_4);
        listIdRes.add(R.drawable.bg_wallpaper_5);
        listIdRes.add(R.drawable.bg_wallpaper_6);
        listIdRes.add(R.drawable.bg_wallpaper_7);
        listIdRes.add(R.drawable.bg_wallpaper_8);
        listIdRes.add(R.drawable.bg_wallpaper_9);
        listIdRes.add(R.drawable.bg_wallpaper_10);
        listIdRes.add(R.drawable.bg_wallpaper_11);
        listIdRes.add(R.drawable.bg_wallpaper_12);
        listIdRes.add(R.drawable.bg_wallpaper_13);
        listIdRes.add(R.drawable.bg_wallpaper_14);
        listIdRes.add(R.drawable.bg_wallpaper_15);
        listIdRes.add(R.drawable.bg_wallpaper_16);
        listIdRes.add(R.drawable.bg_wallpaper_17);
        listIdRes.add(R.drawable.bg_wallpaper_18);
        listIdRes.add(R.drawable.bg_wallpaper_19);
        listIdRes.add(R.drawable.bg_wallpaper_20);
        listIdRes.add(R.drawable.bg_wallpaper_21);
        listIdRes.add(R.drawable.bg_wallpaper_22);
        listIdRes.add(R.drawable.bg_wallpaper_23);
        listIdRes.add(R.drawable.bg_wallpaper_24);
        listIdRes.add(R.drawable.bg_wallpaper_25);
        listIdRes.add(R.drawable.bg_wallpaper_26);
        listIdRes.add(R.drawable.bg_wallpaper_27);
        listIdRes.add(R.drawable.bg_wallpaper_28);
        listIdRes.add(R.drawable.bg_wallpaper_29);
        listIdRes.add(R.drawable.bg_wallpaper_30);
        return listIdRes;
    }

    // Unknown categories are returned unchanged
    public static String getCategoryName(String cat, Context context) {
        // Starting from the input means a name that matches no branch comes back as passed. A null
        // cat throws NullPointerException at the first equalsIgnoreCase call.
        String name = cat;
        // Matching ignores case, so "abstract", "Abstract" and "ABSTRACT" all resolve to the same
        // label.
        if (cat.equalsIgnoreCase("Abstract")) {
            name = context.getString(R.string.lbl_abstract_collection);
        } else if (cat.equalsIgnoreCase("Animal")) {
            name = context.getString(R.string.lbl_animal_collection);
        } else if (cat.equalsIgnoreCase("Anime")) {
            name = context.getString(R.string.lbl_anime_collection);
        } else if (cat.equalsIgnoreCase("Artistic")) {
            name = context.getString(R.string.lbl_artistic_collection);
        } else if (cat.equalsIgnoreCase("Cartoon")) {
            name = context.getString(R.string.lbl_cartoon_collection);
        } else if (cat.equalsIgnoreCase("Celebrity")) {
            name = context.getString(R.string.lbl_celebrity_collection);
        } else if (cat.equalsIgnoreCase("Cgi")) {
            // This label is a fixed literal rather than a string resource, so it is the same in
            // every locale; "Sci Fi" below is handled the same way.
            name = "Cgi";
        } else if (cat.equalsIgnoreCase("Comics")) {
            name = context.getString(R.string.lbl_comics_collection);
        } else if (cat.equalsIgnoreCase("Dark")) {
            name = context.getString(R.string.lbl_dark_collection);
        } else if (cat.equalsIgnoreCase("Earth")) {
            name = context.getString(R.string.lbl_earth_collection);
        } else if (cat.equalsIgnoreCase("Fantasy")) {
            name = context.getString(R.string.lbl_fantasy_collection);
        } else if (cat.equalsIgnoreCase("Food")) {
            name = context.getString(R.string.lbl_food_collection);
        } else if (cat.equalsIgnoreCase("Game")) {
            name = context.getString(R.string.lbl_game_collection);
        } else if (cat.equalsIgnoreCase("Holiday")) {
            name = context.getString(R.string.lbl_holiday_collection);
        } else if (cat.equalsIgnoreCase("Humor")) {
            name = context.getString(R.string.lbl_humor_collection);
        } else if (cat.equalsIgnoreCase("Man made")) {
            name = context.getString(R.string.lbl_man_made_collection);
        } else if (cat.equalsIgnoreCase("Men")) {
            name = context.getString(R.string.lbl_men_collection);
        } else if (cat.equalsIgnoreCase("Military")) {
            name = context.getString(R.string.lbl_military_collection);
        } else if (cat.equalsIgnoreCase("Misc")) {
            name = context.getString(R.string.lbl_misc_collection);
        } else if (cat.equalsIgnoreCase("Movie")) {
            name = context.getString(R.string.lbl_movie_collection);
        } else if (cat.equalsIgnoreCase("Multi monitor")) {
            name = context.getString(R.string.lbl_multi_monitor);
        } else if (cat.equalsIgnoreCase("Music")) {
            name = context.getString(R.string.lbl_music_collection);
        } else if (cat.equalsIgnoreCase("Pattern")) {
            name = context.getString(R.string.lbl_pattern_collection);
        } else if (cat.equalsIgnoreCase("Photography")) {
            name = context.getString(R.string.lbl_photography_collection);
        } else if (cat.equalsIgnoreCase("Products")) {
            name = context.getString(R.string.lbl_product_collection);
        } else if (cat.equalsIgnoreCase("Religious")) {
            name = context.getString(R.string.lbl_religious_collection);
        } else if (cat.equalsIgnoreCase("Sci Fi")) {
            name = "Sci Fi";
        } else if (cat.equalsIgnoreCase("Sports")) {
            name = context.getString(R.string.lbl_sports_collection);
        } else if (cat.equalsIgnoreCase("Technology")) {
            name = context.getString(R.string.lbl_technology_collection);
        } else if (cat.equalsIgnoreCase("Tv show")) {
            name = context.getString(R.string.lbl_tv_show_collection);
        } else if (cat.equalsIgnoreCase("Vehicles")) {
            name = context.getString(R.string.lbl_vehickes_collection);
        } else if (cat.equalsIgnoreCase("Video Game")) {
            name = context.getString(R.string.lbl_video_game_collection);
        } else if (cat.equalsIgnoreCase("Women")) {
            name = context.getString(R.string.lbl_women_collection);
        } else if (cat.equalsIgnoreCase("Weapons")) {
            name = context.getString(R.string.lbl_weapons_collection);
        }
        return name;
    }

    /**
     * Returns a drawable id for the category, or thump_default when no branch matches. Drawable
     * names do not always follow the category name; for example, Cartoon uses cat_tvseries,
     * Holiday uses cat_halloween and Sci Fi uses cat_3d.
     */
    public static int getCategoryThumb(String cat, Context context) {
        // Unknown or empty category names keep this default thumbnail.
        int thumb = R.drawable.thump_default;
        if (cat.equalsIgnoreCase("Abstract")) {
            thumb = R.drawable.cat_abstract;
        } else if (cat.equalsIgnoreCase("Animal")) {
            thumb = R.drawable.cat_animal;
        } else if (cat.equalsIgnoreCase("Anime")) {
            thumb = R.drawable.cat_anime;
        } else if (cat.equalsIgnoreCase("Artistic")) {
            thumb = R.drawable.cat_artistic;
        } else if (cat.equalsIgnoreCase("Cartoon")) {
            thumb = R.drawable.cat_tvseries;
        } else if (cat.equalsIgnoreCase("Celebrity")) {
            thumb = R.drawable.cat_celebrity;
        } else if (cat.equalsIgnoreCase("Cgi")) {
            thumb = R.drawable.cat_color;
        } else if (cat.equalsIgnoreCase("Comics")) {
            thumb = R.drawable.cat_comics;
        } else if (cat.equalsIgnoreCase("Dark")) {
            thumb = R.drawable.cat_dark_collection;
        } else if (cat.equalsIgnoreCase("Earth")) {
            thumb = R.drawable.cat_earth;
        } else if (cat.equalsIgnoreCase("Fantasy")) {
            thumb = R.drawable.cat_fantasy;
        } else if (cat.equalsIgnoreCase("Food")) {
            thumb = R.drawable.cat_food;
        } else if (cat.equalsIgnoreCase("Game")) {
            thumb = R.drawable.cat_game;
        } else if (cat.equalsIgnoreCase("Holiday")) {
            thumb = R.drawable.cat_halloween;
        } else if (cat.equalsIgnoreCase("Humor")) {
            thumb = R.drawable.cat_humor;
        } else if (cat.equalsIgnoreCase("Man made")) {
            thumb = R.drawable.cat_man_made;
        } else if (cat.equalsIgnoreCase("Men")) {
            thumb = R.drawable.cat_men;
        } else if (cat.equalsIgnoreCase("Military")) {
            thumb = R.drawable.cat_military;
        } else if (cat.equalsIgnoreCase("Misc")) {
            thumb = R.drawable.cat_misc;
        } else if (cat.equalsIgnoreCase("Movie")) {
            thumb = R.drawable.cat_movie;
        } else if (cat.equalsIgnoreCase("Multi monitor")) {
            thumb = R.drawable.cat_multi_monitor;
        } else if (cat.equalsIgnoreCase("Music")) {
            thumb = R.drawable.cat_music;
        } else if (cat.equalsIgnoreCase("Pattern")) {
            thumb = R.drawable.cat_pattern;
        } else if (cat.equalsIgnoreCase("Photography")) {
            thumb = R.drawable.cat_photography;
        } else if (cat.equalsIgnoreCase("Products")) {
            thumb = R.drawable.cat_products;
        } else if (cat.equalsIgnoreCase("Religious")) {
            thumb = R.drawable.cat_relogious;
        } else if (cat.equalsIgnoreCase("Sci Fi")) {
            thumb = R.drawable.cat_3d;
        } else if (cat.equalsIgnoreCase("Sports")) {
            thumb = R.drawable.cat_sports;
        } else if (cat.equalsIgnoreCase("Technology")) {
            thumb = R.drawable.cat_techology;
        } else if (cat.equalsIgnoreCase("Tv show")) {
            thumb = R.drawable.cat_tv_shows;
        } else if (cat.equalsIgnoreCase("Vehicles")) {
            thumb = R.drawable.cat_vehicles;
        } else if (cat.equalsIgnoreCase("Video Game")) {
            thumb = R.drawable.cat_video_game;
        } else if (cat.equalsIgnoreCase("Women")) {
            thumb = R.drawable.cat_woman;
        } else if (cat.equalsIgnoreCase("Weapons")) {
            thumb = R.drawable.cat_weapon;
        }
        return thumb;
    }

    /**
     * Saves the bitmap through saveTempImage and, on success, opens a chooser that sends the image
     * together with contentShare as text. The same fileName always maps to the same temp file, so
     * sharing twice with one name overwrites the earlier image.
     */
    public static void shareImage(Context context, Bitmap bmpImg, String fileName, String contentShare) {
        try {
            // A failed save gives a null Uri: that is reported and no chooser opens.
            Uri uri = saveTempImage(context, bmpImg, fileName);
            if (uri == null) {
                NetworkUtils.showToast(context, context.getString(R.string.lbl_save_image_failed));
                return;
            }
            // ACTION_SEND with EXTRA_STREAM carries the image Uri, and EXTRA_TEXT adds the caption
            // for apps that accept one.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, contentShare);
            shareIntent.setType("image/*");
            // Every exception is caught and only printed, such as a missing activity, so the
            // caller gets no sign that sharing failed.
            context.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        } catch (Exception e) {
            // Sharing errors end here with only a printed stack trace; no toast is shown, unlike a
            // failed save.
            e.printStackTrace();
        }
    }

    // Writes the bitmap as JPEG into a hidden temp folder and returns its Uri, or null on failure
    public static Uri saveTempImage(Context context, Bitmap bmpImg, String fileName) {
        // The folder is "temp" directly under the external storage root. If mkdirs fails, the file
        // steps below throw, and the method returns null.
        File fileDir = new File((Environment.getExternalStorageDirectory() + "/") + "temp" + "/");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // A .nomedia file tells the Android media scanner to skip the folder, so shared temp
        // images do not show up in gallery apps.
        File noMediaFile = new File(fileDir.getPath(), ".nomedia");
        if (!noMediaFile.exists()) {
            try {
                // A failure to create .nomedia is ignored; the image is still saved, only without
                // that marker.
                noMediaFile.createNewFile();
            } catch (Exception e) {
            }
        }
        // The name gets a ".jpeg" suffix, so fileName "abc" becomes temp/abc.jpeg; callers should
        // pass the name without an extension.
        File imageFile = new File(fileDir.getPath(), fileName + ".jpeg");
        try {
            // The exists check lets a file with the same name be reused; FileOutputStream below
            // truncates it before writing.
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Compresses at JPEG quality 85 on the 0–100 scale into memory first, so the whole
            // encoded image is held as a byte array before any disk write.
            bmpImg.compress(Bitmap.CompressFormat.JPEG, 85, bos);
            byte[] bitmapdata = bos.toByteArray();
            // The stream is closed whether or not write throws; a throw then reaches the catch
            // block and the method returns null.
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                fos.write(bitmapdata);
            }
            // The value from WallpaperHelper.getFileUri is returned unchanged, so a null from it
            // also reaches shareImage as a failed save.
            return WallpaperHelper.getFileUri(context, imageFile.getPath());
        } catch (Exception e) {
            // Any failure to create, compress or write the file gives a null Uri.
            return null;
        }
    }

    /**
     * Maps a sort label, compared against the current locale's string resources, to a fixed key.
     * For example, text equal to lbl_by_rate's value gives "KEY_RATE". Because the comparison uses
     * resolved strings, a label from another language matches nothing and gives "".
     */
    public static String getSortKey(String sort, Context context) {
        // An empty string is the no-match result; callers get "" rather than null for unknown
        // labels.
        String key = "";
        if (sort.equalsIgnoreCase(context.getString(R.string.lbl_newwest))) {
            key = "KEY_NEWEST";
        } else if (sort.equalsIgnoreCase(context.getString(R.string.lbl_by_rate))) {
            key = "KEY_RATE";
        } else if (sort.equalsIgnoreCase(context.getString(R.string.lbl_by_views))) {
            key = "KEY_VIEWS";
        } else if (sort.equalsIgnoreCase(context.getString(R.string.lbl_by_favorite))) {
            key = "KEY_FAVORITES";
        } else if (sort.equalsIgnoreCase(context.getString(R.string.lbl_by_best))) {
            key = "KEY_BEST";
        }
        return key;
    }

    /**
     * Reverses localized tag labels into fixed English tag values, returning "" when the label
     * matches none of the 30 tags. Each call resolves the resource strings in order until one
     * matches, so a label that matches nothing costs 30 lookups.
     */
    public static String getTagValue(String tagName, Context context) {
        // Empty means no tag label matched; getSearchKeyword relies on this to fall back to the
        // raw text.
        String value = "";
        if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_animal))) {
            value = "Animal";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_night))) {
            value = "Night";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_universe))) {
            value = "Universe";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_christmas))) {
            value = "Christmas";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_sport))) {
            value = "Sport";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_sunset))) {
            value = "Sunset";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_flower))) {
            value = "Flower";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_color))) {
            value = "Color";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_new_year))) {
            value = "New Year";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_food))) {
            value = "Food";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_beach))) {
            value = "Beach";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_macro))) {
            value = "Macro";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_spring))) {
            value = "Spring";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_valentine))) {
            value = "Valentine";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_idol))) {
            value = "Idol";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_sky))) {
            value = "Sky";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_3d))) {
            value = "3D";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_summer))) {
            value = "Summer";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_halloween))) {
            value = "Halloween";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_game))) {
            value = "Game";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_water))) {
            value = "Water";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_quotes))) {
            value = "Quotes";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_fall))) {
            value = "Fall";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_anime))) {
            value = "Anime";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_movie))) {
            value = "Movie";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_nature))) {
            value = "Nature";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_abstract))) {
            value = "Abstract";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_winter))) {
            value = "Winter";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_car))) {
            value = "Car";
        } else if (tagName.equalsIgnoreCase(context.getString(R.string.lbl_music))) {
            value = "Music";
        }
        return value;
    }

    /**
     * The tag value of a tag label (see getTagValue), or the text itself when it is no tag label.
     */
    public static String getSearchKeyword(String text, Context context) {
        // For example, text equal to lbl_winter's value becomes "Winter", while free text such as
        // "mountains" matches no tag and is returned unchanged.
        String value = getTagValue(text, context);
        // An empty input also comes back as the empty input, since getTagValue gives "" for it.
        return value.isEmpty() ? text : value;
    }
}
