/*
 * Binds MainActivity's seven view fields from a layout root and wires three click handlers to its
 * methods, and unbind undoes both. Each field is written straight into the activity, so the
 * activity must not read them before binding or after unbind.
 */
package com.obralix.wallpaper.ui.main;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View searchMainView;

  private View promotionAdsView;

  private View progressLoadingView;

  /**
   * Each required lookup fails with an exception naming the field if the layout lacks that id, so
   * binding either completes or stops with that exception.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewPagerMain = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'viewPagerMain'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_search_main, "field 'ivSearchMain' and method 'searchWallPaper'");
    target.ivSearchMain = Utils.castView(view, R.id.iv_search_main, "field 'ivSearchMain'", ImageView.class);
    searchMainView = view;
    // The debouncing listener ignores rapid repeat clicks, so one quick double tap opens
    // SearchActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchWallPaper();
      }
    });
    target.tabLayoutMain = Utils.findRequiredViewAsType(source, R.id.tabs_main, "field 'tabLayoutMain'", TabLayout.class);
    target.llBannerAds = Utils.findRequiredViewAsType(source, R.id.ll_ads_banner, "field 'llBannerAds'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fr_promotion_ads, "field 'btnPromotionAds' and method 'showPromotionAds'");
    target.btnPromotionAds = Utils.castView(view, R.id.fr_promotion_ads, "field 'btnPromotionAds'", FrameLayout.class);
    promotionAdsView = view;
    // Routes taps on the promotion frame to showPromotionAds, which acts only if the gift ad is
    // loaded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPromotionAds();
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_loading, "field 'mProgressLoading' and method 'fakeClickProgress'");
    target.mProgressLoading = Utils.castView(view, R.id.progress_loading, "field 'mProgressLoading'", FrameLayout.class);
    progressLoadingView = view;
    // The no-op handler makes the loading overlay consume taps meant for the views beneath it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fakeClickProgress();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerMain = null;
    target.ivSearchMain = null;
    target.tabLayoutMain = null;
    target.llBannerAds = null;
    target.btnPromotionAds = null;
    target.mProgressLoading = null;
    target.appBarLayout = null;

    // Removing the listeners drops their references to the activity held by these views.
    searchMainView.setOnClickListener(null);
    searchMainView = null;
    promotionAdsView.setOnClickListener(null);
    promotionAdsView = null;
    progressLoadingView.setOnClickListener(null);
    progressLoadingView = null;
  }
}
