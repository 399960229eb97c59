/*
 * Feeds a widget's daily list. The constructor takes the daily JSON and the time zone offset from
 * the service intent. load parses that JSON into Daily objects, and row turns one of them into a
 * RemoteViews line with the date, icon and temperature range.
 */
package velreza.livemaps.free.widgetextra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import callbacks.DailyListTypeToken;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import datetime.TimeFormatter;
import forecast.DailyMaxTempFormatter;
import forecast.DailyMinTempFormatter;
import radar.maps.free.ui.widgets.items.WidgetRows;

import velreza.livemaps.free.R;
import velreza.livemaps.free.models.main.Daily;

/**
 * One row per day of the "daily" JSON the widget passed: the day at the location ("offset"
 * seconds from UTC), the icon and the highest and lowest temperature.
 */
public class DailyListFactory extends WidgetRows<Daily> {

    private final String json;
    private final int offset;

    public DailyListFactory(Context context, Intent intent) {
        super(context);
        // Null when the intent lacks the extra; Gson then returns null and load falls back to an
        // empty list.
        this.json = intent.getStringExtra("daily");
        // 0 when the extra is missing, which shows the days in UTC.
        this.offset = intent.getIntExtra("offset", 0);
    }

    @Override
    protected List<Daily> load() {
        List<Daily> parsed = new Gson().fromJson(json, new DailyListTypeToken().getType());
        // Gson gives null for a null or empty string, so this yields no rows instead of a null
        // list.
        return parsed == null ? new ArrayList<>() : parsed;
    }

    @Override
    protected RemoteViews row(Daily day) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.item_widget_row);
        // Shifts UTC epoch seconds by the offset before formatting; for example, dt 86400 with
        // offset -18000 gives 68400. The long cast keeps the sum from overflowing int.
        row.setTextViewText(R.id.tv_widget_row_time, TimeFormatter.formatDate(String.valueOf((long) day.getDt() + offset), preferences));
        // With no weather entry, no icon is set for the row.
        if (day.getWeather() != null && !day.getWeather().isEmpty()) {
            // getIdentifier returns 0 when no drawable is named "_" plus the icon code.
            row.setImageViewResource(R.id.iv_widget_row_icon, context.getResources()
                    .getIdentifier("_" + day.getWeather().get(0).getIcon(), "drawable", context.getPackageName()));
        }
        // The int casts truncate toward zero, so 21.9 shows as 21 and -0.5 as 0.
        row.setTextViewText(R.id.tv_widget_row_temperature, (int) DailyMaxTempFormatter.format(day, preferences) + "° / "
                + (int) DailyMinTempFormatter.format(day, preferences) + "°");
        return row;
    }
}
