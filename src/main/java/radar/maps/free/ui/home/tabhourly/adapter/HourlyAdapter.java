/*
 * Renders DataHour rows in one of two row layouts, chosen by displayMode: 0 selects item_hourly
 * and any other value selects item_hourly_by_time. Each holder copies the mode when it is created.
 * Its bindHour formats every field through WeatherUtils and DateUtils, using latitude and
 * timeZone, which are static and read at bind time. After binding, a posted check shows a detail
 * button only when some text view is truncated, and that button opens HourlyDetailLauncher for the
 * row's hour.
 */
package radar.maps.free.ui.home.tabhourly.adapter;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.utils.Logger;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.DateUtils;
import radar.maps.free.utils.LocaleUtils;
import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.adapter.holder.BaseViewHolder;
import radar.maps.free.ui.home.tabhourly.HourlyDetailLauncher;

import velreza.jeanajacobs.weathersdk.models.weather.DataHour;
import velreza.livemaps.free.R;

public class HourlyAdapter extends BaseRecyclerAdapter {

    /**
     * Read when a layout is chosen and when a holder is created, so a change affects only holders
     * created afterwards.
     */
    private int displayMode;
    /**
     * Static, although the setters write them through this, so the last value set by any adapter
     * instance is what every holder reads.
     */
    private static double latitude;
    private static String timeZone;

    public HourlyAdapter(Context context, List<DataHour> dataHours) {
        super(context, dataHours);
    }

    /**
     * viewType is ignored; only displayMode decides the layout.
     */
    @Override
    protected int getLayoutId(int viewType) {
        if (displayMode == 0) {
            return R.layout.item_hourly;
        } else {
            return R.layout.item_hourly_by_time;
        }
    }

