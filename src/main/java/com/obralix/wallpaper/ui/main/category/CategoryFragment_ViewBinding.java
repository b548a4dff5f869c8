/*
 * Connects CategoryFragment's view fields to the views in its inflated layout and routes taps on
 * the disconnected message to reloadData. The constructor looks up each view by id and throws if
 * one is missing or has the wrong type. unbind clears those fields and the click listener, and it
 * may run only once.
 */
package com.obralix.wallpaper.ui.main.category;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View disconnectCategoryView;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategories'", RecyclerView.class);
    target.frDisconnectCategory = Utils.findRequiredViewAsType(source, R.id.fr_disconnect_category, "field 'frDisconnectCategory'", FrameLayout.class);
    // Looked up as a plain View first, so the same view serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_disconnect_category, "field 'tvDisconnectCategory' and method 'reloadData'");
    target.tvDisconnectCategory = Utils.castView(view, R.id.tv_disconnect_category, "field 'tvDisconnectCategory'", TextView.class);
    disconnectCategoryView = view;
    // The debouncing listener ignores extra taps that arrive in quick succession, so a burst of
    // taps triggers a single reloadData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadData();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_category, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.indicatorCategory = Utils.findRequiredViewAsType(source, R.id.indicator_loading_category, "field 'indicatorCategory'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
    target.frDisconnectCategory = null;
    target.tvDisconnectCategory = null;
    target.swipeRefreshLayout = null;
    target.indicatorCategory = null;

    // Removing the listener stops the view from holding a reference back to the fragment.
    disconnectCategoryView.setOnClickListener(null);
    disconnectCategoryView = null;
  }
}
