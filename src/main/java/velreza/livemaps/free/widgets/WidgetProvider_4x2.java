/*
 * Fills the two-row weather widget for each id it is given. Each pass picks a layout from the
 * device checks, maps the widget's saved key to an index in MainActivity.locations, parses that
 * location's cached current and daily data into the inherited location, current and dailyList
 * fields, and binds views from them before pushing them with updateAppWidget. Those fields are
 * shared across passes, so current is cleared before each parse. Weather text, images and arrow
 * clicks are set only when current data parsed; navigation, settings and arrow visibility are
 * bound for every widget.
 */
package velreza.livemaps.free.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.util.List;

import formatting.WeatherValueFormatter;

import widgetbase.BaseWidgetProvider;
import widgetbase.CurrentTempFormatter;
import widgetbase.HumidityViewBinder;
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
import velreza.livemaps.free.models.main.Daily;
import velreza.livemaps.free.models.main.Weather;

public class WidgetProvider_4x2 extends BaseWidgetProvider {
    @Override
    public int getLayoutId(Context context) {
        // Checks run in this order and the first match wins, so a context passing both isNote8 and
        // isS8 gets the note8 layout; no match gives the plain layout.
        if (isNote8(context)) {
            return R.layout.view_widget_4x2_note8;
        }
        if (isS8(context)) {
            return R.layout.view_widget_4x2_s8;
        }
        if (isHighLight(context)) {
            return R.layout.view_widget_4x2_hl;
        }
        return R.layout.view_widget_4x2;
    }

    @Override
    public int getWidgetSpan() {
        return 2;
    }

    @Override
    public Class getProviderClass() {
        return WidgetProvider_4x2.class;
    }

    @Override
    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] allWidgetIds) {
        String str = "";
        for (int i : allWidgetIds) {
            // Each widget gets views of its own, so nothing drawn for the one before carries over.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(context));
            int locationIndex;
            // The key combines the package prefix, this widget's id and the widget settings, so
            // two widgets can resolve to different locations.
            String key = WidgetKeyBuilder.build("velreza.livemaps.free.", i, WidgetSettings.preferences, str);
            // Use the location stored for this widget, falling back to the first one
            if (MainActivity.locations != null) {
                locationIndex = LocationIndexFinder.findIndex(key, MainActivity.locations);
                // A negative result from findIndex falls back to 0 so the get() below stays inside
                // the list.
                if (locationIndex < 0) {
                    locationIndex = 0;
                }
                this.location = MainActivity.locations.get(locationIndex);
            } else {
                // Without a list, location is not reassigned and keeps what an earlier pass or
                // call left there.
                locationIndex = 0;
            }
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Cached data is read only when the location exists and neither coordinate string is
            // exactly "0". Otherwise there are no current conditions to draw.
            this.current = null;
            if (!(this.location == null || this.location.getLon().equals("0") || this.location.getLat().equals("0"))) {
                this.current = parseCurrent(this.location.getCacheNow());
                parseDaily(this.dailyList, this.location.getCacheDaily());
            }
            if (this.current != null) {
                // A null temperature shows "00"; otherwise the formatted value is cast to int,
                // which truncates a fraction toward zero, so 21.7 shows as "21" and -3.8 as "-3".
                String temp = this.current.getTemp() == null ? "00" : StringAppender.append(new StringBuilder(), (int) CurrentTempFormatter.format(this.current, defaultSharedPreferences), str);
                int dt = this.current.getDt();
                String formatDate = TimeFormatter.formatDate(LocationDateFormatter.format(this.location, dt), defaultSharedPreferences);
                // Hour and hour type use the location's offset with two patterns from the default
                // preferences, not the observation time dt used for the date.
                String formatHour = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.hourFormat(defaultSharedPreferences));
                String hourType = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.timeTypeFormat(defaultSharedPreferences));
                remoteViews.setTextViewText(R.id.tv_widget_date, formatDate);
                remoteViews.setTextViewText(R.id.tv_widget_hour, formatHour);
                remoteViews.setTextViewText(R.id.tv_widget_hour_type, hourType);
                bindWidgetClicks(context, remoteViews, i);
                remoteViews.setTextViewText(R.id.tv_widget_temperature, temp);
                remoteViews.setTextViewText(R.id.tv_widget_temp_unit, WeatherValueFormatter.getTempUnit(defaultSharedPreferences));
                // Index 0 shows the current-location string unless SHOW_CURRENT_LOCATION_NAME is
                // true or primary_location is false; other indexes show the saved name. With the
                // defaults, index 0 shows the string and index 2 shows its name.
                remoteViews.setTextViewText(R.id.tv_widget_address_name, (locationIndex != 0 || WidgetSettings.preferences.getBoolean("SHOW_CURRENT_LOCATION_NAME", false) || !WidgetSettings.preferences.getBoolean("primary_location", true)) ? this.location.getLocationName() : context.getString(R.string.current_location));
                remoteViews.setTextViewText(R.id.tv_widget_summary, ((Weather) this.current.getWeather().get(0)).getDescription());
                remoteViews.setImageViewResource(R.id.iv_default_background_widget, getBackgroundResource(context, this.location.getIcon()));
                remoteViews.setImageViewResource(R.id.iv_widget_summary, getWeatherIconResource(context, this.location.getIcon()));
                HumidityViewBinder.bind(this.current, new StringBuilder(), "%", remoteViews, R.id.tv_widget_humidity);
                List<Daily> list = this.dailyList;
                // Today's range and rain chance need a non-null first daily entry; without one
                // those views keep the layout's own text, since the views are new each pass.
                if (list != null && !list.isEmpty() && this.dailyList.get(0) != null) {
                    StringBuilder chanceOfRainBuilder = TempRangeViewBinder.bind(remoteViews, R.id.tv_widget_temperature_max, StringAppender.append(new StringBuilder(), (int) DailyMaxTempFormatter.format(this.dailyList.get(0), defaultSharedPreferences), str), R.id.tv_widget_temperature_min, StringAppender.append(new StringBuilder(), (int) DailyMinTempFormatter.format(this.dailyList.get(0), defaultSharedPreferences), str));
                    RainProbabilityViewBinder.bind(this.dailyList.get(0), chanceOfRainBuilder, "%", remoteViews, R.id.tv_widget_chance_of_rain);
                }
                remoteViews.setOnClickPendingIntent(R.id.iv_next_widget, getActionIntent(context, i, "WIDGET_NEXT"));
                remoteViews.setOnClickPendingIntent(R.id.iv_previous_widget, getActionIntent(context, i, "WIDGET_PREVIOUS"));
            }
            bindNavigation(context, remoteViews, locationIndex, i);
            bindSettingsClick(context, remoteViews);
            // 0 is View.VISIBLE and 8 is View.GONE, so the arrows appear only with two or more
            // saved locations.
            if (MainActivity.locations != null && MainActivity.locations.size() > 1) {
                remoteViews.setViewVisibility(R.id.iv_previous_widget, 0);
                remoteViews.setViewVisibility(R.id.iv_next_widget, 0);
            } else {
                remoteViews.setViewVisibility(R.id.iv_previous_widget, 8);
                remoteViews.setViewVisibility(R.id.iv_next_widget, 8);
            }
            appWidgetManager.updateAppWidget(i, remoteViews);
        }
    }
}
