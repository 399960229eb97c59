/*
 * Checks the widget settings screen. Each switch must write its state through WidgetHelper. The
 * opacity panel must save the seek bar value on apply and switch the toolbar title in and out.
 * Stored values are read back from WidgetHelper with the activity as context.
 */
package radar.maps.free.ui.widget_guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import radar.maps.free.ui.widgets.WidgetHelper;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetSettingActivityTest {

  @Test
  public void eachSwitchIsSaved() {
    AppWidgetSettingActivity activity = Robolectric.buildActivity(AppWidgetSettingActivity.class).setup().get();
    // Each pair is a switch id and the WidgetHelper read that must match its checked state.
    assertSwitchSaved(activity, R.id.switch_show_setting_on_widget, WidgetHelper::isShowSettingOnWidget);
    assertSwitchSaved(activity, R.id.switch_open_calendar, WidgetHelper::isOpenCalendar);
    assertSwitchSaved(activity, R.id.switch_open_alarm, WidgetHelper::isOpenAlarm);
    assertSwitchSaved(activity, R.id.switch_show_current_location, WidgetHelper::isShowCurrentLocation);
    assertSwitchSaved(activity, R.id.switch_show_date_time, WidgetHelper::isShowDateTime);
  }

  @Test
  public void opacityIsSavedOnApply() {
    AppWidgetSettingActivity activity = Robolectric.buildActivity(AppWidgetSettingActivity.class).setup().get();
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    activity.findViewById(R.id.rl_change_opacity).performClick();
    // Opening the opacity panel swaps the toolbar title only after the main looper runs.
    idle();
    assertEquals(activity.getString(R.string.lbl_change_opacity), toolbar.getTitle().toString());

    ((SeekBar) activity.findViewById(R.id.seek_bar_opacity)).setProgress(40);
    activity.findViewById(R.id.btn_apply).performClick();
    idle();
    // Progress 40 is expected back as an opacity of 0.4, within 0.001.
    assertEquals(0.4f, WidgetHelper.getOpacity(activity), 0.001f);
    assertEquals(activity.getString(R.string.msg_set_opacity_successfully), ShadowToast.getTextOfLatestToast());

    // Back leaves the opacity panel and restores the widget-settings title rather than closing the
    // activity.
    activity.onBackPressed();
    idle();
    assertEquals(activity.getString(R.string.lbl_widget_settings), toolbar.getTitle().toString());
  }

  private static void assertSwitchSaved(AppWidgetSettingActivity activity, int id, Predicate<Context> saved) {
    CompoundButton button = activity.findViewById(id);
    // The switch is clicked twice and checked after each click, so both states are compared to the
    // stored value whatever state it started in.
    button.performClick();
    assertEquals(button.isChecked(), saved.test(activity));
    button.performClick();
    assertEquals(button.isChecked(), saved.test(activity));
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
