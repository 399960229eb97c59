/*
 * Exercises three screens: a day's hourly list, the dark-mode switch listener on the main
 * activity, and the earthquake list. Each test seeds the static MainActivity fields or the static
 * earthquake Retrofit client before building its activity, because the screens read those statics
 * rather than taking data from the test. The earthquake test clears its client afterwards so later
 * tests don't reach this server.
 */
package velreza.livemaps.free.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import prefs.PreferenceStore;
import radar.maps.free.TestSupport;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import velreza.livemaps.free.R;
import velreza.livemaps.free.api.RetrofitClient;
import velreza.livemaps.free.models.LocationModel;
import velreza.livemaps.free.models.main.Hourly;

@RunWith(RobolectricTestRunner.class)
public class SecondScreensTest {

  /**
   * As a JUnit rule, the server is started before each test and shut down after it.
   */
  @Rule public final MockWebServer server = new MockWebServer();

  /**
   * Gson fills only dt, temp and one description; every other field keeps its default.
   */
  private static Hourly hour(int dt, double temp) {
    return new Gson().fromJson("{\"dt\":" + dt + ",\"temp\":" + temp + ",\"weather\":[{\"description\":\"light rain\"}]}", Hourly.class);
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void dayHourlyListsTheHoursOfTheGivenDayAtThePlace() {
    LocationModel lisbon = new LocationModel("38.72", "-9.14", "", "", "");
    lisbon.setLocationName("Lisbon");
    MainActivity.locations.clear();
    MainActivity.locations.add(lisbon);
    // 2026-12-15 00:00 UTC; the place is one hour ahead. The last hour is already the 16th there.
    int day = 1797292800;
    // The offset is in seconds. Hours at day, day + 1 h and day + 23 h are local 01:00, 02:00 and
    // 00:00 of the next day, so only the first two belong to the requested day.
    Intent intent = new Intent().putExtra("date", day).putExtra("offset", 3600)
        .putParcelableArrayListExtra("list", new ArrayList<>(Arrays.asList(hour(day, 12.4), hour(day + 3600, 13), hour(day + 82800, 9))));

    DayHourlyActivity screen = Robolectric.buildActivity(DayHourlyActivity.class, intent).setup().get();

    // The header title comes from the stored location's name, and the subtitle from the requested
    // date.
    assertEquals("Lisbon", text(screen.getWindow().getDecorView(), R.id.header_view_title));
    assertEquals("Hourly Dec 15, 2026", text(screen.getWindow().getDecorView(), R.id.header_view_sub_title));
    RecyclerView list = screen.findViewById(R.id.rv_day_hourly);
    assertEquals(2, list.getAdapter().getItemCount());
    View first = TestSupport.row(list, 0);
    assertEquals("01:00", text(first, R.id.tv_hour_time));
    // 12.4 is shown rounded to 12°.
    assertEquals("12°", text(first, R.id.tv_hour_temp));
    assertEquals("light rain", text(first, R.id.tv_hour_description));

    // With no offset extra and an empty list, the screen stays open and shows its no-data text.
    DayHourlyActivity empty = Robolectric.buildActivity(DayHourlyActivity.class,
        new Intent().putExtra("date", day).putParcelableArrayListExtra("list", new ArrayList<Hourly>())).setup().get();
    assertFalse(empty.isFinishing());
    assertEquals(View.VISIBLE, empty.findViewById(R.id.text_no_data).getVisibility());
  }

  @Test
  public void darkModeOffPastTheLastLocationTakesTheLastOneOrNone() {
    // The activity is only built, not set up, so the test assigns the drawer and preference store
    // the listener touches.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
    main.drawerLayout = new DrawerLayout(main);
    main.preferenceStore = new PreferenceStore(main);
    LocationModel lisbon = new LocationModel("38.72", "-9.14", "", "", "");
    lisbon.setIcon("10d");
    MainActivity.locations.clear();
    MainActivity.locations.add(lisbon);
    // Position 2 points past the single location; turning dark mode off must fall back to the last
    // index, 0, and use that location's background.
    MainActivity.selectedPosition = 2;
    SwitchCompat darkMode = new SwitchCompat(main);
    DarkModeSwitchListener listener = new DarkModeSwitchListener(main, darkMode);

    listener.onCheckedChanged(darkMode, false);
    assertEquals(0, main.preferenceStore.preferences.getInt("selected_position", -1));
    assertNotNull(main.drawerLayout.getBackground());

    // With no locations left there is nothing to fall back to, and the background is cleared.
    MainActivity.locations.clear();
    listener.onCheckedChanged(darkMode, false);
    assertNull(main.drawerLayout.getBackground());
  }

  @Test
  public void earthquakesOfTheLastDayAreListed() throws Exception {
    // Times are relative to now: one hour ago is kept, thirty hours ago falls outside the last day
    // and is dropped.
    long now = System.currentTimeMillis();
    server.enqueue(new MockResponse().setBody("{\"features\":["
        + "{\"properties\":{\"mag\":4.5,\"place\":\"Near Lisbon\",\"time\":" + (now - 3600000L) + "}},"
        + "{\"properties\":{\"mag\":5.1,\"place\":\"Long ago\",\"time\":" + (now - 30 * 3600000L) + "}}]}"));
    // Built like the app's client but aimed at the mock server; reset to null at the end of the
    // test.
    RetrofitClient.earthquakeRetrofit = new Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

    EarthquakeActivity screen = Robolectric.buildActivity(EarthquakeActivity.class).setup().get();
    // The progress bar hiding marks the end of the asynchronous load.
    TestSupport.waitUntil(() -> screen.findViewById(R.id.pb_earthquake).getVisibility() == View.GONE);

    assertEquals("/all_day.geojson", server.takeRequest().getPath());
    RecyclerView list = screen.findViewById(R.id.rv_earthquake);
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("Near Lisbon", text(TestSupport.row(list, 0), R.id.tv_quake_place));
    RetrofitClient.earthquakeRetrofit = null;
  }
}
