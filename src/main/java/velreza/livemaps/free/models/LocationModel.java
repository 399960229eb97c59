/*
 * Holds a saved location's coordinates as strings, its display name, its icon code, its time zone
 * offset and three JSON cache strings. GetWeatherData fills the caches after a fetch, and the
 * widgets parse them back into model objects. The cache getters turn null into an empty string, so
 * callers can test for emptiness without a null check. Name, icon and offset are set later through
 * setters, not by the constructor.
 */
package velreza.livemaps.free.models;

/**
 * One saved location and the last weather fetched for it, kept as JSON: the current conditions,
 * the daily list and the hourly list. "0","0" as coordinates marks a location not known yet.
 */
public class LocationModel {

    /**
     * Kept as strings and passed to the weather request unchanged.
     */
    private String lat;
    private String lon;
    private String locationName;
    private String icon;
    private String cacheNow;
    private String cacheDaily;
    private String cacheHourly;
    /** Seconds between the location's time zone and UTC. */
    private int offset;

    /**
     * The name, icon and offset start as null, null and 0 until their setters run.
     */
    public LocationModel(String lat, String lon, String cacheNow, String cacheDaily, String cacheHourly) {
        this.lat = lat;
        this.lon = lon;
        this.cacheNow = cacheNow;
        this.cacheDaily = cacheDaily;
        this.cacheHourly = cacheHourly;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /** OpenWeatherMap's icon code of the current conditions, such as "10d". */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** The caches are empty, never null, before the first fetch. */
    public String getCacheNow() {
        // A model built with null caches gives "" here, while the field itself stays null until
        // setCacheNow runs.
        return cacheNow == null ? "" : cacheNow;
    }

    public void setCacheNow(String cacheNow) {
        this.cacheNow = cacheNow;
    }

    public String getCacheDaily() {
        return cacheDaily == null ? "" : cacheDaily;
    }

    public void setCacheDaily(String cacheDaily) {
        this.cacheDaily = cacheDaily;
    }

    public String getCacheHourly() {
        return cacheHourly == null ? "" : cacheHourly;
    }

    public void setCacheHourly(String cacheHourly) {
        this.cacheHourly = cacheHourly;
    }

    /**
     * Added to UTC epoch seconds to get the location's local time; for example, 7200 stands for a
     * zone two hours ahead of UTC.
     */
    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
