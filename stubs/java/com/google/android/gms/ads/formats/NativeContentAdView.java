package com.google.android.gms.ads.formats;

/**
 * Stand-in for the AdMob NativeContentAdView (no registry serves the ads library): only named as
 * a list element type by AdHelper; no native ad is ever shown.
 */
public class NativeContentAdView {
}
