/*
 * Fills the one-row weather widget, which shows current temperature, today's max and min, date,
 * hour, place name and summary, but no humidity, rain chance or lists. Each pass resolves the
 * widget's location from MainActivity.locations, parses cached current and daily data into the
 * inherited location, current and dailyList fields, and binds the views only when current data
 * parsed. Navigation, settings and arrow visibility are bound for every widget before
 * updateAppWidget.
 */
package velreza.livemaps.free.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import formatting.WeatherValueFormatter;

import widgetbase.BaseWidgetProvider;
import widgetbase.CurrentTempFormatter;
import widgetbase.LocationDateFormatter;
import widgetbase.LocationIndexFinder;
import widgetbase.WidgetKeyBuilder;

import datetime.TimeFormatter;
import forecast.DailyMaxTempFormatter;
import forecast.DailyMinTempFormatter;
import text.StringAppender;

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.models.main.Weather;

public class WidgetProvider_5x1 extends BaseWidgetProvider {
    @Override
    public int getLayoutId(Context context) {
        // The layout is chosen by the first passing device check, in the order note8, s8, hl; only
        // the default choice is not logged.
        if (isNote8(context)) {
            Log.d("NIMBUS_WIDGET", "getLayout: view_widget_5x1_note8");
            return R.layout.view_widget_5x1_note8;
        }
        if (isS8(context)) {
            Log.d("NIMBUS_WIDGET", "getLayout: view_widget_5x1_s8");
            return R.layout.view_widget_5x1_s8;
        }
        if (isHighLight(context)) {
            Log.d("NIMBUS_WIDGET", "getLayout: view_widget_5x1_hl");
            return R.layout.view_widget_5x1_hl;
        }
        return R.layout.view_widget_5x1;
    }

    @Override
    public int getWidgetSpan() {
        return 1;
    }

    @Override
    public Class getProviderClass() {
        return WidgetProvider_5x1.class;
    }

    @Override
    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] allWidgetIds) {

        String str = "";
        for (int i : allWidgetIds) {
            // Each widget gets views of its own, so nothing drawn for the one before carries over.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(context));
            int locationIndex;
            // The key joins the package prefix, the widget id and the widget settings, giving each
            // widget its own stored location.
            String key = WidgetKeyBuilder.build("velreza.livemaps.free.", i, WidgetSettings.preferences, str);
            // Use the location stored for this widget, falling back to the first one
            if (MainActivity.locations != null) {
                locationIndex = LocationIndexFinder.findIndex(key, MainActivity.locations);
                // Negative findIndex results fall back to 0, so the first saved location is used
                // and get() stays in range.
                if (locationIndex < 0) {
                    locationIndex = 0;
                }
                this.location = MainActivity.locations.get(locationIndex);
            } else {
                locationIndex = 0;
            }
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The cache is read only when the location exists and neither coordinate string is
            // exactly "0". Otherwise there are no current conditions to draw.
            this.current = null;
            if (!(this.location == null || this.location.getLon().equals("0") || this.location.getLat().equals("0"))) {
                this.current = parseCurrent(this.location.getCacheNow());
                parseDaily(this.dailyList, this.location.getCacheDaily());
            }
            if (this.current != null) {
                // With a null temperature "00" is shown; otherwise the (int) cast truncates the
                // formatted value toward zero, so 12.6 becomes "12".
                String temp = this.current.getTemp() == null ? "00" : StringAppender.append(new StringBuilder(), (int) CurrentTempFormatter.format(this.current, defaultSharedPreferences), str);
                // Max, min and the " / " separator are written only when the daily list has
                // entries, so a forecast of 24.3 and 15.8 reads "24 / 15"; without entries the
                // layout's text stays.
                if (!(this.dailyList == null || this.dailyList.isEmpty())) {
                    String append = StringAppender.append(new StringBuilder(), (int) DailyMaxTempFormatter.format(this.dailyList.get(0), defaultSharedPreferences), str);
                    String append2 = StringAppender.append(new StringBuilder(), (int) DailyMinTempFormatter.format(this.dailyList.get(0), defaultSharedPreferences), str);
                    remoteViews.setTextViewText(R.id.tv_temp_max, append);
                    remoteViews.setTextViewText(R.id.tv_temp_min, append2);
                    remoteViews.setTextViewText(R.id.tv_temp_separator, " / ");
                }
                int dt = this.current.getDt();
                String formatDate = TimeFormatter.formatDate(LocationDateFormatter.format(this.location, dt), defaultSharedPreferences);
                // Hour and hour type come from the location's offset and two patterns in the
                // default preferences, not from dt.
                String formatHour = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.hourFormat(defaultSharedPreferences));
                String hourType = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.timeTypeFormat(defaultSharedPreferences));
                remoteViews.setTextViewText(R.id.tv_widget_temperature, temp);
                remoteViews.setTextViewText(R.id.tv_widget_temp_unit, WeatherValueFormatter.getTempUnit(defaultSharedPreferences));
                // Index 0 shows the current-location string unless SHOW_CURRENT_LOCATION_NAME is
                // true or primary_location is false; other indexes show the saved name.
                remoteViews.setTextViewText(R.id.tv_widget_address_name, (locationIndex != 0 || WidgetSettings.preferences.getBoolean("SHOW_CURRENT_LOCATION_NAME", false) || !WidgetSettings.preferences.getBoolean("primary_location", true)) ? this.location.getLocationName() : context.getString(R.string.current_location));
                remoteViews.setTextViewText(R.id.tv_widget_date, formatDate);
                remoteViews.setTextViewText(R.id.tv_widget_hour, formatHour);
                remoteViews.setTextViewText(R.id.tv_widget_hour_type, hourType);
                bindWidgetClicks(context, remoteViews, i);
                // Only the first element of the weather list is read, so it must have at least
                // one.
                remoteViews.setTextViewText(R.id.tv_widget_summary, ((Weather) this.current.getWeather().get(0)).getDescription());
                // Background and summary icon both come from the location's icon value rather than
                // from the parsed current data.
                remoteViews.setImageViewResource(R.id.iv_default_background_widget, getBackgroundResource(context, this.location.getIcon()));
                remoteViews.setImageViewResource(R.id.iv_widget_summary, getWeatherIconResource(context, this.location.getIcon()));
                // Arrow clicks are attached only with current data; their visibility is set below
                // regardless.
                remoteViews.setOnClickPendingIntent(R.id.iv_next_widget, getActionIntent(context, i, "WIDGET_NEXT"));
                remoteViews.setOnClickPendingIntent(R.id.iv_previous_widget, getActionIntent(context, i, "WIDGET_PREVIOUS"));
            }
            bindNavigation(context, remoteViews, locationIndex, i);
            bindSettingsClick(context, remoteViews);
            // 0 is View.VISIBLE and 8 is View.GONE: the arrows show only when more than one
            // location is saved.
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
