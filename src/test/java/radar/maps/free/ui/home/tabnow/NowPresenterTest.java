/*
 * Checks that NowPresenter turns an Address's stored forecast into the right calls on its view,
 * and that the daily and bar-chart adapters render what it hands over. A dynamic proxy stands in
 * for the view and records the arguments of each call it receives. Each test calls setAddress
 * first and then reads those recorded arguments. The strip test then feeds them into real adapters
 * inside a horizontal RecyclerView and reads the rendered rows.
 */
package radar.maps.free.ui.home.tabnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static radar.maps.free.TestSupport.row;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import radar.maps.free.models.BarChartItem;
import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.mvp.core.activity.ActivityPresenter;
import radar.maps.free.ui.home.Forecasts;
import radar.maps.free.ui.home.tabnow.adapter.ChartDailyAdapter;
import radar.maps.free.ui.home.tabnow.adapter.WeatherDailyAdapter;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class NowPresenterTest {

  /**
   * Robolectric's application serves as the presenter's context and the adapters' context.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  /** The last arguments of each view call. */
  private final Map<String, Object[]> calls = new HashMap<>();

  /**
   * Builds a fresh presenter whose view is a proxy over NowContract.View. It works only because
   * every view method the presenter calls returns void or an object type, since the handler always
   * returns null.
   */
  private NowContract.Presenter presenter() {
    NowContract.View view = (NowContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[]{NowContract.View.class}, (proxy, method, args) -> {
          // A method called twice keeps only its last arguments, so the assertions see the final
          // state the presenter pushed.
          calls.put(method.getName(), args);
          return null;
        });
    return ActivityPresenter.create(NowPresenter.class, view, context);
  }

  /**
   * Throws NullPointerException when the method was never called, so tests that expect no call
   * check calls.containsKey instead.
   */
  private Object arg(String method, int index) {
    return calls.get(method)[index];
  }

  @SuppressWarnings("unchecked")
  @Test
  public void handsTheViewTheForecastOfTheAddress() {
    presenter().setAddress(Forecasts.tokyo());

    assertEquals(View.VISIBLE, arg("setContentVisibility", 0));
    // Nine hours in milliseconds, 9 × 3,600,000 = 32,400,000, is expected as the third argument of
    // updateCurrentWeather.
    assertEquals(9 * 3600000, arg("updateCurrentWeather", 2));
    assertEquals("07:30", arg("updateSunriseSunset", 0));
    assertEquals("17:20", arg("updateSunriseSunset", 1));
    assertEquals("", arg("updateHourAndType", 1));
    assertEquals("2 (Low)", arg("updateUvIndex", 0));
    assertEquals("10%", arg("updateChanceOfRain", 0));
    assertEquals(2, ((List<?>) arg("updateHourly", 0)).size());
    assertEquals(Arrays.asList(10, 9), arg("updateLineChart", 0));
    // The radar URL carries the address coordinates rounded to two decimals.
    assertEquals("https://embed.windy.com/?35.68,139.69,8", arg("loadRadarMap", 0));

    List<BarChartItem> bars = (List<BarChartItem>) arg("updateBarChart", 0);
    assertEquals(5, bars.get(0).getTempMin());
    assertEquals(15, bars.get(0).getTempMax());
    // The bar keeps the warmest maximum of all days, 15, and its progress range of 12 is that
    // maximum minus the coldest minimum, 3.
    assertEquals(15, bars.get(0).getMax());
    assertEquals(12, bars.get(0).getProgressMax());
  }

  @Test
  public void addressWithoutForecastHidesTheContent() {
    // The last argument is null, so this address carries no forecast and the presenter must hide
    // the content and push no hourly data.
    presenter().setAddress(new Address(2, "Oslo", 59.91, 10.75, false, null));

    assertEquals(View.GONE, arg("setContentVisibility", 0));
    assertFalse(calls.containsKey("updateHourly"));
  }

  @Test
  public void stripsShowTheDaysAndBarsScaleToTheirSpan() {
    presenter().setAddress(Forecasts.tokyo());
    // The adapters start empty and get the exact lists the presenter passed to updateDaily and
    // updateBarChart.
    RecyclerView days = list(new WeatherDailyAdapter(context, new ArrayList<>(), null));
    ((WeatherDailyAdapter) days.getAdapter()).setItems((List<?>) arg("updateDaily", 0));
    RecyclerView bars = list(new ChartDailyAdapter(context, new ArrayList<>()));
    ((ChartDailyAdapter) bars.getAdapter()).setItems((List<?>) arg("updateBarChart", 0));

    View today = row(days, 0);
    assertEquals("20%", ((TextView) today.findViewById(R.id.tv_hourly_rain_probability)).getText().toString());
    assertEquals(3, ((TextView) today.findViewById(R.id.tv_day_of_week)).getText().length());
    // 165 dp is 165 px here; the warmest day fills them, the second (10 in a 3..15 span) 7/12.
    assertEquals(165, row(bars, 0).findViewById(R.id.iv_chart_item_daily).getLayoutParams().height);
    // 165 × 7 / 12 = 96.25, and the layout height keeps only the whole 96.
    assertEquals(96, row(bars, 1).findViewById(R.id.iv_chart_item_daily).getLayoutParams().height);
    // The second day's minimum is shown with the small raised "ᵒ" sign, not a degree sign.
    assertEquals("3ᵒ", ((TextView) row(bars, 1).findViewById(R.id.tv_temp_min)).getText().toString());
  }

  private RecyclerView list(BaseRecyclerAdapter adapter) {
    RecyclerView list = new RecyclerView(context);
    list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    list.setAdapter(adapter);
    // Gives the list a parent before the looper runs.
    new FrameLayout(context).addView(list);
    // Runs the main looper's queued work so the adapter's rows exist before the test reads them.
    shadowOf(Looper.getMainLooper()).idle();
    return list;
  }
}
