package com.obralix.wallpaper.data.models.categories;

import com.google.b.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Gson maps the "categories" JSON array to this list.
 */
public class Categories implements Serializable {
    @c_2(a = "categories")
    public List<Category> listCategory;
}
