/*
 * Settings screen for the automatic wallpaper change. The stored frequency is an index into
 * MenuConstants.autoSaveIntervals. It is read from DataManager preferences to fill the label, and
 * it is changed through a single-choice dialog whose OK button writes the new index through the
 * presenter and then reloads the label. The add button opens SelectedCategoryDialog.
 */
package com.obralix.wallpaper.ui.details.auto_change;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.data.DataManager;
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.util.MenuConstants;

public class AutoChangeActivity extends BaseActivity implements AutoChangeView {

    @BindView(R.id.toolbar_auto_wallpaper)
    Toolbar toolbar;

    @BindView(R.id.tv_time_frequency)
    TextView tvTimeFrequency;

    private AutoChangePresenter presenter;
    /**
     * Kept so that a tap while the dialog is already showing does not open a second one.
     */
    private MaterialDialog frequencyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_change);
        ButterKnife.bind(this);
        presenter = new AutoChangePresenter();
        presenter.attachView(this);
        initToolbar();
        showTimeFrequency();
    }

    public void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The back navigation is posted 200 ms later, while the up action returns the base result
        // at once.
        new Handler().postDelayed(this::onBackPressed, 200);
        return super.onSupportNavigateUp();
    }

    @OnClick(R.id.rl_frequency)
    public void onClickFrequency() {
        if (frequencyDialog == null || !frequencyDialog.isShowing()) {
            // A fresh dialog is built each time, preselecting the stored index; the single-choice
            // callback accepts every tap, and the value is kept only when OK is pressed.
            frequencyDialog = new MaterialDialog.Builder(this)
                    .title(R.string.text_time_frequency)
                    .items(MenuConstants.autoSaveIntervals)
                    .itemsCallbackSingleChoice(presenter.getFrequency(), (dialog, view, which, text) -> true)
                    .alwaysCallSingleChoiceCallback()
                    .negativeText(R.string.lbl_cancel)
                    .positiveText(R.string.lbl_ok)
                    .onPositive((dialog, which) -> {
                        //set lastSelectedIndex when Confirmed dialog
                        presenter.setFrequency(dialog.getSelectedIndex());
                        showTimeFrequency();
                    })
                    .build();
            frequencyDialog.show();
        }
    }

    public void showTimeFrequency() {
        // The stored index is used directly as an array position, so it must lie within
        // autoSaveIntervals or the lookup throws.
        int indexFrequency = DataManager.getInstance().getPreferences().getTimeFrequency();
        String frequency = MenuConstants.autoSaveIntervals[indexFrequency];
        tvTimeFrequency.setText(frequency);
    }

    @OnClick(R.id.btn_add)
    public void addImage() {
        // A new dialog is created on each tap and shown under a fixed tag.
        SelectedCategoryDialog dialog = new SelectedCategoryDialog();
        dialog.show(getSupportFragmentManager(), "SelectedCategoryDialog");
    }

    @OnClick(R.id.btn_remove)
    public void removeImage() {

    }

    @Override
    protected synchronized void exitWithAnimation() {
        // Back reaches here through BaseActivity.onKeyDown, which does not close the screen itself.
        finish();
        super.exitWithAnimation();
    }
}
