/*
 * Fills the four-row weather widget, which shows current conditions plus a daily and an hourly
 * forecast list. Each pass resolves the widget's location from MainActivity.locations, parses its
 * cached current and daily data into the inherited location, current and dailyList fields, and
 * binds the text and images. When current data parsed, it points the daily list at
 * DailyListService and the hourly list at HourlyListService with the location's cached text. The
 * views are pushed with updateAppWidget and refreshLists runs afterward, for every widget id.
 */
package velreza.livemaps.free.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import formatting.WeatherValueFormatter;

import widgetbase.BaseWidgetProvider;
import widgetbase.CurrentTempFormatter;
import widgetbase.DailyListBinder;
import widgetbase.HumidityViewBinder;
import widgetbase.ListIntentBinder;
import widgetbase.LocationDateFormatter;
import widgetbase.LocationIndexFinder;
import widgetbase.RainProbabilityViewBinder;
import widgetbase.TempRangeViewBinder;
import widgetbase.WidgetKeyBuilder;

import datetime.TimeFormatter;
import forecast.DailyMaxTempFormatter;
import forecast.DailyMinTempFormatter;
import text.StringAppender;

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.models.main.Weather;
import velreza.livemaps.free.widgetextra.DailyListService;
import velreza.livemaps.free.widgetextra.HourlyListService;

public class WidgetProvider_4x4 extends BaseWidgetProvider {
    @Override
    public int getLayoutId(Context context) {
        // The first passing check decides, in the order note8, s8, hl, and each choice is logged
        // under the same tag before returning.
        if (isNote8(context)) {
            Log.d("NIMBUS_WIDGET", "getLayout: view_widget_4x4_note8");
            return R.layout.view_widget_4x4_note8;
        }
        if (isS8(context)) {
            Log.d("NIMBUS_WIDGET", "getLayout: view_widget_4x4_s8");
            return R.layout.view_widget_4x4_s8;
        }
        if (isHighLight(context)) {
            Log.d("NIMBUS_WIDGET", "getLayout: view_widget_4x4_hl");
            return R.layout.view_widget_4x4_hl;
        }
        Log.d("NIMBUS_WIDGET", "getLayout: view_widget_4x4");
        return R.layout.view_widget_4x4;
    }

    @Override
    public int getWidgetSpan() {
        return 4;
    }

    @Override
    public Class getProviderClass() {
        return WidgetProvider_4x4.class;
    }

