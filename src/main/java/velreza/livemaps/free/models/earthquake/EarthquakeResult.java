/*
 * Top of the parsed feed: the list of earthquakes, null unless a parser fills it.
 */
package velreza.livemaps.free.models.earthquake;

import java.util.List;

/**
 * A USGS earthquake summary feed (GeoJSON).
 */
public class EarthquakeResult {

    private List<Feature> features;

    public List<Feature> getFeatures() {
        return features;
    }
}
