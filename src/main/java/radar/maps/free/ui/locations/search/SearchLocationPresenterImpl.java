/*
 * Runs the address search for its screen. The list from the last successful server search is kept
 * and filtered locally as the user types. A server search runs only when asked for, and it
 * replaces that list. Picking an address stores it, fetches its forecast under the new id, and
 * closes the screen whatever the outcome. Every server call shows progress first and hides it in
 * both callbacks.
 */
package radar.maps.free.ui.locations.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import radar.maps.free.ui.base.mvp.core.activity.ActivityPresenter;

import velreza.jeanajacobs.weathersdk.WeatherManager;
import velreza.jeanajacobs.weathersdk.data.callbacks.SearchCallback;
import velreza.jeanajacobs.weathersdk.data.callbacks.WeatherCallback;
import velreza.jeanajacobs.weathersdk.data.requests.SearchRequest;
import velreza.jeanajacobs.weathersdk.data.requests.WeatherRequest;
import velreza.jeanajacobs.weathersdk.models.search.AddressComponent;
import velreza.livemaps.free.R;

/**
 * Typing filters the addresses the server found last and offers the server search; the server
 * search runs on demand. A picked address is kept with its forecast.
 */
public class SearchLocationPresenterImpl extends ActivityPresenter<SearchLocationContract.SearchLocationView>
        implements SearchLocationContract.SearchLocationPresenter, SearchCallback {

    /**
     * Empty until the first server search, so typing before then shows no results; replaced by
     * each successful search, even by an empty list.
     */
    private List<AddressComponent> found = new ArrayList<>();

    @Override
    public void attachView(SearchLocationContract.SearchLocationView view, Context context) {
        super.attachView(view, context);
        view.showKeyboard();
    }

    @Override
    public void searchAddress(String query) {
        List<AddressComponent> matches = new ArrayList<>();
        for (AddressComponent address : found) {
            // A case-insensitive substring match in the default locale: "par" matches "Paris,
            // France", and an empty query matches every entry.
            if (address.formatted_address.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()))) {
                matches.add(address);
            }
        }
        view.showSearchResults(matches);
        view.setRecentAddressVisibility(View.VISIBLE);
    }

    @Override
    public void searchAddress(String query, boolean remote) {
        if (!remote) {
            searchAddress(query);
            return;
        }
        // An empty query shows no progress and sends no request.
        if (TextUtils.isEmpty(query)) return;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showMessage(context, context.getString(R.string.network_not_found));
            return;
        }
        // The presenter itself is the SearchCallback, so results come back through onSuccess or
        // onFailure below.
        view.showProgress();
        new SearchRequest(context, this).search(query);
    }

    @Override
    public void onSuccess(List<AddressComponent> addresses) {
        view.hideProgress();
        found = addresses;
        view.showSearchResults(addresses);
        if (addresses.isEmpty()) {
            NetworkUtils.showMessage(context, context.getString(R.string.msg_no_address_found));
        }
    }

    @Override
    public void onFailure(String msg) {
        view.hideProgress();
        // The server's message is replaced by a fixed one, and found keeps the previous results.
        NetworkUtils.showMessage(context, context.getString(R.string.msg_search_failed));
    }

    @Override
    public void selectAddress(AddressComponent address) {
        WeatherManager weatherManager = new WeatherManager();
        weatherManager.init(context, "radar.maps.free");
        // The address is stored before its forecast is fetched, so the fetch can attach the data
        // to the returned id; the manager is released right after, as only this insert needs it.
        long id = weatherManager.getRepository().addAddress(address.formatted_address, address.lat, address.lng);
        weatherManager.release(context);

        view.showProgress();
        // Both callbacks close the screen; on failure the address stays saved without a forecast.
        new WeatherRequest(context, new WeatherCallback() {
            @Override
            public void onSuccess(String json, long id) {
                view.hideProgress();
                view.closeScreen();
            }

            @Override
            public void onFailure(String msg, long id) {
                view.hideProgress();
                view.closeScreen();
            }
        }).fetch(address.lat, address.lng, id);
    }
}
