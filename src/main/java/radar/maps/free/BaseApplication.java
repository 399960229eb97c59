/*
 * Application subclass that holds process-wide state. onCreate stores the instance for the static
 * getInstance, then sets up jobs, settings, the weather SDK, preferences, notifications, widgets,
 * news checks, tiles and shortcuts in a fixed order. onTerminate releases the SDK and ad
 * placements. A Volley queue built on first use is shared through addToRequestQueue, and a static
 * foreground flag changes only through setForeground and clearForeground.
 */
package radar.maps.free;

import android.content.Intent;
import android.os.Build;
import androidx.appcompat.app.AppCompatDelegate;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evernote.android.job.JobManager;
import com.utils.Logger;
import com.utils.Prefs;

import radar.maps.free.jobs.AppInitializer;
import radar.maps.free.jobs.AppJobCreator;
import radar.maps.free.services.OnGoingNotificationService;
import radar.maps.free.services.RegisterLockScreenService;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.news.NewsChecker;
import radar.maps.free.ui.widgets.WidgetUtils;
import radar.maps.free.utils.ads.AdPlacement;
import velreza.jeanajacobs.weathersdk.WeatherSdk;

public class BaseApplication extends androidx.multidex.MultiDexApplication {

  public static final String TAG = BaseApplication.class.getSimpleName();

  private static BaseApplication instance;
  /**
   * Static, so it describes the process rather than one object, and it stays false until
   * setForeground is called.
   */
  private static boolean foreground;
  private RequestQueue requestQueue;

  public static BaseApplication getInstance() {
    return instance;
  }

  public static boolean isForeground() {
    return foreground;
  }

  public static void setForeground() {
    foreground = true;
  }

  public static void clearForeground() {
    foreground = false;
  }

  public RequestQueue getRequestQueue() {
    // Built with the application context, so the queue is not tied to any activity's lifetime.
    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
    return requestQueue;
  }

  public <T> void addToRequestQueue(Request<T> req, String tag) {
    // A null or empty tag falls back to TAG, so untagged requests share the class-name tag and can
    // be cancelled together by it.
    req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
    getRequestQueue().add(req);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned before any other step, so getInstance returns this object during the rest of
    // startup.
    instance = this;
    try {
      // A failure creating the job manager is only logged and does not stop the remaining startup
      // steps.
      JobManager.create(this).addJobCreator(new AppJobCreator());
    } catch (Exception e) {
      Logger.logException(e);
    }
    AppSettings.getInstance().init(this);

    WeatherSdk.getInstance().init(this, "radar.maps.free");

    Prefs.init(this, Prefs.Mode.MODE_PRIVATE);
    Logger.enabled = false;
    if (AppSettings.getInstance().isOngoingNotificationEnabled()) {
      OnGoingNotificationService.start(this, new Intent());
    }
    WidgetUtils.updateWidgets(this);
    NewsChecker.init(this);

    NewsChecker.scheduleNewsCheck(this);

    // Tiles and shortcuts are set up only on API level 21 and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      WidgetUtils.setupTiles(this);
      WidgetUtils.setupShortcuts(this);
    }
    // A refused service start is logged instead of ending onCreate.
    try {
      if (AppSettings.getInstance().isLockScreenEnabled()) {
        startService(new Intent(this, RegisterLockScreenService.class));
      }
    } catch (Exception e) {
      Logger.logException(e);
    }

    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    AppInitializer.init();
  }

  @Override
  public void onTerminate() {
    instance = null;

    WeatherSdk.getInstance().release(this);

    AdPlacement.release();
    super.onTerminate();
  }
}
