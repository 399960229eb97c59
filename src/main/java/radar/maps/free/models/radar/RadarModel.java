/*
 * Mutable pair of minimum and maximum temperatures, both set by the constructor.
 */
package radar.maps.free.models.radar;

public class RadarModel {

  public int minTemperature;
  public int maxTemperature;

  public RadarModel(int minTemperature, int maxTemperature) {
    this.minTemperature = minTemperature;
    this.maxTemperature = maxTemperature;
  }
}
