/*
 * Fills CropActivity's view fields from source and sends clicks on the exit and confirm buttons to
 * exitCrop and saveCropImage. Every lookup is a required one, so a missing id or a view of the
 * wrong type fails at bind time rather than later. The two clickable views are kept here so that
 * unbind can detach their listeners.
 */
package com.obralix.wallpaper.ui.crop;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Wires CropActivity's views and click handlers; unbind() undoes it exactly once.
 */
public class CropActivity_ViewBinding implements Unbinder {
    private CropActivity target;

    private View viewExitCrop;

    private View viewConfirm;

    public CropActivity_ViewBinding(final CropActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text only names the field in the error raised when the id is absent.
        target.ivWallPaper = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper_crop, "field 'ivWallPaper'", ImageCropView.class);
        view = Utils.findRequiredView(source, R.id.btn_exit_details, "field 'btnExitCrop' and method 'exitCrop'");
        target.btnExitCrop = Utils.castView(view, R.id.btn_exit_details, "field 'btnExitCrop'", FrameLayout.class);
        viewExitCrop = view;
        // A debouncing listener ignores further clicks until a reset posted to the main thread has
        // run, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exitCrop();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConFirm' and method 'saveCropImage'");
        target.btnConFirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConFirm'", FrameLayout.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveCropImage();
            }
        });
        target.indicatorCrop = Utils.findRequiredViewAsType(source, R.id.indicator_crop_wallpaper, "field 'indicatorCrop'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        // The field is cleared before anything else, so a second unbind call finds null and
        // throws.
        CropActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivWallPaper = null;
        target.btnExitCrop = null;
        target.btnConFirm = null;
        target.indicatorCrop = null;

        // Removing the listeners drops the views' references to the activity's handlers.
        viewExitCrop.setOnClickListener(null);
        viewExitCrop = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
