/*
 * Builds and places Mobile Ads banners and interstitials, each gated by FeatureFlags.isAdsEnabled
 * and switched to test ad unit ids when isTestAds is set. Banner builders return an AdView that is
 * already loading, and attachAdView or showAdView move it into a container after detaching it from
 * any previous parent. Interstitials are stored in AdHolder. The gift interstitial shares the
 * static adState and failedLoadCount with loadPendingInterstitial, which reloads it only from
 * STATE_NONE. showInterstitialEvery3 throttles the wallpaper interstitial with a private call
 * counter.
 */
package com.obralix.wallpaper.util;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.backgrounds.hd.wallpaper.pro.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.obralix.wallpaper.FeatureFlags;
import com.utility.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class AdHelper {

    static List<NativeContentAdView> nativeAds = new ArrayList<>();

    /**
     * When test ads are on, this device's hashed id is registered as a test device on the request.
     */
    public static AdRequest buildAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (FeatureFlags.isTestAds) {
            builder.addTestDevice(getDeviceIdHash(context));
        }
        return builder.build();
    }

    /**
     * Hashes the Secure ANDROID_ID with MD5 and returns it as 32 uppercase hex characters. It
     * returns an empty string if MD5 is unavailable.
     */
    public static String getDeviceIdHash(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(android_id.getBytes());
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a signed byte into 0 to 255. For example, byte -1
                // becomes 255, giving "ff", and byte 10 gives "a", which the next line pads to
                // "0a", so each byte adds two characters.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2) h = "0" + h;
                hexString.append(h);
            }
            md5 = hexString.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * Moves the ad view into parent. A view can have only one parent, so its current parent is
     * emptied first; this removes every child of that parent, not only the ad. Unlike showAdView,
     * it re-adds the view even when it is already in parent, and it leaves parent untouched when
     * adView is null or ads are off.
     */
    public static void attachAdView(ViewGroup parent, AdView adView) {
        try {
            if (adView != null && FeatureFlags.isAdsEnabled) {
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                parent.setVisibility(View.VISIBLE);
                parent.removeAllViews();
                parent.addView(adView);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static void showAdView(ViewGroup parent, AdView adView) {
        try {
            if (adView != null && FeatureFlags.isAdsEnabled) {
                if (adView.getParent() != null) {
                    // The ad is already in this parent, so it returns early rather than removing
                    // and re-adding the view.
                    if (parent == adView.getParent())
                        return;
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                parent.setVisibility(View.VISIBLE);
                parent.removeAllViews();
                parent.addView(adView);
            } else {
                // A null ad or disabled ads hide the container so it takes no layout space.
                parent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Model Banner Ads
     **/
    public static AdView createBannerAd(Context context, AdListener adListener) {
        // Returns null when context is null or ads are off; attachAdView and showAdView both
        // accept a null view.
        AdView adView = null;
        if (context != null && FeatureFlags.isAdsEnabled) {
            String adUnitId = context.getResources().getString(R.string.ad_banner);
            if (FeatureFlags.isTestAds) {
                adUnitId = context.getString(R.string.banner_test_id);
            }
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(adUnitId);
            adView.loadAd(buildAdRequest(context));
            adView.setAdListener(adListener);
            // The banner starts hidden, unlike the medium rectangles, so something else must make
            // it visible; attachAdView only makes the container visible.
            adView.setVisibility(View.GONE);
        }
        return adView;
    }

    /**
     * Model Medium Banner Ads
     **/
    public static AdView createMediumRectangleAdOne(Context context, AdListener adListener) {
        // Works like the banner builder but uses the MEDIUM_RECTANGLE size and the medium ad unit,
        // and the view is left visible.
        AdView adView = null;
        if (context != null && FeatureFlags.isAdsEnabled) {
            String adUnitId = context.getResources().getString(R.string.ad_banner_medium_screen);
            if (FeatureFlags.isTestAds) {
                adUnitId = context.getString(R.string.banner_test_id);
            }
            adView = new AdView(context);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(adUnitId);
            adView.loadAd(buildAdRequest(context));
            adView.setAdListener(adListener);
        }
        return adView;
    }

    /**
     * Same as createMediumRectangleAdOne. Each call gives a separate AdView on the same ad unit,
     * so each placement can hold its own view.
     */
    public static AdView createMediumRectangleAdTwo(Context context, AdListener adListener) {
        AdView adView = null;
        if (context != null && FeatureFlags.isAdsEnabled) {
            String adUnitId = context.getResources().getString(R.string.ad_banner_medium_screen);
            if (FeatureFlags.isTestAds) {
                adUnitId = context.getString(R.string.banner_test_id);
            }
            adView = new AdView(context);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(adUnitId);
            adView.loadAd(buildAdRequest(context));
            adView.setAdListener(adListener);
        }
        return adView;
    }

    /**
     * Another independent medium rectangle built the same way as createMediumRectangleAdTwo.
     */
    public static AdView createMediumRectangleAdThree(Context context, AdListener adListener) {
        AdView adView = null;
        if (context != null && FeatureFlags.isAdsEnabled) {
            String adUnitId = context.getResources().getString(R.string.ad_banner_medium_screen);
            if (FeatureFlags.isTestAds) {
                adUnitId = context.getString(R.string.banner_test_id);
            }
            adView = new AdView(context);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(adUnitId);
            adView.loadAd(buildAdRequest(context));
            adView.setAdListener(adListener);
        }
        return adView;
    }

    /**
     * A fourth independent medium rectangle, built the same way as the other three.
     */
    public static AdView createMediumRectangleAdFour(Context context, AdListener adListener) {
        AdView adView = null;
        if (context != null && FeatureFlags.isAdsEnabled) {
            String adUnitId = context.getResources().getString(R.string.ad_banner_medium_screen);
            if (FeatureFlags.isTestAds) {
                adUnitId = context.getString(R.string.banner_test_id);
            }
            adView = new AdView(context);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(adUnitId);
            adView.loadAd(buildAdRequest(context));
            adView.setAdListener(adListener);
        }
        return adView;
    }

    /**
     * States of the gift interstitial, held in adState. NONE lets loadPendingInterstitial start a
     * load; LOADING, LOADED and CLOSED make it do nothing.
     */
    public static int STATE_NONE = 0;
    public static int STATE_CLOSED = 1;
    public static int STATE_LOADING = 2;
    public static int STATE_LOADED = 3;
    public static int adState = STATE_NONE;
    /**
     * Counts failed loads of the gift interstitial; onAdClosed resets it to 0.
     */
    public static int failedLoadCount = 0;

    /**
     * Model Interstitial
     **/
    public static void loadGiftInterstitial(Context context, AdListener adListener) {

        // Creates a new gift interstitial, starts loading it and replaces
        // AdHolder.giftInterstitialAd. adState is set to LOADING in both listener cases. Only the
        // default listener below moves it on, so with a caller-supplied listener adState stays
        // LOADING unless that listener changes it.
        if (context != null && FeatureFlags.isAdsEnabled) {
            String adUnitId = context.getResources().getString(R.string.ad_interstitial_gift);
            if (FeatureFlags.isTestAds) {
                adUnitId = context.getString(R.string.interstitial_test_id);
            }
            InterstitialAd mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(adUnitId);
            mInterstitialAd.loadAd(buildAdRequest(context));
            adState = STATE_LOADING;
            if (adListener != null) {
                mInterstitialAd.setAdListener(adListener);
            } else {
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        //reset after 1min
                        new Handler().postDelayed(() -> {
                            if (AdHolder.giftInterstitialAd != null) {
                                adState = STATE_NONE;
                                loadPendingInterstitial();
                            }
                        }, 60 * 1000);

                        adState = STATE_LOADED;
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Retries at most twice. The first failure makes the count 1 and reloads,
                        // the second makes it 2 and reloads, and the third makes it 3 and stops. A
                        // successful load does not reset the count; only onAdClosed does.
                        adState = STATE_NONE;
                        super.onAdFailedToLoad(errorCode);
                        failedLoadCount++;
                        if (failedLoadCount < 3) {
                            loadPendingInterstitial();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // While the state is CLOSED, loadPendingInterstitial does nothing until
                        // the delayed reset, a failed load or a new loadGiftInterstitial call
                        // changes the state.
                        adState = STATE_CLOSED;
                        super.onAdClosed();
                        failedLoadCount = 0;
                    }
                });
            }
            AdHolder.giftInterstitialAd = mInterstitialAd;
        }
    }

    /**
     * Reloads the stored gift interstitial only when adState is NONE, and marks it LOADING first
     * so repeated calls do not stack requests.
     */
    public static void loadPendingInterstitial() {
        if (AdHolder.giftInterstitialAd == null) return;
        if (adState == STATE_NONE) {
            Log.v("AdsLog", "load Ads");
            adState = STATE_LOADING;
            AdHolder.giftInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Replaces AdHolder.wallPaperInterstitialAd with a new interstitial that is already loading;
     * showInterstitialEvery3 calls this with a null listener.
     */
    public static void loadWallpaperInterstitial(Context context, AdListener adListener) {

        if (context != null && FeatureFlags.isAdsEnabled) {
            String adUnitId = context.getResources().getString(R.string.ad_interstitial_wallpaper);
            if (FeatureFlags.isTestAds) {
                adUnitId = context.getString(R.string.interstitial_test_id);
            }
            InterstitialAd mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(adUnitId);
            mInterstitialAd.loadAd(buildAdRequest(context));
            mInterstitialAd.setAdListener(adListener);
            AdHolder.wallPaperInterstitialAd = mInterstitialAd;
        }
    }

    /**
     * Unlike the other interstitial loaders, returns the ad instead of storing it in AdHolder, and
     * sets the listener only when one is given, before loading.
     */
    public static InterstitialAd createOpenAppInterstitial(Context context, AdListener adListener) {

        InterstitialAd mInterstitialAd = null;
        if (context != null && FeatureFlags.isAdsEnabled) {
            Logger.log("");
            String adUnitId = context.getResources().getString(R.string.ad_interstitial_open_app);
            if (FeatureFlags.isTestAds) {
                adUnitId = context.getString(R.string.interstitial_test_id);
            }
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(adUnitId);
            if (adListener != null) {
                mInterstitialAd.setAdListener(adListener);
            }
            mInterstitialAd.loadAd(buildAdRequest(context));
        }

        return mInterstitialAd;
    }

    /**
     * Counts calls to showInterstitialEvery3, including calls that only start a load.
     */
    private static int showCount = 0;

    // Shows a loaded ad on the first call and on every third call after it
    public static void showInterstitialEvery3(Context context) {
        // When no ad is ready, this starts a load and shows nothing on this call. With an ad
        // loaded each time, counts 0, 3 and 6 show it, while 1, 2, 4 and 5 skip. A call that only
        // starts a load still advances the count, so that showing slot is skipped.
        if (AdHolder.wallPaperInterstitialAd == null || !AdHolder.wallPaperInterstitialAd.isLoaded()) {
            loadWallpaperInterstitial(context, null);
        } else {
            if (showCount == 0 || (showCount % 3 == 0)) {
                AdHolder.wallPaperInterstitialAd.show();
            }
        }
        showCount++;
    }
}
