/*
 * Converts the cached current temperature, fetched in metric units, into the unit the preferences
 * choose, through WeatherValueFormatter.
 */
package widgetbase;

import android.content.SharedPreferences;

import formatting.WeatherValueFormatter;

import velreza.livemaps.free.models.main.Current;

public class CurrentTempFormatter {

    /** The current temperature in the unit the settings choose. */
    public static double format(Current current, SharedPreferences preferences) {
        return WeatherValueFormatter.convertTemperature(current.getTemp(), preferences);
    }
}
