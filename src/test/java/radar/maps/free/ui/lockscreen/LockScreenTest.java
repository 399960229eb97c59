/*
 * Tests the weather lock screen. A screen-off broadcast, caught by RegisterLockScreenService,
 * starts LockScreenService. That service adds a view showing the first stored address's current,
 * hourly and daily weather. Unlocking or a screen-on broadcast stops that service again. The last
 * test renders LockScreenView directly to check the Fahrenheit and 12-hour settings.
 */
package radar.maps.free.ui.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static radar.maps.free.TestSupport.row;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import radar.maps.free.services.LockScreenService;
import radar.maps.free.services.RegisterLockScreenService;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.home.Forecasts;
import velreza.jeanajacobs.weathersdk.WeatherRepository;
import velreza.jeanajacobs.weathersdk.WeatherSdk;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

  private final Application context = RuntimeEnvironment.getApplication();

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  @Test
  public void screenOffShowsTheFirstAddressWeatherUntilUnlocked() {
    // The lock screen needs both the setting and overlay permission before a screen-off start can
    // happen.
    AppSettings.getInstance().setLockScreenEnabled(true);
    ShadowSettings.setCanDrawOverlays(true);
    WeatherRepository repository = WeatherSdk.getInstance().getRepository();
    long id = repository.addAddress("Tokyo", 35.68, 139.69);
    // Tokyo's forecast is stored under the new address id, so the lock screen has weather to show.
    repository.saveWeather(id, Forecasts.TOKYO, System.currentTimeMillis());
    Robolectric.buildService(RegisterLockScreenService.class).create();
    ShadowApplication application = shadowOf(context);
    // Clears the services started so far, including any from building the register service, so the
    // next started service is the one caused by the broadcast.
    application.clearStartedServices();

    context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    // The broadcast reaches its receiver only when the main looper runs.
    shadowOf(Looper.getMainLooper()).idle();
    Intent start = application.getNextStartedService();
    assertEquals(LockScreenService.class.getName(), start.getComponent().getClassName());

    // Robolectric records the start intent without running the service, so the test builds the
    // service and delivers the start command itself.
    Robolectric.buildService(LockScreenService.class, start).create().startCommand(0, 1);
    // The lock screen is the first view added through the window manager.
    View lockScreen = ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
    assertEquals("Tokyo", text(lockScreen, R.id.tv_lock_address));
    assertEquals("10°C", text(lockScreen, R.id.tv_lock_temperature));
    RecyclerView hours = lockScreen.findViewById(R.id.rv_lock_hours);
    assertEquals("22:00", text(row(hours, 0), R.id.tvHourItem));
    assertEquals("10", text(row(hours, 0), R.id.tvTemperature));
    RecyclerView days = lockScreen.findViewById(R.id.rv_lock_days);
    assertEquals(2, days.getAdapter().getItemCount());
    // The minimum of 5 is shown with two digits, "05".
    assertEquals("05", text(row(days, 0), R.id.tvMinTemperature));
    assertEquals("15", text(row(days, 0), R.id.tvMaxTemperature));

    // Tapping unlock must stop LockScreenService.
    lockScreen.findViewById(R.id.tv_unlock).performClick();
    assertEquals(LockScreenService.class.getName(), application.getNextStoppedService().getComponent().getClassName());
  }

  @Test
  public void screenOnWithTheLockScreenOffHidesIt() {
    Robolectric.buildService(RegisterLockScreenService.class).create();
    // The lock-screen setting is never turned on here, and a screen-on broadcast must still stop
    // the service.
    context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(LockScreenService.class.getName(),
        shadowOf(context).getNextStoppedService().getComponent().getClassName());
  }

  @Test
  public void rowsFollowTheUnitAndTimeFormat() {
    AppSettings.getInstance().setFahrenheit(true);
    AppSettings.getInstance().set12HourFormat(true);
    LockScreenView view = new LockScreenView(context);
    view.showWeather(Forecasts.tokyo());

    assertEquals("10:00 PM", text(row(view.findViewById(R.id.rv_lock_hours), 0), R.id.tvHourItem));
    // 10 °C becomes 10 × 9/5 + 32 = 50 °F.
    assertEquals("50", text(row(view.findViewById(R.id.rv_lock_hours), 0), R.id.tvTemperature));
    // The minimum of 5 °C becomes 5 × 9/5 + 32 = 41 °F.
    assertEquals("41", text(row(view.findViewById(R.id.rv_lock_days), 0), R.id.tvMinTemperature));
  }
}
