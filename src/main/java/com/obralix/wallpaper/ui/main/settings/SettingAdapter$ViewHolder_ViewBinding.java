/*
 * Looks up the three views of one settings row inside a source view and stores them in the given
 * SettingAdapter.ViewHolder, then lets unbind clear them again. The constructor fills the fields
 * at once. unbind works only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.obralix.wallpaper.ui.main.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class SettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingAdapter.ViewHolder target;

  public SettingAdapter$ViewHolder_ViewBinding(SettingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llItem = Utils.findRequiredView(source, R.id.ll_setting_item, "field 'llItem'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.tvTitle = null;
    target.ivIcon = null;
  }
}
