/*
 * Supplies the rows of a widget's daily list. The WidgetRows base calls load to get the days and
 * row to build each one. load reads the weather of the shown address and falls back to an empty
 * list, so the list shows its empty view until weather is present.
 */
package radar.maps.free.ui.widgets.items;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.models.weather.DataDay;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;
import velreza.livemaps.free.R;

/** The rows of a widget's daily list: weekday, icon, highest and lowest temperature. */
public class DailyWidgetViewsFactory extends WidgetRows<DataDay> {

    public DailyWidgetViewsFactory(Context context, Intent intent) {
        // Only the context is kept.
        super(context);
    }

    @Override
    protected List<DataDay> load() {
        WeatherEntity weather = shownWeather(context);
        // With no weather, the result is an empty list rather than null.
        return weather == null ? new ArrayList<>() : weather.getDaily();
    }

    @Override
    protected RemoteViews row(DataDay day) {
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.item_widget_row);
        // The "EEE" pattern gives the short weekday name, such as "Mon".
        row.setTextViewText(R.id.tv_widget_row_time, WeatherUtils.formatDate(day.getTime(), "EEE", context));
        row.setImageViewResource(R.id.iv_widget_row_icon, WeatherUtils.getWeatherIcon(day.getIcon(), day.getSummary()));
        // The high comes first and the low second, each with a degree sign.
        row.setTextViewText(R.id.tv_widget_row_temperature, WeatherUtils.formatTemperature(day.getTemperatureMax()) + "° / "
                + WeatherUtils.formatTemperature(day.getTemperatureMin()) + "°");
        return row;
    }
}
