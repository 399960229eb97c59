/*
 * Fills widgets with a saved location's current conditions plus the first daily entry's max and
 * min, its rain probability and moon phase, and current wind, humidity and UV index. For each
 * widget id, updateWidgets reads the location at selected_position and parses its cached current
 * and daily data into the inherited current and dailyList fields. It writes everything into one
 * RemoteViews shared by all ids, binds clicks and navigation, then calls updateAppWidget. Binder
 * and formatter classes from widgetbase and formatting produce the individual texts.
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

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.widgets.WidgetSettings;

public class WidgetTransparentProvider_4x2 extends BaseWidgetProvider {

    @Override
    public void updateWidgets(Context mContext, AppWidgetManager mgr, int[] appWidgetIds) {
        // One RemoteViews serves all ids, so values written for one widget carry into the next
        // when they are not overwritten.
        RemoteViews rv = new RemoteViews(mContext.getPackageName(), getLayoutId(mContext));
        for (int appWidgetId : appWidgetIds) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            int selectedPosition = sharedPreferences.getInt("selected_position", 0);

            // A null locations list leaves location at its previous value. The position is not
            // range-checked before get.
            if (MainActivity.locations != null) {
                location = MainActivity.locations.get(selectedPosition);
            }

            // Lon and lat are compared to the string "0". If either one matches, parsing is
            // skipped and the earlier current and dailyList stay.
            if (location != null && !location.getLon().equals("0")
                    && !location.getLat().equals("0")) {

                current = parseCurrent(location.getCacheNow());
                parseDaily(dailyList, location.getCacheDaily());
            }

            if (current != null) {

                String temp;
                // A null temperature is shown as the placeholder "00". Otherwise the formatted
                // value is truncated, so 18.9 becomes "18".
                if (current.getTemp() == null) {
                    temp = "00";
                } else {
                    double tempDouble = CurrentTempFormatter.format(current, sharedPreferences);
                    int temp_int = (int) tempDouble;
                    temp = temp_int + "";
                }

                if (dailyList != null && !dailyList.isEmpty()) {
                    // TempRangeViewBinder writes the max and min of the first daily entry and
                    // returns a StringBuilder. RainProbabilityViewBinder then receives that
                    // builder with the "%" suffix.
                    StringBuilder builder = TempRangeViewBinder.bind(rv,
                            R.id.tv_temp_max,
                            (int) DailyMaxTempFormatter.format(dailyList.get(0), sharedPreferences) + "",
                            R.id.tv_temp_min,
                            (int) DailyMinTempFormatter.format(dailyList.get(0), sharedPreferences) + "");
                    RainProbabilityViewBinder.bind(dailyList.get(0), builder, "%", rv, R.id.tv_rain_probability);

                    // The moon icon, like the max and min, comes only from the first daily entry
                    // and is set only when the list is non-empty.
                    rv.setImageViewResource(R.id.iv_moon_phases, MoonPhaseIconMapper.getIcon(dailyList.get(0).getMoon_phase()));
                }

                int stamp = current.getDt();
                String date = LocationDateFormatter.format(location, stamp);

                // The date string and the two time strings each use their own pattern from
                // preferences. Both time strings are built from the location's offset.
                String date_pattern = TimeFormatter.hourFormat(sharedPreferences);
                final String timePattern = TimeFormatter.timeTypeFormat(sharedPreferences);
                final String saveTime = TimeFormatter.formatDate(date, sharedPreferences);
                String time = TimeFormatter.formatHour(location.getOffset(), date_pattern);
                final String saveTimeType = TimeFormatter.formatHour(location.getOffset(), timePattern);

                // If TRANSPARENT_WIDGET_OPACITY is missing, opacity is 1.0.
                float opacity = sharedPreferences.getFloat("TRANSPARENT_WIDGET_OPACITY", 1.0F);
                applyOpacity(mContext, rv, opacity);

                String locationName = location.getLocationName();
                // These keys come from WidgetSettings.preferences. When neither is saved, the
                // defaults make position 0 show the current_location label instead of the stored
                // name.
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
                rv.setImageViewResource(R.id.iv_summary, getWeatherIconResource(mContext, location.getIcon()));
                rv.setTextViewText(R.id.tv_temp, temp);
                rv.setTextViewText(R.id.tv_wind, WeatherValueFormatter.getWindText(current.getWind_speed(), sharedPreferences, mContext));
                // Humidity gets a fresh StringBuilder, separate from the one used for the
                // temperature range and rain.
                HumidityViewBinder.bind(current, new StringBuilder(), "%", rv, R.id.tv_humidity);
                rv.setTextViewText(R.id.tv_uv_index, WeatherValueFormatter.getUvText(current.getUvi(), mContext));
            }

            // Navigation and settings clicks are bound for every id, even when no weather data was
            // available.
            bindNavigation(mContext, rv, selectedPosition, appWidgetId);

            bindSettingsClick(mContext, rv);

            mgr.updateAppWidget(appWidgetId, rv);

        }
    }

    /**
     * Layouts are tried in the order Note8, S8, HighLight. The first true check decides, and the
     * default 4x2 layout is used otherwise.
     */
    @Override
    public int getLayoutId(Context mContext) {
        if (isNote8(mContext)) {
            return R.layout.view_widget_transparent_4x2_note8;
        } else if (isS8(mContext)) {
            return R.layout.view_widget_transparent_4x2_s8;
        } else if (isHighLight(mContext)) {
            return R.layout.view_widget_transparent_4x2_hl;
        } else {
            return R.layout.view_widget_transparent_4x2;
        }
    }

    @Override
    public int getWidgetSpan() {
        return 2;
    }

    @Override
    public Class getProviderClass() {
        return WidgetTransparentProvider_4x2.class;
    }

}
