// Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 (API 36)
// class in its fields and methods, but the SDK 35 android-all jar lacks it, so WallpaperManager
// fails to initialise (NoClassDefFoundError) under Robolectric without it. Never used otherwise.
package android.app.wallpaper;

/**
 * Needs no members: the class only has to exist so that loading it by name succeeds.
 */
public final class WallpaperDescription {
}
