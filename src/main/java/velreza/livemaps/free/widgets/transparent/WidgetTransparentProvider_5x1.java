/*
 * Draws widgets with a saved opacity that show a saved location's current temperature, the first
 * daily entry's max and min, a weather summary with icon, a date, time texts and the location
 * name. For each widget id, updateWidgets selects the location at selected_position and parses its
 * cached current and daily data into the inherited current and dailyList fields. It fills one
 * RemoteViews that every id shares, binds the click targets and calls updateAppWidget. getLayoutId
 * picks one of four layouts by device check.
 */
package velreza.livemaps.free.widgets.transparent;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import datetime.TimeFormatter;

import forecast.DailyMaxTempFormatter;
import forecast.DailyMinTempFormatter;

import widgetbase.BaseWidgetProvider;
import widgetbase.CurrentTempFormatter;
import widgetbase.LocationDateFormatter;

import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.widgets.WidgetSettings;

public class WidgetTransparentProvider_5x1 extends BaseWidgetProvider {

    @Override
    public void updateWidgets(Context mContext, AppWidgetManager mgr, int[] appWidgetIds) {
        // This RemoteViews is shared by all ids in the loop, so an earlier widget's text remains
        // unless it is rewritten.
        RemoteViews rv = new RemoteViews(mContext.getPackageName(), getLayoutId(mContext));

        for (int appWidgetId : appWidgetIds) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            int selectedPosition = sharedPreferences.getInt("selected_position", 0);

            if (MainActivity.locations != null) {
                // The position is not range-checked. When locations is null, the location from an
                // earlier pass is kept.
                location = MainActivity.locations.get(selectedPosition);
            }

            // A coordinate string of exactly "0" on either axis skips parsing, which keeps the
            // previous current and dailyList.
            if (location != null && !location.getLon().equals("0")
                    && !location.getLat().equals("0")) {

                current = parseCurrent(location.getCacheNow());
                parseDaily(dailyList, location.getCacheDaily());

            }

            if (current != null) {

                String temp;
                // A null temperature shows "00". Otherwise the cast drops the fraction, so 12.5
                // shows "12" and -1.9 shows "-1".
                if (current.getTemp() == null) {
                    temp = "00";
                } else {
                    double tempDouble = CurrentTempFormatter.format(current, sharedPreferences);
                    int temp_int = (int) tempDouble;
                    temp = temp_int + "";
                }

                // Max, min and the " / " separator are written together from the first daily
                // entry, and only when the list has one.
                if (dailyList != null && !dailyList.isEmpty()) {
                    double max_temp_double = DailyMaxTempFormatter.format(dailyList.get(0), sharedPreferences);
                    int max_temp_int = (int) max_temp_double;
                    String max_temp = max_temp_int + "";

                    double min_temp_double = DailyMinTempFormatter.format(dailyList.get(0), sharedPreferences);
                    int min_temp_int = (int) min_temp_double;
                    String min_temp = min_temp_int + "";

                    rv.setTextViewText(R.id.tv_temp_max, max_temp);
                    rv.setTextViewText(R.id.tv_temp_min, min_temp);
                    rv.setTextViewText(R.id.tv_temp_separator, " / ");
                }

                // The date comes from the current reading's timestamp through
                // LocationDateFormatter. formatDate then applies the user's date preference.
                int stamp = current.getDt();
                String date = LocationDateFormatter.format(location, stamp);

                String date_pattern = TimeFormatter.hourFormat(sharedPreferences);
                final String timePattern = TimeFormatter.timeTypeFormat(sharedPreferences);
                final String saveTime = TimeFormatter.formatDate(date, sharedPreferences);
                String time = TimeFormatter.formatHour(location.getOffset(), date_pattern);
                final String saveTimeType = TimeFormatter.formatHour(location.getOffset(), timePattern);

                // 1.0 is used when no opacity was saved.
                float opacity = sharedPreferences.getFloat("TRANSPARENT_WIDGET_OPACITY", 1.0F);
                applyOpacity(mContext, rv, opacity);

                String locationName = location.getLocationName();
                // These keys live in WidgetSettings.preferences, not in the default preferences.
                // When they are unset, position 0 shows the current_location string instead of the
                // stored name.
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
                // The summary above reads the first weather entry. The icon is taken from the
                // location, not from that entry.
                rv.setImageViewResource(R.id.iv_summary, getWeatherIconResource(mContext, location.getIcon()));
                rv.setTextViewText(R.id.tv_temp, temp);
            }

            // Navigation and settings clicks are bound on every pass, with or without data.
            bindNavigation(mContext, rv, selectedPosition, appWidgetId);

            bindSettingsClick(mContext, rv);

            mgr.updateAppWidget(appWidgetId, rv);

        }
    }

    /**
     * Checks run in the order Note8, S8, HighLight, and the first true one picks the layout. The
     * default 5x1 layout is used otherwise.
     */
    @Override
    public int getLayoutId(Context mContext) {
        if (isNote8(mContext)) {
            return R.layout.view_widget_transparent_5x1_note8;
        } else if (isS8(mContext)) {
            return R.layout.view_widget_transparent_5x1_s8;
        } else if (isHighLight(mContext)) {
            return R.layout.view_widget_transparent_5x1_hl;
        } else {
            return R.layout.view_widget_transparent_5x1;
        }
    }

    @Override
    public int getWidgetSpan() {
        return 1;
    }

    @Override
    public Class getProviderClass() {
        return WidgetTransparentProvider_5x1.class;
    }

}
