/*
 * Checks the application's start-up path end to end. An address with its weather is already in the
 * database, and both the ongoing-notification and lock-screen switches are on. A second onCreate
 * must then start the notification service and then the lock-screen service, and nothing more, and
 * it must register a job creator. The started notification service is run so its foreground
 * notification can be compared with the stored row. The job library's private holder is read by
 * reflection because it has no public way to ask whether a creator is registered.
 */
package radar.maps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.evernote.android.job.JobManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import radar.maps.free.services.OnGoingNotificationService;
import radar.maps.free.services.RegisterLockScreenService;
import radar.maps.free.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

  @Test
  public void startPostsOngoingWeatherStartsLockScreenServiceAndRegistersJobCreator() throws Exception {
    BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
    // Robolectric has already created the application once; the input is stored, then the start
    // runs again as Android would run it on the next launch.
    ContentValues address = new ContentValues();
    address.put("address_name", "Lisbon");
    address.put("latitude", 38.72);
    address.put("longitude", -9.14);
    // The weather column holds the forecast as JSON text; only the currently block feeds the
    // notification, and the other sections are present but empty.
    address.put("weather", "{\"currently\":{\"time\":1700000000,\"temperature\":71.6,"
        + "\"summary\":\"Clear\",\"icon\":\"clear-day\"},\"hourly\":{\"data\":[]},"
        + "\"daily\":{\"data\":[]},\"offset\":0,\"timezone\":\"Europe/Lisbon\"}");
    address.put("updated", System.currentTimeMillis());
    try (SQLiteDatabase db = application.openOrCreateDatabase("radar.maps.free.weather.db", Context.MODE_PRIVATE, null)) {
      db.insertOrThrow("addresses", null, address);
    }
    application.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
        .putBoolean(AppSettings.KEY_ONGOING_NOTIFICATION, true)
        .putBoolean(AppSettings.KEY_LOCK_SCREEN, true)
        .commit();
    ShadowApplication shadowApplication = shadowOf(application);
    // Clearing first leaves only what the second onCreate starts in the queue, so the order checks
    // below begin at its first service.
    shadowApplication.clearStartedServices();

    application.onCreate();

    Intent ongoing = shadowApplication.getNextStartedService();
    assertEquals(OnGoingNotificationService.class.getName(), ongoing.getComponent().getClassName());
    assertEquals(RegisterLockScreenService.class.getName(),
        shadowApplication.getNextStartedService().getComponent().getClassName());
    // Null proves that no third service was started.
    assertNull(shadowApplication.getNextStartedService());

    OnGoingNotificationService service =
        Robolectric.buildService(OnGoingNotificationService.class, ongoing).create().startCommand(0, 1).get();
    Notification notification = shadowOf(service).getLastForegroundNotification();
    assertEquals("Lisbon", shadowOf(notification).getContentTitle());
    // The stored 71.6 comes out as 22°C, matching (71.6 − 32) × 5 / 9 = 22, with the summary in
    // parentheses.
    assertEquals("22°C (Clear)", shadowOf(notification).getContentText());
    assertEquals(velreza.livemaps.free.R.drawable.ic_clear_day, notification.getSmallIcon().getResId());

    Field holder = JobManager.class.getDeclaredField("mJobCreatorHolder");
    holder.setAccessible(true);
    Method isEmpty = holder.getType().getDeclaredMethod("isEmpty");
    isEmpty.setAccessible(true);
    // isEmpty must be false, so onCreate registered at least one creator on the JobManager
    // singleton.
    assertFalse((Boolean) isEmpty.invoke(holder.get(JobManager.instance())));
  }
}
