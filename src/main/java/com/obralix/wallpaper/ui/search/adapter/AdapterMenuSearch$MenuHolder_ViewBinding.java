/*
 * Connects a menu row holder to its text view, looking it up in the inflated row and failing if it
 * is missing, then clears that reference again when unbind is called.
 */
package com.obralix.wallpaper.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class AdapterMenuSearch$MenuHolder_ViewBinding implements Unbinder {
  private AdapterMenuSearch.MenuHolder holder;

  public AdapterMenuSearch$MenuHolder_ViewBinding(AdapterMenuSearch.MenuHolder holder, View source) {
    this.holder = holder;

    holder.tvItemMenu = Utils.findRequiredViewAsType(source, R.id.tv_item_menu, "field 'tvItemMenu'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMenuSearch.MenuHolder holder = this.holder;
    // Unbind works once per binding: a second call finds the holder already cleared and throws
    // instead of silently doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvItemMenu = null;
  }
}
