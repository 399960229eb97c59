/*
 * Current conditions of the one-call data. temp is a boxed Double and can be null, while the
 * primitive fields fall back to zero. Times are in seconds, so multiply them by 1000 for Java's
 * millisecond APIs.
 */
package velreza.livemaps.free.models.main;

import java.util.List;

/**
 * The "current" object of OpenWeatherMap's one-call data; times are UTC epoch seconds.
 */
public class Current {

    private int dt;
    private int sunrise;
    private int sunset;
    private Double temp;
    private int humidity;
    private double uvi;
    private double wind_speed;
    private List<Weather> weather;

    public int getDt() {
        return dt;
    }

    public int getSunrise() {
        return sunrise;
    }

    public int getSunset() {
        return sunset;
    }

    public Double getTemp() {
        return temp;
    }

    public int getHumidity() {
        return humidity;
    }

    public double getUvi() {
        return uvi;
    }

    public double getWind_speed() {
        return wind_speed;
    }

    public List<Weather> getWeather() {
        return weather;
    }
}
