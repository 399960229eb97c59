/*
 * Stand-in for the maker's weather SDK (not published): the app-wide entry point. init opens the
 * store of addresses; the forecast server's base URL is read from the SDK's settings
 * ("weather_sdk" preferences, key "base_url"); there is no default host.
 */
package velreza.jeanajacobs.weathersdk;

import android.content.Context;

public class WeatherSdk {

  private static final WeatherSdk INSTANCE = new WeatherSdk();

  private AddressDatabase database;
  private WeatherRepository repository;

  public static WeatherSdk getInstance() {
    return INSTANCE;
  }

  public void init(Context context, String appId) {
    database = new AddressDatabase(context, appId);
    // Creates the store on the first start.
    database.getWritableDatabase();
    repository = new WeatherRepository(database);
  }

  /** The store the SDK's own requests write to; null before init. */
  public WeatherRepository getRepository() {
    return repository;
  }

  /** The forecast server's base URL, or null when none is set. */
  public static String getBaseUrl(Context context) {
    return context.getSharedPreferences("weather_sdk", Context.MODE_PRIVATE).getString("base_url", null);
  }

  public void release(Context context) {
    if (database != null) {
      database.close();
    }
  }
}
