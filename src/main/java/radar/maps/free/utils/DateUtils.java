/*
 * Formats epoch milliseconds as text either in the device's zone or at a fixed offset from UTC,
 * with formatDate reusing formatTime and the user's date-format setting.
 */
package radar.maps.free.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

import radar.maps.free.settings.AppSettings;

/** Dates and times as text. */
public class DateUtils {

  /** Milliseconds since the epoch in the given pattern, in the device's time zone. */
  public static String formatTimestamp(Context context, long millis, String pattern) {
    // A new SimpleDateFormat is made per call, since instances are not safe to share between
    // threads.
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
  }

  /** Milliseconds since the epoch in the given pattern, at an offset from UTC in milliseconds. */
  public static String formatTime(long millis, int timeZoneOffset, String pattern) {
    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
    // SimpleTimeZone with a raw offset has no daylight-saving rules, so the offset passed in is
    // applied as it is; 3600000 shows times one hour ahead of UTC.
    format.setTimeZone(new SimpleTimeZone(timeZoneOffset, ""));
    return format.format(new Date(millis));
  }

  /** The date in the user's date format, at an offset from UTC in milliseconds. */
  public static String formatDate(Context context, long millis, int timeZoneOffset) {
    return formatTime(millis, timeZoneOffset, AppSettings.getInstance().getDateFormat());
  }
}
