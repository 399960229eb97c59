/*
 * Describes one radar option by title, type key and two int icons, one plain and one for the
 * active state.
 */
package radar.maps.free.models.radar;

public class RadarType {

  public String title = "";
  public String type = "";
  public int icon = 0;
  public int iconActive = 0;

  public RadarType(String title, String type, int icon, int iconActive) {
    this.title = title;
    this.type = type;
    this.icon = icon;
    this.iconActive = iconActive;
  }
}
