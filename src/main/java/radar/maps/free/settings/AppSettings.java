/*
 * Reads and writes the app's user choices as typed values in one private preferences file. Toggles
 * are booleans, the date format and radar layer are strings, and the unit enums are stored as
 * their text. Each getter reads the file with its own default, and each setter writes one key with
 * apply, so the next read through any instance sees the value just set. The shared instance holds
 * no file until init gives it one, and every accessor called before that throws a
 * NullPointerException.
 */
package radar.maps.free.settings;

import android.content.Context;
import android.content.SharedPreferences;

import radar.maps.free.models.Precipitation;
import radar.maps.free.models.Pressure;
import radar.maps.free.models.WindSpeed;
import radar.maps.free.utils.radar.RadarUtils;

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
  public static final String KEY_12_HOUR_FORMAT = "12_hour_format";
  public static final String KEY_DATE_FORMAT = "date_format";
  public static final String KEY_WIND_SPEED = "wind_speed";
  public static final String KEY_PRESSURE = "pressure";
  public static final String KEY_PRECIPITATION = "precipitation";
  public static final String KEY_RADAR_TYPE = "radar_type";
  public static final String KEY_DARK_THEME = "dark_theme";
  public static final String KEY_DAILY_NOTIFICATION = "daily_notification";
  public static final String KEY_DAILY_WEATHER_NEWS = "daily_weather_news";
  public static final String KEY_EXIT_CONFIRMED = "exit_confirmed";
  public static final String KEY_SETTINGS_COMPLETED = "settings_completed";
  /** The date formats the user can choose from, in the order a tap cycles them. */
  public static final String[] DATE_FORMATS = {"dd/MM/yyyy", "MM/dd/yyyy", "yyyy/MM/dd"};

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

  /**
   * Takes the application's context rather than the caller's, so the stored preferences never keep
   * a screen alive; calling it again opens the same named file, so stored values stay.
   */
  public void init(Context context) {
    preferences = context.getApplicationContext()
        .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  /**
   * Off when never set, like every toggle here except auto location and weather news.
   */
  public boolean isOngoingNotificationEnabled() {
    return preferences.getBoolean(KEY_ONGOING_NOTIFICATION, false);
  }

  public boolean isLockScreenEnabled() {
    return preferences.getBoolean(KEY_LOCK_SCREEN, false);
  }

  public void setLockScreenEnabled(boolean enabled) {
    // apply updates the in-memory values at once and writes to disk in the background, so a read
    // right after this sees the new value before the disk write ends.
    preferences.edit().putBoolean(KEY_LOCK_SCREEN, enabled).apply();
  }

  /** Whether the current-location address follows the device; on unless switched off. */
  public boolean isAutoLocationEnabled() {
    return preferences.getBoolean(KEY_AUTO_LOCATION, true);
  }

  public boolean isDarkTheme() {
    return preferences.getBoolean(KEY_DARK_THEME, false);
  }

  /** Temperatures are shown in °F when true, in °C otherwise. */
  public boolean isFahrenheit() {
    return preferences.getBoolean(KEY_FAHRENHEIT, false);
  }

  public void setFahrenheit(boolean fahrenheit) {
    preferences.edit().putBoolean(KEY_FAHRENHEIT, fahrenheit).apply();
  }

  /** Times are shown as "hh:mm a" when true, "HH:mm" otherwise. */
  public boolean is12HourFormat() {
    return preferences.getBoolean(KEY_12_HOUR_FORMAT, false);
  }

  public void set12HourFormat(boolean twelveHour) {
    preferences.edit().putBoolean(KEY_12_HOUR_FORMAT, twelveHour).apply();
  }

  /** One of DATE_FORMATS. */
  public String getDateFormat() {
    // Nothing checks the result against DATE_FORMATS: any string stored by setDateFormat comes
    // back as is, and only an unset key falls back to "dd/MM/yyyy".
    return preferences.getString(KEY_DATE_FORMAT, DATE_FORMATS[0]);
  }

  public void setDateFormat(String dateFormat) {
    preferences.edit().putString(KEY_DATE_FORMAT, dateFormat).apply();
  }

  public WindSpeed getWindSpeed() {
    // The text stored is getValue's, but it is read back with valueOf, which matches a constant's
    // name. Each constant's getValue therefore has to equal its name, and any other stored text
    // throws IllegalArgumentException. An unset key gives Kmh.
    return WindSpeed.valueOf(preferences.getString(KEY_WIND_SPEED, WindSpeed.Kmh.getValue()));
  }

  public void setWindSpeed(WindSpeed windSpeed) {
    preferences.edit().putString(KEY_WIND_SPEED, windSpeed.getValue()).apply();
  }

  public Pressure getPressure() {
    // Same round trip as getWindSpeed: the hPa default's text must also be a constant name for
    // valueOf to accept it.
    return Pressure.valueOf(preferences.getString(KEY_PRESSURE, Pressure.hPa.getValue()));
  }

  public void setPressure(Pressure pressure) {
    preferences.edit().putString(KEY_PRESSURE, pressure.getValue()).apply();
  }

  public Precipitation getPrecipitation() {
    // An unset key gives mm, read back through valueOf in the same way.
    return Precipitation.valueOf(preferences.getString(KEY_PRECIPITATION, Precipitation.mm.getValue()));
  }

  public void setPrecipitation(Precipitation precipitation) {
    preferences.edit().putString(KEY_PRECIPITATION, precipitation.getValue()).apply();
  }

  /** The radar map's layer, one of RadarUtils.TYPES. */
  public String getRadarType() {
    // Any stored string is returned unchecked; an unset key gives RadarUtils.defaultType.
    return preferences.getString(KEY_RADAR_TYPE, RadarUtils.defaultType);
  }

  public void setRadarType(String radarType) {
    preferences.edit().putString(KEY_RADAR_TYPE, radarType).apply();
  }

  /**
   * Shared by the later boolean setters; the earlier setters write the same way inline.
   */
  private void put(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }

  public void setOngoingNotificationEnabled(boolean enabled) {
    put(KEY_ONGOING_NOTIFICATION, enabled);
  }

  public void setAutoLocationEnabled(boolean enabled) {
    put(KEY_AUTO_LOCATION, enabled);
  }

  public void setDarkTheme(boolean dark) {
    put(KEY_DARK_THEME, dark);
  }

  public boolean isDailyNotificationEnabled() {
    return preferences.getBoolean(KEY_DAILY_NOTIFICATION, false);
  }

  public void setDailyNotificationEnabled(boolean enabled) {
    put(KEY_DAILY_NOTIFICATION, enabled);
  }

  /** Whether the weather news pop-up may show; on unless switched off. */
  public boolean isDailyWeatherNewsEnabled() {
    return preferences.getBoolean(KEY_DAILY_WEATHER_NEWS, true);
  }

  public void setDailyWeatherNewsEnabled(boolean enabled) {
    put(KEY_DAILY_WEATHER_NEWS, enabled);
  }

  /** Whether Back leaves the main screen without asking. */
  public boolean isExitConfirmed() {
    return preferences.getBoolean(KEY_EXIT_CONFIRMED, false);
  }

  public void setExitConfirmed(boolean confirmed) {
    put(KEY_EXIT_CONFIRMED, confirmed);
  }

  /** Whether the first-run settings screen has been done. */
  public boolean isSettingsCompleted() {
    return preferences.getBoolean(KEY_SETTINGS_COMPLETED, false);
  }

  public void setSettingsCompleted(boolean completed) {
    put(KEY_SETTINGS_COMPLETED, completed);
  }
}