    @Override
    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] allWidgetIds) {
        String str = "";
        for (int i : allWidgetIds) {
            // Each widget gets views of its own, so nothing drawn for the one before carries over.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(context));
            int locationIndex;
            // The key mixes the package prefix, the widget id and the widget settings, so each
            // widget looks up its own location.
            String key = WidgetKeyBuilder.build("velreza.livemaps.free.", i, WidgetSettings.preferences, str);
            // Use the location stored for this widget, falling back to the first one
            if (MainActivity.locations != null) {
                locationIndex = LocationIndexFinder.findIndex(key, MainActivity.locations);
                // A negative index from findIndex is replaced by 0 so the get() below reads the
                // first saved location instead.
                if (locationIndex < 0) {
                    locationIndex = 0;
                }
                this.location = MainActivity.locations.get(locationIndex);
            } else {
                // This branch leaves location untouched, so it still holds whatever an earlier
                // pass or call stored.
                locationIndex = 0;
            }
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Cached data is loaded only for a present location whose coordinate strings are not
            // exactly "0". Otherwise there are no current conditions to draw.
            this.current = null;
            if (!(this.location == null || this.location.getLon().equals("0") || this.location.getLat().equals("0"))) {
                this.current = parseCurrent(this.location.getCacheNow());
                parseDaily(this.dailyList, this.location.getCacheDaily());
            }
            if (this.current != null) {
                // A null temperature gives "00"; any other value goes through the (int) cast,
                // which truncates toward zero, so -0.4 shows as "0".
                String temp = this.current.getTemp() == null ? "00" : StringAppender.append(new StringBuilder(), (int) CurrentTempFormatter.format(this.current, defaultSharedPreferences), str);
                int dt = this.current.getDt();
                String formatDate = TimeFormatter.formatDate(LocationDateFormatter.format(this.location, dt), defaultSharedPreferences);
                // Hour and hour type both format the location's offset, each with its own pattern
                // read from the default preferences.
                String formatHour = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.hourFormat(defaultSharedPreferences));
                String hourType = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.timeTypeFormat(defaultSharedPreferences));
                remoteViews.setTextViewText(R.id.tv_widget_date, formatDate);
                remoteViews.setTextViewText(R.id.tv_widget_hour, formatHour);
                remoteViews.setTextViewText(R.id.tv_widget_hour_type, hourType);
                bindWidgetClicks(context, remoteViews, i);
                remoteViews.setTextViewText(R.id.tv_widget_temperature, temp);
                remoteViews.setTextViewText(R.id.tv_widget_temp_unit, WeatherValueFormatter.getTempUnit(defaultSharedPreferences));
                // Index 0 shows the current-location string unless SHOW_CURRENT_LOCATION_NAME is
                // true or primary_location is false; any other index shows the saved location
                // name.
                remoteViews.setTextViewText(R.id.tv_widget_address_name, (locationIndex != 0 || WidgetSettings.preferences.getBoolean("SHOW_CURRENT_LOCATION_NAME", false) || !WidgetSettings.preferences.getBoolean("primary_location", true)) ? this.location.getLocationName() : context.getString(R.string.current_location));
                remoteViews.setTextViewText(R.id.tv_widget_summary, ((Weather) this.current.getWeather().get(0)).getDescription());
                remoteViews.setImageViewResource(R.id.iv_default_background_widget, getBackgroundResource(context, this.location.getIcon()));
                remoteViews.setImageViewResource(R.id.iv_widget_summary, getWeatherIconResource(context, this.location.getIcon()));
                HumidityViewBinder.bind(this.current, new StringBuilder(), "%", remoteViews, R.id.tv_widget_humidity);
                // Today's max, min and rain chance are taken from entry 0 and set only when the
                // daily list has entries.
                if (this.dailyList != null && !this.dailyList.isEmpty()) {
                    StringBuilder chanceOfRainBuilder = TempRangeViewBinder.bind(remoteViews, R.id.tv_widget_temperature_max, StringAppender.append(new StringBuilder(), (int) DailyMaxTempFormatter.format(this.dailyList.get(0), defaultSharedPreferences), str), R.id.tv_widget_temperature_min, StringAppender.append(new StringBuilder(), (int) DailyMinTempFormatter.format(this.dailyList.get(0), defaultSharedPreferences), str));
                    RainProbabilityViewBinder.bind(this.dailyList.get(0), chanceOfRainBuilder, "%", remoteViews, R.id.tv_widget_chance_of_rain);
                }
                remoteViews.setOnClickPendingIntent(R.id.iv_next_widget, getActionIntent(context, i, "WIDGET_NEXT"));
                remoteViews.setOnClickPendingIntent(R.id.iv_previous_widget, getActionIntent(context, i, "WIDGET_PREVIOUS"));
                Intent intent = new Intent(context, DailyListService.class);
                intent.putExtra("transparent", false);
                // The daily service receives the cached daily text directly as the "daily" extra.
                intent.putExtra("daily", this.location.getCacheDaily());
                ListIntentBinder.bind(this.location, intent, "offset", "appWidgetIds", i);
                DailyListBinder.bind(intent, Intent.URI_INTENT_SCHEME, remoteViews, R.id.widget_daily_list, intent);
                remoteViews.setEmptyView(R.id.widget_daily_list, R.id.ll_widget_empty);
                // A fresh Intent is built for the hourly list, so the daily adapter intent above
                // is left as it was.
                intent = new Intent(context, HourlyListService.class);
                intent.putExtra("hourly", this.location.getCacheHourly());
                ListIntentBinder.bind(this.location, intent, "offset", "appWidgetIds", i);
                // Every extra is set before toUri below, so all of them end up inside the data
                // URI.
                intent.putExtra("transparent", false);
                // Intent equality ignores extras, so the intent's own URI is set as its data;
                // intents whose extras differ then count as distinct instead of matching one
                // another.
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
                remoteViews.setRemoteAdapter(R.id.widget_hourly_list, intent);
                // Both lists share ll_widget_empty as the view shown while their adapter has no
                // items.
                remoteViews.setEmptyView(R.id.widget_hourly_list, R.id.ll_widget_empty);
            }
            bindNavigation(context, remoteViews, locationIndex, i);
            bindSettingsClick(context, remoteViews);
            // 0 is View.VISIBLE and 8 is View.GONE, so the arrows take space only when two or more
            // locations are saved.
            if (MainActivity.locations != null && MainActivity.locations.size() > 1) {
                remoteViews.setViewVisibility(R.id.iv_previous_widget, 0);
                remoteViews.setViewVisibility(R.id.iv_next_widget, 0);
            } else {
                remoteViews.setViewVisibility(R.id.iv_previous_widget, 8);
                remoteViews.setViewVisibility(R.id.iv_next_widget, 8);
            }
            appWidgetManager.updateAppWidget(i, remoteViews);
            // Here refreshLists runs after updateAppWidget, for every widget id whether or not
            // data was drawn.
            BaseWidgetProvider.refreshLists(context, i);
        }
    }
}
