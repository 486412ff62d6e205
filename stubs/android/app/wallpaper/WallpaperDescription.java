/*
 * A stand-in for an Android 16 class that SDK 35 lacks. Robolectric 4.18.1's WallpaperManager shadow
 * names it in its fields and methods, so WallpaperManager can't load under Robolectric without it.
 * Nothing here calls it on SDK 35; it only lets the shadow load.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
