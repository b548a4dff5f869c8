package com.obralix.wallpaper.ui.crop;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.backgrounds.hd.wallpaper.pro.R;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Wires CropActivity's views and click handlers; a() undoes it exactly once.
 */
public class CropActivity_ViewBinding implements Unbinder {
    private CropActivity target;

    private View viewExitCrop;

    private View viewConfirm;

    public CropActivity_ViewBinding(final CropActivity target, View source) {
        this.target = target;

        View view;
        // The ids looked up here must exist in activity_crop_wallpaper or binding fails at
        // startup.
        target.ivWallPaper = b_2.a(source, R.id.iv_wallpaper_crop, "field 'ivWallPaper'", ImageCropView.class);
        view = b_2.a(source, R.id.btn_exit_details, "field 'btnExitCrop' and method 'exitCrop'");
        target.btnExitCrop = b_2.b(view, R.id.btn_exit_details, "field 'btnExitCrop'", FrameLayout.class);
        viewExitCrop = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.exitCrop();
            }
        });
        view = b_2.a(source, R.id.btn_confirm, "field 'btnConFirm' and method 'saveCropImage'");
        target.btnConFirm = b_2.b(view, R.id.btn_confirm, "field 'btnConFirm'", FrameLayout.class);
        viewConfirm = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.saveCropImage();
            }
        });
        target.indicatorCrop = b_2.a(source, R.id.indicator_crop_wallpaper, "field 'indicatorCrop'", AVLoadingIndicatorView.class);
    }

    @Override
    public void a() {
        CropActivity target = this.target;
        if (target == null) {
            // A second unbind is an error, not a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivWallPaper = null;
        target.btnExitCrop = null;
        target.btnConFirm = null;
        target.indicatorCrop = null;

        // Listeners are cleared so the views stop holding the activity after unbind.
        viewExitCrop.setOnClickListener(null);
        viewExitCrop = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
