/*
 * Wires AppWidgetSettingActivity to its layout. It finds the toolbar, five switches, the ad
 * container, the arrow image and four labels by id, assigns each to the activity's field, and
 * attaches listeners that forward to the activity's handlers. Each switch's checked-change
 * listener calls the matching onCheckedChange method with the button and its new state, and a
 * click on the opacity row calls onChangeOpacity. The views that carry listeners are also kept in
 * private fields, so unbind can detach them after the activity's fields are cleared.
 */
package radar.maps.free.ui.widget_guide;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class AppWidgetSettingActivity_ViewBinding implements Unbinder {
  private AppWidgetSettingActivity target;

  /**
   * These hold the views that received listeners, separate from the activity's fields, so unbind
   * can still reach them after nulling those fields.
   */
  private View switchShowSettingOnWidgetView;
  private View switchOpenCalendarView;
  private View switchOpenAlarmView;
  private View switchShowLocationView;
  private View switchShowDateTimeView;
  /**
   * The opacity row has only a click handler and no activity field, so this is its sole reference.
   */
  private View changeOpacityView;

  public AppWidgetSettingActivity_ViewBinding(AppWidgetSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The view is found once, then cast and stored both in the activity field and in the local
    // reference; the description string names the field and handler for the error message if the
    // lookup fails.
    view = Utils.findRequiredView(source, R.id.switch_show_setting_on_widget, "field 'switchShowSettingOnWidget' and method 'onCheckedChangeShowSetting'");
    target.switchShowSettingOnWidget = Utils.castView(view, R.id.switch_show_setting_on_widget, "field 'switchShowSettingOnWidget'", SwitchCompat.class);
    switchShowSettingOnWidgetView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChangeShowSetting(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_open_calendar, "field 'switchOpenCalendar' and method 'onCheckedChangeOpenCalendar'");
    target.switchOpenCalendar = Utils.castView(view, R.id.switch_open_calendar, "field 'switchOpenCalendar'", SwitchCompat.class);
    switchOpenCalendarView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChangeOpenCalendar(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_open_alarm, "field 'switchOpenAlarm' and method 'onCheckedChangeOpenAlarm'");
    target.switchOpenAlarm = Utils.castView(view, R.id.switch_open_alarm, "field 'switchOpenAlarm'", SwitchCompat.class);
    switchOpenAlarmView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChangeOpenAlarm(button, isChecked);
      }
    });
    // Plain fields with no handler need only a typed lookup.
    target.frAdsContainer = Utils.findRequiredViewAsType(source, R.id.fr_ads_container, "field 'frAdsContainer'", FrameLayout.class);
    target.ivArrowWidgetOpacity = Utils.findRequiredViewAsType(source, R.id.iv_arrow_widget_opacity, "field 'ivArrowWidgetOpacity'", AppCompatImageView.class);
    target.tvChangeOpacity = Utils.findRequiredViewAsType(source, R.id.tv_change_opacity, "field 'tvChangeOpacity'", TextView.class);
    target.tvShowSettingOption = Utils.findRequiredViewAsType(source, R.id.tv_show_setting_option, "field 'tvShowSettingOption'", TextView.class);
    target.tvOpenCalendar = Utils.findRequiredViewAsType(source, R.id.tv_open_calendar, "field 'tvOpenCalendar'", TextView.class);
    target.tvOpenAlarm = Utils.findRequiredViewAsType(source, R.id.tv_open_alarm, "field 'tvOpenAlarm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_show_current_location, "field 'switchShowCurrentLocation' and method 'onCheckedChangeShowCurrentLocationName'");
    target.switchShowCurrentLocation = Utils.castView(view, R.id.switch_show_current_location, "field 'switchShowCurrentLocation'", SwitchCompat.class);
    switchShowLocationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChangeShowCurrentLocationName(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_show_date_time, "field 'switchShowDateTime' and method 'onCheckedChangeShowDateTime'");
    target.switchShowDateTime = Utils.castView(view, R.id.switch_show_date_time, "field 'switchShowDateTime'", SwitchCompat.class);
    switchShowDateTimeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChangeShowDateTime(button, isChecked);
      }
    });
    target.tvShowCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_show_current_location, "field 'tvShowCurrentLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_opacity, "method 'onChangeOpacity'");
    changeOpacityView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap runs onChangeOpacity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChangeOpacity();
      }
    });
  }

  @Override
  public void unbind() {
    AppWidgetSettingActivity target = this.target;
    // A second unbind throws instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once the bindings are
    // released.
    target.toolbar = null;
    target.switchShowSettingOnWidget = null;
    target.switchOpenCalendar = null;
    target.switchOpenAlarm = null;
    target.frAdsContainer = null;
    target.ivArrowWidgetOpacity = null;
    target.tvChangeOpacity = null;
    target.tvShowSettingOption = null;
    target.tvOpenCalendar = null;
    target.tvOpenAlarm = null;
    target.switchShowCurrentLocation = null;
    target.switchShowDateTime = null;
    target.tvShowCurrentLocation = null;

    ((CompoundButton) switchShowSettingOnWidgetView).setOnCheckedChangeListener(null);
    switchShowSettingOnWidgetView = null;
    ((CompoundButton) switchOpenCalendarView).setOnCheckedChangeListener(null);
    switchOpenCalendarView = null;
    ((CompoundButton) switchOpenAlarmView).setOnCheckedChangeListener(null);
    switchOpenAlarmView = null;
    ((CompoundButton) switchShowLocationView).setOnCheckedChangeListener(null);
    switchShowLocationView = null;
    ((CompoundButton) switchShowDateTimeView).setOnCheckedChangeListener(null);
    switchShowDateTimeView = null;
    // The opacity row's click listener is removed the same way.
    changeOpacityView.setOnClickListener(null);
    changeOpacityView = null;
  }
}
