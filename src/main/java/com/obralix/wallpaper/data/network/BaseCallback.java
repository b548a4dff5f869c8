package com.obralix.wallpaper.data.network;

/**
 * Marker for the listener types ResponseCallback dispatches to.
 */
public interface BaseCallback {
}
