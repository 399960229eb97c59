/*
 * Drives the location manager and search screens end to end against a MockWebServer. They add an
 * address through search, remove one, and pick one. A dispatcher answers only the search and
 * forecast paths these tests use. Everything else gets 404, so an unexpected request fails instead
 * of hanging. Addresses are read back from WeatherSdk's repository to confirm what the screens
 * persisted. Some tests also check the result the manager screen returns.
 */
package radar.maps.free.ui.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static radar.maps.free.TestSupport.row;
import static radar.maps.free.TestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import radar.maps.free.TestSupport;
import radar.maps.free.ui.locations.manager.ManagerLocationsActivity;
import radar.maps.free.ui.locations.search.SearchLocationActivity;
import velreza.jeanajacobs.weathersdk.WeatherSdk;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class ManagerLocationsActivityTest {

  @Rule public final MockWebServer server = new MockWebServer();

  @Before
  public void setUp() {
    // The dispatcher answers by path, so the request order does not matter. The Paris search
    // result's coordinates are the same ones the forecast path expects.
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        switch (request.getPath()) {
          case "/search?query=Paris":
            return new MockResponse().setBody("[{\"formatted_address\":\"Paris, France\",\"lat\":48.8566,\"lng\":2.3522}]");
          case "/forecast/48.8566,2.3522":
            // The forecast's temperature of 41 is what the later assertion reads back from the
            // saved address.
            return new MockResponse().setBody("{\"currently\":{\"temperature\":41,\"icon\":\"rain\"},\"offset\":1}");
          default:
            return new MockResponse().setResponseCode(404);
        }
      }
    });
    // Hands the mock server to the shared test support before any activity is built, so the
    // screens' requests reach it.
    TestSupport.useServer(server);
  }


  @Test
  public void addressFoundBySearchIsKeptWithItsForecastAndListed() throws Exception {
    ActivityController<ManagerLocationsActivity> controller = Robolectric.buildActivity(ManagerLocationsActivity.class).setup();
    ManagerLocationsActivity manager = controller.get();
    // Tapping "add location" only records a start intent. The test then builds
    // SearchLocationActivity itself from that intent.
    manager.findViewById(R.id.tv_add_location).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent searchIntent = shadowOf(manager).getNextStartedActivity();
    assertEquals(SearchLocationActivity.class.getName(), searchIntent.getComponent().getClassName());

    SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, searchIntent).setup().get();
    EditText field = search.findViewById(R.id.et_search_location);
    field.setText("Paris");
    // The search runs only on the IME search action, not on typing.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    RecyclerView results = search.findViewById(R.id.rv_address);
    // The result arrives from the network off the main thread, so the test polls until the adapter
    // holds the single Paris row.
    waitUntil(() -> results.getAdapter().getItemCount() == 1);
    // Picking the row leads to the forecast request and the address being saved.
    row(results, 0).performClick();
    // Advancing the main looper's clock by 100 ms lets delayed work after the pick run before the
    // test waits for the finish.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    waitUntil(search::isFinishing);

    List<Address> saved = WeatherSdk.getInstance().getRepository().getAddresses();
    assertEquals(1, saved.size());
    // The saved address holds the forecast itself, not just the name and coordinates.
    assertEquals(41, saved.get(0).getWeatherEntity().getCurrently().getTemperature(), 0);

    // The manager lists the new address only after pausing and resuming, because the search screen
    // saved it behind the manager's back.
    controller.pause().resume();
    RecyclerView locations = manager.findViewById(R.id.rv_locations);
    assertEquals("Paris, France", ((TextView) row(locations, 0).findViewById(R.id.tv_address_name)).getText().toString());
    manager.onBackPressed();
    // 1112 is the result code the manager sets when its address list changed.
    assertEquals(1112, shadowOf(manager).getResultCode());
  }

  @Test
  public void removingAnAddressDropsItAndReportsTheChange() {
    WeatherSdk.getInstance().getRepository().addAddress("Lisbon", 38.72, -9.14);
    // Lisbon is added first and shows as row 0, so removing row 0 must leave only Oslo.
    long oslo = WeatherSdk.getInstance().getRepository().addAddress("Oslo", 59.91, 10.75);
    ManagerLocationsActivity manager = Robolectric.buildActivity(ManagerLocationsActivity.class).setup().get();

    row(manager.findViewById(R.id.rv_locations), 0).findViewById(R.id.tv_remove).performClick();
    // The removal's follow-up work runs on the main looper before the repository and the adapter
    // are checked.
    shadowOf(Looper.getMainLooper()).idle();

    List<Address> saved = WeatherSdk.getInstance().getRepository().getAddresses();
    assertEquals(1, saved.size());
    assertEquals(oslo, saved.get(0).getId());
    assertEquals(1, ((RecyclerView) manager.findViewById(R.id.rv_locations)).getAdapter().getItemCount());
    manager.onBackPressed();
    assertEquals(1112, shadowOf(manager).getResultCode());
  }

  @Test
  public void pickingAnAddressReturnsItsId() {
    WeatherSdk.getInstance().getRepository().addAddress("Lisbon", 38.72, -9.14);
    long oslo = WeatherSdk.getInstance().getRepository().addAddress("Oslo", 59.91, 10.75);
    ManagerLocationsActivity manager = Robolectric.buildActivity(ManagerLocationsActivity.class).setup().get();

    // Row 1 is Oslo, the second address added.
    row(manager.findViewById(R.id.rv_locations), 1).performClick();

    assertTrue(manager.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
    Intent result = shadowOf(manager).getResultIntent();
    assertNotNull(result);
    // The default of -1 makes a missing extra fail rather than match an id.
    assertEquals(oslo, result.getLongExtra("ADDRESS_ID", -1));
  }
}
