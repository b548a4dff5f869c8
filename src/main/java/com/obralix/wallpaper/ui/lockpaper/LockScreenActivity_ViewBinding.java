/*
 * Connects LockScreenActivity's views and click handlers to an inflated layout, and disconnects
 * them again. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the activity. The two buttons also get click listeners that call backLockScreen and
 * setWallPaperLockScreen. Those button views are kept so unbind can remove the listeners. unbind
 * nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.obralix.wallpaper.ui.lockpaper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.backgrounds.hd.wallpaper.pro.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LockScreenActivity_ViewBinding implements Unbinder {
    private LockScreenActivity target;

    private View exitLockView;

    private View confirmLockView;

    public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_exit_lock_screen, "field 'btnExitLock' and method 'backLockScreen'");
        target.btnExitLock = Utils.castView(view, R.id.btn_exit_lock_screen, "field 'btnExitLock'", FrameLayout.class);
        // Kept only so unbind can detach its listener.
        exitLockView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not fire the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backLockScreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_lock_screen, "field 'btnConfirmLock' and method 'setWallPaperLockScreen'");
        target.btnConfirmLock = Utils.castView(view, R.id.btn_confirm_lock_screen, "field 'btnConfirmLock'", FrameLayout.class);
        confirmLockView = view;
        // The same debouncing here keeps a double tap on confirm from starting two wallpaper
        // loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setWallPaperLockScreen();
            }
        });
        target.ivBackgroundLock = Utils.findRequiredViewAsType(source, R.id.iv_bg_lock, "field 'ivBackgroundLock'", ImageView.class);
        target.indicatorLockPaper = Utils.findRequiredViewAsType(source, R.id.indicator_lock_paper, "field 'indicatorLockPaper'", AVLoadingIndicatorView.class);
        target.llAdsBannerLockScreen = Utils.findRequiredViewAsType(source, R.id.ll_ads_banner_lock_screen, "field 'llAdsBannerLockScreen'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LockScreenActivity target = this.target;
        // Guards against unbinding twice. After the first call, target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.btnExitLock = null;
        target.btnConfirmLock = null;
        target.ivBackgroundLock = null;
        target.indicatorLockPaper = null;
        target.llAdsBannerLockScreen = null;

        // Removing the listeners stops the views from calling into the activity after unbind.
        exitLockView.setOnClickListener(null);
        exitLockView = null;
        confirmLockView.setOnClickListener(null);
        confirmLockView = null;
    }
}
