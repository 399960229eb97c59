/*
 * Shows a weather news dialog for the first saved address. It shows cached weather at once and
 * refreshes the dialog when the data is missing or stale, then attaches a banner ad once it loads.
 * onHandleWork runs on a worker thread but posts the dialog, fetch and ad work to a Handler. The
 * volatile fetching flag keeps the worker spinning until onDismiss clears it. The dialog reports
 * back through onDismiss, which tears it down and stops the service; a failed fetch with no cached
 * data ends the same way.
 */
package radar.maps.free.services;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import androidx.core.app.JobIntentService;
import android.view.View;

import java.util.List;

import radar.maps.free.AppConfig;
import radar.maps.free.utils.LocaleUtils;
import radar.maps.free.utils.ads.AdLoader;
import radar.maps.free.ui.news.NewsChecker;
import radar.maps.free.ui.news.WeatherNewsDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.utils.Logger;

import velreza.jeanajacobs.weathersdk.WeatherManager;
import velreza.jeanajacobs.weathersdk.data.callbacks.WeatherCallback;
import velreza.jeanajacobs.weathersdk.data.requests.WeatherRequest;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;

public class GetDataService extends JobIntentService implements DialogInterface.OnDismissListener {

    /**
     * Created during field initialisation, so it binds to the looper of the thread that constructs
     * the service, and posted work runs there rather than on the onHandleWork thread.
     */
    private Handler handler = new Handler();

    private WeatherManager weatherManager;
    private WeatherNewsDialog newsDialog;
    private volatile boolean fetching = false;
    private Address address;
    private WeatherEntity weatherEntity;
    private AdView adView;


    public static void enqueueWork(Context context, Intent intent) {
        // Work for this service must always be enqueued under the same job id, 17.
        enqueueWork(context, GetDataService.class, 17, intent);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only when the orientation differs from the one the resources report and a dialog is open
        // is that dialog hidden and rebuilt through showNews with the current address and weather.
        if (configuration.orientation != getResources().getConfiguration().orientation && newsDialog != null) {
            newsDialog.hide();
            newsDialog = null;

            showNews();
        }

        LocaleUtils.wrapContext(this);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        // Returning here leaves fetching false, so no dialog appears and the worker does not spin.
        if (!NewsChecker.shouldShowNews(this)) {
            return;
        }

        weatherManager = new WeatherManager();
        weatherManager.init(this, "radar.maps.free");
        if (weatherManager.getRepository() == null) {
            fetching = false;
            return;
        }

        List<Address> addressList = weatherManager.getRepository().getAddresses();
        if (addressList == null || addressList.isEmpty()) {
            stopSelf();
            return;
        }

        try {
            address = addressList.get(0);
            weatherEntity = address.getWeatherEntity();
            // Cached weather is shown at once; a later fetch updates the same dialog in place.
            if (weatherEntity != null) {
                fetching = true;
                showNews();
            }

            // Data older than STALE_AFTER (15 minutes), or none, triggers a fetch.
            if (weatherEntity == null || System.currentTimeMillis() - weatherEntity.getUpdated() > UpdateDataService.STALE_AFTER) {
                // Set even without cached weather so the worker waits for the fetch outcome.
                fetching = true;

                /*Update weather info*/
                handler.post(() -> {
                    WeatherRequest weatherUpdater = new WeatherRequest(GetDataService.this, new WeatherCallback() {
                        @Override
                        public void onSuccess(String wJson, long id) {
                            // Results arriving after onDismiss has cleared the flag are dropped,
                            // so a dismissed dialog is not reopened.
                            if (fetching) {
                                // The id passed back is the address id handed to fetch, so the
                                // same address is looked up again.
                                address = weatherManager.getRepository().getAddressById(id);
                                weatherEntity = address.getWeatherEntity();
                                showNews();
                            }
                        }


                        @Override
                        public void onFailure(String txt, long id) {
                            // Only ends the service when nothing was ever shown; with cached
                            // weather the dialog stays open with the older data.
                            if (weatherEntity == null) {
                                onDismiss(null);
                            }
                        }
                    });
                    weatherUpdater.fetch(address.getLatitude(), address.getLongitude(), address.getId());
                });
            }
        } catch (Exception e) {
            Logger.logException(e);
            stopSelf();
            return;
        }

        // Queued after the dialog and fetch posts, so the handler runs them first.
        handler.post(this::loadAd);

        // Both branches above leave fetching true on reaching this point, so only onDismiss can
        // end the loop.
        while (fetching) {
            /*Do nothing - Let Handler show Dialogs newsDialog*/
        }
    }


    private void showNews() {
        handler.post(() -> {
            fetching = true;

            // The first call creates the dialog with this service as its dismiss listener; later
            // calls only push new weather into it.
            if (newsDialog == null) {
                newsDialog = new WeatherNewsDialog();
                newsDialog.show(GetDataService.this, address, weatherEntity, this);
            } else {
                newsDialog.updateWeather(weatherEntity);
            }
        });
    }


    private void loadAd() {
        if (!AppConfig.adsEnabled) return;

        adView = AdLoader.createBannerAd(this, new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is handed over only if a dialog exists at load time; otherwise it stays
                // unattached.
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                    if (newsDialog != null) newsDialog.setAdView(adView);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also reached with a null dialog from a failed fetch; clearing fetching releases the
        // worker loop before the service stops.
        if (newsDialog != null) {
            newsDialog.destroy();
            newsDialog = null;
        }

        fetching = false;
        weatherEntity = null;
        Logger.debug("");
        stopSelf();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (weatherManager != null) weatherManager.release(this);
        Logger.debug("Destroy service weather news");
    }

}
