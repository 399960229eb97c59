/*
 * Builds the four-row transparent widget. It combines the current-weather fields of the smaller
 * transparent providers with two scrolling lists, one daily and one hourly. For each widget id it
 * reads the selected location, parses the cached current and daily data into inherited fields, and
 * writes text, icons and opacity into one shared RemoteViews. It then wires widget_daily_list to
 * DailyListService and widget_hourly_list to HourlyListService. The hourly list gets the raw
 * hourly cache string directly, and no hourly data is parsed here. Navigation, settings and
 * refreshLists follow for each id before the views are pushed.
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
import widgetbase.ListIntentBinder;

import formatting.WeatherValueFormatter;
import text.StringAppender;

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.widgets.WidgetSettings;
import velreza.livemaps.free.widgetextra.DailyListService;
import velreza.livemaps.free.widgetextra.HourlyListService;

/**
 * Supplies layout, span and provider class to BaseWidgetProvider. The location, current and
 * dailyList state is inherited.
 */
public class WidgetTransparentProvider_5x4 extends BaseWidgetProvider {
    @Override
    public int getLayoutId(Context context) {
        // The device checks are tried in order note8, s8, hl, and the first true one picks the
        // layout. The plain 5x4 layout is the fallback.
        if (isNote8(context)) {
            return R.layout.view_widget_transparent_5x4_note8;
        } else if (isS8(context)) {
            return R.layout.view_widget_transparent_5x4_s8;
        } else if (isHighLight(context)) {
            return R.layout.view_widget_transparent_5x4_hl;
        } else {
            return R.layout.view_widget_transparent_5x4;
        }
    }

    /**
     * Reports a span of 4 rows.
     */
    @Override
    public int getWidgetSpan() { return 4; }

    @Override
    public Class getProviderClass() { return WidgetTransparentProvider_5x4.class; }

    @Override
    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The RemoteViews is created once and shared by every id, so a view left unset in one pass
        // shows the previous pass's value.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(context));
        for (int appWidgetId : appWidgetIds) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            // The selected position is independent of appWidgetId, so every id shows the same
            // location.
            int locationPosition = sharedPref.getInt("selected_position", 0);

            // A null static list leaves this.location as it was. Otherwise the stored position,
            // default 0, indexes the list directly.
            if (MainActivity.locations != null) {
                this.location = MainActivity.locations.get(locationPosition);
            }

            // A coordinate equal to the string "0" skips parsing, and the earlier current
            // and dailyList stay in place.
            if (this.location != null && !this.location.getLon().equals("0") && !this.location.getLat().equals("0")) {
                this.current = parseCurrent(this.location.getCacheNow());
                parseDaily(this.dailyList, this.location.getCacheDaily());
            }
            if (this.current != null) {
                // "00" stands in for a missing temperature. Otherwise the (int) cast truncates,
                // turning 8.6 into 8 and -0.4 into 0.
                String temp = this.current.getTemp() == null ? "00"
                        : StringAppender.append(new StringBuilder(), (int) CurrentTempFormatter.format(this.current, sharedPref), "");

                // Entry 0 feeds today's range, rain chance and moon icon. An empty list leaves
                // those views untouched in this pass.
                if (this.dailyList != null && !this.dailyList.isEmpty()) {
                    StringBuilder builder = TempRangeViewBinder.bind(remoteViews, R.id.tv_temp_max,
                            StringAppender.append(new StringBuilder(), (int) DailyMaxTempFormatter.format(this.dailyList.get(0), sharedPref), ""),
                            R.id.tv_temp_min,
                            StringAppender.append(new StringBuilder(), (int) DailyMinTempFormatter.format(this.dailyList.get(0), sharedPref), ""));
                    // The rain binder receives the same builder the range binder returned.
                    RainProbabilityViewBinder.bind(this.dailyList.get(0), builder, "%", remoteViews, R.id.tv_rain_probability);

                    remoteViews.setImageViewResource(R.id.iv_moon_phases, MoonPhaseIconMapper.getIcon(this.dailyList.get(0).getMoon_phase()));
                }
                String date = LocationDateFormatter.format(this.location, this.current.getDt());
                String formattedDate = TimeFormatter.formatDate(date, sharedPref);
                String hour = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.hourFormat(sharedPref));
                String timeType = TimeFormatter.formatHour(this.location.getOffset(), TimeFormatter.timeTypeFormat(sharedPref));
                // Opacity is 1 unless a value has been stored.
                float opac = sharedPref.getFloat("TRANSPARENT_WIDGET_OPACITY", 1);
                applyOpacity(context, remoteViews, opac);