    /**
     * Passes displayMode, not viewType, to inflateView, and hands the same mode to the holder so
     * its bind logic matches the inflated layout.
     */
    public HourlyItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new HourlyItemViewHolder(context, inflateView(parent, displayMode), displayMode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    static class HourlyItemViewHolder extends BaseViewHolder {

        @BindView(R.id.tvTypeTemperature)
        TextView tvTypeTemperature;
        @BindView(R.id.tvTimeHour)
        TextView tvTimeHour;
        @BindView(R.id.tvDateHourly)
        TextView tvDateHour;
        @BindView(R.id.tvHumidity)
        TextView tvHumidity;
        @BindView(R.id.tv_chance_of_rain)
        TextView tvChanceOfRain;
        @BindView(R.id.tvPrecipitation)
        TextView tvPrecipitation;
        @BindView(R.id.tvWidSpeed)
        TextView tvWindSpeed;
        @BindView(R.id.tvWillChill)
        TextView tvWindChill;
        @BindView(R.id.tvDewPoint)
        TextView tvDewPoit;
        @BindView(R.id.tvCloudCover)
        TextView tvCloudCover;
        @BindView(R.id.tv_ozone)
        TextView tvOzone;
        @BindView(R.id.tvPressure)
        TextView tvPressure;
        @BindView(R.id.tvTemperature)
        TextView tvTemperature;
        @BindView(R.id.tvWindDrect)
        TextView tvWindDect;
        @BindView(R.id.tvDay)
        TextView tvDay;
        @BindView(R.id.tv_summary_item)
        TextView tvSummary;
        @BindView(R.id.tv_moon_phases)
        TextView tvMoonPhases;
        @BindView(R.id.tv_uv_index)
        TextView tvUVIndex;
        @BindView(R.id.ivWeather)
        ImageView ivWeather;
        @BindView(R.id.llTemperature)
        LinearLayout llTemperature;
        @BindView(R.id.ll_detail_weather_item)
        LinearLayout llDetailButton;

        /**
         * Looked up only in mode 1 and left null otherwise, which is why bindHour checks both
         * conditions.
         */
        private View lineView;
        private int displayMode;

        @Override
        public void bind(Object data) {
            bindHour((DataHour) data);
        }

        HourlyItemViewHolder(Context context, View itemView, int displayMode) {
            super(context, itemView, null, null);
            this.displayMode = displayMode;
            if (this.displayMode == 1) {
                lineView = itemView.findViewById(R.id.view_line);
            }
        }

        /**
         * A null hour returns early and leaves the views as they were.
         */
        public void bindHour(DataHour hour) {
            if (hour == null) {
                return;
            }

            // Hides the separator above the first row and shows it on all others. Both branches
            // are set because a recycled holder can move between positions.
            if (displayMode == 1 && lineView != null) {
                if (getAdapterPosition() == 0) {
                    lineView.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
            }


            // Reset on every bind, so a recycled row never keeps a different state for these two
            // views.
            tvDay.setVisibility(View.GONE);
            llTemperature.setVisibility(View.VISIBLE);

            StringBuilder windDirect = new StringBuilder();
            windDirect.append(context.getString(R.string.details_weather_wind_direct)).append(" ");

            StringBuilder chanceRainBuilder = new StringBuilder();
            chanceRainBuilder.append(context.getString(R.string.lbl_rain_probability)).append(" ");

            StringBuilder moonPhasesBuilder = new StringBuilder();
            moonPhasesBuilder.append(context.getString(R.string.lbl_moon_phases)).append(" ");

            // The summary is shown only when the language code starts with "en" or "vi"; otherwise
            // it is hidden.
            if (LocaleUtils.getLanguage(context).startsWith("en") || LocaleUtils.getLanguage(context).startsWith("vi")) {
                tvSummary.setVisibility(View.VISIBLE);
                tvSummary.setText(WeatherUtils.translateSummary(hour.getSummary(), context));
            } else {
                tvSummary.setVisibility(View.GONE);
            }

            // Produces "<label> (<precip type>)<percent>", with no space between the closing
            // bracket and the percentage.
            chanceRainBuilder.append("(").append(WeatherUtils.getPrecipTypeName(context, hour.getPrecipType())).append(")").append(WeatherUtils.formatPercent(hour.getPrecipProbability()));

            // Dew Point
            tvDewPoit.setText(WeatherUtils.formatDewPoint(hour.getDewPoint()));

            // temperature
            tvTemperature.setText(WeatherUtils.formatTemperature(hour.getTemperature()));

            // wind chill
            tvWindChill.setText(WeatherUtils.formatApparentTemperature(hour.getApparentTemperature()));

            // Only the unit letter follows the setting here; the temperature strings come from
            // WeatherUtils.
            if (AppSettings.getInstance().isFahrenheit()) {
                tvTypeTemperature.setText("F");
            } else {
                tvTypeTemperature.setText("C");
            }

            // The pattern keeps at least one integer digit and at most three fraction digits, so
            // 0.1234 prints as 0.123 and 2.0 as 2.
            tvPrecipitation.setText(WeatherUtils.formatPrecipitation(context, hour.getPrecipIntensity(), new DecimalFormat("#0.###")));

            StringBuilder windSpeed = new StringBuilder();
            windSpeed.append(context.getString(R.string.details_weather_wind_speed)).append(" ");

            windSpeed.append(WeatherUtils.formatWindSpeed(context, hour.getWindSpeed()));
            tvWindSpeed.setText(windSpeed.toString());

            tvPressure.setText(WeatherUtils.formatPressure(context, hour.getPressure()));

            StringBuilder indexUV = new StringBuilder();
            // The cast truncates the displayed number while the level lookup gets the raw value: a
            // UV index of 5.8 shows "5" with the level computed for 5.8.
            indexUV.append(context.getString(R.string.lbl_index_uv)).append(": ").append(String.valueOf((int) hour.getUvIndex())).append(" (").append(WeatherUtils.getUvIndexLevel(context, hour.getUvIndex())).append(")");
            tvUVIndex.setText(indexUV);


            // The offset comes from the shared static timeZone. hour.getTime() is treated as
            // seconds and multiplied by 1000L, giving long milliseconds.
            int mLocationTimeZone = WeatherUtils.getTimeZoneOffset(timeZone);
            Logger.debug("TIME ZONE: " + timeZone);

            // A 24-hour setting prints 14:05, while the 12-hour setting prints the same time as
            // 02:05 followed by the locale's AM/PM marker.
            if (!AppSettings.getInstance().is12HourFormat()) {
                tvTimeHour.setText(DateUtils.formatTime(hour.getTime() * 1000L, mLocationTimeZone, "HH:mm"));
            } else {
                tvTimeHour.setText(DateUtils.formatTime(hour.getTime() * 1000L, mLocationTimeZone, "hh:mm a"));
            }

            // The date uses the same offset. The cloud cover and humidity lines that follow treat
            // their values as 0 to 1 fractions and round to whole percent, so 0.456 becomes 46 %.
            tvDateHour.setText(DateUtils.formatDate(context, hour.getTime() * 1000L, mLocationTimeZone));

            // Cloud cover
            tvCloudCover.setText(MessageFormat.format("{0} %", Math.round(hour.getCloudCover() * 100.0)));

            // Humidity
            tvHumidity.setText(MessageFormat.format("{0} %", Math.round(hour.getHumidity() * 100.0)));

            // Ozone
            tvOzone.setText(MessageFormat.format("{0} {1}", hour.getOzone(), context.getString(R.string.unit_dobson)));

            // The icon depends on both the icon code and the summary text.
            int drawableId = WeatherUtils.getWeatherIcon(hour.getIcon(), hour.getSummary());
            windDirect.append(WeatherUtils.getWindDirection(hour.getWindBearing(), context));

            // The moon phase is computed from latitude alone, so every row shows the same value.
            moonPhasesBuilder.append(WeatherUtils.getMoonPhase(latitude, context));

            // The trim drops the trailing space left after a label when its appended part is
            // empty.
            tvWindDect.setText(windDirect.toString().trim());
            ivWeather.setImageResource(drawableId);
            tvChanceOfRain.setText(chanceRainBuilder.toString().trim());
            tvMoonPhases.setText(moonPhasesBuilder.toString().trim());

            // The listener is replaced on every bind and captures this row's hour along with the
            // shared timeZone and latitude. It passes null as the second argument.
            llDetailButton.setOnClickListener(view -> new HourlyDetailLauncher().showDetails(context, null, hour, timeZone, latitude));
            updateDetailVisibility();
        }


        /**
         * Starts hidden on every bind, so a recycled holder does not keep a button shown for a
         * previous row.
         */
        private void updateDetailVisibility() {
            llDetailButton.setVisibility(View.GONE);
            // Checked after the pending layout pass so the text views are measured
            new Handler().post(() -> {
                // Thirteen detail views are checked, and one truncated view is enough to reveal
                // the button. Time, date and temperature are not checked.
                if (WeatherUtils.isTextTruncated(tvHumidity)
                        || WeatherUtils.isTextTruncated(tvChanceOfRain)
                        || WeatherUtils.isTextTruncated(tvPrecipitation)
                        || WeatherUtils.isTextTruncated(tvWindSpeed)
                        || WeatherUtils.isTextTruncated(tvWindChill)
                        || WeatherUtils.isTextTruncated(tvDewPoit)
                        || WeatherUtils.isTextTruncated(tvCloudCover)
                        || WeatherUtils.isTextTruncated(tvPressure)
                        || WeatherUtils.isTextTruncated(tvOzone)
                        || WeatherUtils.isTextTruncated(tvSummary)
                        || WeatherUtils.isTextTruncated(tvUVIndex)
                        || WeatherUtils.isTextTruncated(tvMoonPhases)
                        || WeatherUtils.isTextTruncated(tvWindDect)
                        ) {
                    llDetailButton.setVisibility(View.VISIBLE);
                }
            });

        }
    }
}
