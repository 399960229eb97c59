/*
 * Reads the screen's width in pixels from the context's display metrics.
 */
package radar.maps.free.utils;

import android.content.Context;

/** The device's screen. */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
