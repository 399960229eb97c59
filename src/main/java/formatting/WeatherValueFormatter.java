package formatting;

import android.content.SharedPreferences;

import radar.maps.free.settings.AppSettings;

/**
 * Shows weather values in the units the user chose. Temperatures are fetched in °C.
 */
public class WeatherValueFormatter {

    /**
     * The °C value in °F when the app's temperature setting asks for it. The unit is the one
     * setting of the app (AppSettings); the preferences the callers pass hold none.
     */
    public static double convertTemperature(double celsius, SharedPreferences preferences) {
        return AppSettings.getInstance().isFahrenheit() ? celsius * 9 / 5 + 32 : celsius;
    }
}
