/*
 * Adds the radar drawer's own bindings on top of the base drawer binding. The base constructor
 * binds the inherited views first; then lnlVelreZa is bound and lnl_home is wired to onClickHome.
 * unbind clears these references and the listener, then hands over to the base unbind.
 */
package radar.maps.free.ui.radar.naivgation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import radar.maps.free.ui.home.navigation.NavigationDrawerFragment_ViewBinding;

import velreza.livemaps.free.R;

public class NavigationDrawerRadarFragment_ViewBinding extends NavigationDrawerFragment_ViewBinding {
	private NavigationDrawerRadarFragment target;

	private View viewHome;

	public NavigationDrawerRadarFragment_ViewBinding(final NavigationDrawerRadarFragment target, View source) {
		super(target, source);

		this.target = target;

		target.lnlVelreZa = Utils.findRequiredViewAsType(source, R.id.lnl_velreZa, "field 'lnlVelreZa'", LinearLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.lnl_home, "method 'onClickHome'");
		// Kept in a field so unbind can detach the click listener later.
		viewHome = view;
		// The debouncing listener drops taps that arrive before the previous tap has been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickHome();
			}
		});
	}

	@Override
	public void unbind() {
		NavigationDrawerRadarFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lnlVelreZa = null;

		viewHome.setOnClickListener(null);
		viewHome = null;

		// The base unbind runs last, so a second unbind fails on this class's null check before
		// the base cleanup runs.
		super.unbind();
	}
}
