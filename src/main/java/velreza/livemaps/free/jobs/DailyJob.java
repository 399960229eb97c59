package velreza.livemaps.free.jobs;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.d_2;

import c0.k_2;
import c0.o_2;

import callbacks.DailyListTypeToken;
import callbacks.DailyWeatherCallback;

import helpers.PendingIntentFlags;
import helpers.PreferenceStore;
import helpers.WeatherValueFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import notifications.NotificationSender;

import p1.l_2;
import p1.r_2;

import q1.j_2;

import timing.TimeUtils;

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.activities.Splash;
import velreza.livemaps.free.models.LocationModel;
import velreza.livemaps.free.models.main.Daily;
import velreza.livemaps.free.tasks.GetWeatherData;

/**
 * Refreshes the first saved location's forecast at most once an hour, or posts the cached daily
 * notification, then schedules its own next run.
 */
public class DailyJob extends Worker {

    public final Context context;
    public PreferenceStore prefs;
    public boolean started = false;

    public DailyJob(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }

    @NonNull
    @Override
    public ListenableWorker.a_2 doWork() {

        prefs = new PreferenceStore(context);

        prefs.sharedPreferences.getBoolean("is_premium", false);

        started = true;
        Context appContext = context;

        // With no locations in memory, reload them from stored JSON; if none are stored, a "0","0"
        // placeholder keeps get(0) below from hitting an empty list.
        if (MainActivity.locations == null || MainActivity.locations.isEmpty()) {
            final NotificationSender notificationSender = new NotificationSender(context);
            String locations = null;
            locations = notificationSender.loadLocationsJson();
            if (locations != null) {
                MainActivity.locations.clear();
                MainActivity.locations.addAll(prefs.parseLocations(locations));
            } else {
                MainActivity.locations = new ArrayList<>();
                MainActivity.locations.add(new LocationModel("0", "0", null, null, null));
            }
        }

        Log.d("SKYPIEA_DAILY_JOB", "onReceive: startTask");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
        long lastUpdate = prefs.getLong("last_update", -1);
        // Update when never updated (-1) or when more than 60 * 60_000 = 3,600,000 ms (one hour)
        // have passed since last_update.
        boolean shouldUpdate = lastUpdate < 0 || TimeUtils.elapsedSince(lastUpdate) > 60 * 60_000;
        if (shouldUpdate) {
            // The "0","0" placeholder means there is no real location yet, so no request is made.
            if (MainActivity.locations.get(0).getLat().equals("0") && MainActivity.locations.get(0).getLon().equals("0")) {
                Log.d("SKYPIEA_DAILY_JOB", "onReceive: empty");
            } else {
                Log.d("SKYPIEA_DAILY_JOB", "onReceive: requesting data");
                int appWidgetId = 0;
                String language = appContext.getResources().getConfiguration().locale.getLanguage();
                LocationModel location = MainActivity.locations.get(0);
                GetWeatherData.requestWeather(appWidgetId, location.getLat(), location.getLon(), language, started, new DailyWeatherCallback(this, appContext));
            }
        } else {
            Log.d("SKYPIEA_DAILY_JOB", "onReceive: nothing to update, showing notification");
            showNotification(appContext);
        }

        // Re-schedule!
        scheduleDaily(context);
        // Success is returned whichever branch ran, after the next run has been scheduled.
        return new ListenableWorker.a_2.c_2();
    }

