/*
 * Holds one fixed forecast in the weather service's JSON form and builds an Address from it, so
 * tests can show a known city without a network call. Tests edit the string with replace to get
 * other time zones or temperatures.
 */
package radar.maps.free.ui.home;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;

/** A stored forecast for the home screen's tabs: Tokyo, now, two hours and two days. */
public final class Forecasts {

  // 2026-12-15 13:00 and 14:00 UTC; the days start at 2026-12-15 and -16 00:00 in Tokyo.
  public static final String TOKYO = "{\"timezone\":\"Asia/Tokyo\",\"offset\":9,"
      + "\"currently\":{\"time\":1797339600,\"temperature\":50,\"summary\":\"Clear\",\"icon\":\"clear-night\","
      + "\"precipProbability\":0.1,\"uvIndex\":2.5},"
      + "\"hourly\":{\"data\":[{\"time\":1797339600,\"temperature\":50,\"apparentTemperature\":46,"
      + "\"summary\":\"Clear\",\"icon\":\"clear-night\",\"precipProbability\":0.1,\"windSpeed\":10,\"windBearing\":90,"
      + "\"pressure\":1013,\"humidity\":0.5,\"cloudCover\":0.25,\"uvIndex\":0},"
      + "{\"time\":1797343200,\"temperature\":48,\"summary\":\"Clear\",\"icon\":\"clear-night\"}]},"
      + "\"daily\":{\"data\":[{\"time\":1797260400,\"temperatureMin\":41,\"temperatureMax\":59,"
      + "\"summary\":\"Sunny\",\"icon\":\"clear-day\",\"precipType\":\"rain\",\"precipProbability\":0.2,"
      + "\"moonPhase\":0.5,\"sunriseTime\":1797287400,\"sunsetTime\":1797322800,\"windSpeed\":10,\"windBearing\":180,\"pressure\":1013,\"uvIndex\":3},"
      + "{\"time\":1797346800,\"temperatureMin\":37,\"temperatureMax\":50,\"summary\":\"Rain\",\"icon\":\"rain\"}]}}";

  /**
   * Parses the JSON with the current time as the second argument. The temperatures show converted:
   * currently 50 reads 10 and daily max 59 reads 15, which is (value − 32) × 5/9.
   */
  public static Address tokyo() {
    return new Address(1, "Tokyo", 35.68, 139.69, false, WeatherEntity.parse(TOKYO, System.currentTimeMillis()));
  }
}
