/*
 * Checks the settings screen. The first-run flow saves each toggle into AppSettings and opens
 * MainActivity. Turning on the lock screen asks for overlay permission. Once settings are
 * complete, the screen forwards straight to MainActivity with the launch extras. A small helper
 * clicks a view and then runs the main looper so click handlers take effect before assertions.
 */
package radar.maps.free.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import radar.maps.free.models.WindSpeed;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.home.main.MainActivity;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  private void tap(SettingsActivity activity, int id) {
    activity.findViewById(id).performClick();
    // Running the main looper after each click lets the next click be accepted and its handlers
    // finish.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void firstRunSavesTheChoicesAndDoneOpensTheMainScreen() {
    AppSettings settings = AppSettings.getInstance();
    settings.set12HourFormat(true);
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    // The stored 12-hour value was true before the screen opened, but the toggle starts unchecked.
    // After the one tap below, the stored value reads false.
    assertFalse(((ToggleButton) activity.findViewById(R.id.tg_format_time_setting)).isChecked());
    assertEquals("km/h", ((TextView) activity.findViewById(R.id.tv_wind_speed_format)).getText().toString());

    tap(activity, R.id.tgTemperature_setting);
    tap(activity, R.id.tg_format_time_setting);
    tap(activity, R.id.tgNotifi_settings);
    tap(activity, R.id.tg_notifi_on_going_settings);
    // One tap on the wind-speed row moves it from km/h to m/s.
    tap(activity, R.id.rl_wind_speed_format);
    // Done marks settings as completed, starts MainActivity and finishes this screen.
    tap(activity, R.id.tv_done);

    assertTrue(settings.isFahrenheit());
    assertFalse(settings.is12HourFormat());
    assertTrue(settings.isDailyNotificationEnabled());
    assertTrue(settings.isOngoingNotificationEnabled());
    assertEquals(WindSpeed.Ms, settings.getWindSpeed());
    assertTrue(settings.isSettingsCompleted());
    assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void lockScreenAsksForTheOverlayPermissionAndUnchecksWithoutIt() {
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    tap(activity, R.id.tgLock_settings);

    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
    // The overlay permission request uses request code 1112.
    assertEquals(1112, request.requestCode);
    // Result code 0 is Activity.RESULT_CANCELED. The toggle and the stored setting both fall back
    // to off.
    shadowOf(activity).receiveResult(request.intent, 0, null);
    assertFalse(((ToggleButton) activity.findViewById(R.id.tgLock_settings)).isChecked());
    assertFalse(AppSettings.getInstance().isLockScreenEnabled());
  }

  @Test
  public void completedSettingsForwardToTheMainScreenWithTheExtras() {
    AppSettings.getInstance().setSettingsCompleted(true);
    // Both extras must be copied unchanged onto the intent that opens MainActivity.
    Intent launch = new Intent().putExtra("ADDRESS_ID", 7L).putExtra("OPEN_WIDGET_SETTINGS", "yes");
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, launch).setup().get();

    Intent main = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    assertEquals(7L, main.getLongExtra("ADDRESS_ID", 0));
    assertEquals("yes", main.getStringExtra("OPEN_WIDGET_SETTINGS"));
    assertTrue(activity.isFinishing());
  }
}
