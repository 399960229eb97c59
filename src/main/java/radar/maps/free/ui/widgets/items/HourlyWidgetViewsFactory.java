/*
 * Builds one widget row per forecast hour of the address the widgets show, through WidgetRows'
 * load-then-row cycle. load reads the stored forecast and fixes the zone offset in a field, and
 * row then uses that offset for every hour it formats, so rows are only right after a load.
 */
package radar.maps.free.ui.widgets.items;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.DateUtils;
import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.models.weather.DataHour;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;
import velreza.livemaps.free.R;

/** The rows of a widget's hourly list: the time at the address, icon and temperature. */
public class HourlyWidgetViewsFactory extends WidgetRows<DataHour> {

    /**
     * Set by load and read by row, so it holds the offset taken at the last refresh; before the
     * first load it is 0, which formats times in UTC.
     */
    private int timeZoneOffset;

    public HourlyWidgetViewsFactory(Context context, Intent intent) {
        super(context);
    }

    @Override
    protected List<DataHour> load() {
        WeatherEntity weather = shownWeather(context);
        // With no address or forecast the list is empty, getCount gives 0 and no row is asked for.
        if (weather == null) return new ArrayList<>();
        // The offset is taken once per load at the current instant, so every hour in the list uses
        // the same offset.
        timeZoneOffset = WeatherUtils.getTimeZoneOffset(weather.getTimezone());
        return weather.getHourly();
    }

    @Override
    protected RemoteViews row(DataHour hour) {
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.item_widget_row);
        // hour.getTime() is in seconds; 1000L turns it into milliseconds for DateUtils. The
        // 12-hour setting is read again for each row, so a change shows on the next redraw.
        row.setTextViewText(R.id.tv_widget_row_time, DateUtils.formatTime(hour.getTime() * 1000L, timeZoneOffset,
                AppSettings.getInstance().is12HourFormat() ? "hh:mm a" : "HH:mm"));
        row.setImageViewResource(R.id.iv_widget_row_icon, WeatherUtils.getWeatherIcon(hour.getIcon(), hour.getSummary()));
        // Only the number and a degree sign are shown; the unit letter is left out.
        row.setTextViewText(R.id.tv_widget_row_temperature, WeatherUtils.formatTemperature(hour.getTemperature()) + "°");
        return row;
    }
}
