/*
 * Fills the fragment's rvDaily from the view with id rv_day when constructed, and clears it in
 * unbind. Unbind works only once, because it nulls target first and throws on a second call.
 */
package radar.maps.free.ui.home.tabdaily;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class DailyFragment_ViewBinding implements Unbinder {
  private DailyFragment target;

  public DailyFragment_ViewBinding(DailyFragment target, View source) {
    this.target = target;

    target.rvDaily = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDaily'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DailyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDaily = null;
  }
}
