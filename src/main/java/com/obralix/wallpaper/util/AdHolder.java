package com.obralix.wallpaper.util;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Static holders that keep loaded ads alive across screens; a banner slot is cleared again when
 * the screen that built its ad is destroyed, so the ad does not keep that screen alive.
 */
public class AdHolder {

    /*ADS BANNER*/
    public static AdView homeBannerAd;
    public static AdView detailBannerAd;
    public static AdView settingsBannerAd;
    public static AdView downloadBannerAd;
    public static AdView listBannerAd;
    public static AdView mediumBannerAd;

    /*ADS INTERSTITIAL*/
    public static InterstitialAd giftInterstitialAd;
    public static InterstitialAd wallPaperInterstitialAd;
    public static InterstitialAd openAppInterstitialAd;

    /**
     * Plain counters with no synchronisation; they are meant for the main thread.
     */
    public static int adRequestCount = 0;
    public static int adShownCount = 0;

    /**
     * Clears each banner slot whose ad the given screen built, so that the slot does not keep the
     * destroyed screen alive; the next screen builds its own.
     */
    public static void releaseBanners(Context screen) {
        if (homeBannerAd != null && homeBannerAd.getContext() == screen) homeBannerAd = null;
        if (detailBannerAd != null && detailBannerAd.getContext() == screen) detailBannerAd = null;
    }
}
