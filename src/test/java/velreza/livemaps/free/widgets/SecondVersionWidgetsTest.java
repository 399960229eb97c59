/*
 * Draws the app widgets through Robolectric's widget manager and checks the text they show. The
 * @Before list holds Paris and London built from the same canned JSON, with London's current
 * temperature changed to 9.2; the first entry is shown as the current location. Tests cover arrow
 * stepping, several widgets updated in one pass, unit settings, and the transparent list widget
 * with its row factories. Others redraw widgets from stored locations and check hourly row icons.
 * The send helper delivers WIDGET_NEXT and WIDGET_PREVIOUS broadcasts the way the widget's arrows
 * would.
 */
package velreza.livemaps.free.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;

import radar.maps.free.models.WindSpeed;
import notifications.NotificationSender;
import prefs.PreferenceStore;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.widgets.WidgetHelper;
import velreza.livemaps.free.JobSupport;
import velreza.livemaps.free.R;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.models.LocationModel;
import velreza.livemaps.free.widgetextra.DailyListFactory;
import velreza.livemaps.free.widgetextra.HourlyListFactory;
import velreza.livemaps.free.widgets.transparent.WidgetTransparentProvider_4x1;
import velreza.livemaps.free.widgets.transparent.WidgetTransparentProvider_5x4;

@RunWith(RobolectricTestRunner.class)
public class SecondVersionWidgetsTest {

  /**
   * Current conditions include humidity, wind and UV, so the larger layouts have every field to
   * fill.
   */
  private static final String CURRENT = "{\"dt\":1700000000,\"temp\":18.5,\"humidity\":70,\"wind_speed\":5.0,"
      + "\"uvi\":4.2,\"weather\":[{\"description\":\"light rain\",\"icon\":\"10d\"}]}";

  private final Application context = RuntimeEnvironment.getApplication();
  /**
   * The shadow creates widgets, renders their views and hands back their providers.
   */
  private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

  /**
   * Every location shares the coordinates and the canned daily and hourly JSON; the offset and
   * icon are set as a completed fetch would leave them.
   */
  private static LocationModel location(String name, String now) {
    LocationModel location = new LocationModel("48.85", "2.35", now, JobSupport.DAILY, JobSupport.HOURLY);
    location.setLocationName(name);
    location.setOffset(3600);
    location.setIcon("10d");
    return location;
  }

  private static String text(View widget, int id) {
    return ((TextView) widget.findViewById(id)).getText().toString();
  }

  @Before
  public void storeLocations() {
    MainActivity.locations = new ArrayList<>(Arrays.asList(location("Paris", CURRENT),
        location("London", CURRENT.replace("18.5", "9.2"))));
  }

