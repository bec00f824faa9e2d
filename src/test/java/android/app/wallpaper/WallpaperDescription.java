package android.app.wallpaper;

/**
 * Stands in for the host's missing class: Robolectric 4.18.1's WallpaperManager shadow names this
 * SDK 36 class, which the SDK 35 jar lacks, so WallpaperManager.getInstance fails without it.
 */
public class WallpaperDescription {
}
