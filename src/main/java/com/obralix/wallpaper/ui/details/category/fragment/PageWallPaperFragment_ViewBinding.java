/*
 * Binds the page fragment's image and loading indicator from its view, routes taps on the image to
 * intentWallPaperActivity, and clears all of it on unbind. The image view is also kept in
 * wallPaperCategoryView so unbind can remove its click listener after nulling the fragment fields;
 * a second unbind throws.
 */
package com.obralix.wallpaper.ui.details.category.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

public class PageWallPaperFragment_ViewBinding implements Unbinder {
  private PageWallPaperFragment target;

  private View wallPaperCategoryView;

  public PageWallPaperFragment_ViewBinding(final PageWallPaperFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_wallpaper_category, "field 'ivWallPaperCategory' and method 'intentWallPaperActivity'");
    // castView checks that the found view is a RoundedImageView; the same view then receives the
    // click listener.
    target.ivWallPaperCategory = Utils.castView(view, R.id.iv_wallpaper_category, "field 'ivWallPaperCategory'", RoundedImageView.class);
    wallPaperCategoryView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one is accepted, so a rapid
    // double tap calls intentWallPaperActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentWallPaperActivity();
      }
    });
    target.indicatorPage = Utils.findRequiredViewAsType(source, R.id.indicator_page_wallpaper, "field 'indicatorPage'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    PageWallPaperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWallPaperCategory = null;
    target.indicatorPage = null;

    // Removing the listener drops its reference to the fragment held by the view.
    wallPaperCategoryView.setOnClickListener(null);
    wallPaperCategoryView = null;
  }
}
