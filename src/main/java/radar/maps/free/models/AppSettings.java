/*
 * Unit preferences that default to Celsius and the Kmh wind speed name unless both are passed in.
 */
package radar.maps.free.models;

public class AppSettings {

  public String temperature = "C";
  public String windSpeed = WindSpeed.Kmh.toString();

  public AppSettings() {
  }

  public AppSettings(String temperature, String windSpeed) {
    this.temperature = temperature;
    this.windSpeed = windSpeed;
  }
}
