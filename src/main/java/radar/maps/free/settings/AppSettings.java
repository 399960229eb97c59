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

  private static final AppSettings instance = new AppSettings();

  private SharedPreferences preferences;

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

  /** Temperatures are shown in °F when true, in °C otherwise. */
  public boolean isFahrenheit() {
    return preferences.getBoolean(KEY_FAHRENHEIT, false);
  }
}
