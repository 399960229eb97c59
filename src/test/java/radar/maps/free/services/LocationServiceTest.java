/*
 * Drives LocationService with simulated GPS fixes from Robolectric's LocationManager shadow and
 * with a MockWebServer for forecasts. Every startCommand makes the service ask for a fix, which
 * the tests see as a new update listener. Each simulated fix is then delivered on the main looper
 * and updates the repository's current-location address, fetching weather once the device has
 * moved far enough. Permission is granted in setUp and taken away only where a test needs it.
 */
package radar.maps.free.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static radar.maps.free.TestSupport.waitUntil;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import radar.maps.free.TestSupport;
import velreza.jeanajacobs.weathersdk.WeatherSdk;
import velreza.jeanajacobs.weathersdk.models.Address;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

  @Rule public final MockWebServer server = new MockWebServer();
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * The shadow lets tests inject fixes and count the listeners the service registered.
   */
  private final ShadowLocationManager locationManager =
      shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));

  @Before
  public void setUp() {
    TestSupport.useServer(server);
    // Granted by default so startCommand asks for fixes; the permission test revokes it.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
  }


  /** The device reports a GPS fix; listeners hear of it on the main looper. */
  private void simulateFix(double latitude, double longitude) {
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    // Stamped with the current time, like a live fix.
    location.setTime(System.currentTimeMillis());
    locationManager.simulateLocation(location);
    // Listeners are called through the main looper, so idling it applies the fix before the caller
    // reads the repository.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private List<Address> addresses() {
    return WeatherSdk.getInstance().getRepository().getAddresses();
  }

  @Test
  public void fixCreatesTheCurrentLocationAddressFirstThenMovesIt() {
    // Oslo is stored first, yet the current location still ends up at index 0.
    WeatherSdk.getInstance().getRepository().addAddress("Oslo", 59.91, 10.75);
    ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
    simulateFix(38.72, -9.14);

    Address current = addresses().get(0);
    assertTrue(current.getIsCurrentAddress());
    assertEquals(38.72, current.getLatitude(), 0);

    // A new start makes the service ask for another fix before the second one arrives.
    service.startCommand(0, 2);
    simulateFix(38.80, -9.10);

    assertEquals(2, addresses().size());
    // The same id and a count of 2 show the existing current-location row was moved, not
    // duplicated.
    assertEquals(current.getId(), addresses().get(0).getId());
    assertEquals(38.80, addresses().get(0).getLatitude(), 0);
  }

  @Test
  public void forecastIsFetchedOnlyAfterMovingTwoKilometres() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"currently\":{\"temperature\":60}}"));
    simulateFix(38.72, -9.14);
    ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
    // About 1.1 km north of the baseline.
    simulateFix(38.73, -9.14);
    // The move is under two kilometres, so no request reaches the server.
    assertEquals(0, server.getRequestCount());

    service.startCommand(0, 2);
    // About 2.2 km north of the new baseline.
    simulateFix(38.75, -9.14);

    // The fetch runs off the test thread, so the request is awaited for up to five seconds instead
    // of read at once.
    assertEquals("/forecast/38.75,-9.14", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    // The forecast is stored after the response is parsed, which also happens off the test thread.
    waitUntil(() -> addresses().get(0).getWeatherEntity() != null);
    assertEquals(60, addresses().get(0).getWeatherEntity().getCurrently().getTemperature(), 0);
  }

  @Test
  public void noFixIsAskedWithoutPermissionOrNetwork() {
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
    // Without fine-location permission, no listener is registered.
    assertEquals(0, locationManager.getLocationUpdateListeners().size());

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    // A null active network counts as offline; with permission back, the start still registers
    // nothing.
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    service.startCommand(0, 2);
    assertEquals(0, locationManager.getLocationUpdateListeners().size());
  }

  @Test
  public void oneFixIsAskedEveryThreeMinutes() {
    Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
    assertEquals(1, locationManager.getLocationUpdateListeners().size());

    // Advances the main looper's clock by three minutes, running anything posted with that delay
    // or less.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));

    // A second listener appears after three minutes of looper time with no new startCommand, so
    // the service repeats its request on that delay.
    assertEquals(2, locationManager.getLocationUpdateListeners().size());
  }
}
