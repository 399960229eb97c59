/*
 * Callers can OR this value with other flags such as FLAG_UPDATE_CURRENT; below API 23 it adds
 * nothing.
 */
package helper;

import android.app.PendingIntent;
import android.os.Build;

public class PendingIntentFlags {

    /** FLAG_IMMUTABLE where the platform has it (Android 6 on); Android 12 on requires a choice. */
    public static int platformFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
