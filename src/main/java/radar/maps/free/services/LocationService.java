/*
 * Keeps weather widgets and the ongoing notification in step with device location. On each start,
 * and then every 180000 ms (three minutes) through a self-rescheduling Runnable, updateLocation
 * records the last known location. When auto location, network, permission and location services
 * all allow it, updateLocation also asks LocationRequester for a new fix. As LocationCallback the
 * service refreshes widgets and the ongoing notification, and it fetches weather when the device
 * has moved at least 2 km. As WeatherCallback it refreshes widgets again after a fetch. onDestroy
 * cancels the pending refresh.
 */
package radar.maps.free.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.utils.Logger;
import com.utils.NetworkUtils;
import com.utils.Permissions;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.ui.widgets.WidgetHelper;

import velreza.jeanajacobs.weathersdk.data.callbacks.WeatherCallback;
import velreza.jeanajacobs.weathersdk.data.requests.WeatherRequest;
import velreza.jeanajacobs.weathersdk.location.LocationCallback;
import velreza.jeanajacobs.weathersdk.location.LocationHelper;
import velreza.jeanajacobs.weathersdk.location.LocationRequester;

/*This class get current location for Weather Widget*/
public class LocationService extends Service implements LocationCallback, WeatherCallback {


    private Context context;
    private Handler handler;

    private Location location;
    private LocationRequester locationUpdater;
    private WeatherRequest weatherUpdater;
    private AppSettings settings;

    /**
     * Held in a field so the same instance can be removed and posted again.
     */
    private Runnable refreshTask = this::updateLocation;


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        handler = new Handler();
        settings = new AppSettings(context);
        locationUpdater = new LocationRequester(context, this);
        weatherUpdater = new WeatherRequest(context, this);
        // Seeds the reference point that onLocationUpdated compares new fixes against.
        location = LocationHelper.getLastKnownLocation(context);
        /*Update Location every 3 minutes*/
        handler.postDelayed(refreshTask, 180000L);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateLocation();
        // START_STICKY has the system recreate the service after it is killed; the intent, which
        // may then be null, is not read.
        return START_STICKY;
    }


    private void updateLocation() {
        // Overwritten with the pre-request fix each time, so onLocationUpdated measures movement
        // since the last request.
        location = LocationHelper.getLastKnownLocation(context);
        if (settings.isAutoLocationEnabled() && NetworkUtils.isNetworkAvailable(context) && Permissions.hasLocationPermission(context)) {
            if (NetworkUtils.isLocationEnabled(context)) locationUpdater.requestLocation(context);
        }

        /*Update Location every 3 minutes*/
        handler.removeCallbacks(refreshTask);
        // Removing first keeps a single pending refresh even though both onStartCommand and the
        // timer reach here.
        handler.postDelayed(refreshTask, 180000L);
    }


    @Override
    public void onLocationUpdated(long currentTime) {
        if (WidgetHelper.hasWidgets(context))
            WeatherUtils.updateWidgets(context);

        if (settings.isOngoingNotificationEnabled())
            OnGoingNotificationService.start(context, new Intent());

        // Without an earlier fix there is nothing to measure against, so no weather fetch happens.
        if (location != null) {
            Location newLocation = LocationHelper.getLastKnownLocation(context);
            if (newLocation != null) {
                // distanceTo returns metres, so the threshold is 2000 m: a 1500 m move fetches
                // nothing and a 2500 m move fetches, using currentTime as the request id.
                if (newLocation.distanceTo(location) >= 2f * 1000) {
                    weatherUpdater.fetch(newLocation.getLatitude(), newLocation.getLongitude(), currentTime);
                }
            }
        }
    }


    @Override
    public void onLocationError(Exception e) {
        Logger.logException(e);
    }


    @Override
    public void onSuccess(String json, long id) {
        WeatherUtils.updateWidgets(context);

        // Below Android O the ongoing notification is restarted after each fetch; from O on it is
        // started only from onLocationUpdated.
        if (settings.isOngoingNotificationEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            OnGoingNotificationService.start(context, new Intent());

    }


    @Override
    public void onFailure(String txt, long id) {
        Logger.debug(txt);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshTask);
        Logger.log("LocationService Destroy");
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
