/*
 * Attaches one debouncing click listener to each of the four option views, and all of them call
 * onClickAction with the clicked view, so the dialog tells them apart by id. The dialog has no
 * bound fields, so only the views are kept here, for unbind to clear. unbind may run once; a
 * second call throws.
 */
package com.obralix.wallpaper.ui.details.auto_change;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class SelectedCategoryDialog_ViewBinding implements Unbinder {
    private SelectedCategoryDialog target;

    private View viewTrending;

    private View viewGallery;

    private View viewFavorite;

    private View viewCategory;

    public SelectedCategoryDialog_ViewBinding(final SelectedCategoryDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.option_trending, "method 'onClickAction'");
        viewTrending = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v rather than a fixed id lets one handler serve all four options.
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.option_gallery, "method 'onClickAction'");
        viewGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.option_favorite, "method 'onClickAction'");
        viewFavorite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.option_category, "method 'onClickAction'");
        viewCategory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
    }

    @Override
    public void unbind() {
        // No fields of the dialog need clearing, so the check reads the field directly without
        // copying it to a local first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Each listener is removed and its view dropped, releasing the references to the dialog.
        viewTrending.setOnClickListener(null);
        viewTrending = null;
        viewGallery.setOnClickListener(null);
        viewGallery = null;
        viewFavorite.setOnClickListener(null);
        viewFavorite = null;
        viewCategory.setOnClickListener(null);
        viewCategory = null;
    }
}
