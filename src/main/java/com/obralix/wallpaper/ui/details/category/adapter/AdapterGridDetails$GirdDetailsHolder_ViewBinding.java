/*
 * Connects a grid item holder's six fields to the views in its inflated layout and later clears
 * them. The constructor looks up each view by id in the source view and stores it on the holder;
 * unbind nulls the same fields and may run only once.
 */
package com.obralix.wallpaper.ui.details.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class AdapterGridDetails$GirdDetailsHolder_ViewBinding implements Unbinder {
  private AdapterGridDetails.GirdDetailsHolder target;

  public AdapterGridDetails$GirdDetailsHolder_ViewBinding(AdapterGridDetails.GirdDetailsHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step, and the quoted text names the field in
    // the error raised when the id is missing or the view has another type.
    target.ivWallPaper = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_wallpaper, "field 'ivWallPaper'", ImageView.class);
    target.btnSave = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnFavorite = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    target.iv_favorite_wallpaper = Utils.findRequiredViewAsType(source, R.id.iv_favorite_wallpaper, "field 'iv_favorite_wallpaper'", ImageView.class);
    target.rlAction = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    AdapterGridDetails.GirdDetailsHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWallPaper = null;
    target.btnSave = null;
    target.btnFavorite = null;
    target.iv_favorite_wallpaper = null;
    target.rlAction = null;
    target.progressBar = null;
  }
}
