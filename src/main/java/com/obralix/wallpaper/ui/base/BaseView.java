package com.obralix.wallpaper.ui.base;

import android.content.Context;

/**
 * Base interface that any class that wants to act as a View in the MVP (Model View Presenter)
 * pattern must implement. Generally this interface will be extended by a more specific interface
 * that then usually will be implemented by an Activity or Fragment.
 */
public interface BaseView {

    /**
     * Show message dialog on asynchronous calls
     */
    void showMessage(String mMessage);

    /**
     * Context for presenters; activities return themselves.
     */
    Context getContext();

    /**
     * Show progress dialog on asynchronous calls
     */
    void showLoading();

    /**
     * Hide progress dialog on asynchronous callback
     */
    void hideLoading();

    /**
     * Refresh call Hook view on asynchronous callback
     */
    void onRefresh();

}
