/*
 * Holds the latitude, longitude, city and country of a geolocation answer. Nothing here sets them,
 * so they stay 0 and null unless a parser fills them.
 */
package velreza.livemaps.free.models.IpInfo;

/**
 * Where an IP geolocation lookup places the device.
 */
public class IpInfoResult {

    private double lat;
    private double lon;
    private String city;
    private String country;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }
}
