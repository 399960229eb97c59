/*
 * Stand-in for the maker's weather SDK (not published): an address kept on the device, with the
 * last forecast document it was given.
 */
package velreza.jeanajacobs.weathersdk.models;

import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;

public class Address {

  private final long id;
  private final String addressName;
  private final double latitude;
  private final double longitude;
  private final boolean isCurrentAddress;
  private final WeatherEntity weatherEntity;

  public Address(long id, String addressName, double latitude, double longitude,
      boolean isCurrentAddress, WeatherEntity weatherEntity) {
    this.id = id;
    this.addressName = addressName;
    this.latitude = latitude;
    this.longitude = longitude;
    this.isCurrentAddress = isCurrentAddress;
    this.weatherEntity = weatherEntity;
  }

  public long getId() {
    return id;
  }

  public String getAddressName() {
    return addressName;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public boolean getIsCurrentAddress() {
    return isCurrentAddress;
  }

  /** The last forecast stored for this address, or null. */
  public WeatherEntity getWeatherEntity() {
    return weatherEntity;
  }
}
