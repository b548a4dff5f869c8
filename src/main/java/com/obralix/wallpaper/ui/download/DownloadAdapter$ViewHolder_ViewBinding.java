/*
 * Fills a DownloadAdapter.ViewHolder's image and heart fields from its row view; the name matches
 * the nested class's binary name so ButterKnife.bind(this, view) finds it.
 */
package com.obralix.wallpaper.ui.download;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class DownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DownloadAdapter.ViewHolder target;

    public DownloadAdapter$ViewHolder_ViewBinding(DownloadAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image_downloaded, "field 'ivImage'", ImageView.class);
        target.iv_favorite_wallpaper = Utils.findRequiredViewAsType(source, R.id.iv_favorite_wallpaper, "field 'iv_favorite_wallpaper'", ImageView.class);
    }

    @Override
    public void unbind() {
        DownloadAdapter.ViewHolder target = this.target;
        // The target is cleared on the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.iv_favorite_wallpaper = null;
    }
}
