/*
 * Turns the weather SDK's raw values (°F, inches per hour, mph, hPa, icon names, epoch seconds)
 * into text and drawables in the units the settings choose. It also opens short-lived SDK managers
 * to read stored addresses and passes widget, lock-screen and store actions on to their helpers.
 * Unit labels and conversion factors are indexed by enum ordinal, so each enum's order, its string
 * array and its factor table must stay in step.
 */
package radar.maps.free.utils;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import android.text.Layout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import radar.maps.free.models.Precipitation;
import radar.maps.free.models.Pressure;
import radar.maps.free.models.WindSpeed;
import radar.maps.free.services.LockScreenService;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.widgets.WidgetUtils;
import radar.maps.free.utils.share.ShareUtils;
import velreza.jeanajacobs.weathersdk.WeatherManager;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.livemaps.free.R;

public class WeatherUtils {

  /** The unit's label; the label arrays follow the enums' declaration order. */
  public static String getLabel(Context context, Precipitation unit) {
    // An enum constant with no matching entry in the array throws ArrayIndexOutOfBoundsException.
    return context.getResources().getStringArray(R.array.precipitation_units)[unit.ordinal()];
  }

  public static String getLabel(Context context, Pressure unit) {
    return context.getResources().getStringArray(R.array.pressure_units)[unit.ordinal()];
  }

  public static String getLabel(Context context, WindSpeed unit) {
    return context.getResources().getStringArray(R.array.wind_speed_units)[unit.ordinal()];
  }

  /** Every widget of the app draws itself again (WidgetUtils.updateWidgets). */
  public static void updateWidgets(Context context) {
    WidgetUtils.updateWidgets(context);
  }