  private void send(String action, int id) {
    // A new provider handles each broadcast, so the step must be kept outside the instance for the
    // arrows to move through the list.
    new WidgetProvider_4x2().onReceive(context, new Intent(action).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
  }

  @Test
  public void opaqueWidgetShowsItsLocationAndArrowsStepThroughThem() {
    int id = widgets.createWidget(WidgetProvider_4x2.class, R.layout.view_widget_4x2);
    View widget = widgets.getViewFor(id);
    // The first location is the current one.
    assertEquals("Current location", text(widget, R.id.tv_widget_address_name));
    // The current 18.5 shows as 18, the daily max 22.4 as 22, and pop 0.4 as 40%.
    assertEquals("18", text(widget, R.id.tv_widget_temperature));
    assertEquals("°C", text(widget, R.id.tv_widget_temp_unit));
    assertEquals("22", text(widget, R.id.tv_widget_temperature_max));
    assertEquals("40%", text(widget, R.id.tv_widget_chance_of_rain));
    assertEquals("70%", text(widget, R.id.tv_widget_humidity));
    assertEquals("light rain", text(widget, R.id.tv_widget_summary));
    assertEquals("", text(widget, R.id.tv_temp_max) + text(widget, R.id.tv_temp_separator)); // its high is above

    // With two locations, next goes to London, next again wraps to the first, and previous wraps
    // back to the last.
    send("WIDGET_NEXT", id);
    assertEquals("London", text(widgets.getViewFor(id), R.id.tv_widget_address_name));
    assertEquals("9", text(widgets.getViewFor(id), R.id.tv_widget_temperature));
    send("WIDGET_NEXT", id);
    assertEquals("Current location", text(widgets.getViewFor(id), R.id.tv_widget_address_name));
    send("WIDGET_PREVIOUS", id);
    assertEquals("London", text(widgets.getViewFor(id), R.id.tv_widget_address_name));
  }

  @Test
  public void widgetsUpdatedTogetherShowNoWeatherOfTheOneBefore() {
    // A location at 0,0 named Nowhere; the widget pinned to it must show a blank temperature even
    // right after a sibling showed 18.
    LocationModel unlocated = new LocationModel("0", "0", CURRENT, JobSupport.DAILY, JobSupport.HOURLY);
    unlocated.setLocationName("Nowhere");
    MainActivity.locations.add(unlocated);
    // Each update builds the views anew, so the blank checked for the second id comes from its own
    // RemoteViews.
    widgets.setAlwaysRecreateViewsDuringUpdate(true);
    for (Class<? extends AppWidgetProvider> size : Arrays.asList(WidgetProvider_4x2.class, WidgetProvider_4x3.class,
        WidgetProvider_4x4.class, WidgetProvider_5x1.class, WidgetProvider_5x2.class, WidgetProvider_5x3.class, WidgetProvider_5x4.class)) {
      int[] ids = widgets.createWidgets(size, R.layout.view_widget_4x2, 2);
      // The key is the package prefix plus the widget id, and its value names the location that
      // widget shows.
      PreferenceManager.getDefaultSharedPreferences(context).edit().putString("velreza.livemaps.free." + ids[1], "Nowhere").commit();
      // Both ids go through a single onUpdate call, in order.
      widgets.getAppWidgetProviderFor(ids[0]).onUpdate(context, AppWidgetManager.getInstance(context), ids);

      assertEquals("18", text(widgets.getViewFor(ids[0]), R.id.tv_widget_temperature));
      // The provider class name is the failure message, so a failing size is identified.
      assertEquals(size.getName(), "", text(widgets.getViewFor(ids[1]), R.id.tv_widget_temperature));
    }
  }

  @Test
  public void unitsFollowTheAppSettings() {
    AppSettings.getInstance().setFahrenheit(true);
    AppSettings.getInstance().setWindSpeed(WindSpeed.Kmh);
    View widget = widgets.getViewFor(widgets.createWidget(WidgetProvider_5x2.class, R.layout.view_widget_5x2));
    // 18.5 × 1.8 + 32 = 65.3 shows as 65; the daily 22.4 and 12.3 become 72 and 54.
    assertEquals("65", text(widget, R.id.tv_widget_temperature));
    assertEquals("°F", text(widget, R.id.tv_widget_temp_unit));
    assertEquals("72 / 54", text(widget, R.id.tv_temp_max) + text(widget, R.id.tv_temp_separator) + text(widget, R.id.tv_temp_min));
    // The wind speed of 5.0 × 3.6 is 18 km/h.
    assertTrue(text(widget, R.id.tv_wind), text(widget, R.id.tv_wind).startsWith("18 "));
  }

  @Test
  public void transparentListWidgetFollowsTheSelectedLocation() {
    // Position 1 picks London for the transparent widget.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putInt("selected_position", 1).apply();
    // An opacity of 0.4 × 255 = 102, the image alpha checked below.
    WidgetHelper.setOpacity(context, 0.4f);
    View widget = widgets.getViewFor(widgets.createWidget(WidgetTransparentProvider_5x4.class, R.layout.view_widget_transparent_5x4));
    assertEquals("London", text(widget, R.id.tv_address_name));
    assertEquals("9", text(widget, R.id.tv_temp));
    ImageView background = widget.findViewById(R.id.iv_default_background_widget);
    assertEquals(102, background.getImageAlpha());
    assertNotNull(background.getDrawable());

    // The factories read their JSON and offset from intent extras, as a widget's list service
    // would pass them.
    Intent daily = new Intent().putExtra("daily", JobSupport.DAILY).putExtra("offset", 3600);
    DailyListFactory days = new DailyListFactory(context, daily);
    days.onDataSetChanged();
    assertEquals(1, days.getCount());
    assertEquals("22° / 12°", row(days.getViewAt(0), R.id.tv_widget_row_temperature));
    HourlyListFactory hours = new HourlyListFactory(context, new Intent().putExtra("hourly", JobSupport.HOURLY).putExtra("offset", 3600));
    hours.onDataSetChanged();
    // dt 1700000000 is 22:13 UTC; adding the 3600-second offset gives 23:13.
    assertEquals("23:13", row(hours.getViewAt(0), R.id.tv_widget_row_time));
  }

  @Test
  public void aNewProcessDrawsTheStoredLocations() {
    // The first widget is created with nothing in memory.
    MainActivity.locations = new ArrayList<>();
    widgets.createWidget(WidgetTransparentProvider_4x1.class, R.layout.view_widget_transparent_4x1);
    // Emptied again so the next widget can only get its data from what NotificationSender stores.
    MainActivity.locations = new ArrayList<>();
    new NotificationSender(context).send(new PreferenceStore(context).serialize(Arrays.asList(location("Paris", CURRENT))));
    View widget = widgets.getViewFor(widgets.createWidget(WidgetProvider_5x3.class, R.layout.view_widget_5x3));
    assertEquals("18", text(widget, R.id.tv_widget_temperature));
    // The refresh icon gets a click handler even when drawn from stored data.
    assertTrue(widget.findViewById(R.id.iv_refresh_widget).hasOnClickListeners());
  }

  @Test
  public void hourlyRowsShowTheirIcon() {
    String hourly = "[{\"dt\":1700000000,\"temp\":18.5,\"weather\":[{\"icon\":\"10d\"}]}]";
    // No offset extra here; the test checks only that the row's icon is set.
    HourlyListFactory hours = new HourlyListFactory(context, new Intent().putExtra("hourly", hourly));
    hours.onDataSetChanged();
    View row = hours.getViewAt(0).apply(context, new FrameLayout(context));
    assertNotNull(((ImageView) row.findViewById(R.id.iv_widget_row_icon)).getDrawable());
  }

  /**
   * Inflates the RemoteViews into a throwaway parent so the row's text can be read.
   */
  private String row(RemoteViews row, int id) {
    return text(row.apply(context, new FrameLayout(context)), id);
  }
}
