/*
 * Presenter for the main screen, bound to a FavoriteListener view, with nothing added to
 * BasePresenter.
 */
package com.obralix.wallpaper.ui.main;

import com.obralix.wallpaper.ui.base.BasePresenter;

public class MainPresenter extends BasePresenter<FavoriteListener> {

}
