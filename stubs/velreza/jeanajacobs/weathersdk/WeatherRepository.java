/*
 * Stand-in for the maker's weather SDK (not published): reads the addresses kept on the device.
 */
package velreza.jeanajacobs.weathersdk;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;

public class WeatherRepository {

  private final AddressDatabase database;

  WeatherRepository(AddressDatabase database) {
    this.database = database;
  }

  /** Every stored address: the current-location one first, then the others as they were added. */
  public List<Address> getAddresses() {
    return query(null, null);
  }

  /** The stored address with this id, or null. */
  public Address getAddressById(long id) {
    List<Address> addresses = query("id = ?", new String[]{String.valueOf(id)});
    return addresses.isEmpty() ? null : addresses.get(0);
  }

  /** Stores a new address and returns its id. */
  public long addAddress(String addressName, double latitude, double longitude) {
    ContentValues values = new ContentValues();
    values.put("address_name", addressName);
    values.put("latitude", latitude);
    values.put("longitude", longitude);
    return database.getWritableDatabase().insert(AddressDatabase.TABLE, null, values);
  }

  public void removeAddress(long id) {
    database.getWritableDatabase().delete(AddressDatabase.TABLE, "id = ?", new String[]{String.valueOf(id)});
  }

  /** Keeps a forecast document on the address with this id. */
  public void saveWeather(long id, String json, long updated) {
    ContentValues values = new ContentValues();
    values.put("weather", json);
    values.put("updated", updated);
    database.getWritableDatabase().update(AddressDatabase.TABLE, values, "id = ?", new String[]{String.valueOf(id)});
  }

  /**
   * Moves the current-location address to this point, creating it (with no name) the first
   * time, and returns its id.
   */
  public long setCurrentLocation(double latitude, double longitude) {
    ContentValues values = new ContentValues();
    values.put("latitude", latitude);
    values.put("longitude", longitude);
    List<Address> current = query("is_current = 1", null);
    if (!current.isEmpty()) {
      long id = current.get(0).getId();
      database.getWritableDatabase().update(AddressDatabase.TABLE, values, "id = ?", new String[]{String.valueOf(id)});
      return id;
    }
    values.put("address_name", "");
    values.put("is_current", 1);
    return database.getWritableDatabase().insert(AddressDatabase.TABLE, null, values);
  }

  private List<Address> query(String selection, String[] args) {
    List<Address> addresses = new ArrayList<>();
    try (Cursor cursor = database.getReadableDatabase().query(AddressDatabase.TABLE,
        new String[]{"id", "address_name", "latitude", "longitude", "is_current", "weather", "updated"},
        selection, args, null, null, "is_current DESC, id")) {
      while (cursor.moveToNext()) {
        addresses.add(new Address(cursor.getLong(0), cursor.getString(1), cursor.getDouble(2),
            cursor.getDouble(3), cursor.getInt(4) != 0,
            WeatherEntity.parse(cursor.getString(5), cursor.getLong(6))));
      }
    }
    return addresses;
  }
}
