/*
 * Feeds a widget's hourly list. The intent supplies the hourly JSON and the offset, and load
 * parses the JSON into Hourly objects. row then formats one hour with its local time, its icon and
 * its temperature converted through the preferences.
 */
package velreza.livemaps.free.widgetextra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import datetime.TimeFormatter;
import formatting.WeatherValueFormatter;
import radar.maps.free.ui.widgets.items.WidgetRows;

import velreza.livemaps.free.R;
import velreza.livemaps.free.models.main.Hourly;

/**
 * One row per hour of the "hourly" JSON the widget passed: the time at the location ("offset"
 * seconds from UTC), the icon and the temperature.
 */
public class HourlyListFactory extends WidgetRows<Hourly> {

    private final String json;
    private final int offset;

    public HourlyListFactory(Context context, Intent intent) {
        super(context);
        // Null when absent; Gson then returns null and load falls back to an empty list.
        this.json = intent.getStringExtra("hourly");
        this.offset = intent.getIntExtra("offset", 0);
    }

    @Override
    protected List<Hourly> load() {
        // The anonymous TypeToken subclass captures List<Hourly>, so Gson builds Hourly items
        // rather than generic maps.
        List<Hourly> parsed = new Gson().fromJson(json, new TypeToken<List<Hourly>>() {
        }.getType());
        return parsed == null ? new ArrayList<>() : parsed;
    }

    @Override
    protected RemoteViews row(Hourly hour) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.item_widget_row);
        // The long sum cannot overflow int; for example, dt 3600 with offset -7200 formats -3600,
        // which is local time before the UTC epoch.
        row.setTextViewText(R.id.tv_widget_row_time, TimeFormatter.formatTime(String.valueOf((long) hour.getDt() + offset), preferences));
        if (hour.getWeather() != null && !hour.getWeather().isEmpty()) {
            row.setImageViewResource(R.id.iv_widget_row_icon, context.getResources()
                    .getIdentifier("_" + hour.getWeather().get(0).getIcon(), "drawable", context.getPackageName()));
        }
        // Cached temperatures are metric; convertTemperature applies the chosen unit and the cast
        // drops the fraction, so 7.8 shows as 7°.
        row.setTextViewText(R.id.tv_widget_row_temperature, (int) WeatherValueFormatter.convertTemperature(hour.getTemp(), preferences) + "°");
        return row;
    }
}
