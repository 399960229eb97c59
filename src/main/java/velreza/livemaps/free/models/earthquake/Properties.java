package velreza.livemaps.free.models.earthquake;

/**
 * An earthquake's "properties" object.
 */
public class Properties {

    /** When it happened, in epoch milliseconds. */
    private long time;

    public long getTime() {
        return time;
    }
}
