/*
 * Dialog fragment offering four options, trending, gallery, favorite and category, laid out by
 * dialog_selected_category. Neither back nor a touch outside closes it, and its layout comes from
 * getLayoutResId.
 */
package com.obralix.wallpaper.ui.details.auto_change;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.ui.base.BaseDialogFragment;

public class SelectedCategoryDialog extends BaseDialogFragment {

    public SelectedCategoryDialog() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.dialog_selected_category;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isCancelableOnBack() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {

    }

    @OnClick({R.id.option_trending, R.id.option_gallery,
            R.id.option_favorite, R.id.option_category})
    public void onClickAction(View view) {
        // The dialog cannot be cancelled, so a choice is what closes it; nothing keeps the choice.
        dismiss();
        // The clicked view's id tells which option was chosen.
        switch (view.getId()) {
            case R.id.option_trending:
                break;
            case R.id.option_gallery:
                break;
            case R.id.option_favorite:
                break;
            case R.id.option_category:
                break;
        }
    }
}
