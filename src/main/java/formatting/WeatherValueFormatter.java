/*
 * Turns fetched metric values into display values: temperatures switch to Fahrenheit only when
 * AppSettings asks, while the unit suffix, wind text and UV level come from WeatherUtils. Every
 * method is static and holds no state.
 */
package formatting;

import android.content.Context;
import android.content.SharedPreferences;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.WeatherUtils;

/**
 * Shows weather values in the units the user chose. Temperatures are fetched in °C.
 */
public class WeatherValueFormatter {

    /**
     * The °C value in °F when the app's temperature setting asks for it. The unit is the one
     * setting of the app (AppSettings); the preferences the callers pass hold none.
     */
    public static double convertTemperature(double celsius, SharedPreferences preferences) {
        // 20 °C gives 20 * 9 / 5 + 32 = 68.0 with the Fahrenheit setting; otherwise the value
        // comes back unchanged.
        return AppSettings.getInstance().isFahrenheit() ? celsius * 9 / 5 + 32 : celsius;
    }

    /** "°C" or "°F", as the app's temperature setting asks. */
    public static String getTempUnit(SharedPreferences preferences) {
        return "°" + WeatherUtils.getTemperatureUnit();
    }

    /** A wind speed fetched in m/s, in the unit the app's wind setting asks: 10 m/s gives "36 km/h". */
    public static String getWindText(double metresPerSecond, SharedPreferences preferences, Context context) {
        // The speed is divided by 0.44704 before WeatherUtils formats it, so 10 m/s reaches
        // formatWindSpeed as about 22.37.
        return WeatherUtils.formatWindSpeed(context, metresPerSecond / 0.44704);
    }

    /** The level of a UV index, such as "Moderate". */
    public static String getUvText(double uvi, Context context) {
        return WeatherUtils.getUvIndexLevel(context, uvi);
    }
}
