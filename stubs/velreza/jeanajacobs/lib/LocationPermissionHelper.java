/*
 * Stand-in for the maker's helper library (not published): the rate prompt shown when the user
 * leaves. It asks once per install; closing it marks the exit as ready.
 */
package velreza.jeanajacobs.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class LocationPermissionHelper {

  /** The language of the app's texts, set by the app at start. */
  public static String language;

  private static boolean exitReady;

  public static boolean isExitReady() {
    return exitReady;
  }

  public static void setExitReady(boolean ready) {
    exitReady = ready;
  }

  /**
   * Asks the user to rate the app in the store, once per install; true when it asked. launches
   * and ratingTarget are the prompt's thresholds, which this stand-in does not count.
   */
  public static boolean showRateDialog(Activity activity, int launches, int ratingTarget, String appName) {
    SharedPreferences preferences = activity.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
    if (preferences.getBoolean("asked", false)) return false;
    preferences.edit().putBoolean("asked", true).apply();
    new AlertDialog.Builder(activity)
        .setTitle(appName)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + activity.getPackageName()))))
        .setNegativeButton(android.R.string.cancel, null)
        .setOnDismissListener(dialog -> exitReady = true)
        .show();
    return true;
  }
}
