/*
 * Posts a weather notification once per day-and-hour slot when started with an intent carrying
 * "HOUR_OF_DAY". onHandleIntent reads the current hour and minute and builds a tag for the slot.
 * notifyIfDue checks the time window, the stored tag and the saved addresses, then fetches weather
 * for the first address, and the success callback calls showNotification. The volatile waiting
 * flag links the worker thread and the callback: each early return and both callback branches
 * clear it, and onHandleIntent spins until one of them does.
 */
package radar.maps.free.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.utils.NetworkUtils;
import com.utils.Prefs;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.LocaleUtils;
import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.ui.home.main.MainActivity;

import velreza.jeanajacobs.weathersdk.WeatherManager;
import velreza.jeanajacobs.weathersdk.data.callbacks.WeatherCallback;
import velreza.jeanajacobs.weathersdk.data.requests.WeatherRequest;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.Currently;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;
import velreza.livemaps.free.R;

public class DailyNotificationService extends IntentService {

    private WeatherManager weatherManager;
    /**
     * Volatile so a write from the callback thread is seen by the spinning worker thread; any path
     * that ends handling must set it false or onHandleIntent never returns.
     */
    private volatile boolean waiting = true;
    private Address address;
    private WeatherEntity weatherEntity;


    public DailyNotificationService() {
        super("radar.maps.free.services.DailyNotificationService");
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources such as the channel name string are resolved through the context returned by
        // LocaleUtils.wrapContext.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Armed again for each intent: an earlier intent on this instance left it false.
        waiting = true;
        // With no intent, no extras or no hour key there is nothing to schedule, so clearing the
        // flag lets the spin below end at once.
        if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("HOUR_OF_DAY")) {
            waiting = false;
        } else {
            weatherManager = new WeatherManager();
            weatherManager.init(this, "radar.maps.free");

            int ranHour = intent.getExtras().getInt("HOUR_OF_DAY");
            int nowHour = Integer.parseInt(NetworkUtils.formatDate(System.currentTimeMillis(), "HH"));
            int nowMinute = Integer.parseInt(NetworkUtils.formatDate(System.currentTimeMillis(), "mm"));
            // The tag is the "dd/MM/yyyy" date, a space and the scheduled hour, so each day and
            // each scheduled hour gets its own value.
            String tagPref = NetworkUtils.formatDate(System.currentTimeMillis(), "dd/MM/yyyy") + " " + ranHour;

            notifyIfDue(ranHour, nowHour, nowMinute, tagPref);
        }

        // Keep the worker thread alive until the weather callback has finished
        while (waiting) {

        }
    }


    @Override
    public void onDestroy() {
        if (weatherManager != null) weatherManager.release(this);
        super.onDestroy();
    }


    private void notifyIfDue(int notifyHour, int nowHour, int nowMinute, String tagPref) {
        // Due only within the first six minutes of the scheduled hour: for notifyHour 8, 08:00 to
        // 08:05 pass, while 08:06 or 09:02 return without notifying.
        if (notifyHour != nowHour || nowMinute > 5) {
            waiting = false;
            return;
        }

        // A stored tag equal to this slot's tag means the slot already fired, so a repeated start
        // within the same window is suppressed.
        String lastTime = Prefs.getString(this, "radar.maps.free.DAILY_NOTIFICATION_FLAG", "");
        if (lastTime.equals(tagPref)) {
            waiting = false;
            return;
        }

        if (weatherManager.getRepository().getAddresses().isEmpty()) {
            waiting = false;
            return;
        }
        // The tag is saved before the fetch starts, so the slot counts as used whether or not the
        // fetch succeeds.
        Prefs.putString(this, "radar.maps.free.DAILY_NOTIFICATION_FLAG", tagPref);

        address = weatherManager.getRepository().getAddresses().get(0);
        WeatherRequest dailyUpdater = new WeatherRequest(this, new WeatherCallback() {
            @Override
            public void onSuccess(String wJson, long id) {
                // Reads the first address again after the fetch instead of reusing the one
                // captured before it; showNotification takes both address and weatherEntity from
                // these fields.
                address = weatherManager.getRepository().getAddresses().get(0);
                weatherEntity = address.getWeatherEntity();

                // The flag is cleared only after the notification is posted, so the worker thread
                // stays alive until then.
                showNotification();
                waiting = false;
            }

            @Override
            public void onFailure(String result, long id) {
                waiting = false;
            }
        });
        dailyUpdater.fetch(address.getLatitude(), address.getLongitude(), address.getId());
    }


    /**
     * Builds Celsius text by default and replaces it with Fahrenheit text when that setting is on;
     * the raw temperature goes through toCelsius for °C and is only rounded for °F.
     */
    private void showNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Without weather no notification is shown; the callback still clears waiting after this
        // returns.
        if (weatherEntity == null) return;

        Currently currently = weatherEntity.getCurrently();
        String textContent = Math.round(WeatherUtils.toCelsius(currently.getTemperature())) +
                "°C (" + WeatherUtils.translateSummary(currently.getSummary(), this) + ")";

        if(new AppSettings(this).isFahrenheit())
            textContent = Math.round(currently.getTemperature()) +
                    "°F (" + WeatherUtils.translateSummary(currently.getSummary(), this) + ")";

        int resourceSmallIcon = WeatherUtils.getWeatherIcon(currently.getIcon(), currently.getSummary());
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null) return;

        // FLAG_CANCEL_CURRENT replaces an earlier pending intent with request code 0, and
        // FLAG_IMMUTABLE satisfies newer Android versions that require a mutability flag.
        Notification.Builder builder = new Notification.Builder(this)
                .setContentIntent(
                        PendingIntent.getActivity(
                                this, 0, intent,
                                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setContentTitle(WeatherUtils.getAddressName(this, address))
                .setContentText(textContent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(resourceSmallIcon)
                .setShowWhen(true);

        // Notification channels exist only from Android O, so the channel is registered and set on
        // the builder only there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "CHANNEL_ID_DAILY",
                    getString(R.string.txt_notification),
                    NotificationManager.IMPORTANCE_HIGH
            );
            builder.setChannelId("CHANNEL_ID_DAILY");
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = builder.build();
        // Assigning the field replaces all flags with auto-cancel alone, so tapping the
        // notification dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // The fixed id makes each new daily notification replace one still on screen.
        notificationManager.notify(1100, notification);
    }
}
