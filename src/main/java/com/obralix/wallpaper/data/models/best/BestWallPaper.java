/*
 * Serializable value whose only field is one best-list entry's thumbnail string.
 */
package com.obralix.wallpaper.data.models.best;

import java.io.Serializable;

public class BestWallPaper implements Serializable {
    public String thumbnail;
}
