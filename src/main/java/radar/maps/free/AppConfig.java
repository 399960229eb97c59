package radar.maps.free;

/** Build-wide switches. */
public class AppConfig {

  /** The free version shows banners. */
  public static boolean adsEnabled = true;

  /** The free version: the drawer offers the full one. */
  public static boolean isFullVersion = false;

  /** Hides the radar map everywhere. */
  public static boolean isRadarDisabled = false;

  /** Stops swiping between the main screen's tabs; the tabs still switch them. */
  public static boolean pagingLocked = false;
}
