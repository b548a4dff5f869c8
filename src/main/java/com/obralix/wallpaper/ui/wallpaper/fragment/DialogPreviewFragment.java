/*
 * Shows a full-width dialog with no title and two buttons, and reports which button was tapped to
 * the hosting WallPaperActivity through its wallpaper callback. onCreateDialog shapes the window,
 * and onCreateView inflates and binds the layout and keeps the activity for the click handlers.
 * Each handler calls showSetScreen and then dismisses the dialog.
 */
package com.obralix.wallpaper.ui.wallpaper.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.ui.wallpaper.WallPaperActivity;

/**
 * Dialog offering lock screen or home screen; the choice is passed to the activity as true or
 * false.
 */
public class DialogPreviewFragment extends DialogFragment {

    private View rootView;
    @BindView(R.id.btn_lock_screen)
    ViewGroup btnLockScreen;
    @BindView(R.id.btn_home_screen)
    ViewGroup btnHomeScreen;
    @BindView(R.id.tv_lock_screen)
    TextView tvLockScreen;
    @BindView(R.id.tv_home_screen)
    TextView tvHomeScreen;
    private Context activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before onCreateDialog builds the dialog, or the no-title
        // Holo Light theme is not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_preview_wallpaper, container, false);
        // The host must be a WallPaperActivity, since both click handlers cast this reference to
        // it.
        activity = getActivity();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature can only be requested before the window gets its content, which is why
        // this is done while the dialog is still being built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back or a tap outside closes the dialog without calling showSetScreen, so in that case
        // the activity hears of no choice.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @OnClick(R.id.btn_lock_screen)
    void lockScreen() {
        ((WallPaperActivity) activity).getWallPaperCallback().showSetScreen(true);
        // Dismissed after the activity has been told the choice, so the set screen opens as this
        // one closes.
        getDialog().dismiss();
    }

    @OnClick(R.id.btn_home_screen)
    void homeScreen() {
        ((WallPaperActivity) activity).getWallPaperCallback().showSetScreen(false);
        getDialog().dismiss();
    }
}
