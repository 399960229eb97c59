/*
 * Stand-in for the maker's weather SDK (not published): the answer to an address search.
 */
package velreza.jeanajacobs.weathersdk.data.callbacks;

import java.util.List;

import velreza.jeanajacobs.weathersdk.models.search.AddressComponent;

public interface SearchCallback {

  void onSuccess(List<AddressComponent> addresses);

  void onFailure(String msg);
}
