/*
 * Lowest and highest temperature of one day; both are 0 when absent, because they are primitives.
 */
package velreza.livemaps.free.models.main;

/**
 * A day's "temp" object in OpenWeatherMap's one-call data, in the units of the request.
 */
public class Temp {

    private double min;
    private double max;

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
