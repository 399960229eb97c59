/*
 * Shows an hourly forecast list, one item_hour_view row per DataHour, with a weather icon, a
 * rounded temperature and a clock time. Unlike the day list, it reads the temperature unit and the
 * 12/24-hour choice from AppSettings each time a row binds. A changed setting therefore shows on
 * rows bound afterwards. The holder class is static, so the adapter copies its time zone offset
 * into each holder.
 */
package radar.maps.free.ui.lockscreen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.DateUtils;
import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.adapter.holder.BaseViewHolder;

import velreza.jeanajacobs.weathersdk.models.weather.DataHour;
import velreza.livemaps.free.R;

public class AdapterWeatherHour extends BaseRecyclerAdapter {

    private int timeZoneOffset;

    /**
     * Package-private, so only classes in this package can build it.
     */
    AdapterWeatherHour(Context context, List<DataHour> hourDataList, int timeZoneOffset) {
        super(context, hourDataList);
        this.context = context;
        this.timeZoneOffset = timeZoneOffset;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_hour_view;
    }


    @Override
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, viewType), context, timeZoneOffset);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvHourItem) TextView tvHour;
        @BindView(R.id.tvTemperature) TextView tvTemperature;
        @BindView(R.id.ivIconHourly) ImageView ivIconHourly;
        private int timeZoneOffset;

        ViewHolder(View view, Context context, int timeZoneOffset) {
            // Passes no listener to BaseViewHolder.
            super(context, view, null, null);
            this.timeZoneOffset = timeZoneOffset;
        }

        @Override
        public void bind(Object item) {
            bindHour((DataHour) item);
        }

        public void bindHour(DataHour hourData) {
            int iconRes = WeatherUtils.getWeatherIcon(hourData.getIcon(), hourData.getSummary());
            ivIconHourly.setImageResource(iconRes);

            // In Fahrenheit mode the raw rounded value is shown; otherwise the value goes through
            // WeatherUtils.toCelsius first.
            if (AppSettings.getInstance().isFahrenheit()) {
                tvTemperature.setText(String.valueOf(Math.round(hourData.getTemperature())));
            } else{
                tvTemperature.setText(String.valueOf(Math.round(WeatherUtils.toCelsius(hourData.getTemperature()))));
            }
            if (!AppSettings.getInstance().is12HourFormat()) {
                // The time is scaled by 1000 before formatting, and the L suffix keeps the product
                // in long arithmetic. HH:mm gives 24-hour times such as 15:00.
                tvHour.setText(DateUtils.formatTime(hourData.getTime() * 1000L, timeZoneOffset, "HH:mm"));
            } else{
                // hh:mm a gives times such as 03:00 PM; dots are stripped so that a marker written
                // as p.m. shows as pm.
                tvHour.setText(DateUtils
                        .formatTime(hourData.getTime() * 1000L, timeZoneOffset, "hh:mm a")
                        .replaceAll("\\.", ""));
            }
        }
    }
}
