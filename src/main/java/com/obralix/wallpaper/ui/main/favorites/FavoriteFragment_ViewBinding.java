/*
 * Fills the fragment's three view fields from the inflated layout and clears them again on unbind.
 * Each lookup is required, so a missing id or a wrong view type fails while binding. After unbind,
 * the binding no longer holds the fragment. A second call throws IllegalStateException.
 */
package com.obralix.wallpaper.ui.main.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
    this.target = target;

    target.rvFavorites = Utils.findRequiredViewAsType(source, R.id.rv_favorite, "field 'rvFavorites'", RecyclerView.class);
    target.llNativeFavorites = Utils.findRequiredViewAsType(source, R.id.ll_native_ads_favorite, "field 'llNativeFavorites'", LinearLayout.class);
    target.llGroupNativeFavorites = Utils.findRequiredViewAsType(source, R.id.ll_group_native_ads_favorite, "field 'llGroupNativeFavorites'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavorites = null;
    target.llNativeFavorites = null;
    target.llGroupNativeFavorites = null;
  }
}
