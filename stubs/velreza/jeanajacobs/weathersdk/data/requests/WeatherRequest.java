/*
 * Stand-in for the maker's weather SDK (not published): fetches the forecast of a point and keeps
 * it on an address.
 */
package velreza.jeanajacobs.weathersdk.data.requests;

import android.content.Context;

import velreza.jeanajacobs.weathersdk.WeatherSdk;
import velreza.jeanajacobs.weathersdk.data.callbacks.WeatherCallback;

public class WeatherRequest extends ServerRequest {

  private final WeatherCallback callback;

  public WeatherRequest(Context context, WeatherCallback callback) {
    super(context);
    this.callback = callback;
  }

  /** GETs forecast/{lat},{lng}, stores the document on the address with this id, calls back. */
  public void fetch(double lat, double lng, long id) {
    get("forecast/" + lat + "," + lng, new Listener() {
      @Override
      public void onResponse(String body) {
        WeatherSdk.getInstance().getRepository().saveWeather(id, body, System.currentTimeMillis());
        callback.onSuccess(body, id);
      }

      @Override
      public void onError(String message) {
        callback.onFailure(message, id);
      }
    });
  }
}
