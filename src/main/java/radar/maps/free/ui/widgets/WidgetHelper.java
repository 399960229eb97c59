/*
 * Reports whether any of this app's widgets are placed, and stores the widget display choices. The
 * boolean choices live in a private "widget_settings" file and read as true until they are set.
 * The opacity lives in the default preferences instead. Writes use apply, so a value can be read
 * back at once, while the disk write happens later.
 */
package radar.maps.free.ui.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** What the app's home-screen widgets are and show; the choices are kept in SharedPreferences. */
public class WidgetHelper {

  private static final String PREFERENCES_NAME = "widget_settings";
  private static final String KEY_SHOW_SETTING_ON_WIDGET = "show_setting_on_widget";
  private static final String KEY_OPEN_CALENDAR = "open_calendar";
  private static final String KEY_OPEN_ALARM = "open_alarm";
  private static final String KEY_SHOW_CURRENT_LOCATION = "show_current_location";
  private static final String KEY_SHOW_DATE_TIME = "show_date_time";
  /** Kept in the default preferences, where the velreza.livemaps.free transparent widgets read it. */
  private static final String KEY_OPACITY = "TRANSPARENT_WIDGET_OPACITY";

  /** Whether any of this app's widgets is on the home screen. */
  public static boolean hasWidgets(Context context) {
    AppWidgetManager manager = AppWidgetManager.getInstance(context);
    for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
      // Only providers of this package count, and only when at least one of their widgets is
      // placed; the first match returns true.
      if (info.provider.getPackageName().equals(context.getPackageName())
          && manager.getAppWidgetIds(info.provider).length > 0) {
        return true;
      }
    }
    return false;
  }

  private static SharedPreferences preferences(Context context) {
    // The application context reaches the same file whichever context a caller passes.
    return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  private static void put(Context context, String key, boolean value) {
    // apply updates the in-memory value at once and writes to disk in the background, without
    // blocking the caller.
    preferences(context).edit().putBoolean(key, value).apply();
  }

  /** Whether the widgets show a button that opens the settings; on unless switched off. */
  public static boolean isShowSettingOnWidget(Context context) {
    return preferences(context).getBoolean(KEY_SHOW_SETTING_ON_WIDGET, true);
  }

  public static void setShowSettingOnWidget(Context context, boolean show) {
    put(context, KEY_SHOW_SETTING_ON_WIDGET, show);
  }

  /** Whether the widgets open the calendar; on unless switched off. */
  public static boolean isOpenCalendar(Context context) {
    return preferences(context).getBoolean(KEY_OPEN_CALENDAR, true);
  }

  public static void setOpenCalendar(Context context, boolean open) {
    put(context, KEY_OPEN_CALENDAR, open);
  }

  /** Whether the widgets open the alarms; on unless switched off. */
  public static boolean isOpenAlarm(Context context) {
    return preferences(context).getBoolean(KEY_OPEN_ALARM, true);
  }

  public static void setOpenAlarm(Context context, boolean open) {
    put(context, KEY_OPEN_ALARM, open);
  }

  /** Whether the widgets show the current location; on unless switched off. */
  public static boolean isShowCurrentLocation(Context context) {
    // BaseWidgetProvider.shownAddress compares each address's current-location flag to this value,
    // so false makes it pick a saved, non-current address.
    return preferences(context).getBoolean(KEY_SHOW_CURRENT_LOCATION, true);
  }

  public static void setShowCurrentLocation(Context context, boolean show) {
    put(context, KEY_SHOW_CURRENT_LOCATION, show);
  }

  /** Whether the widgets show the date and time; on unless switched off. */
  public static boolean isShowDateTime(Context context) {
    return preferences(context).getBoolean(KEY_SHOW_DATE_TIME, true);
  }

  public static void setShowDateTime(Context context, boolean show) {
    put(context, KEY_SHOW_DATE_TIME, show);
  }

  /** The opacity of the widgets' background, from 0 (clear) to 1 (opaque); opaque unless changed. */
  public static float getOpacity(Context context) {
    // BaseWidgetProvider multiplies this value by 255 for the background alpha, so the default of
    // 1 gives 255.
    return PreferenceManager.getDefaultSharedPreferences(context).getFloat(KEY_OPACITY, 1f);
  }

  public static void setOpacity(Context context, float opacity) {
    // The value is stored as given, with no clamping to the 0 to 1 range.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(KEY_OPACITY, opacity).apply();
  }
}
