/*
 * Draws the 5x2 home-screen weather widget. For each widget id it finds a saved location and
 * parses that location's cached current and daily weather into location, current and dailyList,
 * fields shared through the base class. It then fills a RemoteViews with date, time, temperature,
 * place name, conditions, details and today's range. The base class supplies those fields along
 * with the click, navigation and resource helpers, and the views for an id are sent to the
 * AppWidgetManager only after all of them are set.
 */
package velreza.livemaps.free.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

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

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;

public class WidgetProvider_5x2 extends BaseWidgetProvider {

    @Override
    public int getWidgetSpan() {
        // Tells the base class this provider draws the two-row layout; the other providers return
        // 3 and 4.
        return 2;
    }

    @Override
    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Each id is handled in its own pass, but location, current and dailyList are base-class
        // fields, so each pass overwrites what the previous id left in them.
        for (int appWidgetId : appWidgetIds) {
            // Each widget gets views of its own, so nothing drawn for the one before carries over.
            RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId(context));
            // LocationIndexFinder matches this key, built from the widget id and the widget
            // settings, against the saved locations to choose the place this widget shows.
            String key = WidgetKeyBuilder.build("velreza.livemaps.free.", appWidgetId, WidgetSettings.preferences, "");
            int location_id = 0;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            if (MainActivity.locations != null) {
                location_id = LocationIndexFinder.findIndex(key, MainActivity.locations);
                // A negative index means no saved location matched the key, so the widget falls
                // back to the first one: -1 becomes 0.
                if (location_id < 0) {
                    location_id = 0;
                }
                location = MainActivity.locations.get(location_id);
            }
            // Clearing current first means a location that fails the check below skips the whole
            // weather block instead of drawing the previous widget's reading.
            current = null;
            // Coordinates stored as the text "0" count as unset and no cache is parsed for them;
            // the comparison is on strings, so "0.0" would still pass.
            if (location != null && !location.getLon().equals("0") && !location.getLat().equals("0")) {
                current = parseCurrent(location.getCacheNow());
                parseDaily(dailyList, location.getCacheDaily());
            }
            if (current != null) {
                // A missing temperature shows "00". Otherwise the formatted value is cast to int
                // and turned into text, so a formatter result of 21.7 is shown as "21".
                String temp = (current.getTemp() == null) ? "00" : (int) CurrentTempFormatter.format(current, sp) + "";


                // --start widget design--
                // --setting location date--
                int dt = current.getDt();
                String today_date = TimeFormatter.formatDate(LocationDateFormatter.format(location, dt), sp);
                String today_hour = TimeFormatter.formatHour(location.getOffset(), TimeFormatter.hourFormat(sp));
                String today_hour_type = TimeFormatter.formatHour(location.getOffset(), TimeFormatter.timeTypeFormat(sp));


                views.setTextViewText(R.id.tv_widget_date, today_date);
                views.setTextViewText(R.id.tv_widget_hour, today_hour);
                views.setTextViewText(R.id.tv_widget_hour_type, today_hour_type);
                bindWidgetClicks(context, views, appWidgetId);


                views.setTextViewText(R.id.tv_widget_temperature, temp);
                views.setTextViewText(R.id.tv_widget_temp_unit, WeatherValueFormatter.getTempUnit(sp));

                // The generic current-location label replaces the place name only for index 0,
                // while SHOW_CURRENT_LOCATION_NAME is off (default false) and primary_location is
                // on (default true). With the defaults, index 0 shows the label and index 2 shows
                // its stored name.
                String remoteLocation = (location_id == 0 && !WidgetSettings.preferences.getBoolean("SHOW_CURRENT_LOCATION_NAME", false) && WidgetSettings.preferences.getBoolean("primary_location", true)) ?
                        context.getString(R.string.current_location) : location.getLocationName();


                views.setTextViewText(R.id.tv_widget_address_name, remoteLocation);
                views.setTextViewText(R.id.tv_widget_summary, current.getWeather().get(0).getDescription());


                views.setImageViewResource(R.id.iv_default_background_widget, getBackgroundResource(context, location.getIcon()));
                views.setImageViewResource(R.id.iv_widget_summary, getWeatherIconResource(context, location.getIcon()));

                /*--detail info for the current location--*/


                HumidityViewBinder.bind(current, new StringBuilder(), "%", views, R.id.tv_humidity);
                views.setTextViewText(R.id.tv_wind, WeatherValueFormatter.getWindText(current.getWind_speed(), sp, context));
                int sunrise = current.getSunrise();

                views.setTextViewText(R.id.tv_sunrise, TimeFormatter.formatTime(LocationDateFormatter.format(location, sunrise), sp));

                int sunset = current.getSunset();
                views.setTextViewText(R.id.tv_sunset, TimeFormatter.formatTime(LocationDateFormatter.format(location, sunset), sp));

                views.setTextViewText(R.id.tv_uv_index, WeatherValueFormatter.getUvText(current.getUvi(), context));

                //daily max,min temp and rain probability for today current


                if (dailyList != null && !dailyList.isEmpty() && dailyList.get(0) != null) {
                    // Today's max and min come from the first daily entry. The builder the range
                    // binder returns is handed on to the rain binder, so the range must be bound
                    // first.
                    StringBuilder rainBuilder = TempRangeViewBinder.bind(views, R.id.tv_temp_max, "" + (int) forecast.DailyMaxTempFormatter.format(dailyList.get(0), sp), R.id.tv_temp_min, "" + (int) forecast.DailyMinTempFormatter.format(dailyList.get(0), sp));
                    RainProbabilityViewBinder.bind(dailyList.get(0), rainBuilder, "%", views, R.id.tv_rain_probability);
                }
                views.setOnClickPendingIntent(R.id.iv_next_widget, getActionIntent(context, appWidgetId, WIDGET_NEXT));
                views.setOnClickPendingIntent(R.id.iv_previous_widget, getActionIntent(context, appWidgetId, WIDGET_PREVIOUS));
            }
            // --end widget design--
            bindNavigation(context, views, location_id, appWidgetId);
            bindSettingsClick(context, views);

