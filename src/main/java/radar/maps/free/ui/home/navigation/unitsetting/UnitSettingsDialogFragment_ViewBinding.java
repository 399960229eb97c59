/*
 * Connects the unit settings dialog to its layout. It fills the dialog's seven view fields by id
 * and makes five views call the dialog's click handlers. The click views are kept in fields so
 * unbind can detach their listeners. Unbind then clears both the dialog's fields and these, and
 * may run only once.
 */
package radar.maps.free.ui.home.navigation.unitsetting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class UnitSettingsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as its already-cleared marker.
   */
  private UnitSettingsDialogFragment target;

  private View rlDateFormat;

  private View rlDistanceFormat;

  private View rlPressureFormat;

  private View rlPrecipitationFormat;

  private View btnDone;

  /**
   * Each lookup is required, so the constructor fails if the layout lacks any of these ids.
   */
  public UnitSettingsDialogFragment_ViewBinding(final UnitSettingsDialogFragment target,
      View source) {
    this.target = target;

    // One local is reused for each click view before that view is stored in its own field.
    View view;
    target.tgTemperature = Utils.findRequiredViewAsType(source, R.id.tg_temperature, "field 'tgTemperature'", ToggleButton.class);
    target.tgTimeFormat = Utils.findRequiredViewAsType(source, R.id.tg_time_format, "field 'tgTimeFormat'", ToggleButton.class);
    target.tvDateFormat = Utils.findRequiredViewAsType(source, R.id.tv_date_format, "field 'tvDateFormat'", TextView.class);
    target.tvPressureFormat = Utils.findRequiredViewAsType(source, R.id.tv_pressure_format, "field 'tvPressureFormat'", TextView.class);
    target.tvPrecipitationFormat = Utils.findRequiredViewAsType(source, R.id.tv_precipitation_format, "field 'tvPrecipitationFormat'", TextView.class);
    // The wind-speed field is looked up by the distance-format id, the same id whose row calls
    // onClickWindSpeed.
    target.tvWindSpeedFormat = Utils.findRequiredViewAsType(source, R.id.tv_distance_format, "field 'tvWindSpeedFormat'", TextView.class);
    target.tvPrecipitation = Utils.findRequiredViewAsType(source, R.id.tv_precipitation, "field 'tvPrecipitation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date_format, "method 'onClickDateFormat'");
    rlDateFormat = view;
    // DebouncingOnClickListener passes a click on to doClick but drops clicks that arrive too soon
    // after another. This keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateFormat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_distance_format, "method 'onClickWindSpeed'");
    rlDistanceFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWindSpeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pressure_format, "method 'onClickPressure'");
    rlPressureFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPressure();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_precipitation_format, "method 'onClickPrecipitation'");
    rlPrecipitationFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrecipitation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClickDone'");
    btnDone = view;
    // This listener routes Done to onClickDone, which may dismiss the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    UnitSettingsDialogFragment target = this.target;
    // A second unbind throws here instead of failing later on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tgTemperature = null;
    target.tgTimeFormat = null;
    target.tvDateFormat = null;
    target.tvPressureFormat = null;
    target.tvPrecipitationFormat = null;
    target.tvWindSpeedFormat = null;
    target.tvPrecipitation = null;

    // Each listener is removed first so no click can reach the dialog after unbind, and then the
    // field is nulled to drop the view.
    rlDateFormat.setOnClickListener(null);
    rlDateFormat = null;
    rlDistanceFormat.setOnClickListener(null);
    rlDistanceFormat = null;
    rlPressureFormat.setOnClickListener(null);
    rlPressureFormat = null;
    rlPrecipitationFormat.setOnClickListener(null);
    rlPrecipitationFormat = null;
    btnDone.setOnClickListener(null);
    btnDone = null;
  }
}
