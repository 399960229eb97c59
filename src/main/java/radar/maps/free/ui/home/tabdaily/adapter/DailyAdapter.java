/*
 * Binds daily forecast entries (DataDay) into the item_hourly row layout and turns each row into a
 * day view. It hides the hourly-only parts, shows the minimum and maximum temperatures, and
 * formats every field through WeatherUtils. The date format and time offset live in static fields,
 * so each setter call affects every DailyAdapter and every holder, and holders read them when
 * binding and when clicked. After filling a row, the holder posts a check that shows a detail
 * button if any text is cut off, and that button opens HourlyDetailLauncher with the row's item.
 */
package radar.maps.free.ui.home.tabdaily.adapter;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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

import velreza.jeanajacobs.weathersdk.models.weather.DataDay;
import velreza.livemaps.free.R;

public class DailyAdapter extends BaseRecyclerAdapter {

    /**
     * Static, so the last setDateFormat call on any adapter wins for all rows and all adapters.
     */
    private static String dateFormat;
    private static double offset;

    /**
     * The list is untyped; each element must be a DataDay or null, because bind casts it.
     */
    public DailyAdapter(Context context, List data) {
        super(context, data);
    }

    /**
     * viewType is ignored, so every row inflates the same layout.
     */
    @Override protected int getLayoutId(int viewType) {
        return R.layout.item_hourly;
    }

    /**
     * Both creation paths go through createItemViewHolder, so rows built by either one get the
     * same holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public DailyItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new DailyItemViewHolder(context, inflateView(parent, viewType));
    }

    static class DailyItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tvTypeTemperature) TextView tvTypeTemperature;
        @BindView(R.id.tvTimeHour) TextView tvTimeHour;
        @BindView(R.id.tvDateHourly) TextView tvDateHour;
        @BindView(R.id.tvHumidity) TextView tvHumidity;
        @BindView(R.id.tv_chance_of_rain) TextView tvChanceOfRain;
        @BindView(R.id.tvPrecipitation) TextView tvPrecipitation;
        @BindView(R.id.tvWidSpeed) TextView tvWindSpeed;
        @BindView(R.id.tvWillChill) TextView tvWindChill;
        @BindView(R.id.tvDewPoint) TextView tvDewPoit;
        @BindView(R.id.tvCloudCover) TextView tvCloudCover;
        @BindView(R.id.tv_ozone) TextView tvOzone;
        @BindView(R.id.tvPressure) TextView tvPressure;
        @BindView(R.id.tvMinTemperature) TextView tvMinTemperature;
        @BindView(R.id.tvMaxTemperature) TextView tvMaxTemperature;
        @BindView(R.id.tvWindDrect) TextView tvWindDect;
        @BindView(R.id.tvDay) TextView tvDay;
        @BindView(R.id.tv_summary_item) TextView tvSummary;
        @BindView(R.id.tv_moon_phases) TextView tvMoonPhases;
        @BindView(R.id.tv_uv_index) TextView tvUVIndex;
        @BindView(R.id.ivWeather) ImageView ivWeather;
        @BindView(R.id.llTemperature) LinearLayout llTemperature;
        @BindView(R.id.llMinMaxTemperature) LinearLayout lnlMinMaxTemperature;
        @BindView(R.id.ll_detail_weather_item) LinearLayout llDetailButton;

        /**
         * A non-DataDay element throws ClassCastException here, while a null element passes the
         * cast and leaves the views unchanged.
         */
        @Override public void bind(Object data) {
            bindData((DataDay) data);
        }
        DailyItemViewHolder(Context context, View itemView) {
            super(context, itemView, null, null);
        }

