/*
 * Binds the fragment's rvHour field to the R.id.rvHour view and clears it on unbind. The lookup
 * throws if that view is missing or has another type, and a second unbind throws
 * IllegalStateException.
 */
package radar.maps.free.ui.home.tabhourly;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class HourlyFragment_ViewBinding implements Unbinder {
    private HourlyFragment target;

    public HourlyFragment_ViewBinding(HourlyFragment target, View source) {
        this.target = target;
        target.rvHour = Utils.findRequiredViewAsType(source, R.id.rvHour, "field 'rvHour'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HourlyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHour = null;
    }
}
