/*
 * Gives each banner location one slot for an AdView; AdLoader fills the slot and release empties
 * every slot.
 */
package radar.maps.free.utils.ads;

import com.google.android.gms.ads.AdView;

/**
 * Where a banner is shown; each placement keeps its loaded banner until release.
 */
public enum AdPlacement {
  BOTTOM, BANNER;

  /**
   * Package-private so AdLoader can create and reuse the banner; null until first loaded or after
   * release.
   */
  AdView adView;

  /** Destroys the banner of every placement. */
  public static void release() {
    for (AdPlacement placement : values()) {
      if (placement.adView != null) {
        placement.adView.destroy();
        // Cleared after destroy, so the next loadBanner makes a new banner instead of reusing a
        // destroyed one.
        placement.adView = null;
      }
    }
  }
}
