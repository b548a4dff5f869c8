package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob AdSize (no registry serves the ads library): the two sizes the app uses,
 * in dp.
 */
public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
