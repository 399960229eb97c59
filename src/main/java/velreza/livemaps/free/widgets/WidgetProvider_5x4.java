/*
 * Draws the largest, 5x4 weather widget. For each widget id it finds the saved location and parses
 * its cached current and daily weather into fields the base class shares. It then fills a
 * RemoteViews with the header, the details and today's range. Two scrolling lists are added: daily
 * rows from DailyListService and hourly rows from HourlyListService, each fed through its own
 * intent carrying the raw cached text, the location offset and the widget id. After navigation,
 * arrow visibility and a list refresh, the views are pushed to the AppWidgetManager.
 */
package velreza.livemaps.free.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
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

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.widgetextra.DailyListService;
import velreza.livemaps.free.widgetextra.HourlyListService;

public class WidgetProvider_5x4 extends BaseWidgetProvider {

    @Override
    public int getWidgetSpan() {
        //2 = 5x2
        //3 = 5x3
        //4 = 5x4
        return 4;
    }

    @Override
    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Every id gets a full pass, but location, current and dailyList are base-class fields
        // rewritten on each pass, so they hold only this widget's data while it is being drawn.
        for (int appWidgetId : appWidgetIds) {
            // Each widget gets views of its own, so nothing drawn for the one before carries over.
            RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId(context));
            String key = WidgetKeyBuilder.build("velreza.livemaps.free.", appWidgetId, WidgetSettings.preferences, "");
            int location_id = 0;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            if (MainActivity.locations != null) {
                location_id = LocationIndexFinder.findIndex(key, MainActivity.locations);
                // An unmatched key gives a negative index, which is clamped to 0 so the widget
                // shows the first saved location.
                if (location_id < 0) {
                    location_id = 0;
                }
                location = MainActivity.locations.get(location_id);
            }
            // Cleared for each widget so a reading parsed for the previous id is never drawn here.
            current = null;
            // A longitude or latitude stored as the string "0" counts as no position. Current then
            // stays null, and only navigation, settings and the list refresh are applied.
            if (location != null && !location.getLon().equals("0") && !location.getLat().equals("0")) {
                current = parseCurrent(location.getCacheNow());
                parseDaily(dailyList, location.getCacheDaily());
            }
            if (current != null) {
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

                // Only index 0 can get the generic label, and only while
                // SHOW_CURRENT_LOCATION_NAME is false and primary_location is true. Turning on the
                // first preference shows the real name even for index 0.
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

                if (dailyList != null && !dailyList.isEmpty()) {
                    // Today's values come from entry 0 of the daily list. The range must be bound
                    // before the rain chance, because the rain binder continues the builder the
                    // range binder returns.
                    StringBuilder rainBuilder = TempRangeViewBinder.bind(views, R.id.tv_temp_max, "" + (int) forecast.DailyMaxTempFormatter.format(dailyList.get(0), sp), R.id.tv_temp_min, "" + (int) forecast.DailyMinTempFormatter.format(dailyList.get(0), sp));
                    RainProbabilityViewBinder.bind(dailyList.get(0), rainBuilder, "%", views, R.id.tv_rain_probability);
                }
                views.setOnClickPendingIntent(R.id.iv_next_widget, getActionIntent(context, appWidgetId, WIDGET_NEXT));
                views.setOnClickPendingIntent(R.id.iv_previous_widget, getActionIntent(context, appWidgetId, WIDGET_PREVIOUS));

                // Intent pointing to DailyListService, which provides the views
                // for the daily list.
                Intent intent = new Intent(context, DailyListService.class);
                intent.putExtra("transparent", false);
                // The daily service is given the location's raw cached daily text, not the parsed
                // dailyList field.
                intent.putExtra("daily", location.getCacheDaily());
                ListIntentBinder.bind(location, intent, "offset", "appWidgetIds", appWidgetId);
                DailyListBinder.bind(intent, Intent.URI_INTENT_SCHEME, views, R.id.widget_daily_list, intent);
                views.setEmptyView(R.id.widget_daily_list, R.id.ll_widget_empty);

                // Intent pointing to HourlyListService, which provides the views
                // for the hourly list.
                Intent htIntent = new Intent(context, HourlyListService.class);
                // The hourly cache is passed on only to the list service; nothing in this method
                // parses it.
                htIntent.putExtra("hourly", location.getCacheHourly());
                ListIntentBinder.bind(location, htIntent, "offset", "appWidgetIds", appWidgetId);
                htIntent.putExtra("transparent", false);
                // Setting the data to the intent's own URI form makes intents that differ only in
                // extras compare as different. Android then keeps a separate list factory per
                // widget instead of reusing one. This call must come after every putExtra so the
                // URI includes them all.
                htIntent.setData(Uri.parse(htIntent.toUri(Intent.URI_INTENT_SCHEME)));
                // The hourly list view takes its rows from HourlyListService through this intent.
                views.setRemoteAdapter(R.id.widget_hourly_list, htIntent);
                // Both lists share ll_widget_empty, which is shown in place of either list while
                // its service returns no rows.
                views.setEmptyView(R.id.widget_hourly_list, R.id.ll_widget_empty);

            }
            // --end widget design--

            bindNavigation(context, views, location_id, appWidgetId);
            bindSettingsClick(context, views);

            // With a single location or none there is nothing to step to, so both arrows are set
            // to GONE.
            if (MainActivity.locations != null && MainActivity.locations.size() > 1) {
                views.setViewVisibility(R.id.iv_previous_widget, View.VISIBLE);
                views.setViewVisibility(R.id.iv_next_widget, View.VISIBLE);
            } else {

                views.setViewVisibility(R.id.iv_previous_widget, View.GONE);
                views.setViewVisibility(R.id.iv_next_widget, View.GONE);
            }
            // The list refresh for this id runs before the views are pushed, even when no weather
            // was drawn.
            refreshLists(context, appWidgetId);
            // The views are pushed last, so every binding above reaches the widget in one update.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public Class getProviderClass() {
        return WidgetProvider_5x4.class;
    }

    @Override
    public int getLayoutId(Context context) {
        // The checks run from Note8 to S8 to highlight, and the first that passes picks the
        // layout; each choice is logged under the same debug tag.
        if (isNote8(context)) {
            Log.d("SKYPIEA_WIDGET", "getLayout: view_widget_5x4_note8");
            return R.layout.view_widget_5x4_note8;
        } else if (isS8(context)) {
            Log.d("SKYPIEA_WIDGET", "getLayout: view_widget_5x4_s8");
            return R.layout.view_widget_5x4_s8;
        } else if (isHighLight(context)) {
            Log.d("SKYPIEA_WIDGET", "getLayout: view_widget_5x4_hl");
            return R.layout.view_widget_5x4_hl;
        } else {
            Log.d("SKYPIEA_WIDGET", "getLayout: view_widget_5x4");
            return R.layout.view_widget_5x4;
        }
    }
}