        public void bindData(DataDay item) {
            if (item == null) {
                return;
            }
            // Visibilities are reset on every bind because holders are recycled; hiding
            // llDetailButton here gives updateDetailButton a GONE starting state.
            tvDay.setVisibility(View.VISIBLE);
            llTemperature.setVisibility(View.GONE);
            tvTimeHour.setVisibility(View.GONE);
            llDetailButton.setVisibility(View.GONE);
            lnlMinMaxTemperature.setVisibility(View.VISIBLE);
            // Each label gets a trailing space and is trimmed at the end, so an empty value leaves
            // no dangling space.
            StringBuilder txtWindDirect =
                new StringBuilder().append(context.getString(R.string.details_weather_wind_direct)).append(" ");
            StringBuilder txtCOR = new StringBuilder().append(context.getString(R.string.lbl_rain_probability)).append(" ");
            StringBuilder txtMoonPhase = new StringBuilder().append(context.getString(R.string.lbl_moon_phases)).append(" ");
            // Only the summary's visibility depends on the language; its text is still set further
            // down for every language.
            if (LocaleUtils.getLanguage(context).startsWith("en") || LocaleUtils.getLanguage(context).startsWith("vi")) {
                tvSummary.setVisibility(View.VISIBLE);
            } else {
                tvSummary.setVisibility(View.GONE);
            }
            // The result reads as label, space, "(", precipitation type name, ")", then the
            // percent, with no space before the percent.
            txtCOR.append("(")
                .append(WeatherUtils.getPrecipTypeName(context, item.getPrecipType()))
                .append(")")
                .append(WeatherUtils.formatPercent(item.getPrecipProbability()));
            tvSummary.setText(WeatherUtils.translateSummary(item.getSummary(), context));
            tvDewPoit.setText(WeatherUtils.formatDewPoint(item.getDewPoint()));
            tvMinTemperature.setText(WeatherUtils.formatTemperature(item.getTemperatureMin()));
            tvMaxTemperature.setText(WeatherUtils.formatTemperature(item.getTemperatureMax()));
            // The wind-chill field shows the day's maximum apparent temperature.
            tvWindChill.setText(WeatherUtils.formatApparentTemperature(item.getApparentTemperatureMax()));
            // The unit letter is read from AppSettings when the row binds, so a change shows only
            // after the row is bound again.
            if (AppSettings.getInstance().isFahrenheit()) {
                tvTypeTemperature.setText("F");
            } else {
                tvTypeTemperature.setText("C");
            }
            // "#0.###" keeps at least one integer digit and at most three decimals: 0.12345 shows
            // as 0.123, and 2.0 shows as 2.
            tvPrecipitation.setText(WeatherUtils.formatPrecipitation(context, item.getPrecipIntensity(), new DecimalFormat("#0.###")));
            StringBuilder windSpeed =
                new StringBuilder().append(context.getString(R.string.details_weather_wind_speed)).append(" ");
            windSpeed.append(WeatherUtils.formatWindSpeed(context, item.getWindSpeed()));
            tvWindSpeed.setText(windSpeed.toString());
            tvPressure.setText(WeatherUtils.formatPressure(context, item.getPressure()));
            // The cast drops the fraction, so 6.8 displays as 6, while getUvIndexLevel still
            // receives 6.8.
            String uvIndex = context.getString(R.string.lbl_index_uv)
                + ": "
                + ((int) item.getUvIndex())
                + " ("
                + WeatherUtils.getUvIndexLevel(context, item.getUvIndex())
                + ")";
            tvUVIndex.setText(uvIndex);
            // getTime is treated as seconds here; multiplying by 1000L gives milliseconds in long
            // arithmetic, whereas formatDate on the next line takes the raw value.
            tvDateHour.setText(DateUtils.formatTimestamp(context, item.getTime() * 1000L, WeatherUtils.convertDateFormat(dateFormat)));
            tvDay.setText(WeatherUtils.formatDate(item.getTime(), dateFormat, context));
            // A fraction of 0.456 becomes 45.6, rounds to 46, and shows as "46 %"; converting to a
            // String first stops MessageFormat from applying locale number formatting.
            tvCloudCover.setText(MessageFormat.format("{0} %", String.valueOf(Math.round(item.getCloudCover() * 100))));
            tvHumidity.setText(MessageFormat.format("{0} %", String.valueOf(Math.round(item.getHumidity() * 100.0))));
            tvOzone.setText(MessageFormat.format("{0} {1}", item.getOzone(), context.getString(R.string.unit_dobson)));
            int res = WeatherUtils.getWeatherIcon(item.getIcon(), item.getSummary());
            txtWindDirect.append(WeatherUtils.getWindDirection(item.getWindBearing(), context));
            txtMoonPhase.append(WeatherUtils.getMoonPhase(item.getMoonPhase(), context));
            ivWeather.setImageResource(res);
            tvWindDect.setText(txtWindDirect.toString().trim());
            tvChanceOfRain.setText(txtCOR.toString().trim());
            tvMoonPhases.setText(txtMoonPhase.toString().trim());
            // The listener captures this row's item but reads the static dateFormat and offset
            // when clicked, so it uses whatever values are current at that moment.
            llDetailButton.setOnClickListener(view -> {
                HourlyDetailLauncher launcher = new HourlyDetailLauncher();
                launcher.launch(context, item, null, dateFormat, offset);
            });
            // This runs last so that the truncation check sees this row's final text.
            updateDetailButton();
        }

        /**
         * Shows the detail button when WeatherUtils.isTextTruncated reports any listed view; otherwise
         * the button stays GONE from bindData. Posting delays the check until after the current
         * bind returns, and the check reads the views as they are at that point.
         */
        private void updateDetailButton() {
            // new Handler() takes the calling thread's Looper, so bindData must run on a Looper
            // thread such as the main thread.
            Handler handler = new Handler();
            handler.post(() -> {
                // The || short-circuits, so checking stops at the first truncated view.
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
                    || WeatherUtils.isTextTruncated(tvWindDect)) {
                    llDetailButton.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void setDateFormat(String dateFormat) {
        // This assigns the static field, so every adapter sees it; nothing is refreshed, and rows
        // already shown change only when they are bound again.
        this.dateFormat = dateFormat;
    }

    public void setOffset(double offset) {
        // This sets the static offset for all adapters; it is used only when a detail button is
        // clicked.
        this.offset = offset;
    }
}
