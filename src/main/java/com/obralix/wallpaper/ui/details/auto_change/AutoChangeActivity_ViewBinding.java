/*
 * Binds the toolbar and frequency label of AutoChangeActivity and routes clicks on the frequency
 * row and the add and remove buttons to their handlers. Only the two views with fields are stored
 * on the activity; the three clickable views are held here so unbind can clear their listeners.
 * unbind may run once; a second call throws.
 */
package com.obralix.wallpaper.ui.details.auto_change;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class AutoChangeActivity_ViewBinding implements Unbinder {
    private AutoChangeActivity target;

    private View viewFrequency;

    private View viewAdd;

    private View viewRemove;

    public AutoChangeActivity_ViewBinding(final AutoChangeActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_auto_wallpaper, "field 'toolbar'", Toolbar.class);
        target.tvTimeFrequency = Utils.findRequiredViewAsType(source, R.id.tv_time_frequency, "field 'tvTimeFrequency'", TextView.class);
        // The frequency row has no field on the activity; it is looked up only to attach its
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_frequency, "method 'onClickFrequency'");
        viewFrequency = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFrequency();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'addImage'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_remove, "method 'removeImage'");
        viewRemove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.removeImage();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first is what makes a repeated unbind throw.
        AutoChangeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.tvTimeFrequency = null;

        // Clearing each listener cuts the views' references back to the activity.
        viewFrequency.setOnClickListener(null);
        viewFrequency = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewRemove.setOnClickListener(null);
        viewRemove = null;
    }
}
