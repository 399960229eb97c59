/*
 * Shows NowFragment in a bare activity with a parsed forecast and checks what it binds. That
 * covers converted temperatures, moon phase, the hourly strip in the forecast's own time zone, the
 * daily list, and the hourly chart with its axis range. It also checks the details left hidden
 * when a forecast has no days.
 */
package radar.maps.free.ui.home.tabnow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static radar.maps.free.TestSupport.row;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import radar.maps.free.ui.home.Forecasts;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class NowFragmentTest {

  private NowFragment show(Address address) {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    NowFragment fragment = NowFragment.newInstance();
    // The address is set only after commitNow, so the view exists when it binds; the idle runs
    // posted binding.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    fragment.setAddress(address);
    shadowOf(Looper.getMainLooper()).idle();
    return fragment;
  }

  @Test
  public void showsTheForecastWithTheHourlyStripAndChartRange() {
    NowFragment fragment = show(Forecasts.tokyo());
    View view = fragment.getView();

    // Currently 50 and daily max 59 show as 10 and 15 after conversion; moon phase 0.5 reads Full
    // moon.
    assertEquals("10", ((TextView) view.findViewById(R.id.tvTemperature)).getText().toString());
    assertEquals("15", ((TextView) view.findViewById(R.id.tvMaxTemperature)).getText().toString());
    assertEquals("Full moon", ((TextView) view.findViewById(R.id.tv_moon_phases)).getText().toString());
    // The first hour, 13:00 UTC, reads 22:00 in Tokyo time.
    assertEquals("22:00", ((TextView) row(view.findViewById(R.id.rvHour), 0).findViewById(R.id.tvHourItem)).getText().toString());
    // Two daily entries and two hourly points in the JSON give two list items and two chart
    // values.
    assertEquals(2, ((RecyclerView) view.findViewById(R.id.rvChartDaily)).getAdapter().getItemCount());
    LineChart chart = view.findViewById(R.id.line_chart_hourly);
    assertEquals(2, chart.getData().getDataSetByIndex(0).getValues().size());
    // The hours are 10 and 9 °C: the axis leaves 5 below and 2 above.
    assertEquals(4f, chart.getAxisLeft().getAxisMinimum(), 0);
    assertEquals(12f, chart.getAxisLeft().getAxisMaximum(), 0);
    assertEquals(View.VISIBLE, view.findViewById(R.id.ll_detail_weather_detail).getVisibility());
  }

  @Test
  public void eachPageShowsItsHoursInItsOwnTimeZone() {
    NowFragment tokyo = show(Forecasts.tokyo());
    String london = Forecasts.TOKYO.replace("Asia/Tokyo", "Europe/London");
    // A second page gets the same forecast with the London zone, parsed with 0 as the second
    // argument.
    show(new Address(2, "London", 51.51, -0.13, false, WeatherEntity.parse(london, 0)));

    RecyclerView hours = tokyo.getView().findViewById(R.id.rvHour);
    // Rebinding Tokyo's list after London was shown must still give Tokyo time, so the zone is not
    // shared between pages.
    hours.getAdapter().notifyDataSetChanged();
    assertEquals("22:00", ((TextView) row(hours, 0).findViewById(R.id.tvHourItem)).getText().toString());
  }

  @Test
  public void aForecastWithoutDaysLeavesTheCurrentDetailsHidden() {
    // Only currently is present: no days, hours or time zone.
    String json = "{\"currently\":{\"temperature\":50}}";
    NowFragment fragment = show(new Address(3, "Nowhere", 0, 0, false, WeatherEntity.parse(json, 0)));

    assertEquals(View.GONE, fragment.getView().findViewById(R.id.ll_detail_currently).getVisibility());
  }
}
