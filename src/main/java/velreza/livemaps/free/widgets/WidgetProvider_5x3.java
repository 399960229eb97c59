/*
 * Draws the 5x3 weather widget. For each widget id it resolves a saved location and parses that
 * location's cached current and daily weather into fields shared through the base class. It then
 * fills a RemoteViews with the same header and detail values as the two-row layout. It also adds a
 * scrolling daily list whose rows come from DailyListService, fed through an intent that carries
 * the cached daily text, the location offset and the widget id. Lists are refreshed, and then the
 * finished views are sent to the AppWidgetManager.
 */
package velreza.livemaps.free.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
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

public class WidgetProvider_5x3 extends BaseWidgetProvider {

    @Override
    public int getWidgetSpan() {
        // Span 3 marks the three-row layout for the base class.
        return 3;
    }


    @Override
    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Each widget gets views of its own, so nothing drawn for the one before carries over.
            RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId(context));
            String key = WidgetKeyBuilder.build("velreza.livemaps.free.", appWidgetId, WidgetSettings.preferences, "");
            int location_id = 0;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            if (MainActivity.locations != null) {
                // The index is looked up from a key built out of the widget id and the widget
                // settings; a miss gives a negative value, which falls back to location 0.
                location_id = LocationIndexFinder.findIndex(key, MainActivity.locations);
                if (location_id < 0) {
                    location_id = 0;
                }
                location = MainActivity.locations.get(location_id);
            }
            // Resetting current for each widget keeps an earlier widget's reading from being drawn
            // when this location has no usable coordinates.
            current = null;
            if (location != null && !location.getLon().equals("0") && !location.getLat().equals("0")) {
                current = parseCurrent(location.getCacheNow());
                parseDaily( dailyList, location.getCacheDaily());
            }
            if (current != null) {
                // A null temperature is shown as "00"; a real one is cast to int before it becomes
                // text.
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

                // With both preferences at their defaults, the first location is labelled with the
                // current-location string, while any later index shows its stored name.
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
                    // Only the first daily entry feeds today's range and rain chance. The builder
                    // returned by the range binder is reused for the rain text, so the order of
                    // these two calls matters.
                    StringBuilder rainBuilder = TempRangeViewBinder.bind(views, R.id.tv_temp_max, "" + (int) forecast.DailyMaxTempFormatter.format(dailyList.get(0), sp), R.id.tv_temp_min, "" + (int) forecast.DailyMinTempFormatter.format(dailyList.get(0), sp));
                    RainProbabilityViewBinder.bind(dailyList.get(0), rainBuilder, "%", views, R.id.tv_rain_probability);
                }
                // The arrows get their click intents only when weather is drawn, but their
                // visibility is set below for every widget.
                views.setOnClickPendingIntent(R.id.iv_next_widget, getActionIntent(context, appWidgetId, WIDGET_NEXT));
                views.setOnClickPendingIntent(R.id.iv_previous_widget, getActionIntent(context, appWidgetId, WIDGET_PREVIOUS));

                // Intent pointing to DailyListService, which provides the views
                // for the daily list.
                Intent intent = new Intent(context, DailyListService.class);
                // The service gets the raw cached daily text rather than the parsed dailyList
                // field, along with transparent set to false.
                intent.putExtra("transparent", false);
                intent.putExtra("daily", location.getCacheDaily());
                // ListIntentBinder adds the location's data and the widget id to the intent under
                // the extra names "offset" and "appWidgetIds".
                ListIntentBinder.bind(location, intent, "offset", "appWidgetIds", appWidgetId);
                DailyListBinder.bind(intent, Intent.URI_INTENT_SCHEME, views, R.id.widget_daily_list, intent);
                // While the service supplies no rows, ll_widget_empty is shown in place of the
                // list.
                views.setEmptyView(R.id.widget_daily_list, R.id.ll_widget_empty);



            }
            // --end widget design--

            bindNavigation(context, views, location_id, appWidgetId);
            bindSettingsClick(context, views);

            // Arrow visibility depends only on how many locations exist: two or more show the
            // arrows, and one or none hides them.
            if (MainActivity.locations != null && MainActivity.locations.size() > 1) {
                views.setViewVisibility(R.id.iv_previous_widget, View.VISIBLE);
                views.setViewVisibility(R.id.iv_next_widget, View.VISIBLE);
            } else {

                views.setViewVisibility(R.id.iv_previous_widget, View.GONE);
                views.setViewVisibility(R.id.iv_next_widget, View.GONE);
            }

            // The list refresh for this id runs before the views are pushed, whether or not any
            // weather was drawn.
            refreshLists(context, appWidgetId);
            // Sending the views last lets one update carry the header, the list adapter and the
            // navigation bindings together.
            appWidgetManager.updateAppWidget(appWidgetId, views);


        }
    }

    @Override
    public int getLayoutId(Context context) {
        // The first device check that passes picks the layout, so Note8 takes priority over S8,
        // and both take priority over the highlight layout.
        if (isNote8(context)) {
            return R.layout.view_widget_5x3_note8;
        } else if (isS8(context)) {
            return R.layout.view_widget_5x3_s8;
        } else if (isHighLight(context)) {
            return R.layout.view_widget_5x3_hl;
        } else {
            return R.layout.view_widget_5x3;
        }
    }

    @Override
    public Class getProviderClass() {
        return WidgetProvider_5x3.class;
    }
}
