/*
 * Connects the home-paper layout to HomePaperActivity. The constructor finds each required view by
 * id, stores it in the activity field with the expected type, and routes clicks on the four
 * buttons to exitHomePaper, setWallPaperHomeScreen, setWideWallPaper and setFixedWallPaper. Each
 * clickable view is also kept here so unbind can remove its listener. unbind clears the activity's
 * fields and the listeners, and a second call throws IllegalStateException.
 */
package com.obralix.wallpaper.ui.homepaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomePaperActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  private HomePaperActivity target;

  /**
   * Clickable views are held apart from the activity fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View viewExitHomePaper;

  private View viewConfirmHomePaper;

  private View viewHomeWide;

  private View viewHomeFixed;

  public HomePaperActivity_ViewBinding(final HomePaperActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_exit_home_paper, "field 'btnExitHomePaper' and method 'exitHomePaper'");
    // castView checks that the found view is a FrameLayout and reports the field name if it is
    // not.
    target.btnExitHomePaper = Utils.castView(view, R.id.btn_exit_home_paper, "field 'btnExitHomePaper'", FrameLayout.class);
    viewExitHomePaper = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a double tap does not run exitHomePaper twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitHomePaper();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_home_paper, "field 'btnConfirmHomePaper' and method 'setWallPaperHomeScreen'");
    target.btnConfirmHomePaper = Utils.castView(view, R.id.btn_confirm_home_paper, "field 'btnConfirmHomePaper'", FrameLayout.class);
    viewConfirmHomePaper = view;
    // Debouncing here keeps one quick double tap from starting two bitmap loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setWallPaperHomeScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_wide, "field 'btnHomeWide' and method 'setWideWallPaper'");
    target.btnHomeWide = Utils.castView(view, R.id.btn_home_wide, "field 'btnHomeWide'", LinearLayout.class);
    viewHomeWide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setWideWallPaper();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_fixed, "field 'btnHomeFixed' and method 'setFixedWallPaper'");
    target.btnHomeFixed = Utils.castView(view, R.id.btn_home_fixed, "field 'btnHomeFixed'", LinearLayout.class);
    viewHomeFixed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFixedWallPaper();
      }
    });
    // Views without click handlers are looked up and cast in a single step.
    target.indicatorWallPaper = Utils.findRequiredViewAsType(source, R.id.indicator_loading_wallpaper, "field 'indicatorWallPaper'", AVLoadingIndicatorView.class);
    target.ivHomePaper = Utils.findRequiredViewAsType(source, R.id.iv_home_paper, "field 'ivHomePaper'", ImageView.class);
    target.ivWide = Utils.findRequiredViewAsType(source, R.id.iv_wide, "field 'ivWide'", ImageView.class);
    target.ivFixed = Utils.findRequiredViewAsType(source, R.id.iv_fixed, "field 'ivFixed'", ImageView.class);
    // Typed as ViewGroup to match the field, so any container type in the layout binds.
    target.llBannerWallPaper = Utils.findRequiredViewAsType(source, R.id.ll_ads_banner_wallpaper, "field 'llBannerWallPaper'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HomePaperActivity target = this.target;
    // A second unbind fails fast instead of clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnExitHomePaper = null;
    target.btnConfirmHomePaper = null;
    target.btnHomeWide = null;
    target.btnHomeFixed = null;
    target.indicatorWallPaper = null;
    target.ivHomePaper = null;
    target.ivWide = null;
    target.ivFixed = null;
    target.llBannerWallPaper = null;

    // Listeners are removed through the saved views because the activity fields have just been
    // cleared.
    viewExitHomePaper.setOnClickListener(null);
    viewExitHomePaper = null;
    viewConfirmHomePaper.setOnClickListener(null);
    viewConfirmHomePaper = null;
    viewHomeWide.setOnClickListener(null);
    viewHomeWide = null;
    viewHomeFixed.setOnClickListener(null);
    viewHomeFixed = null;
  }
}
