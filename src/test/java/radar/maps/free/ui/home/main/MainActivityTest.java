/*
 * Drives the home screen through Robolectric with the SDK's repository and a MockWebServer. Each
 * test stores or omits addresses and forecasts, starts the activity, and idles the main looper so
 * posted work runs. It then checks views, toasts, dialogs, started services and the requests the
 * server saw. Shared helpers build the activity, read TextViews and find tab fragments. One test
 * swaps Volley for a shadow that keeps the queued request, so its reply can be delivered by hand.
 */
package radar.maps.free.ui.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.Volley;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import radar.maps.free.TestSupport;
import radar.maps.free.services.LocationService;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.home.Forecasts;
import radar.maps.free.ui.home.tabhourly.HourlyFragment;
import radar.maps.free.ui.home.tabnow.NowFragment;
import velreza.jeanajacobs.weathersdk.WeatherRepository;
import velreza.jeanajacobs.weathersdk.WeatherSdk;
import velreza.jeanajacobs.weathersdk.events.IconWarningType;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * JUnit starts the server before each test and shuts it down after. Its request count shows
   * whether the activity fetched a forecast.
   */
  @Rule public final MockWebServer server = new MockWebServer();
  /**
   * The SDK singleton: addresses and forecasts added here are the ones the activity loads on
   * start.
   */
  private final WeatherRepository repository = WeatherSdk.getInstance().getRepository();

  @Before
  public void setUp() {
    // Runs before any activity is built, so TestSupport is given this test's server first.
    TestSupport.useServer(server);
  }


  /**
   * Adds Tokyo and saves the fixed JSON with the given update time, returning the new id. The
   * current time marks the forecast as recent, and the first test then expects no request at all.
   */
  private long storeTokyo(long updated) {
    long id = repository.addAddress("Tokyo", 35.68, 139.69);
    repository.saveWeather(id, Forecasts.TOKYO, updated);
    return id;
  }

  /**
   * setup() takes the activity through create, start and resume. The extra 500 ms idle lets
   * delayed posts, such as hiding the splash, run before views are read.
   */
  private MainActivity start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    return activity;
  }

  private String text(MainActivity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  /**
   * Returns the first attached fragment of that class. get() throws if the tab was never added,
   * which fails the test.
   */
  private static <F> F page(MainActivity activity, Class<F> tab) {
    return activity.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).map(tab::cast).findFirst().get();
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheStoredAddressInThePagerAfterTheSplash() {
    storeTokyo(System.currentTimeMillis());
    MainActivity activity = start();

    assertEquals(View.GONE, activity.findViewById(R.id.rl_splash).getVisibility());
    assertEquals("Tokyo", text(activity, R.id.tvTitle));
    assertEquals(View.GONE, activity.findViewById(R.id.tv_no_data).getVisibility());
    assertEquals("10", text(activity, R.id.tvTemperature));
    // Zero requests: a freshly stored forecast is shown without fetching it again.
    assertEquals(0, server.getRequestCount());
  }

  @Test
  public void missingForecastIsFetchedAFailureIsReportedAndARefreshShowsIt() throws Exception {
    repository.addAddress("Tokyo", 35.68, 139.69);
    // The address has no forecast, so the activity requests one; this 500 reply causes the failure
    // toast checked below.
    server.enqueue(new MockResponse().setResponseCode(500));
    MainActivity activity = start();

    // The fetch is asynchronous, so the test polls until the spinner is hidden instead of idling a
    // fixed time.
    TestSupport.waitUntil(() -> activity.findViewById(R.id.progress_loading).getVisibility() == View.GONE);
    assertEquals("/forecast/35.68,139.69", server.takeRequest().getPath());
    assertEquals("The weather could not be loaded", ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, activity.findViewById(R.id.rl_splash).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());

    server.enqueue(new MockResponse().setBody(Forecasts.TOKYO));
    // Calls the Now tab's refresh directly, as a pull-to-refresh would. The second reply carries a
    // forecast, so the no-data text must then go.
    page(activity, NowFragment.class).onRefresh();
    TestSupport.waitUntil(() -> server.getRequestCount() == 2);
    TestSupport.waitUntil(() -> activity.findViewById(R.id.tv_no_data).getVisibility() == View.GONE);
  }

  @Test
  public void aFetchedForecastReachesTheDrawerAndEveryTab() throws Exception {
    // The reply is the Tokyo JSON for a Reykjavik address; only the forecast values are checked.
    repository.addAddress("Reykjavik", 64.15, -21.94);
    server.enqueue(new MockResponse().setBody(Forecasts.TOKYO));
    MainActivity activity = start();
    TestSupport.waitUntil(() -> server.getRequestCount() == 1 && activity.findViewById(R.id.progress_loading).getVisibility() == View.GONE);
    // A further idle lets the drawer list bind the fetched forecast before its first row is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    RecyclerView drawer = activity.findViewById(R.id.rv_address);
    assertEquals("10°C", text(TestSupport.row(drawer, 0), R.id.tv_temperature_nav));
    TestSupport.row(drawer, 0).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals(View.GONE, activity.findViewById(R.id.tv_no_data).getVisibility());

    // Pull-to-refresh on the Now tab: the new forecast reaches the Hourly tab and the drawer too.
    server.enqueue(new MockResponse().setBody(Forecasts.TOKYO.replace("\"temperature\":50", "\"temperature\":32")));
    // The enqueued reply rewrites every "temperature":50, so currently and the first hour both
    // become 32, which shows as 0.
    page(activity, NowFragment.class).onRefresh();
    // The drawer updates asynchronously, so the test polls until its first row reads 0°C.
    TestSupport.waitUntil(() -> "0°C".equals(text(TestSupport.row(drawer, 0), R.id.tv_temperature_nav)));
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView hours = page(activity, HourlyFragment.class).getView().findViewById(R.id.rvHour);
    assertEquals("0", text(TestSupport.row(hours, 0), R.id.tvTemperature));
  }

  @Test
  public void addressWithoutForecastShowsTheNoDataText() {
    repository.addAddress("Oslo", 59.91, 10.75);
    // With the active network cleared, the address stays without a forecast. Its name still fills
    // the title while the no-data text shows.
    shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
    MainActivity activity = start();

    assertEquals("Oslo", text(activity, R.id.tvTitle));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
  }

  @Test
  public void currentLocationAsksForThePermissionAndStartsTheLocationService() {
    storeTokyo(System.currentTimeMillis());
    MainActivity activity = start();
    activity.findViewById(R.id.ivLocation).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1004, shadowOf(activity).getLastRequestedPermission().requestCode);
    // The result is delivered by hand with fine location denied. LocationService must still be the
    // next started service.
    activity.onRequestPermissionsResult(1004, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
        new int[]{PackageManager.PERMISSION_DENIED});
    assertEquals(LocationService.class.getName(),
        shadowOf(activity).getNextStartedService().getComponent().getClassName());
  }

  @Test
  public void changingTheAddressGoesBackToTheFirstTab() {
    storeTokyo(System.currentTimeMillis());
    long osloId = repository.addAddress("Oslo", 59.91, 10.75);
    MainActivity activity = start();
    ViewPager pager = activity.findViewById(R.id.pager);
    // Moves to the third tab so the reset to tab 0 can be seen.
    pager.setCurrentItem(2);

    activity.selectAddress(repository.getAddressById(osloId), false);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

    assertEquals(0, pager.getCurrentItem());
    assertEquals("Oslo", text(activity, R.id.tvTitle));
  }

  @Test
  public void backClosesTheDrawerThenRatesOnceThenAsksBeforeLeaving() {
    storeTokyo(System.currentTimeMillis());
    MainActivity activity = start();
    DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
    drawer.openDrawer(GravityCompat.START, false);

    // With the drawer open, back only closes it: no dialog appears and the activity keeps running.
    activity.onBackPressed();
    assertEquals(null, ShadowDialog.getLatestDialog());
    assertFalse(activity.isFinishing());

    drawer.closeDrawer(GravityCompat.START, false);
    activity.onBackPressed();
    // The first back with the drawer closed shows a platform AlertDialog to rate; its negative
    // button finishes the activity.
    AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(rate.isShowing());
    rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertTrue(activity.isFinishing());

    // A second launch does not rate again. Back shows the exit dialog, an AndroidX AlertDialog
    // rather than android.app.AlertDialog, hence ShadowDialog and the cast.
    MainActivity again = start();
    again.onBackPressed();
    androidx.appcompat.app.AlertDialog exit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(again.isFinishing());
    // The neutral button both finishes and records the exit as confirmed.
    assertTrue(AppSettings.getInstance().isExitConfirmed());
  }

  @Test
  public void theThirdLaunchOffersTheFullVersionUntilDeclined() {
    storeTokyo(System.currentTimeMillis());
    // Seeds pro_3 at 2: the next start must show no offer and the one after must. commit() writes
    // synchronously, before the activity reads it.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("pro_3", 2).commit();
    start();
    assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());

    start();
    AlertDialog upsell = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Get the full version: no ads and more features.", shadowOf(upsell).getMessage().toString());
    upsell.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The default is true, so false can only come from the negative button writing pro_show.
    assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("pro_show", true));
  }

  @Test
  public void finishEventClosesTheScreen() {
    storeTokyo(System.currentTimeMillis());
    MainActivity activity = start();
    // Asserted without idling, so the activity must finish during post itself.
    EventBus.getDefault().post(IconWarningType.FINISH_APP);
    assertTrue(activity.isFinishing());
  }

  /** Keeps the request the screen queues instead of sending it. */
  @Implements(Volley.class)
  public static class ShadowVolley {
    /**
     * Static, so each start in a test overwrites it and answerMigration reads the latest.
     */
    static Request<?> request;

    @Implementation
    protected static RequestQueue newRequestQueue(Context context) {
      // No cache and a network returning null; add returns without passing the request on.
      return new RequestQueue(new NoCache(), sent -> null) {
        @Override
        public <T> Request<T> add(Request<T> added) {
          request = added;
          return added;
        }
      };
    }
  }

  /**
   * Stores Tokyo, starts, checks the queued request is the config call, then delivers a reply by
   * hand. Returns the latest platform alert dialog, or null if none was shown.
   */
  private AlertDialog answerMigration(String migrate) throws Exception {
    storeTokyo(System.currentTimeMillis());
    start();
    assertEquals("https://config.example/site.php", ShadowVolley.request.getUrl());
    // deliverResponse is protected and takes the erased generic type, so it is found with
    // Object.class and opened by reflection.
    Method deliver = JsonRequest.class.getDeclaredMethod("deliverResponse", Object.class);
    deliver.setAccessible(true);
    // Runs the activity's listener with a checker object whose migrate value comes from the
    // argument.
    deliver.invoke(ShadowVolley.request, new JSONObject(
        "{\"checker\":{\"migrate\":\"" + migrate + "\",\"msg\":\"We moved\",\"pkg\":\"com.example.next\"}}"));
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /**
   * The Config applies ShadowVolley to this test only; instrumenting the Volley package lets
   * Robolectric shadow a library class.
   */
  @Test
  @Config(shadows = ShadowVolley.class, instrumentedPackages = "com.android.volley")
  public void migrationNoticeSendsToTheNewPackageOnlyWhenAsked() throws Exception {
    // A false migrate shows no dialog, so the latest alert dialog is still null.
    assertEquals(null, answerMigration("false"));

    // Stores a second Tokyo address and starts a new activity; this reply asks to migrate.
    AlertDialog notice = answerMigration("true");
    assertEquals("We moved", shadowOf(notice).getMessage().toString());
    assertFalse(shadowOf(notice).isCancelable());
    notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The positive button opens the store page for the pkg sent in the reply.
    assertEquals("market://details?id=com.example.next",
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
  }
}
