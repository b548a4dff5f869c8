/*
 * Connects a DialogPreviewFragment to its inflated layout. The constructor fills the four view
 * fields and sends clicks on the two buttons to lockScreen and homeScreen, and unbind undoes all
 * of it. The two button views are kept so that unbind can remove their listeners.
 */
package com.obralix.wallpaper.ui.wallpaper.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class DialogPreviewFragment_ViewBinding implements Unbinder {
    private DialogPreviewFragment target;

    private View viewLockScreen;
    private View viewHomeScreen;

    public DialogPreviewFragment_ViewBinding(final DialogPreviewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.btn_lock_screen, "field 'btnLockScreen' and method 'lockScreen'");
        target.btnLockScreen = Utils.castView(view, R.id.btn_lock_screen, "field 'btnLockScreen'", ViewGroup.class);
        viewLockScreen = view;
        // The debouncing listener ignores a repeat click that arrives right after the first, so a
        // double tap does not call lockScreen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lockScreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_home_screen, "field 'btnHomeScreen' and method 'homeScreen'");
        target.btnHomeScreen = Utils.castView(view, R.id.btn_home_screen, "field 'btnHomeScreen'", ViewGroup.class);
        viewHomeScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeScreen();
            }
        });
        target.tvLockScreen = Utils.findRequiredViewAsType(source, R.id.tv_lock_screen, "field 'tvLockScreen'", TextView.class);
        target.tvHomeScreen = Utils.findRequiredViewAsType(source, R.id.tv_home_screen, "field 'tvHomeScreen'", TextView.class);
    }

    @Override
    public void unbind() {
        DialogPreviewFragment target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLockScreen = null;
        target.btnHomeScreen = null;
        target.tvLockScreen = null;
        target.tvHomeScreen = null;

        // Removing the listeners stops the views from keeping this binding, and through it the
        // fragment, reachable.
        viewLockScreen.setOnClickListener(null);
        viewLockScreen = null;
        viewHomeScreen.setOnClickListener(null);
        viewHomeScreen = null;
    }
}
