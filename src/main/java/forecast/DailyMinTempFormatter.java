/*
 * Reads the minimum from a Daily's temperatures and hands it to
 * WeatherValueFormatter.convertTemperature; the result is not rounded, so -5 °C under the
 * Fahrenheit setting returns 23.0.
 */
package forecast;

import android.content.SharedPreferences;

import formatting.WeatherValueFormatter;

import velreza.livemaps.free.models.main.Daily;

public class DailyMinTempFormatter {

    /** The day's lowest temperature in the unit the settings choose. */
    public static double format(Daily daily, SharedPreferences preferences) {
        return WeatherValueFormatter.convertTemperature(daily.getTemp().getMin(), preferences);
    }
}
