/*
 * Fills a CategoryHolder's six view fields from its row layout by id and throws if a required view
 * is missing or has the wrong type. unbind sets the fields and the target to null, and a second
 * call throws IllegalStateException.
 */
package com.obralix.wallpaper.ui.main.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class AdapterCategory$CategoryHolder_ViewBinding implements Unbinder {
  private AdapterCategory.CategoryHolder target;

  public AdapterCategory$CategoryHolder_ViewBinding(AdapterCategory.CategoryHolder target,
      View source) {
    this.target = target;

    // These image views receive the thumbnail and the overlay in AdapterCategory.bindHolder.
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
    target.ivCategoryOverlay = Utils.findRequiredViewAsType(source, R.id.iv_category_overlay, "field 'ivCategoryOverlay'", ImageView.class);
    target.tvCategoryLeft = Utils.findRequiredViewAsType(source, R.id.tv_category_left, "field 'tvCategoryLeft'", TextView.class);
    target.tvCategoryRight = Utils.findRequiredViewAsType(source, R.id.tv_category_right, "field 'tvCategoryRight'", TextView.class);
    // The two title containers are bound as plain View, since the adapter only toggles their
    // visibility.
    target.viewCateGoryLeft = Utils.findRequiredView(source, R.id.view_text_category_left, "field 'viewCateGoryLeft'");
    target.viewCateGoryRight = Utils.findRequiredView(source, R.id.view_text_category_right, "field 'viewCateGoryRight'");
  }

  @Override
  public void unbind() {
    AdapterCategory.CategoryHolder target = this.target;
    // target is set to null just below, so this check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCategory = null;
    target.ivCategoryOverlay = null;
    target.tvCategoryLeft = null;
    target.tvCategoryRight = null;
    target.viewCateGoryLeft = null;
    target.viewCateGoryRight = null;
  }
}
