/*
 * Stand-in for the maker's weather SDK (not published): finds addresses by name on the forecast
 * server.
 */
package velreza.jeanajacobs.weathersdk.data.requests;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Arrays;

import velreza.jeanajacobs.weathersdk.data.callbacks.SearchCallback;
import velreza.jeanajacobs.weathersdk.models.search.AddressComponent;

public class SearchRequest extends ServerRequest {

  private final SearchCallback callback;

  public SearchRequest(Context context, SearchCallback callback) {
    super(context);
    this.callback = callback;
  }

  /** GETs search?query=..., a JSON array of addresses. */
  public void search(String query) {
    get("search?query=" + Uri.encode(query), new Listener() {
      @Override
      public void onResponse(String body) {
        AddressComponent[] addresses;
        try {
          addresses = new Gson().fromJson(body, AddressComponent[].class);
        } catch (JsonParseException e) {
          callback.onFailure(e.getMessage());
          return;
        }
        callback.onSuccess(Arrays.asList(addresses));
      }

      @Override
      public void onError(String message) {
        callback.onFailure(message);
      }
    });
  }
}
