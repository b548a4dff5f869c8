package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob InterstitialAd (no registry serves the ads library): never loads, so
 * isLoaded() is false, show() does nothing and each loadAd reports a no-fill failure to the
 * listener on the main thread.
 */
public class InterstitialAd {

    // The banner stand-in does the never-loading part.
    private final AdView adView;

    public InterstitialAd(Context context) {
        adView = new AdView(context);
    }

    public void setAdUnitId(String adUnitId) {
        adView.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        adView.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        adView.loadAd(adRequest);
    }

    /**
     * Always false, unlike AdMob, which turns true once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
