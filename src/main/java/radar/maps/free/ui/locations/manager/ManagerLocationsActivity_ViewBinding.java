/*
 * Binds the activity's list field and a debounced click on the add-location view to
 * onClickAddLocation; unbind clears both and can run only once.
 */
package radar.maps.free.ui.locations.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class ManagerLocationsActivity_ViewBinding implements Unbinder {
  private ManagerLocationsActivity target;

  private View viewAddLocation;

  public ManagerLocationsActivity_ViewBinding(final ManagerLocationsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, so a layout mismatch surfaces at bind
    // time.
    target.rvLocations = Utils.findRequiredViewAsType(source, R.id.rv_locations, "field 'rvLocations'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_location, "method 'onClickAddLocation'");
    viewAddLocation = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLocation();
      }
    });
  }

  @Override
  public void unbind() {
    ManagerLocationsActivity target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLocations = null;

    viewAddLocation.setOnClickListener(null);
    viewAddLocation = null;
  }
}
