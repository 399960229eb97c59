/*
 * Exercises the app's background entry points against a MockWebServer: the boot receiver, the
 * broadcast receivers registered by the ongoing-notification service, the data service that shows
 * the news pop-up, and the one that refreshes forecasts. Each test switches settings or stores
 * addresses through the shared singletons and clears Robolectric's record of started services. It
 * then triggers one entry point and reads started services, alarms, scheduled jobs or server
 * requests. Worker methods run on their own thread while the test pumps the main looper through
 * TestSupport.waitUntil.
 */
package radar.maps.free.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evernote.android.job.JobManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import radar.maps.free.TestSupport;
import radar.maps.free.jobs.DailyNotifier;
import radar.maps.free.receivers.BootCompletedReceiver;
import radar.maps.free.receivers.LockScreenReceiver;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.home.Forecasts;
import radar.maps.free.ui.news.NewsChecker;
import velreza.jeanajacobs.weathersdk.WeatherRepository;
import velreza.jeanajacobs.weathersdk.WeatherSdk;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

  /**
   * As a JUnit rule the server is started before each test and shut down after it, so every test
   * gets a fresh request queue and count.
   */
  @Rule public final MockWebServer server = new MockWebServer();
  private final Application context = RuntimeEnvironment.getApplication();
  private final WeatherRepository repository = WeatherSdk.getInstance().getRepository();
  private final AppSettings settings = AppSettings.getInstance();

  @Before
  public void setUp() {
    // Must run before any SDK request so that calls go to this server.
    TestSupport.useServer(server);
  }


  /**
   * Reads the next entry of Robolectric's started-service queue in start order; an empty queue
   * gives null, and this then throws.
   */
  private String startedService(ShadowApplication application) {
    return application.getNextStartedService().getComponent().getClassName();
  }

  /**
   * Asks the platform JobScheduler, not the job library, for the ids of all pending jobs.
   */
  private List<Integer> pendingJobIds() {
    List<Integer> ids = new ArrayList<>();
    for (JobInfo job : ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
      ids.add(job.getId());
    }
    return ids;
  }

  /** The news is due: switched on (the default), its time come, drawing over apps allowed. */
  private void newsDue() {
    ShadowSettings.setCanDrawOverlays(true);
    // A next_check of 0 lies before any current time.
    context.getSharedPreferences("weather_news", Context.MODE_PRIVATE).edit().putLong("next_check", 0).commit();
  }

  @Test
  public void bootStartsAndSchedulesWhatIsSwitchedOn() {
    JobManager.instance().cancelAll(); // the job library keeps the jobs of earlier tests
    settings.setOngoingNotificationEnabled(true);
    // First boot with only the ongoing notification on; the assertion below shows that no daily
    // job follows from it.
    new BootCompletedReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
    // The ongoing notification alone brings no daily forecast.
    assertEquals(0, JobManager.instance().getAllJobRequestsForTag(DailyNotifier.TAG).size());

    settings.setDailyNotificationEnabled(true);
    settings.setLockScreenEnabled(true);
    ShadowApplication application = shadowOf(context);
    // Drops the first boot's starts so the two reads below see only the second boot's services.
    application.clearStartedServices();

    new BootCompletedReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

    // Services are started in this order: ongoing notification first, then location.
    assertEquals(OnGoingNotificationService.class.getName(), startedService(application));
    assertEquals(LocationService.class.getName(), startedService(application));
    assertEquals(1, shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    // One request after the second boot, the first boot having added none.
    assertEquals(1, JobManager.instance().getAllJobRequestsForTag(DailyNotifier.TAG).size());
    boolean lockReceiver = false;
    // The lock-screen switch shows up as a receiver registered at run time, found by scanning the
    // type of every registered receiver.
    for (ShadowApplication.Wrapper wrapper : application.getRegisteredReceivers()) {
      lockReceiver |= wrapper.broadcastReceiver instanceof LockScreenReceiver;
    }
    assertTrue(lockReceiver);
  }

  @Test
  public void screenOnAndClockTickReachTheOngoingServiceReceivers() {
    settings.setOngoingNotificationEnabled(true);
    newsDue();
    // Starting the service registers the receivers that the broadcasts below must reach.
    Robolectric.buildService(OnGoingNotificationService.class).create().startCommand(0, 1);
    ShadowApplication application = shadowOf(context);
    application.clearStartedServices();

    context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
    context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
    // Broadcasts are delivered on the main looper, so idling it runs the receivers before the
    // checks.
    shadowOf(android.os.Looper.getMainLooper()).idle();

    // containsAll lets other jobs be pending besides ids 17 and 18.
    assertTrue(pendingJobIds().containsAll(java.util.Arrays.asList(17, 18)));
    // Besides scheduling jobs, one of the broadcasts starts the ongoing-notification service
    // again.
    assertEquals(OnGoingNotificationService.class.getName(), startedService(application));
  }

  @Test
  public void newsPopUpShowsTheStoredWeatherThenTheFetchedOne() throws Exception {
    newsDue();
    long id = repository.addAddress("Tokyo", 35.68, 139.69);
    // Saved with an update time of 0, far older than the fresh forecast in the last test, so this
    // one is fetched again.
    repository.saveWeather(id, Forecasts.TOKYO, 0);
    // The server's 32 reaches the pop-up as 0°C, matching (32 − 32) × 5 / 9 = 0.
    server.enqueue(new MockResponse().setBody("{\"currently\":{\"temperature\":32}}"));
    ServiceController<GetDataService> service = Robolectric.buildService(GetDataService.class).create();
    // onHandleWork runs on its own thread so the test thread can keep pumping the main looper,
    // where the dialog is shown and updated.
    Thread worker = new Thread(() -> service.get().onHandleWork(new Intent()));
    worker.start();

    // The pop-up first appears with the stored forecast; the later wait holds until the fetched
    // value replaces it.
    TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
    Dialog news = ShadowDialog.getLatestDialog();
    TextView temperature = news.findViewById(R.id.tv_news_temperature);
    assertEquals("Tokyo", ((TextView) news.findViewById(R.id.tv_news_address)).getText().toString());
    TestSupport.waitUntil(() -> temperature.getText().toString().equals("0°C"));

    news.dismiss();
    // Waiting for the worker after the dismissal makes the canShow check see the state the worker
    // leaves behind.
    TestSupport.waitUntil(() -> !worker.isAlive());
    // Once shown, the news is no longer due, even though newsDue's conditions were set.
    assertFalse(NewsChecker.canShow(context));
    service.destroy();
  }

  @Test
  public void onlyStaleForecastsAreFetchedAgain() throws Exception {
    settings.setOngoingNotificationEnabled(true);
    long fresh = repository.addAddress("Tokyo", 35.68, 139.69);
    // Saved with the current time, so Tokyo counts as fresh; Oslo has no forecast at all.
    repository.saveWeather(fresh, Forecasts.TOKYO, System.currentTimeMillis());
    repository.addAddress("Oslo", 59.91, 10.75);
    server.enqueue(new MockResponse().setBody("{\"currently\":{\"temperature\":32}}"));
    ShadowApplication application = shadowOf(context);
    application.clearStartedServices();

    UpdateDataService service = Robolectric.buildService(UpdateDataService.class).create().get();
    Thread worker = new Thread(() -> service.onHandleWork(new Intent()));
    worker.start();
    // Only one response is queued, and the count below proves that no second request was made.
    TestSupport.waitUntil(() -> !worker.isAlive());

    assertEquals(1, server.getRequestCount());
    // The path carries latitude and longitude joined by a comma, which identifies Oslo.
    assertEquals("/forecast/59.91,10.75", server.takeRequest().getPath());
    // With the ongoing notification on, the refresh ends by restarting its service.
    assertEquals(OnGoingNotificationService.class.getName(), startedService(application));
  }
}
