/*
 * Stand-in for the maker's weather SDK (not published): the answer to a location request.
 */
package velreza.jeanajacobs.weathersdk.location;

public interface LocationCallback {

  /** The fix is stored on the current-location address with this id. */
  void onLocationUpdated(long addressId);

  void onLocationError(Exception e);
}
