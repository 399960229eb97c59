/*
 * Time, magnitude and place of one earthquake. The time is in milliseconds, so it compares
 * directly with System.currentTimeMillis, as TimeUtils does.
 */
package velreza.livemaps.free.models.earthquake;

/**
 * An earthquake's "properties" object.
 */
public class Properties {

    /** When it happened, in epoch milliseconds. */
    private long time;
    private double mag;
    private String place;

    public long getTime() {
        return time;
    }

    public double getMag() {
        return mag;
    }

    public String getPlace() {
        return place;
    }
}
