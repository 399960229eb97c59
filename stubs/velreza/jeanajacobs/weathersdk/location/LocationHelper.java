/*
 * Stand-in for the maker's weather SDK (not published): the device's last known position.
 */
package velreza.jeanajacobs.weathersdk.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationHelper {

  /** The newest last known fix of the enabled providers; null without one or without permission. */
  public static Location getLastKnownLocation(Context context) {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Location newest = null;
    try {
      for (String provider : manager.getProviders(true)) {
        Location location = manager.getLastKnownLocation(provider);
        if (location != null && (newest == null || location.getTime() > newest.getTime())) {
          newest = location;
        }
      }
    } catch (SecurityException e) {
      return null;
    }
    return newest;
  }
}
