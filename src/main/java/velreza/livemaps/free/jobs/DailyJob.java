/*
 * Runs as a WorkManager job that posts a daily forecast notification for the first saved location
 * and then re-queues itself for about 05:00 the next morning. doWork loads the locations and
 * checks the "last_update" time. If data is missing or over an hour old, it requests fresh weather
 * through GetWeatherData with a DailyWeatherCallback. Otherwise it builds the notification at once
 * from the location's cached daily JSON. showNotification reads the prefs field that doWork sets,
 * so doWork must have run on this instance first.
 */
package velreza.livemaps.free.jobs;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import callbacks.DailyListTypeToken;
import callbacks.DailyWeatherCallback;

import com.google.gson.Gson;

import formatting.WeatherValueFormatter;

import helper.PendingIntentFlags;
import prefs.PreferenceStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import notifications.NotificationSender;

import timing.TimeUtils;

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.activities.Splash;
import velreza.livemaps.free.models.LocationModel;
import velreza.livemaps.free.models.main.Daily;
import velreza.livemaps.free.tasks.GetWeatherData;

public class DailyJob extends Worker {

    public final Context context;
    public PreferenceStore prefs;
    /**
     * Set true by doWork and passed into the weather request.
     */
    public boolean started = false;

    public DailyJob(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        prefs = new PreferenceStore(context);

        prefs.preferences.getBoolean("is_premium", false);

        started = true;
        Context appContext = context;

        NotificationSender.loadLocations(context);

        Log.d("SKYPIEA_DAILY_JOB", "onReceive: startTask");
        // This local SharedPreferences shadows the prefs field, which still holds the
        // PreferenceStore that showNotification uses.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
        long lastUpdate = prefs.getLong("last_update", -1);
        // Data is stale when it was never updated (the -1 default) or when more than 3,600,000 ms
        // (one hour) have passed since the last update.
        boolean shouldUpdate = lastUpdate < 0 || TimeUtils.elapsedSince(lastUpdate) > 60 * 60_000;
        if (shouldUpdate) {
            // A first location at "0","0" counts as no location yet, so nothing is requested or
            // shown. The locations list must hold at least one entry here.
            if (MainActivity.locations.get(0).getLat().equals("0") && MainActivity.locations.get(0).getLon().equals("0")) {
                Log.d("SKYPIEA_DAILY_JOB", "onReceive: empty");
            } else {
                Log.d("SKYPIEA_DAILY_JOB", "onReceive: requesting data");
                int locationIndex = 0;
                String language = appContext.getResources().getConfiguration().locale.getLanguage();
                LocationModel location = MainActivity.locations.get(0);
                // Index 0 ties the request to the first location; the callback receives this job
                // and the context.
                GetWeatherData.requestWeather(locationIndex, location.getLat(), location.getLon(), language, started, new DailyWeatherCallback(this, appContext));
            }
        } else {
            Log.d("SKYPIEA_DAILY_JOB", "onReceive: nothing to update, showing notification");
            showNotification(appContext);
        }

        // Re-schedule!
        scheduleDaily(context);
        return ListenableWorker.Result.success();
    }

    public void showNotification(Context context) {
        // Use today location

        if (MainActivity.locations == null) return;
        if (MainActivity.locations.get(0) == null) return;
        LocationModel location = MainActivity.locations.get(0);

        String jsonCacheDaily = location.getCacheDaily();
        List<Daily> daily = null;
        // An empty cache string, or JSON that Gson fails to parse, leaves daily null, and the
        // method then posts nothing.
        if (!jsonCacheDaily.isEmpty()) {
            try {
                Gson gson = new Gson();
                Type listType = new DailyListTypeToken().getType();
                daily = gson.fromJson(jsonCacheDaily, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (daily == null) return;

        List<Daily> dailyForecasts = new ArrayList<>(daily);
        if (!dailyForecasts.isEmpty() &&
                dailyForecasts.get(0) != null) {
            String temperature, rain, temperatures, title;

            // Index 0 is today's forecast. Max and min go through WeatherValueFormatter with
            // prefs, and the (int) cast cuts the result toward zero, so 21.7 shows as "21°".
            temperature = "" + (int) WeatherValueFormatter.convertTemperature(dailyForecasts.get(0).getTemp().getMax(), prefs.preferences) + '°';
            temperatures = "" + (int) WeatherValueFormatter.convertTemperature(dailyForecasts.get(0).getTemp().getMin(), prefs.preferences) + '°';
            // pop is a share from 0 to 1, shown as a rounded percentage: 0.409 shows as "Rain 41%".
            rain = "Rain " + Math.round(dailyForecasts.get(0).getPop() * 100) + "%";
            // temperatures is reused as the notification title, e.g. "21°/12° light rain", while
            // title becomes the body text.
            temperatures = temperature + "/" + temperatures + " " + dailyForecasts.get(0).getWeather().get(0).getDescription();
            title = rain + ", " + location.getLocationName();

            Intent intent = new Intent(context, Splash.class);
            // CLEAR_TOP with SINGLE_TOP brings back an existing Splash instead of stacking a new
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntentFlags.platformFlags());

            String iconIdentifier = dailyForecasts.get(0).getWeather().get(0).getIcon();
            // An icon code "10d" becomes the drawable name "_10d"; getIdentifier returns 0 when no
            // such drawable exists.
            iconIdentifier = String.format("_%s", iconIdentifier);
            int logo = context.getResources().getIdentifier(iconIdentifier, "drawable", context.getPackageName());

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Re-creating a channel with an existing id on each post does not add a second
            // channel.
            notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder(
                    "daily_notification", NotificationManagerCompat.IMPORTANCE_HIGH)
                    .setName(context.getString(R.string.lbl_daily_notification)).build());
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "daily_notification");
            mBuilder.setSmallIcon(R.drawable.ic_cloud);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), logo));
            mBuilder.setContentTitle(temperatures);
            mBuilder.setContentText(title);
            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            mBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setAutoCancel(true);

            Notification notification = mBuilder.build();
            // Notification id 1, so each day's notification replaces the previous one.
            notificationManager.notify(1, notification);
        }

    }

    public static void scheduleDaily(Context context) {

        // nextInt(1) always returns 0, so hour is always 5; minutes falls in the range 0..58.
        int hour = new Random().nextInt(1) + 5;
        int minutes = new Random().nextInt(59);

        Log.d("SIMOA", "MY TIME: " + hour + " " + minutes);

        Calendar currentDate = Calendar.getInstance();
        Calendar dueDate = Calendar.getInstance();
        // Set Execution around 05:00:00 AM
        dueDate.set(Calendar.MINUTE, minutes);
        dueDate.set(Calendar.HOUR_OF_DAY, hour);
        // Seconds keep their current value. Example: at 14:30 with minutes 17, 05:17 today has
        // already passed, so a day is added and the delay is about 14 h 47 min.
        if (dueDate.before(Calendar.getInstance())) {
            dueDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        long timeDiff = dueDate.getTimeInMillis() - currentDate.getTimeInMillis();

        OneTimeWorkRequest.Builder requestBuilder =
                new OneTimeWorkRequest.Builder(DailyJob.class);
        requestBuilder.addTag("daily_notification");
        OneTimeWorkRequest workRequest = requestBuilder
                .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                .setConstraints(Constraints.NONE)
                .build();
        // The unique name with REPLACE keeps only one pending daily job; a new schedule replaces
        // any queued one.
        WorkManager.getInstance(context).enqueueUniqueWork("daily_notification"
                , ExistingWorkPolicy.REPLACE, workRequest);
    }
}
