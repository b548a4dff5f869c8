package com.obralix.wallpaper.ui.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Custom view that forwards loading and message calls to a BaseActivity.
 */
public abstract class BaseFrameLayout extends FrameLayout implements BaseView {

    private boolean attached = false;
    /**
     * The hosting screen, when it is a BaseActivity; without one every forward is skipped.
     */
    private BaseActivity baseActivity;

    public BaseFrameLayout(Context context) {
        super(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    protected abstract void setupView();

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    /**
     * Refresh call Hook view on asynchronous callback
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Show progress dialog on asynchronous calls
     */
    @Override
    public void showLoading() {
        if (baseActivity != null) {
            baseActivity.showLoading();
        }
    }

    /**
     * Hide progress dialog on asynchronous callback
     */
    @Override
    public void hideLoading() {
        if (baseActivity != null) {
            baseActivity.hideLoading();
        }
    }

    /**
     * Show message dialog on asynchronous calls
     */
    @Override
    public void showMessage(String mMessage) {
        if (baseActivity != null) {
            baseActivity.showMessage(mMessage);
        }
    }
}
