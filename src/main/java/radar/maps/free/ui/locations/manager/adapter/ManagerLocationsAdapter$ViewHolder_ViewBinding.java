/*
 * Binds a row's name text and a debounced click on its remove view, which forwards the clicked
 * view to onClickRemove; unbind clears both and fails if called twice.
 */
package radar.maps.free.ui.locations.manager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class ManagerLocationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagerLocationsAdapter.ViewHolder target;

  private View viewRemove;

  public ManagerLocationsAdapter$ViewHolder_ViewBinding(final ManagerLocationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the row layout lacks the name view.
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remove, "method 'onClickRemove'");
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the listener can tell a remove tap from a row tap by
        // its id.
        target.onClickRemove(v);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerLocationsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressName = null;

    viewRemove.setOnClickListener(null);
    viewRemove = null;
  }
}
