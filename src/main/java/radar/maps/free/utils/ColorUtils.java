package radar.maps.free.utils;

import android.content.res.Resources;

/** Sizes and colours for views. */
public class ColorUtils {

  /** Density-independent pixels as pixels of this device's screen. */
  public static int dpToPx(int dp) {
    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
  }
}
