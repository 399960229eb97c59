/*
 * Checks the unit and formatting helpers under Robolectric. Unit lists come back in enum order.
 * Fahrenheit input becomes Celsius. Icon codes map to drawables, with a cloudy fallback. The
 * formatters switch units once the AppSettings singleton changes. The settings test mutates that
 * singleton partway through, so its later assertions depend on the setters called before them. The
 * date test resolves offsets from zone ids and formats a fixed instant with them.
 */
package radar.maps.free.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DecimalFormat;
import java.util.Arrays;

import radar.maps.free.models.Precipitation;
import radar.maps.free.models.Pressure;
import radar.maps.free.models.WindSpeed;
import radar.maps.free.settings.AppSettings;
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
    // 32 is (32 − 32) × 5/9 = 0, and −40 is where both scales meet, so together these pin both the
    // offset and the factor.
    assertEquals(0.0, WeatherUtils.toCelsius(32), 1e-9);
    assertEquals(-40.0, WeatherUtils.toCelsius(-40), 1e-9);
    assertEquals(R.drawable.ic_partly_cloudy_night, WeatherUtils.getWeatherIcon("partly-cloudy-night", "Partly Cloudy"));
    // A code with no mapping and a null code both fall back to the cloudy drawable.
    assertEquals(R.drawable.ic_cloudy, WeatherUtils.getWeatherIcon("tornado", "Tornado"));
    assertEquals(R.drawable.ic_cloudy, WeatherUtils.getWeatherIcon(null, null));
  }

  @Test
  public void unitsFollowTheSettings() {
    Context context = RuntimeEnvironment.getApplication();
    AppSettings settings = AppSettings.getInstance();
    // With default settings 71.6 becomes (71.6 − 32) × 5/9 = 22, shown without a unit sign; the
    // dew point below does carry °C, 41 giving 5.
    assertEquals("22", WeatherUtils.formatTemperature(71.6));
    assertEquals("5°C", WeatherUtils.formatDewPoint(41));
    // 10 × 1.609 = 16.09, shown to one decimal in the default km/h.
    assertEquals("16.1 km/h", WeatherUtils.formatWindSpeed(context, 10));
    assertEquals("1013 hPa", WeatherUtils.formatPressure(context, 1013));
    // 0.1 × 25.4 = 2.54 mm; the pattern keeps up to three decimals and drops trailing zeros.
    assertEquals("2.54 mm", WeatherUtils.formatPrecipitation(context, 0.1, new DecimalFormat("#0.###")));

    // These setters change the shared singleton, so every assertion after them sees the new units.
    settings.setFahrenheit(true);
    settings.setWindSpeed(WindSpeed.Ms);
    settings.setPressure(Pressure.inHg);
    settings.setPrecipitation(Precipitation.in);
    // In Fahrenheit the value is only rounded: 71.6 shows as 72.
    assertEquals("72", WeatherUtils.formatTemperature(71.6));
    assertEquals("41°F", WeatherUtils.formatApparentTemperature(41));
    // 10 × 0.447 = 4.47, shown as 4.5; 1013 × 0.02953 = 29.91 inHg; the 0.1 passes through
    // unchanged in inches.
    assertEquals("4.5 m/s", WeatherUtils.formatWindSpeed(context, 10));
    assertEquals("29.91 inHg", WeatherUtils.formatPressure(context, 1013));
    assertEquals("0.1 in", WeatherUtils.formatPrecipitation(context, 0.1, new DecimalFormat("#0.###")));
  }

  @Test
  public void namesLevelsAndDirections() {
    Context context = RuntimeEnvironment.getApplication();
    // 0.456 × 100 = 45.6, rounded to 46.
    assertEquals("46%", WeatherUtils.formatPercent(0.456));
    assertEquals("Rain", WeatherUtils.getPrecipTypeName(context, "rain"));
    // A null type yields an empty string rather than a name.
    assertEquals("", WeatherUtils.getPrecipTypeName(context, null));
    // 5.8 lands in the moderate band and 11 in the top band.
    assertEquals("Moderate", WeatherUtils.getUvIndexLevel(context, 5.8));
    assertEquals("Extreme", WeatherUtils.getUvIndexLevel(context, 11));
    // 100° lies in the east sector; 350° falls in the north sector next to 360°.
    assertEquals("E", WeatherUtils.getWindDirection(100, context));
    assertEquals("N", WeatherUtils.getWindDirection(350, context));
    // 0.5 is mid-cycle, 0.98 is close enough to the end to count as new, and the negative −33.9
    // still yields a name.
    assertEquals("Full moon", WeatherUtils.getMoonPhase(0.5, context));
    assertEquals("New moon", WeatherUtils.getMoonPhase(0.98, context));
    assertEquals("Waxing crescent", WeatherUtils.getMoonPhase(-33.9, context));
  }

  @Test
  public void datesAndTimesInTheAddressTimeZone() {
    Context context = RuntimeEnvironment.getApplication();
    // 2026-12-15 13:30 UTC.
    long millis = 1797341400000L;
    // The offset is in milliseconds; a null zone id gives 0.
    int tokyo = WeatherUtils.getTimeZoneOffset("Asia/Tokyo");
    assertEquals(9 * 3600000, tokyo);
    assertEquals(0, WeatherUtils.getTimeZoneOffset(null));
    // 13:30 UTC plus nine hours is 22:30; plus Kolkata's five and a half hours it is 19:00, which
    // the 12-hour pattern prints as 07:00 PM.
    assertEquals("22:30", DateUtils.formatTime(millis, tokyo, "HH:mm"));
    assertEquals("07:00 PM", DateUtils.formatTime(millis, WeatherUtils.getTimeZoneOffset("Asia/Kolkata"), "hh:mm a"));
    assertEquals("15/12/2026", DateUtils.formatDate(context, millis, tokyo));
    // The year is dropped and a weekday prefixed, keeping the input's day/month order.
    assertEquals("EEEE, dd/MM", WeatherUtils.convertDateFormat("dd/MM/yyyy"));
    assertEquals("EEEE, MM/dd", WeatherUtils.convertDateFormat("yyyy/MM/dd"));
  }
}
