/*
 * Words and icon code of one condition. The widgets look up a drawable named "_" plus this icon
 * code.
 */
package velreza.livemaps.free.models.main;

/**
 * One entry of OpenWeatherMap's "weather" array: the conditions in words and their icon code.
 */
public class Weather {

    private String description;
    private String icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
