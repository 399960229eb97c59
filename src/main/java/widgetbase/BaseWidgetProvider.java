/*
 * Widget providers extend this class and supply the layout, size, class and drawing, while this
 * base handles the broadcasts and shared helpers. onUpdate and onReceive first store the default
 * preferences in WidgetSettings, so the drawing code can read them. The arrow actions load the
 * saved locations, move the widget's stored location name one step with wrap-around and redraw
 * that widget. The refresh action hands the work to WidgetWorkManager through WorkManager. The
 * parse helpers turn a LocationModel's cached JSON back into Current and Daily objects, and the
 * bind helpers wire the widget's buttons to PendingIntents.
 */
package widgetbase;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import callbacks.DailyListTypeToken;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import notifications.NotificationSender;

import radar.maps.free.ui.settings.SettingsActivity;
import radar.maps.free.ui.widgets.WidgetUtils;
import radar.maps.free.utils.WeatherUtils;

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.jobs.WidgetWorkManager;
import velreza.livemaps.free.models.LocationModel;
import velreza.livemaps.free.models.main.Current;
import velreza.livemaps.free.models.main.Daily;
import velreza.livemaps.free.widgets.WidgetSettings;

/**
 * Base of the widget providers that draw the saved locations' cached weather. Each widget keeps
 * the name of the location it shows under "velreza.livemaps.free.<appWidgetId>"; its arrows step
 * through the saved locations.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /**
     * Actions of the arrow broadcasts; onReceive matches them with equals against the intent's
     * action.
     */
    public static final String WIDGET_NEXT = "WIDGET_NEXT";
    public static final String WIDGET_PREVIOUS = "WIDGET_PREVIOUS";
    /**
     * The worker also receives this same text under "action".
     */
    public static final String WIDGET_REFRESH = "refresh";

    /**
     * Drawing state for subclasses; dailyList starts empty, so parseDaily can refill it without a
     * null check.
     */
    public LocationModel location;
    public Current current;
    public List<Daily> dailyList = new ArrayList<>();

    /**
     * Also passed to the refresh worker as "layout", so the refresh can rebuild views of the same
     * layout.
     */
    public abstract int getLayoutId(Context context);

    /** The widget's height in home-screen rows. */
    public abstract int getWidgetSpan();

    /**
     * Target class of the broadcasts built by getActionIntent, so clicks come back to the subclass
     * that drew the widget.
     */
    public abstract Class getProviderClass();

    /**
     * Each subclass's drawing of the given widgets; the static updateWidgets(Context) below is a
     * different method with the same name.
     */
    public abstract void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds);

    /** Asks every widget provider of the app to draw all its widgets again. */
    public static void updateWidgets(Context context) {
        // Unlike the abstract overload, this takes no widget ids and leaves the choice of widgets
        // to WidgetUtils.
        WidgetUtils.updateWidgets(context);
    }

    /** Makes the daily and hourly lists of every widget of the app load their data again. */
    public static void refreshWidgets(Context context) {
        // Reaches every widget of this package, whichever provider subclass owns it.
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            // getInstalledProviders also lists other apps' providers, so the package filter keeps
            // only this app's widgets.
            if (info.provider.getPackageName().equals(context.getPackageName())) {
                for (int appWidgetId : manager.getAppWidgetIds(info.provider)) {
                    refreshLists(context, appWidgetId);
                }
            }
        }
    }

    /** Makes the lists of one widget load their data again. */
    public static void refreshLists(Context context, int appWidgetId) {
        // refreshWidgets calls this once for each widget id it finds.
        WeatherUtils.notifyWidgetDataChanged(context, appWidgetId);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Stored before drawing, because the drawing code reads WidgetSettings.preferences.
        WidgetSettings.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Loaded before drawing, so the widgets see the saved locations.
        NotificationSender.loadLocations(context);
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class still routes the standard widget broadcasts, such as updates, to
        // onUpdate.
        super.onReceive(context, intent);
        WidgetSettings.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // INVALID_APPWIDGET_ID when the broadcast carries no id.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (WIDGET_NEXT.equals(intent.getAction()) || WIDGET_PREVIOUS.equals(intent.getAction())) {
            NotificationSender.loadLocations(context);
            List<LocationModel> locations = MainActivity.locations;
            // With no saved location there is nothing to step through, and the widget stays as
            // drawn.
            if (locations == null || locations.isEmpty()) return;
            String key = "velreza.livemaps.free." + appWidgetId;
            // A missing or unknown stored name gives -1, raised to 0, so the first step goes to
            // position 1 or to the last location.
            int index = Math.max(0, LocationIndexFinder.findIndex(WidgetKeyBuilder.build("velreza.livemaps.free.", appWidgetId, WidgetSettings.preferences, ""), locations));
            // floorMod wraps both ways: with 3 locations, PREVIOUS from 0 gives floorMod(-1, 3) =
            // 2 and NEXT from 2 gives 0, where % would give -1.
            index = Math.floorMod(index + (WIDGET_NEXT.equals(intent.getAction()) ? 1 : -1), locations.size());
            // Stored by name, so with duplicate names the first match wins next time. apply
            // updates the in-memory value at once, so the redraw below sees it.
            WidgetSettings.preferences.edit().putString(key, locations.get(index).getLocationName()).apply();
            // Redraws only the widget whose arrow was pressed.
            updateWidgets(context, AppWidgetManager.getInstance(context), new int[]{appWidgetId});
        } else if (WIDGET_REFRESH.equals(intent.getAction())) {
            // The worker gets the action, the widget id and this subclass's layout, and the work
            // runs under WorkManager rather than inside onReceive.
            Data data = new Data.Builder().putString("action", WIDGET_REFRESH)
                    .putInt("appWidgetId", appWidgetId).putInt("layout", getLayoutId(context)).build();
            WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(WidgetWorkManager.class).setInputData(data).build());
        }
    }

    /** The current conditions kept as JSON; null when there are none. */
    public Current parseCurrent(String json) {
        // Gson returns null for a null or empty string, as with a location not fetched yet, whose
        // cache getter gives "".
        return new Gson().fromJson(json, Current.class);
    }

    /** Fills the list with the days kept as JSON. */
    public void parseDaily(List<Daily> list, String json) {
        List<Daily> days = new Gson().fromJson(json, new DailyListTypeToken().getType());
        // Parsing comes before clearing, so a malformed string throws before the old days are
        // removed, while an empty one leaves the list empty.
        list.clear();
        if (days != null) list.addAll(days);
    }

    /** The background picture "bg_<icon>" of an OpenWeatherMap icon code; 0 when there is none. */
    public int getBackgroundResource(Context context, String icon) {
        // For example, icon "10d" looks up the drawable bg_10d.
        return context.getResources().getIdentifier("bg_" + icon, "drawable", context.getPackageName());
    }

    /** The weather icon "_<icon>" of an OpenWeatherMap icon code; 0 when there is none. */
    public int getWeatherIconResource(Context context, String icon) {
        // For example, icon "10d" looks up the drawable _10d.
        return context.getResources().getIdentifier("_" + icon, "drawable", context.getPackageName());
    }

    /** A broadcast of the action to this provider, for one widget. */
    public PendingIntent getActionIntent(Context context, int appWidgetId, String action) {
        Intent intent = new Intent(context, getProviderClass()).setAction(action)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The widget id as request code keeps one PendingIntent per widget and action.
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier matching one, and FLAG_IMMUTABLE
        // stops the sender from filling in the intent.
        return PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The refresh button of one widget. */
    public void bindWidgetClicks(Context context, RemoteViews views, int appWidgetId) {
        // Clicking the refresh icon sends WIDGET_REFRESH for this widget back to onReceive.
        views.setOnClickPendingIntent(R.id.iv_refresh_widget, getActionIntent(context, appWidgetId, WIDGET_REFRESH));
    }

    /** The arrows to the previous and next saved location of one widget. */
    public void bindNavigation(Context context, RemoteViews views, int locationIndex, int appWidgetId) {
        // Both arrows come back to onReceive, which moves the stored location one step.
        views.setOnClickPendingIntent(R.id.iv_next_widget, getActionIntent(context, appWidgetId, WIDGET_NEXT));
        views.setOnClickPendingIntent(R.id.iv_previous_widget, getActionIntent(context, appWidgetId, WIDGET_PREVIOUS));
    }

    /** The settings button opens the widget settings, the rest of the widget opens the app. */
    public void bindSettingsClick(Context context, RemoteViews views) {
        // Request codes 1 and 0 keep these two PendingIntents apart, because their intents differ
        // only in extras, which PendingIntent matching ignores.
        views.setOnClickPendingIntent(R.id.iv_widget_settings, launch(context, new Intent().putExtra("OPEN_WIDGET_SETTINGS", "true"), 1));
        views.setOnClickPendingIntent(R.id.iv_default_background_widget, launch(context, new Intent(), 0));
    }

    /** The widget's background panel, at an opacity from 0 to 1. */
    public void applyOpacity(Context context, RemoteViews views, float opacity) {
        views.setImageViewResource(R.id.iv_default_background_widget, WeatherUtils.getWidgetBackground());
        // Maps 0 to 1 onto 0 to 255 alpha; for example, 0.5 gives Math.round(127.5f) = 128.
        views.setInt(R.id.iv_default_background_widget, "setImageAlpha", Math.round(opacity * 255));
    }

    private static PendingIntent launch(Context context, Intent extras, int requestCode) {
        Intent intent = new Intent(context, SettingsActivity.class).putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public boolean isNote8(Context context) {
        return WidgetUtils.isNote8();
    }

    public boolean isS8(Context context) {
        return WidgetUtils.isS8();
    }

    public boolean isHighLight(Context context) {
        return WidgetUtils.isLargeText(context);
    }
}
