/*
 * Lists one row per DataHour, showing the local hour, a weather icon and a rain chance.
 * setTimeZoneOffset stores the offset and redraws. Because ViewHolder is an inner class, every
 * bind reads the current offset of the adapter that created it. The hour format and the label
 * width follow the app's 12/24-hour setting, which is checked again on every bind.
 */
package radar.maps.free.ui.home.tabnow.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.ColorUtils;
import radar.maps.free.utils.DateUtils;
import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.adapter.holder.BaseViewHolder;
import radar.maps.free.ui.home.tabnow.NowFragment;

import velreza.jeanajacobs.weathersdk.models.weather.DataHour;
import velreza.livemaps.free.R;

public class WeatherHourlyAdapter extends BaseRecyclerAdapter {

  /** Each adapter keeps the time-zone offset of its own address; its rows read it. */
  private int timeZoneOffset = 0;

  /**
   * notifyDataSetChanged makes rows that are already on screen reformat their hours with the new
   * offset.
   */
  public void setTimeZoneOffset(int timeZoneOffset) {
    this.timeZoneOffset = timeZoneOffset;
    notifyDataSetChanged();
  }

  public WeatherHourlyAdapter(Context context, ArrayList<DataHour> items) {
    super(context, items);
  }

  @Override public ViewHolder createHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(context, inflateView(parent, viewType));
  }

  @Override protected int getLayoutId(int viewType) {
    return R.layout.item_hourly_tab_now;
  }

  /**
   * Non-static, so bindHour can read the enclosing adapter's timeZoneOffset.
   */
  class ViewHolder extends BaseViewHolder {

    @BindView(R.id.tvHourItem) AutofitTextView tvHour;
    @BindView(R.id.ivIconHourly) ImageView ivIconHourly;
    @BindView(R.id.tv_hourly_rain_probability) TextView tvRainProbability;
    @BindView(R.id.iv_hourly_rain_probability) ImageView ivRainProbability;

    @Override public void bind(Object data) {
      bindHour((DataHour) data);
    }

    public ViewHolder(Context context, View view) {
      super(context, view, null, null);
    }

    public void bindHour(DataHour dataHour) {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvHour.getLayoutParams();
      int resId = WeatherUtils.getWeatherIcon(dataHour.getIcon(), dataHour.getSummary());
      ivIconHourly.setImageResource(resId);

      // 24-hour text such as "15:00" fits a fixed 50dp label, while the longer 12-hour text takes
      // its width from NowFragment.hourlyItemWidthDp.
      if (!AppSettings.getInstance().is12HourFormat()) {
        layoutParams.width = ColorUtils.dpToPx(50);
        tvHour.setText(DateUtils.formatTime(dataHour.getTime() * 1000L, timeZoneOffset, "HH:mm"));
      } else {
        layoutParams.width = ColorUtils.dpToPx(NowFragment.hourlyItemWidthDp);
        // Lower-casing and removing dots turns both "03:00 PM" and "03:00 p.m." into "03:00 pm",
        // so the two forms look the same.
        tvHour.setText(DateUtils.formatTime(dataHour.getTime() * 1000L, timeZoneOffset, "hh:mm a").toLowerCase().replaceAll("\\.", ""));
      }

      // The new width takes effect only once the params are set back. It is set on every bind
      // because a recycled row may still carry the other format's width.
      tvHour.setLayoutParams(layoutParams);
      // Caps the autofit text at 15dp, and it may shrink below that to fit the label width.
      tvHour.setMaxTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
      ivRainProbability.setImageResource(WeatherUtils.getPrecipIcon(dataHour.getPrecipType()));
      // Multiplying by 100.0 makes the product a double, so Math.round returns a long; for
      // example, 0.456 becomes 46 and the text "46%".
      String strRainPercent = Math.round((dataHour.getPrecipProbability() * 100.0)) + "%";
      tvRainProbability.setText(strRainPercent);
    }

  }
}
