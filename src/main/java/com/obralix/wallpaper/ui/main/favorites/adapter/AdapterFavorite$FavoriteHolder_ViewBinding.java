/*
 * Fills a favorites row's five view fields from its item layout. Two of the fields are typed as
 * ImageView, and three are plain views. Every lookup is required, so a missing id or a mismatched
 * type fails while binding. Unbind clears all five fields and drops the holder; calling it twice
 * throws IllegalStateException.
 */
package com.obralix.wallpaper.ui.main.favorites.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class AdapterFavorite$FavoriteHolder_ViewBinding implements Unbinder {
  private AdapterFavorite.FavoriteHolder target;

  public AdapterFavorite$FavoriteHolder_ViewBinding(AdapterFavorite.FavoriteHolder target, View source) {
    this.target = target;

    target.ivWallPaper = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_wallpaper, "field 'ivWallPaper'", ImageView.class);
    target.btnFavorite = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    target.btnSave = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.iv_favorite_wallpaper = Utils.findRequiredViewAsType(source, R.id.iv_favorite_wallpaper, "field 'iv_favorite_wallpaper'", ImageView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    AdapterFavorite.FavoriteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWallPaper = null;
    target.btnFavorite = null;
    target.btnSave = null;
    target.iv_favorite_wallpaper = null;
    target.progressBar = null;
  }
}
