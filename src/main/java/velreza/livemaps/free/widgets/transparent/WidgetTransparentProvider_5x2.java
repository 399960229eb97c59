/*
 * Builds the two-row transparent weather widget. For each requested widget id it picks a layout,
 * takes the selected location from MainActivity's static list and parses that location's cached
 * current and daily data into inherited fields. It then writes temperature, today's range, rain
 * chance, moon phase, date, time, wind, humidity and UV into one RemoteViews and pushes it. The
 * location, current and dailyList fields stay on the provider between calls, so when parsing is
 * skipped the old values are shown again.
 */
package velreza.livemaps.free.widgets.transparent;

import android.appwidget.AppWidgetManager;
import android.content.Context;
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

import formatting.WeatherValueFormatter;
import text.StringAppender;

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.widgets.WidgetSettings;

/**
 * Supplies layout, span and provider class to BaseWidgetProvider and overrides updateWidgets. All
 * weather state is held in inherited fields, not declared here.
 */
public class WidgetTransparentProvider_5x2 extends BaseWidgetProvider {
    @Override
    public int getLayoutId(Context context) {
        // The checks run in order and the first true one wins, so a device that passes both
        // isNote8 and isS8 gets the note8 layout. The plain layout is the fallback.
        if (isNote8(context)) {
            return R.layout.view_widget_transparent_5x2_note8;
        } else if (isS8(context)) {
            return R.layout.view_widget_transparent_5x2_s8;
        } else if (isHighLight(context)) {
            return R.layout.view_widget_transparent_5x2_hl;
        } else {
            return R.layout.view_widget_transparent_5x2;
        }
    }

    /**
     * Row span reported to the base class, matching the 5x2 layout.
     */
    @Override
    public int getWidgetSpan() { return 2; }

    @Override
    public Class getProviderClass() { return WidgetTransparentProvider_5x2.class; }

    @Override
    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One RemoteViews is built before the loop and reused for every id, so a view not set in a
        // later pass keeps what an earlier pass wrote.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(context));
        for (int appWidgetId : appWidgetIds) {
            // Neither the preferences nor the stored position depend on appWidgetId, so every id
            // shows the same location.
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            int locationPosition = sharedPref.getInt("selected_position", 0);

            // When the static list is null, this.location keeps whatever an earlier call left
            // there, possibly null. The stored position, default 0, is used directly as the list
            // index.
            if (MainActivity.locations != null) {
                this.location = MainActivity.locations.get(locationPosition);
            }

            // If either coordinate is the string "0", the cache is not parsed, and current
            // and dailyList keep their earlier contents.
            if (this.location != null && !this.location.getLon().equals("0") && !this.location.getLat().equals("0")) {
                this.current = parseCurrent(this.location.getCacheNow());
                parseDaily(this.dailyList, this.location.getCacheDaily());
            }
            if (this.current != null) {
                // A null temperature shows "00". Otherwise the (int) cast truncates toward zero,
                // so a formatted 21.7 becomes 21 and -3.6 becomes -3.
                String temp = this.current.getTemp() == null ? "00"
                        : StringAppender.append(new StringBuilder(), (int) CurrentTempFormatter.format(this.current, sharedPref), "");

                // Entry 0 of dailyList supplies today's max, min, rain probability and moon phase.
                // When the list is empty, these views keep their earlier content.
                if (this.dailyList != null && !this.dailyList.isEmpty()) {
                    StringBuilder builder = TempRangeViewBinder.bind(remoteViews, R.id.tv_temp_max,
                            StringAppender.append(new StringBuilder(), (int) DailyMaxTempFormatter.format(this.dailyList.get(0), sharedPref), ""),
                            R.id.tv_temp_min,
                            StringAppender.append(new StringBuilder(), (int) DailyMinTempFormatter.format(this.dailyList.get(0), sharedPref), ""));
                    // The builder returned by the range binder is passed on to the rain binder
                    // instead of a fresh one.
                    RainProbabilityViewBinder.bind(this.dailyList.get(0), builder, "%", remoteViews, R.id.tv_rain_probability);

                    remoteViews.setImageViewResource(R.id.iv_moon_phases, MoonPhaseIconMapper.getIcon(this.dailyList.get(0).getMoon_phase()));
                }

                String date = LocationDateFormatter.format(this.location, this.current.getDt());
                String formattedDate = TimeFormatter.formatDate(date, sharedPref);
                String hour = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.hourFormat(sharedPref));
                String timeType = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.timeTypeFormat(sharedPref));
                // Opacity falls back to 1 when the key has never been stored.
                float opac = sharedPref.getFloat("TRANSPARENT_WIDGET_OPACITY", 1);
                applyOpacity(context, remoteViews, opac);

                // With neither key stored, the first location gets the generic label. The stored
                // name shows for the others, or when the name option is on or this is not the
                // primary location.
                if (locationPosition != 0 || (WidgetSettings.preferences.getBoolean("SHOW_CURRENT_LOCATION_NAME", false)) || !WidgetSettings.preferences.getBoolean("primary_location", true)) {
                    remoteViews.setTextViewText(R.id.tv_address_name, this.location.getLocationName());
                } else {
                    remoteViews.setTextViewText(R.id.tv_address_name, context.getString(R.string.current_location));
                }
                remoteViews.setTextViewText(R.id.tv_widget_date, formattedDate);
                remoteViews.setTextViewText(R.id.tv_widget_hour, hour);
                remoteViews.setTextViewText(R.id.tv_time_type, timeType);
                // Click targets take appWidgetId, which is why they are bound per id even though
                // the weather data is shared.
                bindWidgetClicks(context, remoteViews, appWidgetId);
                // Only the first weather entry's description is shown, and the summary icon comes
                // from the location rather than from current.
                remoteViews.setTextViewText(R.id.tv_summary, this.current.getWeather().get(0).getDescription());
                remoteViews.setImageViewResource(R.id.iv_summary, getWeatherIconResource(context, this.location.getIcon()));
                remoteViews.setTextViewText(R.id.tv_temp, temp);
                remoteViews.setTextViewText(R.id.tv_wind, WeatherValueFormatter.getWindText(this.current.getWind_speed(), sharedPref, context));
                StringBuilder humidityBuilder = new StringBuilder();
                HumidityViewBinder.bind(this.current, humidityBuilder, "%", remoteViews, R.id.tv_humidity);
                remoteViews.setTextViewText(R.id.tv_uv_index, WeatherValueFormatter.getUvText(this.current.getUvi(), context));
            }

            // These bindings run even when current is null, so every id receives them.
            bindNavigation(context, remoteViews, locationPosition, appWidgetId);
            bindSettingsClick(context, remoteViews);
            // Each id is pushed with the same RemoteViews, carrying the click and navigation
            // bindings made for that id.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
