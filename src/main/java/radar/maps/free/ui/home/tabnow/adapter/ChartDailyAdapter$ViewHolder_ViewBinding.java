/*
 * Connects a ChartDailyAdapter.ViewHolder to its row view. The constructor looks up the max and
 * min temperature labels and the bar image by id and stores them in the holder, and unbind clears
 * them again. Each lookup is required, so a layout that lacks one of these ids fails as soon as
 * the binding is built.
 */
package radar.maps.free.ui.home.tabnow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class ChartDailyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChartDailyAdapter.ViewHolder target;

  public ChartDailyAdapter$ViewHolder_ViewBinding(ChartDailyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTempMax = Utils.findRequiredViewAsType(source, R.id.tv_temp_max, "field 'tvTempMax'", TextView.class);
    target.tvTempMin = Utils.findRequiredViewAsType(source, R.id.tv_temp_min, "field 'tvTempMin'", TextView.class);
    target.ivChart = Utils.findRequiredViewAsType(source, R.id.iv_chart_item_daily, "field 'ivChart'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChartDailyAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTempMax = null;
    target.tvTempMin = null;
    target.ivChart = null;
  }
}
