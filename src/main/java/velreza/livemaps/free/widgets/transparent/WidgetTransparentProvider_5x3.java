/*
 * Builds the three-row transparent widget. It fills the same current-weather views as the two-row
 * provider and adds a scrolling daily list. For each widget id it reads the selected location,
 * parses its cached current and daily data into inherited fields, and writes the texts and icons
 * into one shared RemoteViews. It then points widget_daily_list at DailyListService through an
 * intent that carries the raw daily cache. Navigation and settings bindings follow, and
 * refreshLists runs for the id just before the views are pushed.
 */
package velreza.livemaps.free.widgets.transparent;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import helper.MoonPhaseIconMapper;
import datetime.TimeFormatter;

import forecast.DailyMaxTempFormatter;
import forecast.DailyMinTempFormatter;

import widgetbase.BaseWidgetProvider;
import widgetbase.CurrentTempFormatter;
import widgetbase.LocationDateFormatter;
import widgetbase.TempRangeViewBinder;
import widgetbase.HumidityViewBinder;
import widgetbase.RainProbabilityViewBinder;
import widgetbase.DailyListBinder;

import formatting.WeatherValueFormatter;
import text.StringAppender;

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.widgets.WidgetSettings;
import velreza.livemaps.free.widgetextra.DailyListService;

/**
 * Provides layout, span and provider class to BaseWidgetProvider. The weather fields it reads and
 * writes are inherited.
 */
public class WidgetTransparentProvider_5x3 extends BaseWidgetProvider {
    @Override
    public int getLayoutId(Context context) {
        // The first matching device check decides the layout, in the order note8, s8, hl, and the
        // plain layout is used otherwise.
        if (isNote8(context)) {
            return R.layout.view_widget_transparent_5x3_note8;
        } else if (isS8(context)) {
            return R.layout.view_widget_transparent_5x3_s8;
        } else if (isHighLight(context)) {
            return R.layout.view_widget_transparent_5x3_hl;
        } else {
            return R.layout.view_widget_transparent_5x3;
        }
    }

    /**
     * Span of 3 rows for the base class.
     */
    @Override
    public int getWidgetSpan() { return 3; }

    @Override
    public Class getProviderClass() { return WidgetTransparentProvider_5x3.class; }

    @Override
    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A single RemoteViews serves all ids in the loop, so values from one pass remain unless a
        // later pass overwrites them.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(context));
        for (int appWidgetId : appWidgetIds) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            // The position comes from default preferences and does not vary with appWidgetId, so
            // all ids display the same location.
            int locationPosition = sharedPref.getInt("selected_position", 0);

            // If the static list is null, this.location is left as an earlier call set it.
            // Otherwise the stored position, 0 when absent, is the index.
            if (MainActivity.locations != null) {
                this.location = MainActivity.locations.get(locationPosition);
            }

