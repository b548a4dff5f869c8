/*
 * One category read by Gson: name, id, count, and the JSON "thumbnail" field kept as url.
 */
package com.obralix.wallpaper.data.models.categories;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    public String name = "";
    @SerializedName("thumbnail")
    public String url = "";
    public int id;
    public int count;
}
