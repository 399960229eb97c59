/*
 * Formats epoch-second times with SimpleDateFormat in the default locale and the UTC zone, so a
 * time already shifted by a location's offset prints as that location's clock time. formatTime
 * joins the patterns of hourFormat and timeTypeFormat, while formatDate, formatHour and isSameDay
 * all end in format.
 */
package datetime;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import radar.maps.free.settings.AppSettings;

/**
 * Dates and times of a location for the widgets. Local times are given as epoch seconds already
 * shifted by the location's offset, so they are formatted as UTC. The 12/24-hour choice is the
 * app's setting (AppSettings); the preferences the callers pass hold none.
 */
public class TimeFormatter {

    /** The hour pattern of the 12/24-hour setting. */
    public static String hourFormat(SharedPreferences preferences) {
        return AppSettings.getInstance().is12HourFormat() ? "hh:mm" : "HH:mm";
    }

    /** The AM/PM pattern, empty with the 24-hour setting. */
    public static String timeTypeFormat(SharedPreferences preferences) {
        return AppSettings.getInstance().is12HourFormat() ? "a" : "";
    }

    /** A local time (epoch seconds) as a date such as "Tue, 14 Nov". */
    public static String formatDate(String localSeconds, SharedPreferences preferences) {
        // Long.parseLong throws NumberFormatException on an empty or non-numeric string.
        return format(Long.parseLong(localSeconds), "EEE, dd MMM");
    }

    /** A local time (epoch seconds) as a time of day such as "06:42" or "06:42 AM". */
    public static String formatTime(String localSeconds, SharedPreferences preferences) {
        String type = timeTypeFormat(preferences);
        // With the 12-hour setting the pattern becomes "hh:mm a"; with 24 hours it stays "HH:mm",
        // with no trailing space.
        return format(Long.parseLong(localSeconds), hourFormat(preferences) + (type.isEmpty() ? "" : " " + type));
    }

    /** The time now at a location offset by that many seconds from UTC, in the pattern. */
    public static String formatHour(int offset, String pattern) {
        // Current UTC seconds plus the offset: an offset of -18000 at 15:00 UTC formats as 10:00.
        return format(System.currentTimeMillis() / 1000 + offset, pattern);
    }

    /** A local time (epoch seconds) in the pattern. */
    public static String format(long localSeconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Without UTC the device's own zone would be applied on top of the offset a second time.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(localSeconds * 1000L));
    }

    /** Whether two local times (epoch seconds) fall on the same day. */
    public static boolean isSameDay(long localSeconds, long otherLocalSeconds) {
        // Compares formatted calendar days, so 23:59 and 00:00 of the next day count as different
        // days although a minute apart; both values must be shifted by the same offset.
        return format(localSeconds, "yyyyMMdd").equals(format(otherLocalSeconds, "yyyyMMdd"));
    }
}
