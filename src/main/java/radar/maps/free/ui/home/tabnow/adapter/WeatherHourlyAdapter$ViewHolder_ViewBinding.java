/*
 * Connects a WeatherHourlyAdapter.ViewHolder to its row view. The constructor finds the autofit
 * hour label, the weather icon and the rain probability text and icon by id and stores them in the
 * holder, and unbind nulls them again. Each lookup is required, so a row layout that is missing
 * any id fails when the holder is created. Unbinding twice throws IllegalStateException.
 */
package radar.maps.free.ui.home.tabnow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import velreza.livemaps.free.R;

public class WeatherHourlyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeatherHourlyAdapter.ViewHolder target;

  public WeatherHourlyAdapter$ViewHolder_ViewBinding(WeatherHourlyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHourItem, "field 'tvHour'", AutofitTextView.class);
    target.ivIconHourly = Utils.findRequiredViewAsType(source, R.id.ivIconHourly, "field 'ivIconHourly'", ImageView.class);
    target.tvRainProbability = Utils.findRequiredViewAsType(source, R.id.tv_hourly_rain_probability, "field 'tvRainProbability'", TextView.class);
    target.ivRainProbability = Utils.findRequiredViewAsType(source, R.id.iv_hourly_rain_probability, "field 'ivRainProbability'", ImageView.class);
  }

  @Override
  public void unbind() {
    WeatherHourlyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHour = null;
    target.ivIconHourly = null;
    target.tvRainProbability = null;
    target.ivRainProbability = null;
  }
}
