/*
 * Stand-in for the maker's weather SDK (not published): the app-wide entry point. init opens the
 * store of addresses and reads the forecast server's base URL from the SDK's settings
 * ("weather_sdk" preferences, key "base_url"); there is no default host.
 */
package velreza.jeanajacobs.weathersdk;

import android.content.Context;

public class WeatherSdk {

  private static final WeatherSdk INSTANCE = new WeatherSdk();

  private AddressDatabase database;
  private String baseUrl;

  public static WeatherSdk getInstance() {
    return INSTANCE;
  }

  public void init(Context context, String appId) {
    baseUrl = context.getSharedPreferences("weather_sdk", Context.MODE_PRIVATE).getString("base_url", null);
    database = new AddressDatabase(context, appId);
    // Creates the store on the first start.
    database.getWritableDatabase();
  }

  public void release(Context context) {
    if (database != null) {
      database.close();
    }
  }
}