            // A coordinate equal to the string "0" skips parsing, leaving current and
            // dailyList as they were.
            if (this.location != null && !this.location.getLon().equals("0") && !this.location.getLat().equals("0")) {
                this.current = parseCurrent(this.location.getCacheNow());
                parseDaily(this.dailyList, this.location.getCacheDaily());
            }
            if (this.current != null) {
                // Without a temperature the text is "00". With one, the (int) cast drops the
                // fraction toward zero, for example 15.9 becomes 15.
                String temp = this.current.getTemp() == null ? "00"
                        : StringAppender.append(new StringBuilder(), (int) CurrentTempFormatter.format(this.current, sharedPref), "");

                // Today's values come from entry 0. With an empty dailyList, the range, rain and
                // moon views are not set in this pass.
                if (this.dailyList != null && !this.dailyList.isEmpty()) {
                    StringBuilder builder = TempRangeViewBinder.bind(remoteViews, R.id.tv_temp_max,
                            StringAppender.append(new StringBuilder(), (int) DailyMaxTempFormatter.format(this.dailyList.get(0), sharedPref), ""),
                            R.id.tv_temp_min,
                            StringAppender.append(new StringBuilder(), (int) DailyMinTempFormatter.format(this.dailyList.get(0), sharedPref), ""));
                    // The rain binder receives the builder that the range binder returned.
                    RainProbabilityViewBinder.bind(this.dailyList.get(0), builder, "%", remoteViews, R.id.tv_rain_probability);

                    remoteViews.setImageViewResource(R.id.iv_moon_phases, MoonPhaseIconMapper.getIcon(this.dailyList.get(0).getMoon_phase()));
                }
                String date = LocationDateFormatter.format(this.location, this.current.getDt());
                String formattedDate = TimeFormatter.formatDate(date, sharedPref);
                String hour = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.hourFormat(sharedPref));
                String timeType = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.timeTypeFormat(sharedPref));
                // With no stored opacity, 1 is used.
                float opac = sharedPref.getFloat("TRANSPARENT_WIDGET_OPACITY", 1);
                applyOpacity(context, remoteViews, opac);

                // If neither key is stored, the first location gets the generic current-location label.
                if (locationPosition != 0 || (WidgetSettings.preferences.getBoolean("SHOW_CURRENT_LOCATION_NAME", false)) || !WidgetSettings.preferences.getBoolean("primary_location", true)) {
                    remoteViews.setTextViewText(R.id.tv_address_name, this.location.getLocationName());
                } else {
                    remoteViews.setTextViewText(R.id.tv_address_name, context.getString(R.string.current_location));
                }
                remoteViews.setTextViewText(R.id.tv_widget_date, formattedDate);
                remoteViews.setTextViewText(R.id.tv_widget_hour, hour);
                remoteViews.setTextViewText(R.id.tv_time_type, timeType);
                // Click bindings need this appWidgetId, so they are redone for each id.
                bindWidgetClicks(context, remoteViews, appWidgetId);
                // The text comes from the first weather entry only, and the icon comes from the
                // location's icon value.
                remoteViews.setTextViewText(R.id.tv_summary, this.current.getWeather().get(0).getDescription());
                remoteViews.setImageViewResource(R.id.iv_summary, getWeatherIconResource(context, this.location.getIcon()));
                remoteViews.setTextViewText(R.id.tv_temp, temp);
                remoteViews.setTextViewText(R.id.tv_wind, WeatherValueFormatter.getWindText(this.current.getWind_speed(), sharedPref, context));
                StringBuilder humidityBuilder = new StringBuilder();
                HumidityViewBinder.bind(this.current, humidityBuilder, "%", remoteViews, R.id.tv_humidity);
                remoteViews.setTextViewText(R.id.tv_uv_index, WeatherValueFormatter.getUvText(this.current.getUvi(), context));

                // The list intent is only built when current is non-null. Otherwise the list keeps
                // whatever an earlier id in this loop set on the shared RemoteViews.
                Intent intent = new Intent(context, DailyListService.class);
                intent.putExtra("transparent", true);
                // The extras hold the location offset and the unparsed daily cache string, not the
                // parsed dailyList, plus this widget's id as a single int under the key
                // "appWidgetIds".
                intent.putExtra("offset", this.location.getOffset());
                intent.putExtra("daily", this.location.getCacheDaily());
                intent.putExtra("appWidgetIds", appWidgetId);
                DailyListBinder.bind(intent, Intent.URI_INTENT_SCHEME, remoteViews, R.id.widget_daily_list, intent);
                // ll_widget_empty is shown in place of the list whenever the list's adapter
                // reports no items.
                remoteViews.setEmptyView(R.id.widget_daily_list, R.id.ll_widget_empty);
            }
            // These bindings run even when current is null.
            bindNavigation(context, remoteViews, locationPosition, appWidgetId);
            bindSettingsClick(context, remoteViews);
            // refreshLists runs for every id, including ids whose pass set no list intent because
            // current was null.
            BaseWidgetProvider.refreshLists(context, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
