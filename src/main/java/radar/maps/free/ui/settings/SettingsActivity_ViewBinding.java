/*
 * Connects SettingsActivity to its layout. The constructor assigns six view fields and wires the
 * wind-speed row and the Done text to onClickWindFormat and onClickDone through debouncing
 * listeners. unbind nulls the fields, detaches both listeners and may run only once.
 */
package radar.maps.free.ui.settings;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class SettingsActivity_ViewBinding implements Unbinder {
	private SettingsActivity target;

	private View viewWindSpeedFormat;
	private View viewDone;

	public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
		this.target = target;

		// Each lookup fails when the id is absent or the view is of another type; the quoted text
		// names the field in that error.
		target.tgTemperature = Utils.findRequiredViewAsType(source, R.id.tgTemperature_setting, "field 'tgTemperature'", ToggleButton.class);
		target.tgTimeFormat = Utils.findRequiredViewAsType(source, R.id.tg_format_time_setting, "field 'tgTimeFormat'", ToggleButton.class);
		target.tgLockScreen = Utils.findRequiredViewAsType(source, R.id.tgLock_settings, "field 'tgLockScreen'", ToggleButton.class);
		target.tgNotification = Utils.findRequiredViewAsType(source, R.id.tgNotifi_settings, "field 'tgNotification'", ToggleButton.class);
		target.tgOnGoingNotification = Utils.findRequiredViewAsType(source, R.id.tg_notifi_on_going_settings, "field 'tgOnGoingNotification'", ToggleButton.class);
		target.tvWindSpeedFormat = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed_format, "field 'tvWindSpeedFormat'", TextView.class);
		// One local variable is reused for both click targets, so each view is first copied into
		// its own field where unbind can reach it.
		View view;
		view = Utils.findRequiredView(source, R.id.rl_wind_speed_format, "method 'onClickWindFormat'");
		viewWindSpeedFormat = view;
		// A repeat tap that arrives before the first has been handled is dropped, which also keeps
		// a double tap on Done from running onClickDone twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickWindFormat();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClickDone'");
		viewDone = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickDone();
			}
		});
	}

	@Override
	public void unbind() {
		SettingsActivity target = this.target;
		// A null target means unbind already ran, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tgTemperature = null;
		target.tgTimeFormat = null;
		target.tgLockScreen = null;
		target.tgNotification = null;
		target.tgOnGoingNotification = null;
		target.tvWindSpeedFormat = null;

		// The listeners are removed so the views no longer call into the activity after unbinding.
		viewWindSpeedFormat.setOnClickListener(null);
		viewWindSpeedFormat = null;
		viewDone.setOnClickListener(null);
		viewDone = null;
	}
}
