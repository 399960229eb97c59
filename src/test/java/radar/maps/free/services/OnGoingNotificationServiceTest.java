/*
 * Checks the foreground notification of OnGoingNotificationService, built from rows written
 * straight into the weather database's addresses table. startService builds, creates and starts
 * the service and returns the last notification it put in the foreground. storeAddress inserts a
 * row whose weather column is JSON text or null. The tests cover the Fahrenheit setting, which
 * address is used when several exist, and the titles used when there is no address or no weather.
 */
package radar.maps.free.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import radar.maps.free.settings.AppSettings;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class OnGoingNotificationServiceTest {

  private final Application application = RuntimeEnvironment.getApplication();

  private Notification startService() {
    // Each call builds a new service, so a second call reads the notification of a fresh instance.
    OnGoingNotificationService service = Robolectric.buildService(OnGoingNotificationService.class,
        new Intent()).create().startCommand(0, 1).get();
    return shadowOf(service).getLastForegroundNotification();
  }

  private void storeAddress(String name, String weather) {
    ContentValues address = new ContentValues();
    address.put("address_name", name);
    address.put("latitude", 1.0);
    address.put("longitude", 2.0);
    address.put("weather", weather);
    // Uses the same database file and table the application reads; insertOrThrow fails the test if
    // the row is rejected.
    try (SQLiteDatabase db = application.openOrCreateDatabase("radar.maps.free.weather.db", Context.MODE_PRIVATE, null)) {
      db.insertOrThrow("addresses", null, address);
    }
  }

  @Test
  public void showsFahrenheitWhenSetAndOnlyTheFirstAddress() {
    application.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
        .putBoolean(AppSettings.KEY_FAHRENHEIT, true).commit();
    // 30.4 rounds to 30; Oslo is inserted first and is the one shown, so Cairo is ignored.
    storeAddress("Oslo", "{\"currently\":{\"temperature\":30.4,\"summary\":\"Snow\",\"icon\":\"snow\"}}");
    storeAddress("Cairo", "{\"currently\":{\"temperature\":95,\"summary\":\"Clear\",\"icon\":\"clear-day\"}}");

    Notification notification = startService();

    assertEquals("Oslo", shadowOf(notification).getContentTitle());
    assertEquals("30°F (Snow)", shadowOf(notification).getContentText());
    assertEquals(R.drawable.ic_snow, notification.getSmallIcon().getResId());
    // Masking with the flag checks that it is set, whatever other flags are on.
    assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags & Notification.FLAG_ONGOING_EVENT);
  }

  @Test
  public void withoutWeatherOrAddressShowsNamesOnly() {
    Notification notification = startService();
    // With no rows, the title is the app name and there is no text.
    assertEquals(application.getString(R.string.app_name), shadowOf(notification).getContentTitle());
    assertNull(shadowOf(notification).getContentText());

    // A row with an empty name and null weather is titled Current location and also has no text.
    storeAddress("", null);
    notification = startService();
    assertEquals("Current location", shadowOf(notification).getContentTitle());
    assertNull(shadowOf(notification).getContentText());
  }
}
