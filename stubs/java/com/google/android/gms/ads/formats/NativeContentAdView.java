package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdMob NativeContentAdView (no registry serves the ads library): only named as
 * a list element type by AdHelper; no native ad is ever shown.
 */
public class NativeContentAdView extends FrameLayout {

    public NativeContentAdView(Context context) {
        super(context);
    }
}
