/*
 * Stores the time after which the weather news may next show, and answers whether it may show now.
 * init must run first, since every other method reads the static preferences it opens. checkNews
 * or scheduleNewsCheck sets the first time. canShow tests that time together with the setting and
 * the overlay permission, and shouldShowNews also moves the time a day ahead on a yes.
 */
package radar.maps.free.ui.news;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.utils.PreferenceUtils;

import radar.maps.free.settings.AppSettings;

/**
 * Keeps when the weather news may next be shown on screen-on, in its own preferences.
 */
public class NewsChecker {

  private static final String PREFERENCES_NAME = "weather_news";
  private static final String KEY_NEXT_CHECK = "next_check";

  /**
   * Null until init; the other methods throw NullPointerException if called before it.
   */
  private static SharedPreferences preferences;

  public static void init(Context context) {
    preferences = context.getApplicationContext()
        .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  /**
   * The first call sets the next check a day ahead; later calls keep the time already set, so
   * restarting the app does not push it back.
   */
  public static void scheduleNewsCheck(Context context) {
    if (!preferences.contains(KEY_NEXT_CHECK)) {
      preferences.edit()
          .putLong(KEY_NEXT_CHECK, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY)
          .apply();
    }
  }

  /** The first start of the main screen: marks the news as set up and schedules its first check. */
  public static void checkNews(Context context) {
    // Sets this flag through PreferenceUtils, apart from the news preferences above.
    PreferenceUtils.putString(context, "radar.maps.freeFLAG_SHOW_WEATHER_NEWS", "1");
    scheduleNewsCheck(context);
  }

  /**
   * Whether the news may show now: switched on, its time has come, and the app may draw over
   * other apps (the pop-up shows from the background).
   */
  public static boolean canShow(Context context) {
    // A missing time reads as Long.MAX_VALUE, so the news never shows before a check has been
    // scheduled. Before Android M, drawing over other apps needs no runtime grant.
    return AppSettings.getInstance().isDailyWeatherNewsEnabled()
        && System.currentTimeMillis() >= preferences.getLong(KEY_NEXT_CHECK, Long.MAX_VALUE)
        && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context));
  }

  /** Like canShow; a yes moves the next check a day ahead, so the news shows once a day. */
  public static boolean shouldShowNews(Context context) {
    if (!canShow(context)) return false;
    // The next time counts from now, not from the due time: due at 08:00 and shown at 10:00, it is
    // next due at 10:00 the following day.
    preferences.edit().putLong(KEY_NEXT_CHECK, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY).apply();
    return true;
  }
}
