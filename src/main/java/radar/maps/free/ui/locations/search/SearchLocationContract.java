/*
 * Declares the calls between the address search screen and its presenter: the presenter filters,
 * searches and stores, and the screen shows results, progress and the keyboard.
 */
package radar.maps.free.ui.locations.search;

import java.util.List;

import velreza.jeanajacobs.weathersdk.models.search.AddressComponent;

/** The address search screen and its presenter. */
public interface SearchLocationContract {

  interface SearchLocationPresenter {
    /** Filters the last results found on the server by the text typed so far. */
    void searchAddress(String query);

    /** With remote, asks the server; otherwise the same as searchAddress(query). */
    void searchAddress(String query, boolean remote);

    /** Keeps the address, fetches its forecast, then closes the screen. */
    void selectAddress(AddressComponent address);
  }

  /**
   * The presenter pairs every showProgress with a hideProgress in each request callback.
   */
  interface SearchLocationView {
    void showSearchResults(List<AddressComponent> addresses);

    /**
     * Takes a View visibility constant such as View.VISIBLE.
     */
    void setRecentAddressVisibility(int visibility);

    void closeScreen();

    void showProgress();

    void hideProgress();

    void showKeyboard();
  }
}
