/*
 * Shows the splash screen while the presenter fills the wallpaper caches, then opens the main
 * screen and closes itself. When ads are enabled and the network is up, it first prepares the
 * open-app interstitial. The presenter ends the splash by calling hideLoading.
 */
package com.obralix.wallpaper.ui.splash;

import android.os.Bundle;

import com.backgrounds.hd.wallpaper.pro.R;
import com.utility.Logger;
import com.utility.NetworkUtils;
import com.obralix.wallpaper.FeatureFlags;
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.ui.main.MainActivity;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;

public class SplashActivity extends BaseActivity implements SplashView {

    private SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // The interstitial is stored in a shared static holder so a later screen can use it after
        // this activity finishes.
        if (FeatureFlags.isAdsEnabled && NetworkUtils.isNetworkAvailable(getContext())) {
            AdHolder.openAppInterstitialAd = AdHelper.createOpenAppInterstitial(getContext(), null);
        }

        presenter = new SplashPresenter(this);
        // The view must be attached before loadData, because loadData may call hideLoading right
        // away when cached data exists.
        presenter.attachView(this);
        presenter.loadData();
    }

    @Override
    public void hideLoading() {
        Logger.debug("\n-----------\nEnd Splash\n-----------");
        // Navigation and finish come before the base hideLoading, so the main screen opens even
        // though this activity is closing.
        navigateTo(MainActivity.class);
        finish();
        super.hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Detaching lets finishWhenAllAnswered see a null view and skip hideLoading if answers
        // arrive after the splash is gone.
        presenter.detachView();
        super.onDestroy();
    }

}
