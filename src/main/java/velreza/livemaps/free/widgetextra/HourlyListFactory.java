package velreza.livemaps.free.widgetextra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import datetime.TimeFormatter;
import formatting.WeatherValueFormatter;

import velreza.livemaps.free.R;
import velreza.livemaps.free.models.main.Hourly;

/**
 * One row per hour of the "hourly" JSON the widget passed: the time at the location ("offset"
 * seconds from UTC) and the temperature.
 */
public class HourlyListFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context context;
    private final String json;
    private final int offset;
    private List<Hourly> hours = new ArrayList<>();

    public HourlyListFactory(Context context, Intent intent) {
        this.context = context;
        this.json = intent.getStringExtra("hourly");
        this.offset = intent.getIntExtra("offset", 0);
    }

    @Override
    public void onDataSetChanged() {
        List<Hourly> parsed = new Gson().fromJson(json, new TypeToken<List<Hourly>>() {
        }.getType());
        hours = parsed == null ? new ArrayList<>() : parsed;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        Hourly hour = hours.get(position);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.item_widget_row);
        row.setTextViewText(R.id.tv_widget_row_time, TimeFormatter.formatTime(String.valueOf((long) hour.getDt() + offset), preferences));
        row.setTextViewText(R.id.tv_widget_row_temperature, (int) WeatherValueFormatter.convertTemperature(hour.getTemp(), preferences) + "°");
        return row;
    }

    @Override
    public int getCount() {
        return hours.size();
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
