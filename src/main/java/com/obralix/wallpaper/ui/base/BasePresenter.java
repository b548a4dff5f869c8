package com.obralix.wallpaper.ui.base;

/**
 * Base presenter: holds the attached view, which is null before attachView and after detachView.
 */
public class BasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Null once detached; callers need a check before using it from async results.
     */
    public V getView() {
        return view;
    }
}
