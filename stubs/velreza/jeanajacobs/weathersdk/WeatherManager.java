/*
 * Stand-in for the maker's weather SDK (not published): one user's handle on the store of
 * addresses, open between init and release.
 */
package velreza.jeanajacobs.weathersdk;

import android.content.Context;

public class WeatherManager {

  private AddressDatabase database;
  private WeatherRepository repository;

  public void init(Context context, String appId) {
    database = new AddressDatabase(context, appId);
    repository = new WeatherRepository(database);
  }

  /** Null before init and after release. */
  public WeatherRepository getRepository() {
    return repository;
  }

  public void release(Context context) {
    if (database != null) {
      database.close();
    }
    database = null;
    repository = null;
  }
}
