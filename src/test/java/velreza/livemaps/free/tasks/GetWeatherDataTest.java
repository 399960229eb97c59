/*
 * Shows that a server error makes requestWeather call back with error code −1 and the request's
 * location index. The location's current-weather cache stays empty instead of being filled.
 */
package velreza.livemaps.free.tasks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import radar.maps.free.TestSupport;
import velreza.livemaps.free.JobSupport;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.models.LocationModel;

@RunWith(RobolectricTestRunner.class)
public class GetWeatherDataTest {

  @Test
  public void aFailedFetchCallsBackMinusOneAndKeepsTheCaches() throws Exception {
    MockWebServer server = new MockWebServer();
    server.enqueue(new MockResponse().setResponseCode(500));
    server.start();
    JobSupport.useServer(server);
    MainActivity.locations = new ArrayList<>();
    MainActivity.locations.add(new LocationModel("38.72", "-9.14", null, null, null));
    // −2 is a value the callback never reports, so the wait below ends once it has run; the array
    // lets the lambda write results out.
    int[] result = {0, -2};

    // The leading 0 is the location index, which comes back as requestLoc.
    GetWeatherData.requestWeather(0, "38.72", "-9.14", "en", false, (errorCode, requestLoc) -> {
      result[0] = errorCode;
      result[1] = requestLoc;
    });
    TestSupport.waitUntil(() -> result[1] != -2);
    // Shut down only after the callback, so the failing response was already served.
    server.shutdown();

    assertEquals(-1, result[0]);
    assertEquals(0, result[1]);
    assertEquals("", MainActivity.locations.get(0).getCacheNow());
  }
}
