package com.obralix.wallpaper.ui.details.auto_change;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.f_2;
import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.data.DataManager;
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.util.MenuConstants;

/**
 * Screen for choosing the wallpaper auto-change interval.
 */
public class AutoChangeActivity extends BaseActivity implements AutoChangeView {

    @BindView(R.id.toolbar_auto_wallpaper)
    Toolbar toolbar;

    @BindView(R.id.tv_time_frequency)
    TextView tvTimeFrequency;

    private AutoChangePresenter presenter;
    private f_2 frequencyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_change);
        ButterKnife.a(this);
        presenter = new AutoChangePresenter();
        presenter.attachView(this);
        initMessageDialog();
        overrideEnterTransition();
    }

    public void initMessageDialog() {
        a(toolbar);
        // The action bar may be absent, depending on theme.
        if (g() != null) {
            g().b(true);
            g().a(true);
        }
    }

    @Override
    public boolean h() {
        // Back is posted 200 ms later, so the super result returns before the activity closes.
        new Handler().postDelayed(this::onBackPressed, 200);
        return super.h();
    }

    @OnClick(R.id.rl_frequency)
    public void onClickFrequency() {
        // Guards against stacking a second dialog while one is showing.
        if (frequencyDialog == null || !frequencyDialog.isShowing()) {
            frequencyDialog = new f_2.a_2(this)
                    .b(R.string.text_time_frequency)
                    .a(MenuConstants.autoSaveIntervals)
                    .a(presenter.getFrequency(), (dialog, view, which, text) -> true)
                    .b()
                    .d(R.string.lbl_cancel)
                    .c(R.string.lbl_ok)
                    .a((dialog, which) -> {
                        //set lastSelectedIndex when Confirmed dialog
                        presenter.setFrequency(dialog.h());
                        // Refreshes the label from preferences after saving.
                        overrideEnterTransition();
                    })
                    .c();
            frequencyDialog.show();
        }
    }

    public void overrideEnterTransition() {
        int indexFrequency = DataManager.getInstance().getPreferences().getTimeFrequency();
        // The stored index must lie within autoSaveIntervals or this throws.
        String frequency = MenuConstants.autoSaveIntervals[indexFrequency];
        tvTimeFrequency.setText(frequency);
    }

    @OnClick(R.id.btn_add)
    public void addImage() {
        SelectedCategoryDialog dialog = new SelectedCategoryDialog();
        dialog.a(f(), "SelectedCategoryDialog");
    }

    @OnClick(R.id.btn_remove)
    public void removeImage() {

    }
}