  /** The widget's lists read their rows again. */
  public static void notifyWidgetDataChanged(Context context, int appWidgetId) {
    AppWidgetManager manager = AppWidgetManager.getInstance(context);
    // Each notification makes the matching list's WidgetRows run onDataSetChanged and reload its
    // items; both lists are notified whatever the widget's layout holds.
    manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_daily_list);
    manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_hourly_list);
  }

  /** The drawable the widgets draw their background with. */
  public static int getWidgetBackground() {
    return R.drawable.default_bg_widget;
  }

  /** Every stored address, read once from the weather SDK's store. */
  public static List<Address> getAddresses(Context context) {
    // The manager is created, initialised and released inside the call, so callers hold nothing
    // open; the read comes before release because the repository is reached through the
    // initialised manager.
    WeatherManager weatherManager = new WeatherManager();
    weatherManager.init(context, "radar.maps.free");
    List<Address> addresses = weatherManager.getRepository().getAddresses();
    weatherManager.release(context);
    return addresses;
  }

  /** The address's name, or the current-location label for the current-location address, which has none. */
  public static String getAddressName(Context context, Address address) {
    // The current-location address is recognised only by its empty name.
    return address.getAddressName().isEmpty() ? context.getString(R.string.txt_current_location) : address.getAddressName();
  }

  /** The stored address with this id, as it is stored now; null when there is none. */
  public static Address getAddress(Context context, long id) {
    WeatherManager weatherManager = new WeatherManager();
    weatherManager.init(context, "radar.maps.free");
    // Reads by id through a manager opened and released in this call, like getAddresses.
    Address address = weatherManager.getRepository().getAddressById(id);
    weatherManager.release(context);
    return address;
  }

  public static boolean isNullOrEmpty(List<?> list) {
    return list == null || list.isEmpty();
  }

  /** The SDK's temperatures are in °F. */
  public static double toCelsius(double fahrenheit) {
    // 71.6 °F gives (71.6 − 32) × 5 / 9 = 22.0 °C; 32 °F gives 0.
    return (fahrenheit - 32) * 5 / 9;
  }

  /**
   * The drawable for a forecast icon name (clear-day, rain, partly-cloudy-night...); a missing
   * or unknown name gives the cloudy icon.
   */
  public static int getWeatherIcon(String icon, String summary) {
    // Null is checked first because a switch on a null String throws NullPointerException.
    // "cloudy" has no case and reaches the same icon through default.
    if (icon == null) return R.drawable.ic_cloudy;
    switch (icon) {
      case "clear-day":
        return R.drawable.ic_clear_day;
      case "clear-night":
        return R.drawable.ic_clear_night;
      case "rain":
        return R.drawable.ic_rain;
      case "snow":
        return R.drawable.ic_snow;
      case "sleet":
        return R.drawable.ic_sleet;
      case "wind":
        return R.drawable.ic_wind;
      case "fog":
        return R.drawable.ic_fog;
      case "partly-cloudy-day":
        return R.drawable.ic_partly_cloudy_day;
      case "partly-cloudy-night":
        return R.drawable.ic_partly_cloudy_night;
      default:
        return R.drawable.ic_cloudy;
    }
  }

  /** A °F value in the unit the settings choose, rounded: 71.6 gives "22" in °C. */
  public static String formatTemperature(double fahrenheit) {
    // Math.round rounds halves up: 72.5 °F is 22.5 °C and shows "23", and −0.5 °C rounds to 0, so
    // "-0" never appears.
    return String.valueOf(Math.round(AppSettings.getInstance().isFahrenheit() ? fahrenheit : toCelsius(fahrenheit)));
  }

  /** A °F value with its unit: "22°C". */
  public static String formatApparentTemperature(double fahrenheit) {
    // The unit letter comes from the same setting as the conversion, so number and letter always
    // agree.
    return formatTemperature(fahrenheit) + "°" + (AppSettings.getInstance().isFahrenheit() ? "F" : "C");
  }

  public static String formatDewPoint(double fahrenheit) {
    return formatApparentTemperature(fahrenheit);
  }

  /** The forecast's summary; the forecast server writes it in English. */
  public static String translateSummary(String summary, Context context) {
    // The text is shown as the server sent it; only null is turned into "".
    return summary == null ? "" : summary;
  }

  /** "rain" gives "Rain"; no type gives "". */
  public static String getPrecipTypeName(Context context, String precipType) {
    if (precipType == null || precipType.isEmpty()) return "";
    // Only the first character is upper-cased, with the device's locale: "sleet" gives "Sleet".
    return precipType.substring(0, 1).toUpperCase(Locale.getDefault()) + precipType.substring(1);
  }

  /** A probability from 0 to 1 as a whole percent: 0.456 gives "46%". */
  public static String formatPercent(double probability) {
    // 0.456 × 100 = 45.6, which rounds to 46.
    return Math.round(probability * 100) + "%";
  }

  /** An intensity in inches per hour, in the unit the settings choose: "2.5 mm". */
  public static String formatPrecipitation(Context context, double inches, DecimalFormat format) {
    Precipitation unit = AppSettings.getInstance().getPrecipitation();
    // Only mm converts, by 25.4 per inch; every other unit shows the inch value. With "#0.#", 0.1
    // in/h gives 2.54, printed "2.5 mm".
    return format.format(unit == Precipitation.mm ? inches * 25.4 : inches) + " " + getLabel(context, unit);
  }

  /** A speed in mph, in the unit the settings choose: 10 mph gives "16.1 km/h". */
  public static String formatWindSpeed(Context context, double mph) {
    WindSpeed unit = AppSettings.getInstance().getWindSpeed();
    // Each entry multiplies mph into the unit at that enum ordinal. At ordinal 1, 10 mph gives
    // 16.09344, which "#0.#" prints as "16.1".
    double[] perMph = {1, 1.609344, 0.44704, 0.868976, 1.466667};
    return new DecimalFormat("#0.#").format(mph * perMph[unit.ordinal()]) + " " + getLabel(context, unit);
  }

  /** A pressure in hPa, in the unit the settings choose: 1013 hPa gives "759.81 mmHg". */
  public static String formatPressure(Context context, double hectopascals) {
    Pressure unit = AppSettings.getInstance().getPressure();
    // Each entry multiplies hPa into the unit at that ordinal. 1013 × 0.750062 = 759.81, and
    // ordinals 2 and 3 show the hPa value unchanged.
    double[] perHectopascal = {0.750062, 0.02953, 1, 1};
    return new DecimalFormat("#0.##").format(hectopascals * perHectopascal[unit.ordinal()]) + " " + getLabel(context, unit);
  }

  /** The level of a UV index: below 3 low, below 6 moderate, below 8 high, below 11 very high. */
  public static String getUvIndexLevel(Context context, double uvIndex) {
    // 2.9 gives 0, 3 gives 1, 7.9 gives 2, 10.5 gives 3 and 11 or more gives 4, so uv_levels needs
    // at least five entries.
    int level = uvIndex < 3 ? 0 : uvIndex < 6 ? 1 : uvIndex < 8 ? 2 : uvIndex < 11 ? 3 : 4;
    return context.getResources().getStringArray(R.array.uv_levels)[level];
  }

  /** The compass point a wind blows from, for a bearing in degrees: 100 gives "E". */
  public static String getWindDirection(double bearing, Context context) {
    String[] directions = context.getResources().getStringArray(R.array.wind_directions);
    // Each 45° is one step: 100 / 45 = 2.22 rounds to 2. floorMod wraps the index, so with eight
    // names 350° gives 8 and so 0, and −30° gives −1 and so 7.
    return directions[(int) Math.floorMod(Math.round(bearing / 45), (long) directions.length)];
  }

  /** The name of a moon phase from 0 (new moon) through 0.5 (full moon) to 1. */
  public static String getMoonPhase(double phase, Context context) {
    String[] phases = context.getResources().getStringArray(R.array.moon_phases);
    // With n names the phase is spread over n steps. Phase 1 gives n, which floorMod folds to 0,
    // the new moon's index; phase 0.5 gives n/2 when n is even.
    return phases[(int) Math.floorMod(Math.round(phase * phases.length), (long) phases.length)];
  }

  /** Seconds since the epoch as a date in the given pattern, in the device's time zone. */
  public static String formatDate(long seconds, String pattern, Context context) {
    // Seconds become milliseconds for Date; the device's time zone is used, not the address's.
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
  }

  /** Milliseconds since the epoch in the pattern, or in the default pattern when there is none. */
  public static String formatDate(long millis, String pattern, String defaultPattern) {
    // Only null falls back to the default pattern; an empty pattern is used as given.
    return new SimpleDateFormat(pattern == null ? defaultPattern : pattern, Locale.getDefault()).format(new Date(millis));
  }

  /** The icon of a kind of precipitation; rain when there is none. */
  public static int getPrecipIcon(String precipType) {
    // Comparing from the literal makes a null type fall through to the rain icon.
    if ("snow".equals(precipType)) return R.drawable.ic_snow;
    if ("sleet".equals(precipType)) return R.drawable.ic_sleet;
    return R.drawable.ic_rain;
  }

  /** The weekday and short form of a date format: "dd/MM/yyyy" gives "EEEE, dd/MM". */
  public static String convertDateFormat(String dateFormat) {
    // The regex takes out the year together with the separators around it: "dd/MM/yyyy" loses
    // "/yyyy" and "yyyy-MM-dd" loses "yyyy-".
    return "EEEE, " + dateFormat.replaceAll("\\W*y+\\W*", "");
  }

  /** The current offset from UTC of a time zone id, in milliseconds; 0 without one. */
  public static int getTimeZoneOffset(String timeZone) {
    // The offset is taken at the current instant, so daylight saving is as it is now. An id
    // TimeZone does not know gives GMT, and so 0.
    return timeZone == null ? 0 : TimeZone.getTimeZone(timeZone).getOffset(System.currentTimeMillis());
  }

  /** Whether the text view cut its text short with an ellipsis. */
  public static boolean isTextTruncated(TextView textView) {
    Layout layout = textView.getLayout();
    // Only the last line is checked. Before the view's first layout there is no Layout, and the
    // answer is false.
    return layout != null && layout.getLineCount() > 0 && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
  }

  /** "C" or "F", as the settings choose. */
  public static String getTemperatureUnit() {
    return AppSettings.getInstance().isFahrenheit() ? "F" : "C";
  }

  /** The background picture for a forecast icon name; a missing or unknown one gives bg1. */
  public static int getBackgroundResource(String icon) {
    // Unlike getWeatherIcon, "cloudy" has its own case here, and several icons share one
    // background.
    if (icon == null) return R.drawable.bg1;
    switch (icon) {
      case "clear-day":
        return R.drawable.bg_clear_day;
      case "clear-night":
        return R.drawable.bg_clear_night;
      case "rain":
      case "sleet":
        return R.drawable.bg_rain;
      case "snow":
        return R.drawable.bg_snow;
      case "cloudy":
      case "fog":
      case "wind":
        return R.drawable.bg_cloudy;
      case "partly-cloudy-day":
      case "partly-cloudy-night":
        return R.drawable.bg_partly_cloudy;
      default:
        return R.drawable.bg1;
    }
  }

  public static void loadBackground(Context context, int drawable, ImageView imageView) {
    // The drawable is set at once on the calling thread, without Glide.
    imageView.setImageResource(drawable);
  }

  /** Loads the drawable into the view with Glide, showing the placeholder meanwhile. */
  public static void loadImage(Context context, int drawable, int placeholder, ImageView imageView) {
    // Glide ties the request to the context's lifecycle, so it is dropped when that screen or app
    // context ends.
    Glide.with(context).load(drawable).apply(new RequestOptions().placeholder(placeholder)).into(imageView);
  }

  /** The moon's picture; one for every phase. */
  public static int getMoonPhaseIcon(double phase) {
    // The phase is not read; every phase gives the same drawable.
    return R.drawable.ic_moon;
  }

  public static boolean hasText(TextView textView) {
    return !TextUtils.isEmpty(textView.getText());
  }

  /** Whether Android lets the app run in the background without battery limits. */
  public static boolean hasBackgroundPermission(Context context) {
    // isIgnoringBatteryOptimizations exists only from API 23. Earlier versions count as allowed,
    // and the || keeps the call from running there.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        || ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName());
  }

  /** Takes the lock screen away. */
  public static void hideLockScreen(Context context) {
    // Stopping a service that is not running does nothing.
    context.stopService(new Intent(context, LockScreenService.class));
  }

  /** Opens the app's page in the store. */
  public static void rateApp(Context context) {
    // Goes through ShareUtils.open, so a device with no store app opens nothing.
    ShareUtils.open(context, "market://details?id=" + context.getPackageName());
  }
}
