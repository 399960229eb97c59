/*
 * Shows a list of hourly forecasts, one row each: the hour's clock time at the location, its
 * temperature rounded to whole degrees in the user's unit, and the first weather condition's
 * description. The list and the location's offset come in through the constructor and are read
 * again on every bind, so the caller owns the list and must notify the adapter after changing it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import datetime.TimeFormatter;
import formatting.WeatherValueFormatter;
import velreza.livemaps.free.R;
import velreza.livemaps.free.models.main.Hourly;

/** One row per hour: the time at the place, the temperature and the conditions. */
public class HourlyAdapter extends RecyclerView.Adapter<HourlyAdapter.ViewHolder> {

    private final ArrayList<Hourly> hours;
    /**
     * Seconds added to each hour's epoch time before it is formatted as UTC, which gives the clock
     * time at the location.
     */
    private final Integer offset;
    private final Context context;

    public HourlyAdapter(ArrayList<Hourly> hours, Integer offset, Context context) {
        this.hours = hours;
        this.offset = offset;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView temperature;
        final TextView description;

        ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_hour_time);
            temperature = view.findViewById(R.id.tv_hour_temp);
            description = view.findViewById(R.id.tv_hour_description);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_day_hourly, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Hourly hour = hours.get(position);
        // An hour at 22:13 UTC with an offset of 3600 is formatted from dt + 3600 and shows as
        // 23:13.
        holder.time.setText(TimeFormatter.format(hour.getDt() + offset, "HH:mm"));
        // Math.round gives a whole number, so 21.6 shows as "22°" with no unit letter.
        holder.temperature.setText(Math.round(WeatherValueFormatter.convertTemperature(hour.getTemp(), null)) + "°");
        // A missing or empty weather list leaves the description blank instead of failing on
        // get(0).
        holder.description.setText(hour.getWeather() == null || hour.getWeather().isEmpty() ? "" : hour.getWeather().get(0).getDescription());
    }

    @Override
    public int getItemCount() {
        return hours.size();
    }
}
