/*
 * Fixed build switches read across the app: debug build, pro edition, whether ads are shown, and
 * whether test ad units are used.
 */
package com.obralix.wallpaper;

public final class FeatureFlags {

    public static final boolean isDebugBuild =
            Boolean.parseBoolean("true");

    public static final boolean isProVersion =
            Boolean.parseBoolean("true");

    public static final boolean isAdsEnabled =
            Boolean.parseBoolean("false");

    public static final boolean isTestAds =
            Boolean.parseBoolean("false");
}
