package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob AdSize (no registry serves the ads library): the two sizes the app
 * names, carrying nothing, since no ad is ever requested.
 */
public class AdSize {

    /**
     * No width or height here, unlike AdMob sizes.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
