package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager has fields of this API 36 type, which the SDK 35
 * android-all jar lacks, so WallpaperManager fails to load without it. Only its name is needed.
 */
public final class WallpaperDescription {
}
