/*
 * Decides what the main screen shows on launch and keeps the current-location flow moving.
 * handleIntent chooses an address and then either hides the splash or hands the address to
 * refresh, whose callbacks close the splash and the overlay. The location checks and the three
 * result handlers form a loop: each handler calls onCurrentLocationClicked again only when its own
 * step now passes, so the checks resume until a fix is requested. The context is cast to Activity
 * for the permission request and the exit dialog.
 */
package radar.maps.free.ui.home.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.utils.NetworkUtils;
import com.utils.Permissions;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import radar.maps.free.models.eventbus.EventSettings;
import radar.maps.free.models.eventbus.MessageEventSettings;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.base.mvp.core.activity.ActivityPresenter;
import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.data.callbacks.WeatherCallback;
import velreza.jeanajacobs.weathersdk.data.requests.WeatherRequest;
import velreza.jeanajacobs.weathersdk.location.LocationCallback;
import velreza.jeanajacobs.weathersdk.location.LocationRequester;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.livemaps.free.R;

/**
 * Picks the address to show and keeps its forecast fresh: a forecast missing or older than 15
 * minutes is fetched again behind the progress overlay. The current-location button asks for the
 * permission, location and network it needs, one at a time.
 */
public class MainPresenterImpl extends ActivityPresenter<MainContract.MainView> implements MainContract.MainPresenter {

    /**
     * 15 minutes in milliseconds, compared with the age of the stored forecast's update time.
     */
    private static final long STALE_AFTER = 15 * 60 * 1000L;

    @Override
    public void handleIntent(Intent intent) {
        // The widget settings open in addition to the address, not instead; the address is still
        // chosen below.
        if (intent.hasExtra("OPEN_WIDGET_SETTINGS")) {
            view.openWidgetSettings();
        }
        List<Address> addresses = WeatherUtils.getAddresses(context);
        Address address = addresses.isEmpty() ? null : addresses.get(0);
        // The first address is the fallback, and a stored address whose id equals ADDRESS_ID
        // replaces it; with no extra, the -1 default matches no address.
        for (Address stored : addresses) {
            if (stored.getId() == intent.getLongExtra("ADDRESS_ID", -1)) address = stored;
        }
        if (address == null) {
            view.hideSplash();
            view.openNavigationDrawer();
            return;
        }
        view.selectAddress(address, false);
        // A forecast updated 16 minutes ago gives 960000 > 900000 and is fetched again; one
        // updated 10 minutes ago is shown as is and the splash closes.
        if (address.getWeatherEntity() == null
                || System.currentTimeMillis() - address.getWeatherEntity().getUpdated() > STALE_AFTER) {
            refresh(address);
        } else {
            view.hideSplash();
        }
    }

    /** Fetches the address's forecast and shows the address again with it; the drawer and tabs reload it. */
    private void refresh(Address address) {
        // Offline, the stored data stays on screen and only the splash closes, with no message.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.hideSplash();
            return;
        }
        view.showProgress();
        new WeatherRequest(context, new WeatherCallback() {
            @Override
            public void onSuccess(String json, long id) {
                view.hideProgress();
                view.hideSplash();
                // The address is read again by the id the callback returns, so the screen gets the
                // new forecast. DATA_CHANGED then has the drawer reload its list and the main
                // screen.
                view.selectAddress(WeatherUtils.getAddress(context, id), false);
                EventBus.getDefault().post(new MessageEventSettings(EventSettings.DATA_CHANGED));
            }

            @Override
            public void onFailure(String msg, long id) {
                view.hideProgress();
                view.hideSplash();
                // The data shown before stays on screen; only a message appears.
                NetworkUtils.showMessage(context, context.getString(R.string.msg_weather_failed));
            }
        }).fetch(address.getLatitude(), address.getLongitude(), address.getId());
    }

    @Override
    public void onCurrentLocationClicked() {
        if (!Permissions.hasLocationPermission(context)) {
            // Asks for fine and coarse location together; the context has to be an Activity here.
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1004);
        } else if (!NetworkUtils.isLocationEnabled(context)) {
            view.openLocationSettings();
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            view.openWifiSettings();
        } else {
            view.showProgress();
            // On a fix, the address with the id received goes through refresh, just as a stale
            // forecast would.
            new LocationRequester(context, new LocationCallback() {
                @Override
                public void onLocationUpdated(long addressId) {
                    view.hideProgress();
                    refresh(WeatherUtils.getAddress(context, addressId));
                }

                @Override
                public void onLocationError(Exception e) {
                    view.hideProgress();
                    // String.valueOf gives the text "null" when the exception has no message.
                    NetworkUtils.showMessage(context, String.valueOf(e.getMessage()));
                }
            }).requestLocation(context);
        }
    }

    @Override
    public void onWifiSettingsResult() {
        if (NetworkUtils.isNetworkAvailable(context)) onCurrentLocationClicked();
    }

    @Override
    public void onLocationSettingsResult() {
        if (NetworkUtils.isLocationEnabled(context)) onCurrentLocationClicked();
    }

    @Override
    public void onLocationPermissionResult(int[] grantResults) {
        // Only the first entry, fine location, is checked; an empty array from a cancelled request
        // does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) onCurrentLocationClicked();
    }

    /** Nothing runs while the screen is hidden. */
    @Override
    public void onViewStopped() {
    }

    /** The screen under a closed page is already up to date. */
    @Override
    public void onBackStackPopped() {
    }

    /** Asks before leaving; "always" stops asking. */
    @Override
    public void showExitDialog() {
        Activity activity = (Activity) context;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.msg_exit)
                .setPositiveButton(R.string.lbl_exit, (dialog, which) -> activity.finish())
                .setNeutralButton(R.string.lbl_always_exit, (dialog, which) -> {
                    // Saved before finishing, so the next Back leaves without this dialog.
                    AppSettings.getInstance().setExitConfirmed(true);
                    activity.finish();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