                // The stored name shows for any location but the first, or when the name option is on
                // or the location is not primary. The defaults give the first one the generic label.
                if (locationPosition != 0 || (WidgetSettings.preferences.getBoolean("SHOW_CURRENT_LOCATION_NAME", false)) || !WidgetSettings.preferences.getBoolean("primary_location", true)) {
                    remoteViews.setTextViewText(R.id.tv_address_name, this.location.getLocationName());
                } else {
                    remoteViews.setTextViewText(R.id.tv_address_name, context.getString(R.string.current_location));
                }
                remoteViews.setTextViewText(R.id.tv_widget_date, formattedDate);
                remoteViews.setTextViewText(R.id.tv_widget_hour, hour);
                remoteViews.setTextViewText(R.id.tv_time_type, timeType);
                // Clicks are bound with this appWidgetId, so they are set again for each id.
                bindWidgetClicks(context, remoteViews, appWidgetId);
                // Only the first weather entry's description is used, and the icon is taken from
                // the location.
                remoteViews.setTextViewText(R.id.tv_summary, this.current.getWeather().get(0).getDescription());
                remoteViews.setImageViewResource(R.id.iv_summary, getWeatherIconResource(context, this.location.getIcon()));
                remoteViews.setTextViewText(R.id.tv_temp, temp);
                remoteViews.setTextViewText(R.id.tv_wind, WeatherValueFormatter.getWindText(this.current.getWind_speed(), sharedPref, context));
                StringBuilder humidityBuilder = new StringBuilder();
                HumidityViewBinder.bind(this.current, humidityBuilder, "%", remoteViews, R.id.tv_humidity);
                remoteViews.setTextViewText(R.id.tv_uv_index, WeatherValueFormatter.getUvText(this.current.getUvi(), context));

                // The daily intent carries the unparsed daily cache and the transparent flag.
                // ListIntentBinder gets the location, the key names "offset" and "appWidgetIds",
                // and this id.
                Intent intent1 = new Intent(context, DailyListService.class);
                intent1.putExtra("daily", this.location.getCacheDaily());
                intent1.putExtra("transparent", true);
                ListIntentBinder.bind(this.location, intent1, "offset", "appWidgetIds", appWidgetId);
                DailyListBinder.bind(intent1, Intent.URI_INTENT_SCHEME, remoteViews, R.id.widget_daily_list, intent1);
                remoteViews.setEmptyView(R.id.widget_daily_list, R.id.ll_widget_empty);

                // A new Intent replaces intent1 rather than editing it, so the hourly intent
                // carries none of the daily extras.
                intent1 = new Intent(context, HourlyListService.class);
                intent1.putExtra("hourly", this.location.getCacheHourly());
                intent1.putExtra("transparent", true);
                ListIntentBinder.bind(this.location, intent1, "offset", "appWidgetIds", appWidgetId);
                // The hourly list is also bound through DailyListBinder, with widget_hourly_list
                // as the target.
                DailyListBinder.bind(intent1, Intent.URI_INTENT_SCHEME, remoteViews, R.id.widget_hourly_list, intent1);
                // Both lists use ll_widget_empty as their empty view.
                remoteViews.setEmptyView(R.id.widget_hourly_list, R.id.ll_widget_empty);
            }
            // Navigation and settings bindings apply even when current is null.
            bindNavigation(context, remoteViews, locationPosition, appWidgetId);
            bindSettingsClick(context, remoteViews);
            // refreshLists runs for each id whether or not list intents were set in this pass, and
            // it runs before the push.
            BaseWidgetProvider.refreshLists(context, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
