/*
 * Binds the lock-screen preview fragment's views. It looks up the background image, the
 * set-wallpaper text and the loading indicator in the given root view and stores them in the
 * fragment's fields. Clicks on the text are routed to setWallPaperLock. unbind reverses this once,
 * clearing the fields and the click listener.
 */
package com.obralix.wallpaper.ui.preview.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LockScreenFragment_ViewBinding implements Unbinder {
    private LockScreenFragment target;
    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View viewSetWallPaperLock;

    public LockScreenFragment_ViewBinding(final LockScreenFragment target, View source) {
        this.target = target;
        target.ivLockWallPaper = Utils.findRequiredViewAsType(source, R.id.iv_bg_lock_wallpaper, "field 'ivLockWallPaper'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.tv_set_wallpaper_lock, "field 'tvSetLockWallPaper' and method 'setWallPaperLock'");
        target.tvSetLockWallPaper = Utils.castView(view, R.id.tv_set_wallpaper_lock, "field 'tvSetLockWallPaper'", TextView.class);
        this.viewSetWallPaperLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setWallPaperLock();
            }
        });
        target.indicatorLockPaper = Utils.findRequiredViewAsType(source, R.id.indicator_lock_paper, "field 'indicatorLockPaper'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        LockScreenFragment target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivLockWallPaper = null;
        target.tvSetLockWallPaper = null;
        target.indicatorLockPaper = null;
        this.viewSetWallPaperLock.setOnClickListener(null);
        this.viewSetWallPaperLock = null;
    }
}
