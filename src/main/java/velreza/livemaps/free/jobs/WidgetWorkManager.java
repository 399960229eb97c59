/*
 * Refreshes the home-screen widgets in a WorkManager job. An input "action" of "refresh" first
 * swaps the widget's refresh icon for its animation view. doWork then loads the saved locations.
 * When a real first location exists and the data is over an hour old, it requests weather for
 * every location with a WidgetWeatherCallback. Otherwise it redraws the widgets from cached data
 * through showCachedWidgets. The refreshing flag links the two steps and tells showCachedWidgets
 * to post a WidgetRefreshRunnable for the same widget.
 */
package velreza.livemaps.free.jobs;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import callbacks.WidgetWeatherCallback;

import prefs.PreferenceStore;

import java.util.List;

import notifications.NotificationSender;

import timing.TimeUtils;

import widgetbase.BaseWidgetProvider;
import widgets.WidgetRefreshRunnable;

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.models.LocationModel;
import velreza.livemaps.free.tasks.GetWeatherData;

public class WidgetWorkManager extends Worker {

    public final Context context;
    public boolean started = false;
    /**
     * Set by a "refresh" action and cleared by showCachedWidgets after it posts the delayed
     * runnable.
     */
    public boolean refreshing = false;

    public PreferenceStore prefs;

    public WidgetWorkManager(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        prefs = new PreferenceStore(context);
        prefs.preferences.getBoolean("is_premium", false);
        started = true;

        String action = getInputData().getString("action");

        if ("refresh".equalsIgnoreCase(action)) {
            refreshing = true;
            Context appContext = context;
            // Missing input keys default to 0 for both the widget id and the layout id.
            int appWidgetId = getInputData().getInt("appWidgetId", 0);
            int layoutId = getInputData().getInt("layout", 0);
            // Only the two refresh views are set, on a new RemoteViews built from the given
            // layout.
            RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), layoutId);
            remoteViews.setViewVisibility(R.id.iv_refresh_widget, View.GONE);
            remoteViews.setViewVisibility(R.id.iv_refresh_widget_animation, View.VISIBLE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }

        NotificationSender.loadLocations(context);

        // Emptiness is checked before get(0); a first location at "0","0" means none is set yet.
        if (!MainActivity.locations.isEmpty() &&
                !(MainActivity.locations.get(0).getLat().equals("0") &&
                        MainActivity.locations.get(0).getLon().equals("0"))) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            long lastUpdate = prefs.getLong("last_update", -1);
            // Same freshness rule as the daily job: fetch when the data was never updated or is
            // over 3,600,000 ms old.
            boolean shouldUpdate = lastUpdate < 0 || TimeUtils.elapsedSince(lastUpdate) > 60 * 60_000;
            if (shouldUpdate) {
                List<LocationModel> locs = MainActivity.locations;
                Log.d("SKYPIEA_WIDGET_SERVICE", "startTask: should update the widgets");
                String language = context.getResources().getConfiguration().locale.getLanguage();
                // id counts from 0 and matches each location's position in the list that is passed
                // to every callback.
                int id = 0;
                for (LocationModel locationModel : locs) {
                    GetWeatherData.requestWeather(
                            id,
                            String.valueOf(locationModel.getLat()),
                            String.valueOf(locationModel.getLon()),
                            language,
                            started,
                            new WidgetWeatherCallback(this, locs));
                    id++;
                }
            } else {
                Log.d("SKYPIEA_WIDGET_SERVICE", "getData: shouldnt update widget ==> load from cache");
                showCachedWidgets();
            }
        } else {
            // With no usable location, the widgets are still redrawn from whatever is cached.
            showCachedWidgets();
            Log.d("SKYPIEA_WIDGET_SERVICE", "getData: cant display widget no location yet");
        }

        return ListenableWorker.Result.success();
    }

    public void showCachedWidgets() {

        if (refreshing) {
            int appWidgetId = getInputData().getInt("appWidgetId", 0);
            int layoutId = getInputData().getInt("layout", 0);
            int delay = 1500;
            // The runnable runs on the main thread 1500 ms later, not on the worker thread.
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable run = new WidgetRefreshRunnable(context, layoutId, appWidgetId);
            handler.postDelayed(run, delay);
            refreshing = false;
        }
        // Both calls run whether or not a refresh was in progress.
        BaseWidgetProvider.updateWidgets(context);
        BaseWidgetProvider.refreshWidgets(context);

    }
}
