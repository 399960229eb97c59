/*
 * Lists one row per DataDay, showing a weekday name, a weather icon and a rounded rain chance, and
 * reports taps on the day label to an AdapterListener. The date pattern lives in a static field,
 * so setDatePattern changes it for every instance but redraws only the adapter it was called on.
 * Other instances show the new pattern only on their next bind.
 */
package radar.maps.free.ui.home.tabnow.adapter;

import android.content.Context;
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

public class WeatherDailyAdapter extends BaseRecyclerAdapter {

  /**
   * Stays null until setDatePattern runs, and every holder reads it at bind time.
   */
  private static String datePattern;

  public WeatherDailyAdapter(Context context, List<DataDay> items, AdapterListener listener) {
    super(context, items);
    setListener(listener);
  }

  public void setDatePattern(String datePattern) {
    WeatherDailyAdapter.datePattern = datePattern;
    notifyDataSetChanged();
  }

  @Override public ViewHolder createHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(context, inflateView(parent, viewType), listener);
  }

  @Override protected int getLayoutId(int viewType) {
    return R.layout.item_daily;
  }

  static class ViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_day_of_week) TextView tvDay;
    @BindView(R.id.iv_summary) ImageView ivSummary;
    @BindView(R.id.tv_hourly_rain_probability) TextView tvRainProbability;
    @BindView(R.id.iv_hourly_rain_probability) ImageView ivRainProbability;

    private AdapterListener listener;

    @Override public void bind(Object data) {
      bindDay((DataDay) data);
    }

    public ViewHolder(Context context, View view, AdapterListener listener) {
      super(context, view, null, null);
      this.listener = listener;
    }

    public void bindDay(DataDay dataDay) {
      // Treats the timestamp as seconds: multiplying by 1000L turns it into milliseconds as a
      // long, so the product cannot overflow int.
      String dayName = WeatherUtils.formatDate(dataDay.getTime() * 1000L, WeatherDailyAdapter.datePattern, "EEE");

      tvDay.setText(dayName);
      ivSummary.setImageResource(WeatherUtils.getWeatherIcon(dataDay.getIcon(), dataDay.getSummary()));
      // For example, a probability of 0.3 gives Math.round(30.0) and the text "30%".
      String strRainPercent = (Math.round(dataDay.getPrecipProbability() * 100)) + "%";
      ivRainProbability.setImageResource(WeatherUtils.getPrecipIcon(dataDay.getPrecipType()));
      tvRainProbability.setText(strRainPercent);

      // Each bind replaces the previous click listener. getPosition is read when the tap happens,
      // so a recycled row reports its current position. With a null listener, taps do nothing.
      tvDay.setOnClickListener(view -> {
        if (listener != null) {
          listener.onItemClick(itemView, getPosition());
        }
      });
    }

  }

}
