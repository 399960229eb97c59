/*
 * Stand-in for the maker's weather SDK (not published): the on-device store of addresses and
 * their last forecast documents, one SQLite database per app id.
 */
package velreza.jeanajacobs.weathersdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class AddressDatabase extends SQLiteOpenHelper {

  static final String TABLE = "addresses";

  AddressDatabase(Context context, String appId) {
    super(context.getApplicationContext(), appId + ".weather.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + " address_name TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL,"
        + " is_current INTEGER NOT NULL DEFAULT 0, weather TEXT, updated INTEGER NOT NULL DEFAULT 0)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
