/*
 * One forecast day. pop is a boxed Double that can be null, and RainProbabilityViewBinder shows a
 * null pop as 0 percent.
 */
package velreza.livemaps.free.models.main;

import java.util.List;

/**
 * One day of OpenWeatherMap's one-call "daily" list.
 */
public class Daily {

    /** UTC epoch seconds. */
    private int dt;

    /**
     * The day's lowest and highest temperature, in the units of the request.
     */
    private Temp temp;
    /** Probability of precipitation, from 0 to 1. */
    private Double pop;
    private List<Weather> weather;
    private double moon_phase;

    public int getDt() {
        return dt;
    }

    public Temp getTemp() {
        return temp;
    }

    public Double getPop() {
        return pop;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public double getMoon_phase() {
        return moon_phase;
    }
}