    /**
     * Uses the first location's cached daily forecast; returns without posting when there is no
     * location, the cache is empty or the cache fails to parse.
     */
    public void showNotification(Context context) {
        // Use today location

        if (MainActivity.locations == null) return;
        if (MainActivity.locations.get(0) == null) return;
        LocationModel location = MainActivity.locations.get(0);

        String jsonCacheDaily = location.getCacheDaily();
        List<Daily> daily = null;
        if (!jsonCacheDaily.isEmpty()) {
            try {
                i6.j_2 gson = new i6.j_2();
                Type listType = new DailyListTypeToken(this).b;
                daily = (List<Daily>) gson.c(jsonCacheDaily, listType);
            } catch (Exception e) {
                // A parse failure is only logged and leaves daily null, which ends the method
                // below.
                e.printStackTrace();
            }
        }

        if (daily == null) return;

        List<Daily> dailyForecasts = new ArrayList<>(daily);
        if (!dailyForecasts.isEmpty() &&
                dailyForecasts.get(0) != null) {
            String temperature, rain, temperatures, title;

            // Max and min go through the user's unit preference and are truncated by the int cast,
            // e.g. 21.7 shows as "21°".
            temperature = "" + (int) WeatherValueFormatter.convertTemperature(dailyForecasts.get(0).getTemp().getMax(), prefs.sharedPreferences) + '°';
            temperatures = "" + (int) WeatherValueFormatter.convertTemperature(dailyForecasts.get(0).getTemp().getMin(), prefs.sharedPreferences) + '°';
            // intValue truncates, so a value of 40.9 shows as "Rain 40%".
            rain = "Rain " + dailyForecasts.get(0).getPop().intValue() + "%";
            temperatures = temperature + "/" + temperatures + " " + dailyForecasts.get(0).getWeather().get(0).getDescription();
            title = rain + ", " + location.getLocationName();

            Intent intent = new Intent(context, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across runs and
            // updates it in place.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntentFlags.platformFlags());

            String iconIdentifier = dailyForecasts.get(0).getWeather().get(0).getIcon();
            // Drawable names carry a leading underscore, e.g. icon "10d" looks up "_10d";
            // getIdentifier returns 0 when no such drawable exists.
            iconIdentifier = String.format("_%s", iconIdentifier);
            int logo = context.getResources().getIdentifier(iconIdentifier, "drawable", context.getPackageName());

            o_2 notificationManager = new o_2(context);
            // Posted on the "daily_notification" channel id.
            k_2 mBuilder = new k_2(context, "daily_notification");
            mBuilder.t.icon = R.drawable.ic_cloud;
            mBuilder.f(BitmapFactory.decodeResource(context.getResources(), logo));
            mBuilder.e(temperatures);
            mBuilder.d(title);
            mBuilder.j = 1;
            mBuilder.n = "msg";
            mBuilder.g = pendingIntent;
            mBuilder.c(true);

            Notification notification = mBuilder.a();
            // Post as notification 1, through the side channel when the notification asks for it
            {
                boolean sideChannelSuccess = false;
                Bundle extras = notification.extras;
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    sideChannelSuccess = true;
                }
                if (sideChannelSuccess) {
                    o_2.a_2 task =
                            new o_2.a_2(context.getPackageName(), 1, null,
                                    notification);
                    // Created at most once, under the lock shared by every caller.
                    synchronized (o_2.f) {
                        if (o_2.g == null) {
                            o_2.g = new o_2.c_2(context.getApplicationContext());
                        }
                        o_2.g.b_4.obtainMessage(0, task).sendToTarget();
                    }
                    // Both paths use notification id 1, so each day's notification replaces the
                    // previous one.
                    notificationManager.b_4.cancel(null, 1);
                } else {
                    notificationManager.b_4.notify(null, 1, notification);
                }
            }
        }

    }

    /**
     * Enqueues the next run for 05:mm local time under the unique name "daily_notification".
     */
    public static void scheduleDaily(Context context) {

        p1.b_2.a_2 builderC =
                new p1.b_2.a_2();
        builderC.a = d_2.NOT_REQUIRED;
        new p1.b_2(builderC);

        // nextInt(1) always returns 0, so hour is always 5; nextInt(59) gives minutes 0 to 58.
        int hour = new Random().nextInt(1) + 5;
        int minutes = new Random().nextInt(59);

        Log.d("SIMOA", "MY TIME: " + hour + " " + minutes);

        Calendar currentDate = Calendar.getInstance();
        Calendar dueDate = Calendar.getInstance();
        // Set Execution around 05:00:00 AM
        dueDate.set(Calendar.MINUTE, minutes);
        dueDate.set(Calendar.HOUR_OF_DAY, hour);
        // Once 05:mm has passed today, move to tomorrow. Seconds are kept from now, e.g. at
        // 14:10:30 with minutes 20 the run is due tomorrow at 05:20:30, about 15 h 10 min ahead.
        if (dueDate.before(Calendar.getInstance())) {
            dueDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        long timeDiff = dueDate.getTimeInMillis() - currentDate.getTimeInMillis();

        r_2.a_2 builderP =
                new l_2.a_2(DailyJob.class);
        builderP.c.add("daily_notification");
        l_2 workRequest = (l_2) ((l_2.a_2) ((l_2.a_2) builderP
                .e(timeDiff, TimeUnit.MILLISECONDS))
                .d(p1.b_2.i))
                .a();
        j_2.c(context).b("daily_notification"
                , 1, workRequest);
    }
}
