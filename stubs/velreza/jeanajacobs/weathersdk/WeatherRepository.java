/*
 * Stand-in for the maker's weather SDK (not published): reads the addresses kept on the device.
 */
package velreza.jeanajacobs.weathersdk;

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

  /** Every stored address, in the order they were added. */
  public List<Address> getAddresses() {
    return query(null, null);
  }

  /** The stored address with this id, or null. */
  public Address getAddressById(long id) {
    List<Address> addresses = query("id = ?", new String[]{String.valueOf(id)});
    return addresses.isEmpty() ? null : addresses.get(0);
  }

  private List<Address> query(String selection, String[] args) {
    List<Address> addresses = new ArrayList<>();
    try (Cursor cursor = database.getReadableDatabase().query(AddressDatabase.TABLE,
        new String[]{"id", "address_name", "latitude", "longitude", "is_current", "weather", "updated"},
        selection, args, null, null, "id")) {
      while (cursor.moveToNext()) {
        addresses.add(new Address(cursor.getLong(0), cursor.getString(1), cursor.getDouble(2),
            cursor.getDouble(3), cursor.getInt(4) != 0,
            WeatherEntity.parse(cursor.getString(5), cursor.getLong(6))));
      }
    }
    return addresses;
  }
}
