/*
 * One feed entry, reduced here to its properties object.
 */
package velreza.livemaps.free.models.earthquake;

/**
 * One earthquake of the feed.
 */
public class Feature {

    private Properties properties;

    public Properties getProperties() {
        return properties;
    }
}
