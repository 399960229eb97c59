/*
 * Binds the three views of one drop-menu row to a DropMenuHolder and clears them again on unbind.
 * The constructor looks up each view by id in the inflated row and stores it in the holder's
 * fields. unbind is allowed once: it drops the stored holder first, so a second call throws.
 */
package radar.maps.free.ui.radar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class AdapterDropMenu$DropMenuHolder_ViewBinding implements Unbinder {
	private AdapterDropMenu.DropMenuHolder target;

	public AdapterDropMenu$DropMenuHolder_ViewBinding(AdapterDropMenu.DropMenuHolder target, View source) {
		this.target = target;

		// Each lookup fails when the id is missing or the view has another type; the quoted text
		// names the field in that error.
		target.tvTypeMapRadar = Utils.findRequiredViewAsType(source, R.id.tv_type_map_radar, "field 'tvTypeMapRadar'", TextView.class);
		target.ivTypeMapRadar = Utils.findRequiredViewAsType(source, R.id.iv_type_map_radar, "field 'ivTypeMapRadar'", ImageView.class);
		target.viewGroupRadar = Utils.findRequiredViewAsType(source, R.id.view_type_radar_item, "field 'viewGroupRadar'", ViewGroup.class);
	}

	@Override
	public void unbind() {
		AdapterDropMenu.DropMenuHolder target = this.target;
		// A null target means unbind already ran, so repeated unbinding fails loudly instead of
		// passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTypeMapRadar = null;
		target.ivTypeMapRadar = null;
		target.viewGroupRadar = null;
	}
}
