/*
 * Runs as JobIntentService work on a background thread: it collects the addresses with no weather
 * or with weather older than STALE_AFTER, fires one weather request per address, and waits on a
 * latch until every request has answered or a minute has passed. Afterwards it refreshes the
 * widgets and, when the setting is on, starts the ongoing notification again so it reads the new
 * data.
 */
package radar.maps.free.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.widgets.WidgetUtils;
import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.data.callbacks.WeatherCallback;
import velreza.jeanajacobs.weathersdk.data.requests.WeatherRequest;
import velreza.jeanajacobs.weathersdk.models.Address;

/**
 * Fetches again every stored forecast that is missing or older than 15 minutes, then refreshes
 * the widgets and the ongoing notification.
 */
public class UpdateDataService extends JobIntentService {

    /**
     * 15 minutes in milliseconds, 900,000; it is compared with now minus the entity's updated
     * time, so that time must be in milliseconds too.
     */
    static final long STALE_AFTER = 15 * 60 * 1000L;

    public static void enqueueWork(Context context, Intent intent) {
        // 18 is this service's job id; all work enqueued for one JobIntentService class must use
        // the same id.
        enqueueWork(context, UpdateDataService.class, 18, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        List<Address> stale = new ArrayList<>();
        for (Address address : WeatherUtils.getAddresses(this)) {
            if (address.getWeatherEntity() == null
                    || System.currentTimeMillis() - address.getWeatherEntity().getUpdated() > STALE_AFTER) {
                stale.add(address);
            }
        }
        // With nothing stale it returns at once, so the widgets and the ongoing notification are
        // not refreshed on this run.
        if (stale.isEmpty()) return;

        // One count per address: success and failure both count down, so the wait ends once every
        // fetch has answered either way.
        CountDownLatch answered = new CountDownLatch(stale.size());
        WeatherRequest request = new WeatherRequest(this, new WeatherCallback() {
            @Override
            public void onSuccess(String json, long id) {
                answered.countDown();
            }

            @Override
            public void onFailure(String msg, long id) {
                answered.countDown();
            }
        });
        for (Address address : stale) {
            request.fetch(address.getLatitude(), address.getLongitude(), address.getId());
        }
        try {
            // The timeout lets the refresh below go ahead after one minute even if some requests
            // never answer.
            answered.await(1, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; the refresh below still runs.
            Thread.currentThread().interrupt();
        }
        WidgetUtils.updateWidgets(this);
        if (AppSettings.getInstance().isOngoingNotificationEnabled()) {
            OnGoingNotificationService.start(this, new Intent());
        }
    }
}
