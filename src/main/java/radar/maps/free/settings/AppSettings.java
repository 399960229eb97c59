package radar.maps.free.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. The singleton is usable once init has
 * run (the application does it first thing).
 */
public class AppSettings {

  private static final String PREFERENCES_NAME = "app_settings";
  public static final String KEY_ONGOING_NOTIFICATION = "ongoing_notification";
  public static final String KEY_LOCK_SCREEN = "lock_screen";
  public static final String KEY_FAHRENHEIT = "fahrenheit";
  public static final String KEY_AUTO_LOCATION = "auto_location";

  private static final AppSettings instance = new AppSettings();

  private SharedPreferences preferences;

  private AppSettings() {
  }

  /** Settings read straight from the file, for callers that may run before the application. */
  public AppSettings(Context context) {
    init(context);
  }

  public static AppSettings getInstance() {
    return instance;
  }

  public void init(Context context) {
    preferences = context.getApplicationContext()
        .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  public boolean isOngoingNotificationEnabled() {
    return preferences.getBoolean(KEY_ONGOING_NOTIFICATION, false);
  }

  public boolean isLockScreenEnabled() {
    return preferences.getBoolean(KEY_LOCK_SCREEN, false);
  }

  /** Whether the current-location address follows the device; on unless switched off. */
  public boolean isAutoLocationEnabled() {
    return preferences.getBoolean(KEY_AUTO_LOCATION, true);
  }

  /** Temperatures are shown in °F when true, in °C otherwise. */
  public boolean isFahrenheit() {
    return preferences.getBoolean(KEY_FAHRENHEIT, false);
  }
}
