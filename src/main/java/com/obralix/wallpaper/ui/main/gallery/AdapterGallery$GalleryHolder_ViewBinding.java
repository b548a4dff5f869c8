/*
 * Looks up the five views of one gallery grid cell by resource id and stores them in the holder's
 * fields, then clears those fields again on unbind. The constructor must run against the cell's
 * inflated root view. Each lookup throws if the id is missing or the view has the wrong class, so
 * a layout change that drops one of these views fails as soon as the cell is bound.
 */
package com.obralix.wallpaper.ui.main.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

/** @noinspection ALL*/
public class AdapterGallery$GalleryHolder_ViewBinding implements Unbinder {
    private AdapterGallery.GalleryHolder target;

    public AdapterGallery$GalleryHolder_ViewBinding(AdapterGallery.GalleryHolder target, View source) {
        this.target = target;

        target.ivThumbnailWallPaper = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_wallpaper, "field 'ivThumbnailWallPaper'", ImageView.class);
        target.rlAction = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
        target.btnSave = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
        target.btnFavorite = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
        target.iv_favorite_wallpaper = Utils.findRequiredViewAsType(source, R.id.iv_favorite_wallpaper, "field 'iv_favorite_wallpaper'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdapterGallery.GalleryHolder target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivThumbnailWallPaper = null;
        target.rlAction = null;
        target.btnSave = null;
        target.btnFavorite = null;
        target.iv_favorite_wallpaper = null;
    }
}
