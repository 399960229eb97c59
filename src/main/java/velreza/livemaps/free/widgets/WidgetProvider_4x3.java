/*
 * Fills the three-row weather widget, which adds a scrolling daily forecast list to the current
 * conditions. For each id it resolves the widget's location from MainActivity.locations, parses
 * cached current and daily data into the inherited location, current and dailyList fields, and
 * binds text and images. When current data exists, it also points the list at DailyListService
 * with the location's cached daily text. refreshLists and updateAppWidget then run for every
 * widget, with or without data.
 */
package velreza.livemaps.free.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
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

public class WidgetProvider_4x3 extends BaseWidgetProvider {
    @Override
    public int getLayoutId(Context context) {
        // The first device check that passes picks the layout, in the order note8, s8, hl; none
        // gives the default.
        if (isNote8(context)) {
            return R.layout.view_widget_4x3_note8;
        }
        if (isS8(context)) {
            return R.layout.view_widget_4x3_s8;
        }
        if (isHighLight(context)) {
            return R.layout.view_widget_4x3_hl;
        }
        return R.layout.view_widget_4x3;
    }

    @Override
    public int getWidgetSpan() {
        return 3;
    }

    @Override
    public Class getProviderClass() {
        return WidgetProvider_4x3.class;
    }

    @Override
    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] allWidgetIds) {
        String str = "";
        for (int i : allWidgetIds) {
            // Each widget gets views of its own, so nothing drawn for the one before carries over.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(context));
            int locationIndex;
            // Built from the package prefix, the widget id and the widget settings, the key lets
            // each placed widget track its own location.
            String key = WidgetKeyBuilder.build("velreza.livemaps.free.", i, WidgetSettings.preferences, str);
            // Use the location stored for this widget, falling back to the first one
            if (MainActivity.locations != null) {
                locationIndex = LocationIndexFinder.findIndex(key, MainActivity.locations);
                // Negative findIndex results become 0, keeping the get() below in range and making
                // the first saved location the fallback.
                if (locationIndex < 0) {
                    locationIndex = 0;
                }
                this.location = MainActivity.locations.get(locationIndex);
            } else {
                locationIndex = 0;
            }
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Cache is read only for an existing location whose latitude and longitude strings are
            // not exactly "0". Otherwise there are no current conditions to draw.
            this.current = null;
            if (!(this.location == null || this.location.getLon().equals("0") || this.location.getLat().equals("0"))) {
                this.current = parseCurrent(this.location.getCacheNow());
                parseDaily(this.dailyList, this.location.getCacheDaily());
            }
            if (this.current != null) {
                // With no temperature the view shows "00"; otherwise the (int) cast drops the
                // fraction of the formatted value toward zero, for example 18.9 gives "18".
                String temp = this.current.getTemp() == null ? "00" : StringAppender.append(new StringBuilder(), (int) CurrentTempFormatter.format(this.current, defaultSharedPreferences), str);
                int dt = this.current.getDt();
                // The date comes from the observation time dt at the location, while the hour text
                // below comes from the location's offset alone.
                String formatDate = TimeFormatter.formatDate(LocationDateFormatter.format(this.location, dt), defaultSharedPreferences);
                String formatHour = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.hourFormat(defaultSharedPreferences));
                String hourType = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.timeTypeFormat(defaultSharedPreferences));
                remoteViews.setTextViewText(R.id.tv_widget_date, formatDate);
                remoteViews.setTextViewText(R.id.tv_widget_hour, formatHour);
                remoteViews.setTextViewText(R.id.tv_widget_hour_type, hourType);
                bindWidgetClicks(context, remoteViews, i);
                remoteViews.setTextViewText(R.id.tv_widget_temperature, temp);
                remoteViews.setTextViewText(R.id.tv_widget_temp_unit, WeatherValueFormatter.getTempUnit(defaultSharedPreferences));
                // Index 0 shows the current-location string unless SHOW_CURRENT_LOCATION_NAME is
                // true or primary_location is false. With the defaults false and true, index 0
                // reads as current location and index 1 as the saved name.
                remoteViews.setTextViewText(R.id.tv_widget_address_name, (locationIndex != 0 || WidgetSettings.preferences.getBoolean("SHOW_CURRENT_LOCATION_NAME", false) || !WidgetSettings.preferences.getBoolean("primary_location", true)) ? this.location.getLocationName() : context.getString(R.string.current_location));
                // Reads only the first entry of the weather list, so the parsed data must hold at
                // least one.
                remoteViews.setTextViewText(R.id.tv_widget_summary, ((Weather) this.current.getWeather().get(0)).getDescription());
                remoteViews.setImageViewResource(R.id.iv_default_background_widget, getBackgroundResource(context, this.location.getIcon()));
                remoteViews.setImageViewResource(R.id.iv_widget_summary, getWeatherIconResource(context, this.location.getIcon()));
                StringBuilder stringBuilder2 = new StringBuilder();
                HumidityViewBinder.bind(this.current, stringBuilder2, "%", remoteViews, R.id.tv_widget_humidity);
                // Only a non-empty daily list fills today's max, min and rain chance, all from
                // entry 0; otherwise the layout's text stays.
                if (this.dailyList != null && !this.dailyList.isEmpty()) {
                    StringBuilder chanceOfRainBuilder = TempRangeViewBinder.bind(remoteViews, R.id.tv_widget_temperature_max, StringAppender.append(new StringBuilder(), (int) DailyMaxTempFormatter.format(this.dailyList.get(0), defaultSharedPreferences), str), R.id.tv_widget_temperature_min, StringAppender.append(new StringBuilder(), (int) DailyMinTempFormatter.format(this.dailyList.get(0), defaultSharedPreferences), str));
                    RainProbabilityViewBinder.bind(this.dailyList.get(0), chanceOfRainBuilder, "%", remoteViews, R.id.tv_widget_chance_of_rain);
                }
                remoteViews.setOnClickPendingIntent(R.id.iv_next_widget, getActionIntent(context, i, "WIDGET_NEXT"));
                remoteViews.setOnClickPendingIntent(R.id.iv_previous_widget, getActionIntent(context, i, "WIDGET_PREVIOUS"));
                // The list adapter intent is built only with current data, so without it the list
                // is not bound in this pass.
                Intent intent = new Intent(context, DailyListService.class);
                intent.putExtra("transparent", false);
                // DailyListService gets the cached daily text itself as an extra, together with
                // transparent set to false.
                intent.putExtra("daily", this.location.getCacheDaily());
                ListIntentBinder.bind(this.location, intent, "offset", "appWidgetIds", i);
                DailyListBinder.bind(intent, Intent.URI_INTENT_SCHEME, remoteViews, R.id.widget_daily_list, intent);
                // While the daily list adapter has no items, ll_widget_empty is shown in its
                // place.
                remoteViews.setEmptyView(R.id.widget_daily_list, R.id.ll_widget_empty);
            }
            bindNavigation(context, remoteViews, locationIndex, i);
            bindSettingsClick(context, remoteViews);
            // 0 and 8 are View.VISIBLE and View.GONE: with a single saved location, or none, the
            // arrows are removed from the layout.
            if (MainActivity.locations != null && MainActivity.locations.size() > 1) {
                remoteViews.setViewVisibility(R.id.iv_previous_widget, 0);
                remoteViews.setViewVisibility(R.id.iv_next_widget, 0);
            } else {
                remoteViews.setViewVisibility(R.id.iv_previous_widget, 8);
                remoteViews.setViewVisibility(R.id.iv_next_widget, 8);
            }
            // Called for every widget id, even when nothing was drawn, and here ahead of
            // updateAppWidget.
            BaseWidgetProvider.refreshLists(context, i);
            appWidgetManager.updateAppWidget(i, remoteViews);
        }
    }
}
