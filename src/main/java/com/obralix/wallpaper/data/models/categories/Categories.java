/*
 * Gson target for JSON whose "categories" array is read into a list of Category entries.
 */
package com.obralix.wallpaper.data.models.categories;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Categories implements Serializable {
    @SerializedName("categories")
    public List<Category> listCategory;
}
