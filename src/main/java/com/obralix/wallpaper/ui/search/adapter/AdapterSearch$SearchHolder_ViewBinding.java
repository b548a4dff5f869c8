/*
 * Connects a wallpaper tile holder to its six child views, looking each one up by id in the
 * inflated tile and failing fast if any is missing. Unbind nulls all six references so the holder
 * no longer keeps the tile's views.
 */
package com.obralix.wallpaper.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class AdapterSearch$SearchHolder_ViewBinding implements Unbinder {
  private AdapterSearch.SearchHolder holder;

  public AdapterSearch$SearchHolder_ViewBinding(AdapterSearch.SearchHolder holder, View source) {
    this.holder = holder;

    holder.ivWallPaper = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_wallpaper, "field 'ivWallPaper'", ImageView.class);
    // The save and favorite buttons and the progress bar are looked up without a type check and
    // kept as plain View, because they are only clicked or shown and hidden.
    holder.btnSave = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    holder.btnFavorite = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    holder.ivFavoriteWallpaper = Utils.findRequiredViewAsType(source, R.id.iv_favorite_wallpaper, "field 'ivFavoriteWallpaper'", ImageView.class);
    holder.rl_action = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rl_action'", RelativeLayout.class);
    holder.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    AdapterSearch.SearchHolder holder = this.holder;
    // Unbind works only once per binding. A repeated call throws instead of nulling the fields
    // twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivWallPaper = null;
    holder.btnSave = null;
    holder.btnFavorite = null;
    holder.ivFavoriteWallpaper = null;
    holder.rl_action = null;
    holder.progressBar = null;
  }
}
