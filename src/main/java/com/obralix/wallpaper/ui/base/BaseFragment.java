/*
 * Base for the app's fragments: it keeps the host when that host is a BaseActivity and forwards
 * loading and message calls to it. It dismisses both of the host's dialogs when its view goes
 * away, and it launches screens with the host's left slide. Without a BaseActivity host the
 * forwards do nothing.
 */
package com.obralix.wallpaper.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.backgrounds.hd.wallpaper.pro.R;

public abstract class BaseFragment extends android.support.v4.app.Fragment implements BaseView {

    /**
     * Stays null until onAttach runs with a BaseActivity host; launchActivity and navigateTo need
     * it set.
     */
    private BaseActivity activity;
    /**
     * Blocks repeated launches from this fragment until onStop clears it.
     */
    private boolean isLaunching = false;

    /**************************************************************
     * LIFE CYCLE                                                 *
     **************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
            // Lets the host react to every fragment that attaches.
            activity.onFragmentAttached();
        }
    }

    @Override
    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        if (activity != null) {
            activity.showMessage(message);
        }
    }

    @Override
    public void onDestroyView() {
        if (activity != null) {
            // The host's dialogs are dismissed before super so they do not outlive this fragment's
            // view.
            activity.hideMessage();
        }
        if (activity != null) {
            activity.hideLoading();
        }

        super.onDestroyView();
    }

    @Override
    public void onStop() {
        isLaunching = false;
        super.onStop();
    }

    private synchronized void launchActivity(Intent intent) {
        if (!isLaunching) {
            isLaunching = true;
            super.startActivity(intent);
            // The transition is set on the host activity right after the fragment starts the
            // screen.
            activity.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_left);
        }
    }

    public void navigateTo(Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        launchActivity(intent);
    }

    public void navigateTo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("KEY_BUNDLE", bundle);
        launchActivity(intent);
    }

    @Override
    public void onRefresh() {
    }

}