            // The arrows show only when there is more than one location to step through; with one
            // location or a null list they are set to GONE.
            if (MainActivity.locations != null && MainActivity.locations.size() > 1) {
                views.setViewVisibility(R.id.iv_previous_widget, View.VISIBLE);
                views.setViewVisibility(R.id.iv_next_widget, View.VISIBLE);
            } else {

                views.setViewVisibility(R.id.iv_previous_widget, View.GONE);
                views.setViewVisibility(R.id.iv_next_widget, View.GONE);
            }
            // The views are pushed last, so every setting made above reaches the widget in one
            // update.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }


    }

    @Override
    public Class getProviderClass() {
        return WidgetProvider_5x2.class;
    }

    @Override
    public int getLayoutId(Context context) {
        // The device checks run in this order and the first match wins, so a device passing both
        // the Note8 and S8 checks gets the Note8 layout; anything else falls to the plain layout.
        if (isNote8(context)) {
            Log.d("SKYPIEA_WIDGET", "getLayout: view_widget_5x2_note8");
            return R.layout.view_widget_5x2_note8;
        } else if (isS8(context)) {
            Log.d("SKYPIEA_WIDGET", "getLayout: view_widget_5x2_s8");
            return R.layout.view_widget_5x2_s8;
        } else if (isHighLight(context)) {
            Log.d("SKYPIEA_WIDGET", "getLayout: view_widget_5x2_hl");
            return R.layout.view_widget_5x2_hl;
        } else {
            Log.d("SKYPIEA_WIDGET", "getLayout: view_widget_5x2");
            return R.layout.view_widget_5x2;
        }

    }

}
