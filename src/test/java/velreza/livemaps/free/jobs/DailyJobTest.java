/*
 * Runs DailyJob through the inline WorkManager and reads the notification it posts under id 1. The
 * run helper backdates the last update in default shared preferences. Under an hour, the job uses
 * the locations stored by NotificationSender; over an hour, it fetches the first in-memory
 * location from the mock server. Each run also leaves one unique daily_notification request, and
 * the last test checks that its delay lands at five in the morning.
 */
package velreza.livemaps.free.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import notifications.NotificationSender;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import prefs.PreferenceStore;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.settings.SettingsActivity;
import velreza.livemaps.free.JobSupport;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.activities.Splash;
import velreza.livemaps.free.models.LocationModel;

@RunWith(RobolectricTestRunner.class)
public class DailyJobTest {

  private final MockWebServer server = new MockWebServer();
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Null caches mean this location starts with no stored forecast; setUp names it before each
   * test.
   */
  private final LocationModel lisbon = new LocationModel("38.72", "-9.14", null, null, null);

  @Before
  public void setUp() throws Exception {
    // The server starts before useServer so its URL exists; initWorkManager and the new list then
    // give each test fresh state.
    server.start();
    JobSupport.useServer(server);
    JobSupport.initWorkManager();
    MainActivity.locations = new ArrayList<>();
    lisbon.setLocationName("Lisbon");
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  private Notification run(long minutesSinceUpdate) {
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putLong("last_update", System.currentTimeMillis() - minutesSinceUpdate * 60_000).commit();
    WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(DailyJob.class));
    // Idling runs the enqueued work inline, so the notification exists once this returns.
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
  }

  @Test
  public void postsTheStoredForecastWithinAnHourOfTheLastUpdateAndOpensTheLauncher() throws Exception {
    lisbon.setCacheDaily(JobSupport.DAILY);
    // The job gets this forecast only through what NotificationSender stores, since
    // MainActivity.locations stays empty here.
    new NotificationSender(context).send(new PreferenceStore(context).serialize(Collections.singletonList(lisbon)));

    Notification notification = run(59);
    // The daily max 22.4 and min 12.3 round to 22° and 12°, and pop 0.4 shows as Rain 40%.
    assertEquals("22°/12° light rain", shadowOf(notification).getContentTitle());
    assertEquals("Rain 40%, Lisbon", shadowOf(notification).getContentText());
    assertEquals(0, server.getRequestCount());
    // Running the job leaves exactly one follow-up request under the unique name.
    assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("daily_notification").get().size());

    // Replays the notification's saved intent into Splash, which forwards to SettingsActivity and
    // finishes.
    ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class,
        shadowOf(notification.contentIntent).getSavedIntent()).create();
    assertEquals(SettingsActivity.class.getName(),
        shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.get().isFinishing());
  }

  @Test
  public void fetchesTheFirstLocationAfterAnHourAndShowsTheChosenUnit() throws Exception {
    MainActivity.locations.add(lisbon);
    // The forecast is in Celsius: 22.4 × 1.8 + 32 = 72.3 shows as 72, and 12.3 gives 54.1, shown
    // as 54.
    AppSettings.getInstance().setFahrenheit(true);
    server.enqueue(new MockResponse().setBody(JobSupport.FORECAST));

    Notification notification = run(61);
    // At 61 minutes the stored data counts as stale, so the job queries the first location's
    // coordinates.
    assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().startsWith("/data/2.5/onecall?lat=38.72&lon=-9.14&"));
    assertEquals("72°/54° light rain", shadowOf(notification).getContentTitle());
  }

  @Test
  public void nextRunIsAtFiveInTheMorningWithinADay() throws Exception {
    // Called twice to show that the unique name still holds a single pending request.
    DailyJob.scheduleDaily(context);
    DailyJob.scheduleDaily(context);
    // Taken after scheduling, so after + delay may run a little past the due time but stays within
    // the five o'clock hour.
    long after = System.currentTimeMillis();

    List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("daily_notification").get();
    assertEquals(1, work.size());
    WorkInfo pending = work.get(0);
    assertEquals(WorkInfo.State.ENQUEUED, pending.getState());
    // The initial delay is read straight from the stored WorkSpec.
    long delay = WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao()
        .getWorkSpec(pending.getId().toString()).initialDelay;
    // Positive and at most a day: the next five o'clock, either today or tomorrow.
    assertTrue(delay > 0 && delay <= 24 * 3_600_000L);
    Calendar due = Calendar.getInstance();
    due.setTimeInMillis(after + delay);
    assertEquals(5, due.get(Calendar.HOUR_OF_DAY));
  }
}
