/*
 * Fills widgets with a saved location's current conditions, the first daily entry's figures, and
 * both daily and hourly forecast lists. For each id, updateWidgets reads the location at
 * selected_position and parses its cached current and daily data into the inherited current and
 * dailyList fields. It writes texts and icons into a single RemoteViews shared by all ids. Two
 * intents are then bound: one to DailyListService carrying the cached daily data, and one to
 * HourlyListService carrying the cached hourly data. refreshLists and updateAppWidget run after
 * that, and getLayoutId logs which of its four layouts it returns.
 */
package velreza.livemaps.free.widgets.transparent;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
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

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.widgets.WidgetSettings;
import velreza.livemaps.free.widgetextra.DailyListService;
import velreza.livemaps.free.widgetextra.HourlyListService;

public class WidgetTransparentProvider_4x4 extends BaseWidgetProvider {

    @Override
    public void updateWidgets(Context mContext, AppWidgetManager mgr, int[] appWidgetIds) {
        // Every id below writes into this one RemoteViews, so anything not overwritten carries
        // from one widget to the next.
        RemoteViews rv = new RemoteViews(mContext.getPackageName(), getLayoutId(mContext));
        for (int appWidgetId : appWidgetIds) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            // The position defaults to 0 and indexes MainActivity.locations with no bounds check.
            final int selectedPosition = sharedPreferences.getInt("selected_position", 0);

            if (MainActivity.locations != null) {
                // When locations is null, the location field keeps its earlier value, which may
                // come from a previous call.
                location = MainActivity.locations.get(selectedPosition);
            }

            // Parsing happens only when neither coordinate string is exactly "0". Otherwise
            // current and dailyList are left unchanged.
            if (location != null && !location.getLon().equals("0")
                    && !location.getLat().equals("0")) {

                current = parseCurrent(location.getCacheNow());
                parseDaily(dailyList, location.getCacheDaily());
            }

            if (current != null) {

                String temp;
                // "00" stands in for a missing temperature. Other values are truncated by the int
                // cast, so 30.99 shows "30".
                if (current.getTemp() == null) {
                    temp = "00";
                } else {
                    double tempDouble = CurrentTempFormatter.format(current, sharedPreferences);
                    int temp_int = (int) tempDouble;
                    temp = temp_int + "";
                }

                if (dailyList != null && !dailyList.isEmpty()) {
                    // Max and min are read from dailyList.get(0). The StringBuilder returned here
                    // is handed on to RainProbabilityViewBinder with the "%" suffix.
                    StringBuilder builder = TempRangeViewBinder.bind(rv,
                            R.id.tv_temp_max,
                            (int) DailyMaxTempFormatter.format(dailyList.get(0), sharedPreferences) + "",
                            R.id.tv_temp_min,
                            (int) DailyMinTempFormatter.format(dailyList.get(0), sharedPreferences) + "");
                    RainProbabilityViewBinder.bind(dailyList.get(0), builder, "%", rv, R.id.tv_rain_probability);

                    rv.setImageViewResource(R.id.iv_moon_phases, MoonPhaseIconMapper.getIcon(dailyList.get(0).getMoon_phase()));
                }

                int stamp = current.getDt();
                String date = LocationDateFormatter.format(location, stamp);

                String date_pattern = TimeFormatter.hourFormat(sharedPreferences);
                final String timePattern = TimeFormatter.timeTypeFormat(sharedPreferences);
                final String saveTime = TimeFormatter.formatDate(date, sharedPreferences);
                String time = TimeFormatter.formatHour(location.getOffset(), date_pattern);
                final String saveTimeType = TimeFormatter.formatHour(location.getOffset(), timePattern);

                float opacity = sharedPreferences.getFloat("TRANSPARENT_WIDGET_OPACITY", 1.0F);
                // Opacity falls back to 1.0 if none was saved.
                applyOpacity(mContext, rv, opacity);

                String locationName = location.getLocationName();
                // WidgetSettings.preferences decides this. At position 0 with the defaults
                // (SHOW_CURRENT_LOCATION_NAME false, primary_location true), the current_location
                // string replaces the stored name.
                if (selectedPosition == 0 && !WidgetSettings.preferences.getBoolean("SHOW_CURRENT_LOCATION_NAME", false) && WidgetSettings.preferences.getBoolean("primary_location", true)) {
                    locationName = mContext.getString(R.string.current_location);
                }
                rv.setTextViewText(R.id.tv_address_name, locationName);
                rv.setTextViewText(R.id.tv_widget_date, saveTime);
                rv.setTextViewText(R.id.tv_widget_hour, time);
                rv.setTextViewText(R.id.tv_time_type, saveTimeType);

                bindWidgetClicks(mContext, rv, appWidgetId);

                //current
                rv.setTextViewText(R.id.tv_summary, current.getWeather().get(0).getDescription());
                // The summary text uses the first weather entry of current, which must exist. The
                // icon comes from the location.
                rv.setImageViewResource(R.id.iv_summary, getWeatherIconResource(mContext, location.getIcon()));
                rv.setTextViewText(R.id.tv_temp, temp);
                rv.setTextViewText(R.id.tv_wind, WeatherValueFormatter.getWindText(current.getWind_speed(), sharedPreferences, mContext));
                HumidityViewBinder.bind(current, new StringBuilder(), "%", rv, R.id.tv_humidity);
                rv.setTextViewText(R.id.tv_uv_index, WeatherValueFormatter.getUvText(current.getUvi(), mContext));

                Intent dailyIntent = new Intent(mContext, DailyListService.class);
                // The daily list service receives the raw cached daily data, not the parsed
                // dailyList.
                dailyIntent.putExtra("daily", location.getCacheDaily());
                dailyIntent.putExtra("transparent", true);
                // ListIntentBinder gets the location, the intent, the key names "offset" and
                // "appWidgetIds", and this single widget id.
                ListIntentBinder.bind(location, dailyIntent, "offset", "appWidgetIds", appWidgetId);
                DailyListBinder.bind(dailyIntent, Intent.URI_INTENT_SCHEME, rv, R.id.widget_daily_list, dailyIntent);
                rv.setEmptyView(R.id.widget_daily_list, R.id.ll_widget_empty);

                Intent hourlyIntent = new Intent(mContext, HourlyListService.class);
                // The hourly data is taken straight from the location's cache, and nothing in this
                // class parses it.
                hourlyIntent.putExtra("hourly", location.getCacheHourly());
                hourlyIntent.putExtra("transparent", true);
                ListIntentBinder.bind(location, hourlyIntent, "offset", "appWidgetIds", appWidgetId);
                // The hourly list is also bound through DailyListBinder, with its own intent and
                // the widget_hourly_list id.
                DailyListBinder.bind(hourlyIntent, Intent.URI_INTENT_SCHEME, rv, R.id.widget_hourly_list, hourlyIntent);
                // Both lists use the same ll_widget_empty view as their empty view.
                rv.setEmptyView(R.id.widget_hourly_list, R.id.ll_widget_empty);
            }

            bindNavigation(mContext, rv, selectedPosition, appWidgetId);

            bindSettingsClick(mContext, rv);

            // refreshLists runs for every id, even when current was null and no list intents were
            // set in this pass.
            BaseWidgetProvider.refreshLists(mContext, appWidgetId);

            mgr.updateAppWidget(appWidgetId, rv);

        }
    }

    /**
     * Checks run in the order Note8, S8, HighLight, and the first true one decides. Each branch
     * logs the chosen layout name under the SKYPIEA_WIDGET tag.
     */
    @Override
    public int getLayoutId(Context mContext) {
        if (isNote8(mContext)) {
            Log.d("SKYPIEA_WIDGET", "getLayout: view_widget_transparent_4x4_note8");
            return R.layout.view_widget_transparent_4x4_note8;
        } else if (isS8(mContext)) {
            Log.d("SKYPIEA_WIDGET", "getLayout: view_widget_transparent_4x4_s8");
            return R.layout.view_widget_transparent_4x4_s8;
        } else if (isHighLight(mContext)) {
            Log.d("SKYPIEA_WIDGET", "getLayout: view_widget_transparent_4x4_hl");
            return R.layout.view_widget_transparent_4x4_hl;
        } else {
            Log.d("SKYPIEA_WIDGET", "getLayout: view_widget_transparent_4x4");
            return R.layout.view_widget_transparent_4x4;
        }
    }

    @Override
    public int getWidgetSpan() {
        return 4;
    }

    @Override
    public Class getProviderClass() {
        return WidgetTransparentProvider_4x4.class;
    }

}
