/*
 * Fills AdapterWeatherHour.ViewHolder's hour label, temperature text and icon from the
 * item_hour_view row. It fails with an error naming the field when an id is missing or has the
 * wrong type. unbind sets the three fields to null. Calling it again throws IllegalStateException,
 * because the cleared target marks the bindings as gone.
 */
package radar.maps.free.ui.lockscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class AdapterWeatherHour$ViewHolder_ViewBinding implements Unbinder {
  private AdapterWeatherHour.ViewHolder target;

  public AdapterWeatherHour$ViewHolder_ViewBinding(AdapterWeatherHour.ViewHolder target,
      View source) {
    this.target = target;

    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHourItem, "field 'tvHour'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.ivIconHourly = Utils.findRequiredViewAsType(source, R.id.ivIconHourly, "field 'ivIconHourly'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterWeatherHour.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHour = null;
    target.tvTemperature = null;
    target.ivIconHourly = null;
  }
}
