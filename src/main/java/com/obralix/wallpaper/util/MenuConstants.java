/*
 * Fixed label arrays for cache size, auto-save interval and quality choices, plus the set of menu
 * entries.
 */
package com.obralix.wallpaper.util;

public interface MenuConstants {

    String[] cacheSizes = new String[]{"100MB", "200MB", "500MB", "1GB"};
    String[] autoSaveIntervals = new String[]{"5 min", "10 min", "15 min", "20 min"};
    String[] qualityModes = new String[]{"BEST", "LOCAL"};

    enum MenuItem {
        SETTINGS, DOWNLOADS, RATE_US, GIFT_THIS_APP, SHARE, MORE_APP
    }
}
