/*
 * Binds the home-screen layout to HomeScreenActivity. It fills the image, confirm-button and
 * banner-container fields by id, and routes debounced clicks on confirm to pushToHomePaper and on
 * the exit button to backHomeScreen. unbind may run only once; it nulls those fields and removes
 * both listeners.
 */
package com.obralix.wallpaper.ui.homepaper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class HomeScreenActivity_ViewBinding implements Unbinder {
  private HomeScreenActivity target;

  private View viewConfirmHome;

  /**
   * The exit button has no activity field, so this reference is the only way to remove its
   * listener.
   */
  private View viewExitHomeScreen;

  public HomeScreenActivity_ViewBinding(final HomeScreenActivity target, View source) {
    this.target = target;

    View view;
    target.ivHomeScreen = Utils.findRequiredViewAsType(source, R.id.iv_bg_home_screen, "field 'ivHomeScreen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_home, "field 'btnConfirmHome' and method 'pushToHomePaper'");
    target.btnConfirmHome = Utils.castView(view, R.id.btn_confirm_home, "field 'btnConfirmHome'", FrameLayout.class);
    viewConfirmHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushToHomePaper();
      }
    });
    target.llBannerWallPaper = Utils.findRequiredViewAsType(source, R.id.ll_ads_banner_home_screen, "field 'llBannerWallPaper'", LinearLayout.class);
    // Looked up only for its click, so the description names just the method, since no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.btn_exit_home_screen, "method 'backHomeScreen'");
    viewExitHomeScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backHomeScreen();
      }
    });
  }

  @Override
  public void unbind() {
    HomeScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeScreen = null;
    target.btnConfirmHome = null;
    target.llBannerWallPaper = null;

    viewConfirmHome.setOnClickListener(null);
    viewConfirmHome = null;
    viewExitHomeScreen.setOnClickListener(null);
    viewExitHomeScreen = null;
  }
}
