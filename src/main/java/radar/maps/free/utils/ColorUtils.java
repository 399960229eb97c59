/*
 * Converts dp to pixels with the system's display density and reads colour resources through
 * ContextCompat.
 */
package radar.maps.free.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/** Sizes and colours for views. */
public class ColorUtils {

  /** Density-independent pixels as pixels of this device's screen. */
  public static int dpToPx(int dp) {
    // With density 2.75, 10 dp is 27.5 px, which rounds to 28. The system density is used, so no
    // context is needed.
    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
  }

  /** A colour resource as a colour value. */
  public static int getColor(Context context, @ColorRes int colorRes) {
    return ContextCompat.getColor(context, colorRes);
  }
}
