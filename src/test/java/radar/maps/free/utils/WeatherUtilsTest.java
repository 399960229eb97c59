package radar.maps.free.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import radar.maps.free.models.Precipitation;
import radar.maps.free.models.Pressure;
import radar.maps.free.models.WindSpeed;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class WeatherUtilsTest {

  @Test
  public void unitListsFollowTheEnumOrder() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals(Arrays.asList("mph", "km/h", "m/s", "knot", "ft/s"), WindSpeed.getList(context));
    assertEquals(Arrays.asList("mmHg", "inHg", "hPa", "mbar"), Pressure.getList(context));
    assertEquals(Arrays.asList("mm", "in"), Precipitation.getList(context));
  }

  @Test
  public void convertsFahrenheitAndPicksIcons() {
    assertEquals(0.0, WeatherUtils.toCelsius(32), 1e-9);
    assertEquals(-40.0, WeatherUtils.toCelsius(-40), 1e-9);
    assertEquals(R.drawable.ic_partly_cloudy_night, WeatherUtils.getIconResource("partly-cloudy-night", "Partly Cloudy"));
    assertEquals(R.drawable.ic_cloudy, WeatherUtils.getIconResource("tornado", "Tornado"));
    assertEquals(R.drawable.ic_cloudy, WeatherUtils.getIconResource(null, null));
  }
}
