/*
 * Stand-in for the maker's weather SDK (not published): the answer to a forecast request.
 */
package velreza.jeanajacobs.weathersdk.data.callbacks;

public interface WeatherCallback {

  /** The forecast document, already stored on the address with this id. */
  void onSuccess(String json, long id);

  void onFailure(String msg, long id);
}
