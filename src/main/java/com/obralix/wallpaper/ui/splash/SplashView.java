package com.obralix.wallpaper.ui.splash;

import com.obralix.wallpaper.ui.base.BaseView;

/**
 * The splash screen; hideLoading ends it.
 */
public interface SplashView extends BaseView {
}
