/*
 * Shows the home screen's forecast fragments inside a plain AppCompatActivity and reads the rows
 * of their RecyclerViews, laid out by TestSupport.row. Forecasts.tokyo() supplies the address in
 * every test. The tests check hourly and daily row texts, the detail dialog a daily row opens, the
 * unit settings dialog reformatting rows, and the list of hours for one day. One test changes the
 * default time zone, so the zone found at construction is restored after each test.
 */
package radar.maps.free.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static radar.maps.free.TestSupport.row;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.home.hourly.HourlyByTimeFragment;
import radar.maps.free.ui.home.navigation.unitsetting.UnitSettingsDialogFragment;
import radar.maps.free.ui.home.tabdaily.DailyFragment;
import radar.maps.free.ui.home.tabhourly.HourlyFragment;
import velreza.jeanajacobs.weathersdk.WeatherSdk;
import velreza.jeanajacobs.weathersdk.models.weather.DataDay;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class ForecastTabsTest {

  /**
   * Captured when the test instance is built, before any test changes it.
   */
  private final TimeZone deviceZone = TimeZone.getDefault();
  private AppCompatActivity activity;

  @Before
  public void setUp() {
    // setup runs the activity through create, start and resume, so fragments added later get their
    // views at once.
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
  }

  @After
  public void tearDown() {
    TimeZone.setDefault(deviceZone);
  }

  private <F extends Fragment> F show(F fragment) {
    // commitNow adds the fragment synchronously, so getView is non-null when the caller reads it.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    return fragment;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void hourlyRowsShowTheHoursInTheAddressTimeZone() {
    HourlyFragment fragment = show(HourlyFragment.newInstance());
    // Rows are built from the address passed here; this test never stores it in the repository.
    fragment.updateAddress(Forecasts.tokyo());
    RecyclerView list = fragment.getView().findViewById(R.id.rvHour);

    assertEquals(2, list.getAdapter().getItemCount());
    View first = row(list, 0);
    assertEquals("22:00", text(first, R.id.tvTimeHour));
    assertEquals("15/12/2026", text(first, R.id.tvDateHourly));
    assertEquals("10", text(first, R.id.tvTemperature));
    assertEquals("C", text(first, R.id.tvTypeTemperature));
    assertEquals("8°C", text(first, R.id.tvWillChill));
    assertEquals("Wind speed: 16.1 km/h", text(first, R.id.tvWidSpeed));
    assertEquals("Wind direction: E", text(first, R.id.tvWindDrect));
    assertEquals("50 %", text(first, R.id.tvHumidity));

    // After switching to the 12-hour clock, the rows are bound again with the same forecast and
    // the same list is read.
    AppSettings.getInstance().set12HourFormat(true);
    fragment.updateAddress(Forecasts.tokyo());
    assertEquals("11:00 PM", text(row(list, 1), R.id.tvTimeHour));
  }

  @Test
  public void dailyRowsShowEachDayAndItsDetailsOpen() {
    // Restored by tearDown.
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
    DailyFragment fragment = show(DailyFragment.newInstance());
    fragment.setAddress(Forecasts.tokyo());
    RecyclerView list = fragment.getView().findViewById(R.id.rv_day);

    View first = row(list, 0);
    assertEquals("15/12/2026", text(first, R.id.tvDay));
    // Weekday and day/month of the first daily entry, which is the same day as the full date
    // above.
    assertEquals("Tuesday, 15/12", text(first, R.id.tvDateHourly));
    assertEquals("5", text(first, R.id.tvMinTemperature));
    assertEquals("15", text(first, R.id.tvMaxTemperature));
    assertEquals("Chance of rain: (Rain)20%", text(first, R.id.tv_chance_of_rain));
    assertEquals("Moon phase: Full moon", text(first, R.id.tv_moon_phases));
    assertEquals("UV index: 3 (Moderate)", text(first, R.id.tv_uv_index));
    assertEquals(View.GONE, first.findViewById(R.id.tvTimeHour).getVisibility());
    // The first child of the detail area is drawn in white.
    assertEquals(Color.WHITE, ((TextView) ((ViewGroup) first.findViewById(R.id.ll_detail_weather_item)).getChildAt(0)).getCurrentTextColor());

    // A click on the detail area opens an AlertDialog, which is read back as the latest dialog.
    first.findViewById(R.id.ll_detail_weather_item).performClick();
    AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(details.isShowing());
    String message = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
    // The message begins with the summary and the min/max pair in Celsius, matching the row's 5
    // and 15, and ends with the moon phase line; the message is passed as assertion text so a
    // failure prints it.
    assertTrue(message, message.startsWith("Sunny\n5°C / 15°C\n"));
    assertTrue(message, message.endsWith("Moon phase: Full moon"));
  }

  @Test
  public void unitsChosenInTheDialogReformatTheRows() {
    DailyFragment daily = show(DailyFragment.newInstance());
    daily.setAddress(Forecasts.tokyo());
    UnitSettingsDialogFragment dialog = UnitSettingsDialogFragment.newInstance();
    dialog.show(activity.getSupportFragmentManager(), "dialog");
    // Idling runs the dialog's pending transaction so that its view exists.
    shadowOf(Looper.getMainLooper()).idle();
    View content = dialog.getView();

    // Toggles the temperature unit; the next click opens a picker for the distance format.
    content.findViewById(R.id.tg_temperature).performClick();
    content.findViewById(R.id.rl_distance_format).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
    // Picks the first item, which the assertions show is mph.
    picker.getListView().performItemClick(null, 0, 0);
    // Done applies the choices, and the idle lets the dialog finish.
    content.findViewById(R.id.btn_done).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(AppSettings.getInstance().isFahrenheit());
    assertEquals("mph", ((TextView) content.findViewById(R.id.tv_distance_format)).getText().toString());
    // Rows are bound again so that they read the new settings.
    daily.setAddress(Forecasts.tokyo());
    View first = row(daily.getView().findViewById(R.id.rv_day), 0);
    // 5°C becomes 41°F: 5 × 9 / 5 + 32 = 41.
    assertEquals("41", text(first, R.id.tvMinTemperature));
    assertEquals("F", text(first, R.id.tvTypeTemperature));
    assertEquals("Wind speed: 10 mph", text(first, R.id.tvWidSpeed));
  }

  @Test
  public void hoursOfADayAreShownFromTheGivenTime() {
    // The address is stored with the current time, so its forecast counts as fresh in the
    // repository.
    long id = WeatherSdk.getInstance().getRepository().addAddress("Tokyo", 35.68, 139.69);
    WeatherSdk.getInstance().getRepository().saveWeather(id, Forecasts.TOKYO, System.currentTimeMillis());
    DataDay today = Forecasts.tokyo().getWeatherEntity().getDaily().get(0);

    // Given one day's entry and a start time, the fragment lists a single hour, shown as 23:00.
    Fragment fragment = show(HourlyByTimeFragment.newInstance(1797343200L, today));
    RecyclerView list = fragment.getView().findViewById(R.id.rvHour);

    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("23:00", text(row(list, 0), R.id.tvTimeHour));
    // view_line is hidden on this single row.
    assertEquals(View.GONE, row(list, 0).findViewById(R.id.view_line).getVisibility());
  }
}
