/*
 * Stand-in for the maker's weather SDK (not published): asks the device for one fix and keeps it
 * as the current-location address.
 */
package velreza.jeanajacobs.weathersdk.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import velreza.jeanajacobs.weathersdk.WeatherSdk;

public class LocationRequester {

  private final LocationCallback callback;

  public LocationRequester(Context context, LocationCallback callback) {
    this.callback = callback;
  }

  /** One fix from the network provider, or from GPS when the network provider is off. */
  public void requestLocation(Context context) {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
    try {
      manager.requestSingleUpdate(provider, new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
          callback.onLocationUpdated(WeatherSdk.getInstance().getRepository()
              .setCurrentLocation(location.getLatitude(), location.getLongitude()));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
      }, Looper.getMainLooper());
    } catch (SecurityException | IllegalArgumentException e) {
      callback.onLocationError(e);
    }
  }
}
