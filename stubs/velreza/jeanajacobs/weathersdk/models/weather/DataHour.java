/*
 * Stand-in for the maker's weather SDK (not published): one hour of the forecast document.
 */
package velreza.jeanajacobs.weathersdk.models.weather;

public class DataHour extends DataPoint {

  /** Degrees Fahrenheit. */
  private double temperature;
  private double apparentTemperature;

  public double getTemperature() {
    return temperature;
  }

  public double getApparentTemperature() {
    return apparentTemperature;
  }
}
