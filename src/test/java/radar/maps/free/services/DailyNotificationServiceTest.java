/*
 * Runs the daily-notification service at chosen clock times against a MockWebServer and reads the
 * notification it posts under id 1100. runAt fixes the clock, runs onHandleIntent on a worker
 * thread with a target hour of 7, and waits for it to end. The tests then check which times post,
 * that a second run on the same day neither posts nor fetches, and how units and the
 * current-location title appear.
 */
package radar.maps.free.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import radar.maps.free.TestSupport;
import radar.maps.free.settings.AppSettings;
import velreza.jeanajacobs.weathersdk.WeatherSdk;

/** The service reads the clock; instrumenting its package lets the tests set it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "radar.maps.free.services")
public class DailyNotificationServiceTest {

  @Rule public final MockWebServer server = new MockWebServer();
  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() {
    TestSupport.useServer(server);
  }


  /** Sets the clock to today at hour:minute and runs the service as its alarm would. */
  private Notification runAt(int hour, int minute) throws Exception {
    // Seconds and milliseconds keep the real clock's values; only the hour and minute are
    // replaced.
    Calendar time = Calendar.getInstance();
    time.set(Calendar.HOUR_OF_DAY, hour);
    time.set(Calendar.MINUTE, minute);
    SystemClock.setCurrentTimeMillis(time.getTimeInMillis());
    ServiceController<DailyNotificationService> service = Robolectric.buildService(DailyNotificationService.class).create();
    // The extra names the hour the notification is due. Every test uses 7, and 7:00 and 7:03 post
    // while 7:06 and 8:00 do not.
    Thread worker = new Thread(() -> service.get().onHandleIntent(new Intent().putExtra("HOUR_OF_DAY", 7)));
    worker.start();
    // The worker must end before the service is destroyed and the notification read.
    TestSupport.waitUntil(() -> !worker.isAlive());
    service.destroy();
    // Null when nothing has been posted under this id.
    return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1100);
  }

  @Test
  public void postsTheFirstAddressWeatherAtItsHourOncePerDay() throws Exception {
    WeatherSdk.getInstance().getRepository().addAddress("Lisbon", 38.72, -9.14);
    server.enqueue(new MockResponse().setBody("{\"currently\":{\"temperature\":71.6,\"summary\":\"Clear\",\"icon\":\"clear-day\"}}"));

    Notification notification = runAt(7, 3);
    assertEquals("Lisbon", shadowOf(notification).getContentTitle());
    assertEquals("22°C (Clear)", shadowOf(notification).getContentText());

    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    assertNull(runAt(7, 4));
    // The second run made no request either, so the once-per-day rule stops it before any fetch.
    assertEquals(1, server.getRequestCount());
  }

  @Test
  public void nothingIsPostedWithoutAnAddressOrOutsideTheFirstMinutesOfTheHour() throws Exception {
    // With no address nothing is posted, and the final request count of 0 shows that no fetch was
    // attempted.
    assertNull(runAt(7, 3));
    WeatherSdk.getInstance().getRepository().addAddress("Lisbon", 38.72, -9.14);
    assertNull(runAt(7, 6));
    assertNull(runAt(8, 0));
    assertEquals(0, server.getRequestCount());
  }

  @Test
  public void fahrenheitIsShownWhenChosenAndTheCurrentLocationIsNamed() throws Exception {
    AppSettings.getInstance().setFahrenheit(true);
    WeatherSdk.getInstance().getRepository().setCurrentLocation(38.72, -9.14);
    server.enqueue(new MockResponse().setBody("{\"currently\":{\"temperature\":71.6,\"summary\":\"Clear\"}}"));

    Notification notification = runAt(7, 0);
    // 71.6 rounds to 72 when Fahrenheit is chosen; the same value gives 22°C in the first test.
    assertEquals("72°F (Clear)", shadowOf(notification).getContentText());
    // The address set by setCurrentLocation is titled with the fixed label instead of a place
    // name.
    assertEquals("Current location", shadowOf(notification).getContentTitle());
  }
}
