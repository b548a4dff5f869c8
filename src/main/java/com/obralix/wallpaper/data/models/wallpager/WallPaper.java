/*
 * Holds one wallpaper's server metadata, local flags and optional local file, and moves between
 * Android components as a Parcelable and into preferences as Gson JSON. Two instances count as the
 * same wallpaper when their ids or their url_image values match, which the cache's duplicate check
 * relies on.
 */
package com.obralix.wallpaper.data.models.wallpager;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * Parcel order is fixed: id through url_thumb as strings, with height, width and file_size in
 * between, then three flag bytes, the time, idDrawable and local_file's path. Reading and writing
 * must keep the same order.
 */
public class WallPaper implements Parcelable {
    /**
     * Android calls createFromParcel to rebuild an instance through the parcel constructor, and
     * newArray when a typed array is needed.
     */
    public static final Parcelable.Creator<WallPaper> CREATOR = new Parcelable.Creator<WallPaper>() {
        @Override
        public WallPaper createFromParcel(Parcel source) {
            return new WallPaper(source);
        }

        @Override
        public WallPaper[] newArray(int size) {
            return new WallPaper[size];
        }
    };
    /**
     * local_file goes into the parcel as its path, last, so a crop or saved file survives an intent.
     */
    public File local_file;
    /**
     * Primary identity: equals tries it first, and DataCacheHelper.removeDataBase compares only
     * this field.
     */
    public String id;
    public String category_id;
    public String sub_category_id;
    public String user_id;
    public String user_name;
    public String category;
    public String sub_category;
    public String file_type;
    public int height;
    public int width;
    public String url_page;
    public String url_image;
    public String url_thumb;
    /**
     * Each flag crosses a parcel as one byte, 1 for true and 0 for false.
     */
    public boolean isFavorite = false;
    public boolean isCrop = false;
    public boolean isDownload = false;
    public long file_size;
    public long timeTimeMillis = 0;
    public int idDrawable;

    /**
     * Gson can build instances through this no-arg constructor, so defaults such as the false
     * flags hold for fields absent from the JSON.
     */
    public WallPaper() {
    }

    /**
     * Each read must take the same type writeToParcel wrote at that position; one mismatch shifts
     * every later field.
     */
    protected WallPaper(Parcel in) {
        this.id = in.readString();
        this.category_id = in.readString();
        this.sub_category_id = in.readString();
        this.user_id = in.readString();
        this.user_name = in.readString();
        this.category = in.readString();
        this.sub_category = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        this.file_size = in.readLong();
        this.file_type = in.readString();
        this.url_page = in.readString();
        this.url_image = in.readString();
        this.url_thumb = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.isCrop = in.readByte() != 0;
        this.isDownload = in.readByte() != 0;
        this.timeTimeMillis = in.readLong();
        idDrawable = in.readInt();
        // A null path restores a null file; otherwise a File is made for the path without checking
        // that it exists.
        String path = in.readString();
        this.local_file = path == null ? null : new File(path);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        WallPaper other = (WallPaper) obj;
        // Example: ids "5" and "7" with the same url_image are equal, because a differing id does
        // not stop the url_image check.
        if (this.id != null && other.id != null)
            if (this.id.equals(other.id)) return true;
        if (this.url_image != null && other.url_image != null)
            if (this.url_image.equals(other.url_image)) return true;
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.category_id);
        dest.writeString(this.sub_category_id);
        dest.writeString(this.user_id);
        dest.writeString(this.user_name);
        dest.writeString(this.category);
        dest.writeString(this.sub_category);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeLong(this.file_size);
        dest.writeString(this.file_type);
        dest.writeString(this.url_page);
        dest.writeString(this.url_image);
        dest.writeString(this.url_thumb);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCrop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDownload ? (byte) 1 : (byte) 0);
        dest.writeLong(timeTimeMillis);
        dest.writeInt(idDrawable);
        dest.writeString(this.local_file == null ? null : this.local_file.getPath());
    }
}
