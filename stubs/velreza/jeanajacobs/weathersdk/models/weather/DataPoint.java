/*
 * Stand-in for the maker's weather SDK (not published): the values one forecast point of the
 * stored forecast document holds, read by Gson under their JSON names.
 */
package velreza.jeanajacobs.weathersdk.models.weather;

public abstract class DataPoint {

  private long time;
  private String icon;
  private String summary;
  private String precipType;
  private double precipProbability;
  private double precipIntensity;
  private double dewPoint;
  private double windSpeed;
  private double windBearing;
  private double pressure;
  private double uvIndex;
  private double cloudCover;
  private double humidity;
  private double ozone;

  /** Seconds since the epoch. */
  public long getTime() {
    return time;
  }

  public String getIcon() {
    return icon;
  }

  public String getSummary() {
    return summary;
  }

  public String getPrecipType() {
    return precipType;
  }

  public double getPrecipProbability() {
    return precipProbability;
  }

  public double getPrecipIntensity() {
    return precipIntensity;
  }

  public double getDewPoint() {
    return dewPoint;
  }

  public double getWindSpeed() {
    return windSpeed;
  }

  public double getWindBearing() {
    return windBearing;
  }

  public double getPressure() {
    return pressure;
  }

  public double getUvIndex() {
    return uvIndex;
  }

  public double getCloudCover() {
    return cloudCover;
  }

  public double getHumidity() {
    return humidity;
  }

  public double getOzone() {
    return ozone;
  }
}
