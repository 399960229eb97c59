package radar.maps.free;

/** Build-wide switches. */
public class AppConfig {

  /** The free version shows banners. */
  public static boolean adsEnabled = true;
}
