package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob AdListener (no registry serves the ads library): the callbacks the app
 * overrides, all doing nothing by default.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
