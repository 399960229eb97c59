/*
 * Shows a daily forecast list, one item_day row per DataDay, with a formatted date, a weather icon
 * and rounded minimum and maximum temperatures. The unit, the date format and the click listener
 * are fixed at construction. Holders are inner classes and read these adapter fields at bind time.
 * When the click listener is set, the day label is underlined. Non-negative single-digit
 * temperatures get a leading zero.
 */
package radar.maps.free.ui.lockscreen;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.adapter.holder.BaseViewHolder;

import velreza.jeanajacobs.weathersdk.models.weather.DataDay;
import velreza.livemaps.free.R;

public class AdapterWeatherDay extends BaseRecyclerAdapter {

    /**
     * Pattern handed to WeatherUtils.formatDate together with the item's time.
     */
    private String dateFormat;
    /**
     * True shows values converted by WeatherUtils.toCelsius; false shows the raw rounded values.
     */
    private boolean celsius;
    /**
     * Only whether this is set matters here: a non-null value underlines the day label.
     */
    private AdapterListener itemClickListener;

    public AdapterWeatherDay(Context context, List<DataDay> items, String dateFormat,
                             boolean celsius, AdapterListener adapterListener) {
        super(context, items);
        this.dateFormat = dateFormat;
        this.celsius = celsius;
        this.itemClickListener = adapterListener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_day;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, viewType);
        return new ViewHolder(context, view, listener);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvDayItem) TextView tvDay;
        @BindView(R.id.ivIconDay) ImageView ivIcon;
        @BindView(R.id.tvMinTemperature) TextView tvMinTemperature;
        @BindView(R.id.tvMaxTemperature) TextView tvMaxTemperature;

        ViewHolder(Context context, View view, AdapterListener adapterListener) {
            super(context, view, adapterListener, null);
        }

        @Override
        public void bind(Object item) {
            // Unchecked cast, so every item must be a DataDay.
            bindDay((DataDay) item);
        }

        public void bindDay(DataDay dayData) {
            String day = WeatherUtils.formatDate(dayData.getTime(), dateFormat, context);
            // Underline the day when the items are clickable
            if (itemClickListener != null) {
                // FROM_HTML_MODE_LEGACY needs API 24; older releases use the one-argument
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvDay.setText(Html.fromHtml("<u>" + day + "</u>", Html.FROM_HTML_MODE_LEGACY));
                } else{
                    tvDay.setText(Html.fromHtml("<u>" + day + "</u>"));
                }
            } else {
                tvDay.setText(day);
            }

            // The icon resource depends on both the icon code and the summary.
            int iconRes = WeatherUtils.getWeatherIcon(dayData.getIcon(),
                    dayData.getSummary());
            ivIcon.setImageResource(iconRes);

            // These rounded values only decide the padding; the displayed text rounds again from
            // the source values.
            long temperatureMaxF = Math.round(dayData.getTemperatureMax());
            long temperatureMinF = Math.round(dayData.getTemperatureMin());
            long temperatureMaxC = Math.round(WeatherUtils.toCelsius(dayData.getTemperatureMax()));
            long temperatureMinC = Math.round(WeatherUtils.toCelsius(dayData.getTemperatureMin()));
            if (!celsius) {
                // Pads non-negative values below 10. For example, 4.2 rounds to 4 and shows as 04,
                // and -0.4 rounds to 0 and shows as 00. By contrast, -3 stays -3 and 68.6 shows as
                // 69.
                if (temperatureMinF < 10 && temperatureMinF >= 0) {
                    tvMinTemperature.setText("0" + Math.round(dayData.getTemperatureMin()));
                } else {
                    tvMinTemperature.setText("" + Math.round(dayData.getTemperatureMin()));
                }
                if (temperatureMaxF < 10 && temperatureMaxF >= 0) {
                    tvMaxTemperature.setText("0" + Math.round(dayData.getTemperatureMax()));
                } else {
                    tvMaxTemperature.setText("" + Math.round(dayData.getTemperatureMax()));
                }
            } else {
                // Same padding rule applied to the converted values, so the check and the text
                // both use the Celsius figure.
                if (temperatureMaxC < 10 && temperatureMaxC >= 0) {
                    tvMaxTemperature.setText("0" + Math.round(WeatherUtils.toCelsius(dayData
                            .getTemperatureMax())));
                } else {
                    tvMaxTemperature.setText("" + Math.round(WeatherUtils.toCelsius(dayData
                            .getTemperatureMax())));
                }
                if (temperatureMinC < 10 && temperatureMinC >= 0) {
                    tvMinTemperature.setText(
                            "0" + Math.round(WeatherUtils.toCelsius(dayData.getTemperatureMin())));
                } else {
                    tvMinTemperature.setText(
                            "" + Math.round(WeatherUtils.toCelsius(dayData.getTemperatureMin())));
                }
            }
        }
    }
}
