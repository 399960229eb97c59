/*
 * Checks the home-screen widget providers through Robolectric's ShadowAppWidgetManager. It covers
 * the opaque and transparent sizes, the list factories behind the scrolling widgets, the
 * no-address and current-location cases, and layout choice by device model and font scale. Most
 * tests first store Tokyo with its forecast in WeatherSdk's repository. Creating a widget runs its
 * provider, and getViewFor returns the view to read.
 */
package radar.maps.free.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;

import radar.maps.free.ui.home.Forecasts;
import radar.maps.free.ui.widgets.items.DailyWidgetViewsFactory;
import radar.maps.free.ui.widgets.items.HourlyWidgetViewsFactory;
import radar.maps.free.ui.widgets.transparent.WidgetTransparentProvider_4x2;
import radar.maps.free.ui.widgets.transparent.WidgetTransparentProvider_5x1;
import radar.maps.free.ui.widgets.transparent.WidgetTransparentProvider_5x4;
import velreza.jeanajacobs.weathersdk.WeatherRepository;
import velreza.jeanajacobs.weathersdk.WeatherSdk;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetProvidersTest {

  private final Application context = RuntimeEnvironment.getApplication();
  /**
   * The shadow both creates widgets, which runs the provider's update, and hands back the rendered
   * view for an id.
   */
  private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

  private void storeTokyo() {
    WeatherRepository repository = WeatherSdk.getInstance().getRepository();
    long id = repository.addAddress("Tokyo", 35.68, 139.69);
    // The forecast is stored under the new address id, so widgets that read the repository have
    // weather to show.
    repository.saveWeather(id, Forecasts.TOKYO, System.currentTimeMillis());
  }

  private static String text(View widget, int id) {
    return ((TextView) widget.findViewById(id)).getText().toString();
  }

  private static String row(RemoteViews row, int id) {
    // A RemoteViews row must be applied into a real parent before its text can be read.
    View view = row.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    return text(view, id);
  }

  @Test
  public void smallWidgetsShowTheAddressWeather() {
    storeTokyo();
    View opaque = widgets.getViewFor(widgets.createWidget(WidgetProvider_4x1.class, R.layout.view_widget_4x1));
    assertEquals("Tokyo", text(opaque, R.id.tv_widget_address_name));
    assertEquals("10", text(opaque, R.id.tv_widget_temperature));
    assertEquals("°C", text(opaque, R.id.tv_widget_temp_unit));
    assertEquals("15°", text(opaque, R.id.tv_temp_max));

    WidgetHelper.setOpacity(context, 0.4f);
    View transparent = widgets.getViewFor(widgets.createWidget(WidgetTransparentProvider_5x1.class, R.layout.view_widget_transparent_5x1));
    assertEquals("Tokyo", text(transparent, R.id.tv_address_name));
    assertEquals("10°", text(transparent, R.id.tv_temp));
    // An opacity of 0.4 becomes an image alpha of 0.4 × 255 = 102.
    assertEquals(102, ((ImageView) transparent.findViewById(R.id.iv_default_background_widget)).getImageAlpha());
  }

  @Test
  public void listWidgetsGetTheirListsAndRows() {
    storeTokyo();
    View widget = widgets.getViewFor(widgets.createWidget(WidgetTransparentProvider_5x4.class, R.layout.view_widget_transparent_5x4));
    assertEquals("Tokyo", text(widget, R.id.tv_address_name));

    DailyWidgetViewsFactory days = new DailyWidgetViewsFactory(context, new Intent());
    // The factory loads its rows only on onDataSetChanged, so getCount and getViewAt would see
    // nothing without this call.
    days.onDataSetChanged();
    assertEquals(2, days.getCount());
    assertEquals("15° / 5°", row(days.getViewAt(0), R.id.tv_widget_row_temperature));
    HourlyWidgetViewsFactory hours = new HourlyWidgetViewsFactory(context, new Intent());
    hours.onDataSetChanged();
    assertEquals("22:00", row(hours.getViewAt(0), R.id.tv_widget_row_time));
  }

  @Test
  public void withoutAnAddressTheWidgetAsksForOne() {
    View widget = widgets.getViewFor(widgets.createWidget(WidgetProvider_4x3.class, R.layout.view_widget_4x3));
    // With no stored address the name field shows a prompt instead of weather.
    assertEquals("Add a location in the app", text(widget, R.id.tv_widget_address_name));
  }

  @Test
  public void secondVersionViewsAreHidden() {
    storeTokyo();
    View opaque = widgets.getViewFor(widgets.createWidget(WidgetProvider_5x2.class, R.layout.view_widget_5x2));
    View wide = widgets.getViewFor(widgets.createWidget(WidgetProvider_4x3.class, R.layout.view_widget_4x3));
    View transparent = widgets.getViewFor(widgets.createWidget(WidgetTransparentProvider_4x2.class, R.layout.view_widget_transparent_4x2));
    // On WidgetProvider_5x2 these five views must all be hidden.
    for (int id : new int[]{R.id.iv_previous_widget, R.id.iv_next_widget, R.id.iv_refresh_widget, R.id.tv_wind, R.id.tv_sunrise}) {
      assertEquals(View.GONE, opaque.findViewById(id).getVisibility());
    }
    assertEquals(View.GONE, wide.findViewById(R.id.tv_widget_temperature_max).getVisibility());
    assertEquals(View.GONE, transparent.findViewById(R.id.iv_moon_phases).getVisibility());
  }

  @Test
  public void currentLocationWithoutForecastShowsNoOtherWeather() {
    storeTokyo();
    int id = widgets.createWidget(WidgetProvider_4x1.class, R.layout.view_widget_4x1);
    // The current location is set after the widget exists, so onUpdate is called by hand to redraw
    // it.
    WeatherSdk.getInstance().getRepository().setCurrentLocation(48.85, 2.35);
    new WidgetProvider_4x1().onUpdate(context, AppWidgetManager.getInstance(context), new int[]{id});
    View widget = widgets.getViewFor(id);
    assertEquals("Current location", text(widget, R.id.tv_widget_address_name));
    // The four texts joined must be empty, so each one is empty.
    assertEquals("", text(widget, R.id.tv_widget_temperature) + text(widget, R.id.tv_widget_summary) + text(widget, R.id.tv_temp_max)
        + text(widget, R.id.tv_temp_separator));
    // The summary icon is cleared as well.
    assertNull(((ImageView) widget.findViewById(R.id.iv_widget_summary)).getDrawable());
  }

  @Test
  public void layoutFollowsTheDeviceAndTextSize() {
    WidgetProvider_5x2 provider = new WidgetProvider_5x2();
    assertEquals(R.layout.view_widget_5x2, provider.getLayoutId(context));
    // The layout depends on Build.MODEL, and each known model string picks its own layout.
    ShadowBuild.setModel("SM-G950F");
    assertEquals(R.layout.view_widget_5x2_s8, provider.getLayoutId(context));
    ShadowBuild.setModel("SM-N950F");
    assertEquals(R.layout.view_widget_5x2_note8, provider.getLayoutId(context));
    ShadowBuild.setModel("Pixel");
    // With an unlisted model and a font scale of 1.3, the provider picks the larger-text layout.
    RuntimeEnvironment.setFontScale(1.3f);
    assertEquals(R.layout.view_widget_5x2_hl, provider.getLayoutId(context));
  }
}
