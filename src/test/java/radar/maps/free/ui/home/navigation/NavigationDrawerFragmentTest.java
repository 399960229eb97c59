/*
 * Exercises the home screen's navigation drawer. It covers the address list with its more/less
 * toggle, the notification and theme switches and their saved state, the auto-start banner, and
 * the entries that open the locations, radar and unit screens. Each test adds addresses to the SDK
 * singleton repository and starts MainActivity. It taps views through a helper that idles the
 * looper, then checks settings, started intents, request codes and returned results. The last test
 * runs RadarActivity alone to check what it sends back.
 */
package radar.maps.free.ui.home.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import radar.maps.free.services.OnGoingNotificationService;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.home.main.MainActivity;
import radar.maps.free.ui.locations.manager.ManagerLocationsActivity;
import radar.maps.free.ui.radar.RadarActivity;
import radar.maps.free.utils.AutoStartUtils;
import velreza.jeanajacobs.weathersdk.WeatherRepository;
import velreza.jeanajacobs.weathersdk.WeatherSdk;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerFragmentTest {

  private final WeatherRepository repository = WeatherSdk.getInstance().getRepository();

  /**
   * Builds and resumes the activity, then idles 500 ms so delayed startup work has run before
   * views are read.
   */
  private MainActivity start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    return activity;
  }

  /**
   * Clicks, then idles 600 ms, longer than start's wait, so work posted with a delay after the
   * click has had time to run.
   */
  private void tap(MainActivity activity, int id) {
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
  }

  @Test
  public void listsThreeAddressesUntilMoreIsTapped() {
    // Four addresses with the same coordinates; only the count matters, and the collapsed list
    // shows three.
    for (String name : new String[]{"Lisbon", "Oslo", "Rome", "Tokyo"}) repository.addAddress(name, 1, 2);
    MainActivity activity = start();
    RecyclerView list = activity.findViewById(R.id.rv_address);
    assertEquals(3, list.getAdapter().getItemCount());

    // The first tap shows all four and relabels the toggle Less; the second collapses back to
    // three.
    tap(activity, R.id.lnl_more);
    assertEquals(4, list.getAdapter().getItemCount());
    assertEquals("Less", ((TextView) activity.findViewById(R.id.tv_more)).getText().toString());
    tap(activity, R.id.lnl_more);
    assertEquals(3, list.getAdapter().getItemCount());
  }

  @Test
  public void togglesAreSavedAndShownAgain() {
    repository.addAddress("Lisbon", 1, 2);
    MainActivity activity = start();
    // One tap each turns both switches on. Enabling the ongoing notification also starts
    // OnGoingNotificationService, checked below.
    tap(activity, R.id.tg_notifi_ongoing);
    tap(activity, R.id.tg_dark_background);

    assertTrue(AppSettings.getInstance().isOngoingNotificationEnabled());
    assertTrue(AppSettings.getInstance().isDarkTheme());
    assertEquals(OnGoingNotificationService.class.getName(),
        shadowOf(activity).getNextStartedService().getComponent().getClassName());
    // A second activity reads the saved settings, so both toggles must come up checked.
    MainActivity again = start();
    assertTrue(((ToggleButton) again.findViewById(R.id.tg_notifi_ongoing)).isChecked());
    assertTrue(((ToggleButton) again.findViewById(R.id.tg_dark_background)).isChecked());
    FrameLayout content = again.findViewById(android.R.id.content);
    // Drawing the content into a bitmap of its own size lays out the foreground drawable, whose
    // bounds are then compared with the content height.
    content.draw(new Canvas(Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888)));
    assertEquals(content.getHeight(), content.getForeground().getBounds().height()); // dims the whole screen
    assertEquals("1.0", ((TextView) again.findViewById(R.id.tv_version)).getText().toString());
  }

  @Test
  public void autoStartBannerShowsOnOpenAndOnceAllowedTheNowTabWarns() {
    // The manufacturer and the enabled ongoing notification are set before start, the setup under
    // which the banner must show on open.
    ShadowBuild.setManufacturer("Xiaomi");
    AppSettings.getInstance().setOngoingNotificationEnabled(true);
    repository.addAddress("Lisbon", 1, 2);
    MainActivity activity = start();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_auto_start_manager).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.iv_warning_auto_start_manager).getVisibility());

    // Shows the auto-start dialog with an empty listener and presses its positive button. A new
    // start must then hide the banner and show the warning icon.
    AutoStartUtils.showAutoStartDialog(activity, (dialog, which) -> { });
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    MainActivity again = start();
    assertEquals(View.GONE, again.findViewById(R.id.rl_auto_start_manager).getVisibility());
    assertEquals(View.VISIBLE, again.findViewById(R.id.iv_warning_auto_start_manager).getVisibility());
    // The first screen follows the second's drawer: its banner goes as its icon shows.
    assertEquals(View.GONE, activity.findViewById(R.id.rl_auto_start_manager).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_warning_auto_start_manager).getVisibility());
  }

  @Test
  public void locationsScreenResultShowsThePickOrNoDataOnceNoneAreLeft() {
    long lisbon = repository.addAddress("Lisbon", 1, 2);
    long oslo = repository.addAddress("Oslo", 3, 4);
    MainActivity activity = start();
    // The locations entry starts ManagerLocationsActivity for a result.
    tap(activity, R.id.lnl_location);

    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(ManagerLocationsActivity.class.getName(), request.intent.getComponent().getClassName());
    // Started from a fragment, the request code carries an index above the low 16 bits, so only
    // the low 16 are compared; 888 below is checked the same way.
    assertEquals(113, request.requestCode & 0xffff);
    // RESULT_OK with Oslo's id in ADDRESS_ID must make Oslo the shown address.
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("ADDRESS_ID", oslo));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals("Oslo", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

    // Every address removed: no data and the drawer open, as on a start without addresses.
    repository.removeAddress(lisbon);
    repository.removeAddress(oslo);
    tap(activity, R.id.lnl_location);
    // With both addresses removed, result code 1112 and no data intent must clear the title, show
    // no data and open the drawer.
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1112, null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    assertEquals("", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
    DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
    drawer.computeScroll(); // a frame of the drawer's slide
    assertTrue(drawer.isDrawerVisible(GravityCompat.START));
  }

  @Test
  public void radarAndUnitEntriesOpenTheirScreens() {
    long lisbon = repository.addAddress("Lisbon", 1, 2);
    MainActivity activity = start();
    tap(activity, R.id.rll_weather_radar);
    ShadowActivity.IntentForResult radar = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(RadarActivity.class.getName(), radar.intent.getComponent().getClassName());
    // The radar intent carries the current address id; -1 is only the default for a missing extra.
    assertEquals(lisbon, radar.intent.getLongExtra("ADDRESS_ID", -1));
    assertEquals(888, radar.requestCode & 0xffff);

    tap(activity, R.id.lnl_unit_settings);
    // Unit settings adds a dialog fragment under the tag dialog.
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
  }

  @Test
  public void unitSettingsTappedJustBeforeLeavingOpensNothing() {
    repository.addAddress("Lisbon", 1, 2);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    // Pause and stop follow the click before the looper is idled. No dialog fragment may be added
    // afterwards.
    controller.get().findViewById(R.id.lnl_unit_settings).performClick();
    controller.pause().stop();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

    assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("dialog"));
  }

  @Test
  public void radarScreenShowsTheAddressAndHomeReturnsIt() {
    repository.addAddress("Oslo", 59.91, 10.75);
    long lisbon = repository.addAddress("Lisbon", 38.72, -9.14);
    // Oslo is added first, so showing Lisbon proves the screen looks the address up by the passed
    // id rather than taking the first row.
    RadarActivity radar = Robolectric.buildActivity(RadarActivity.class,
        new Intent().putExtra("ADDRESS_ID", lisbon)).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Lisbon", radar.getTitle().toString());
    // The loaded URL is built from the address's coordinates, 38.72 and -9.14, followed by 8.
    assertEquals("https://embed.windy.com/?38.72,-9.14,8",
        shadowOf((WebView) radar.findViewById(R.id.web_view_radar)).getLastLoadedUrl());

    View home = radar.findViewById(R.id.lnl_home);
    // Home finishes the screen with RESULT_OK and the same ADDRESS_ID.
    home.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(radar.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(radar).getResultCode());
    assertEquals(lisbon, shadowOf(radar).getResultIntent().getLongExtra("ADDRESS_ID", -1));
  }
}
