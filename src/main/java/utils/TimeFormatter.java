package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times given as epoch seconds already moved by a place's offset, so they are read as UTC to
 * show the place's own clock.
 */
public class TimeFormatter {

    public static String format(long epochSeconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(epochSeconds * 1000L));
    }

    public static boolean isSameDay(long epochSeconds, long otherEpochSeconds) {
        return format(epochSeconds, "yyyyMMdd").equals(format(otherEpochSeconds, "yyyyMMdd"));
    }
}
