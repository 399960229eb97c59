/*
 * Stand-in for the maker's weather SDK (not published): one day of the forecast document.
 */
package velreza.jeanajacobs.weathersdk.models.weather;

public class DataDay extends DataPoint {

  /** Degrees Fahrenheit. */
  private double temperatureMin;
  private double temperatureMax;
  private double apparentTemperatureMax;
  private double moonPhase;
  /** Seconds since the epoch. */
  private long sunriseTime;
  private long sunsetTime;

  public double getTemperatureMin() {
    return temperatureMin;
  }

  public double getTemperatureMax() {
    return temperatureMax;
  }

  public double getApparentTemperatureMax() {
    return apparentTemperatureMax;
  }

  public double getMoonPhase() {
    return moonPhase;
  }

  public long getSunriseTime() {
    return sunriseTime;
  }

  public long getSunsetTime() {
    return sunsetTime;
  }
}
