/*
 * Binds HomeScreenFragment's views and click handlers by id. The constructor stores five views in
 * the fragment's fields and puts DebouncingOnClickListener instances on four views: three go to
 * clickSubView and one to setHomeWallPaper. The clickable views are also kept in this object's own
 * fields, so unbind can remove their listeners after clearing the fragment's fields. The parent
 * frame is both a field and a click target, so it is looked up once and then cast. As with every
 * ButterKnife binding, unbind may run only once.
 */
package com.obralix.wallpaper.ui.preview.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeScreenFragment_ViewBinding implements Unbinder {
    private HomeScreenFragment target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View viewParentHomeWallPaper;
    private View tvSetWallPaperHome;
    private View btnHomeWide;
    private View btnHomeFixed;

    /**
     * target is final so the anonymous listeners can call into it.
     */
    public HomeScreenFragment_ViewBinding(final HomeScreenFragment target, View source) {
        this.target = target;

        target.ivHomeWallPaper = Utils.findRequiredViewAsType(source, R.id.iv_bg_home_wallpaper, "field 'ivHomeWallPaper'", ImageView.class);
        target.indicatorWallPaper = Utils.findRequiredViewAsType(source, R.id.indicator_loading_wallpaper, "field 'indicatorWallPaper'", AVLoadingIndicatorView.class);
        // A single lookup serves both the field and the click listener, and the message names both
        // if the view is missing.
        View viewRes = Utils.findRequiredView(source, R.id.view_parent_home_wallpaper, "field 'viewParentWallPaper' and method 'clickSubView'");
        target.viewParentWallPaper = Utils.castView(viewRes, R.id.view_parent_home_wallpaper, "field 'viewParentWallPaper'", FrameLayout.class);
        viewParentHomeWallPaper = viewRes;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // fast double tap runs the handler once.
        viewRes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubView(v);
            }
        });
        target.llOptionCenter = Utils.findRequiredViewAsType(source, R.id.ll_option_center, "field 'llOptionCenter'", LinearLayout.class);
        target.llSetWallPaperCenter = Utils.findRequiredViewAsType(source, R.id.ll_set_wallpaper_center, "field 'llSetWallPaperCenter'", LinearLayout.class);
        viewRes = Utils.findRequiredView(source, R.id.tv_set_wallpaper_home, "method 'setHomeWallPaper'");
        tvSetWallPaperHome = viewRes;
        viewRes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setHomeWallPaper();
            }
        });
        viewRes = Utils.findRequiredView(source, R.id.btn_home_wide, "method 'clickSubView'");
        btnHomeWide = viewRes;
        viewRes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubView(v);
            }
        });
        viewRes = Utils.findRequiredView(source, R.id.btn_home_fixed, "method 'clickSubView'");
        btnHomeFixed = viewRes;
        viewRes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubView(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeScreenFragment target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHomeWallPaper = null;
        target.indicatorWallPaper = null;
        target.viewParentWallPaper = null;
        target.llOptionCenter = null;
        target.llSetWallPaperCenter = null;

        // Listeners are removed so these views no longer reach the fragment through them.
        viewParentHomeWallPaper.setOnClickListener(null);
        viewParentHomeWallPaper = null;
        tvSetWallPaperHome.setOnClickListener(null);
        tvSetWallPaperHome = null;
        btnHomeWide.setOnClickListener(null);
        btnHomeWide = null;
        btnHomeFixed.setOnClickListener(null);
        btnHomeFixed = null;
    }
}
