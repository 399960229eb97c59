/*
 * Treats screen on and user present broadcasts the same way. Each may enqueue GetDataService to
 * fetch weather news, and may enqueue UpdateDataService when the previous screen event is more
 * than a minute old.
 */
package radar.maps.free.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.utils.Logger;
import com.utils.NetworkUtils;
import com.utils.Prefs;

import radar.maps.free.services.GetDataService;
import radar.maps.free.services.UpdateDataService;
import radar.maps.free.ui.news.NewsChecker;

public class ScreenStateReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    Logger.log("action: " + action);
    if (action != null) {
      if (action.equals(Intent.ACTION_SCREEN_ON)) {
        showWeatherNews(context);
        refreshDataIfStale(context);
      } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
        showWeatherNews(context);
        refreshDataIfStale(context);
      }
    }
  }

  public void showWeatherNews(Context context) {
    Logger.log("can Show Weather News: " + NewsChecker.canShow(context));
    // News is fetched only when NewsChecker allows it, the network is up, and GetDataService is
    // not already running.
    if (NewsChecker.canShow(context)) {
      if (NetworkUtils.isNetworkAvailable(context)) {
        try {
          if (!NetworkUtils.isServiceRunning(context, GetDataService.class)) {
            GetDataService.enqueueWork(context, new Intent());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  public void refreshDataIfStale(Context context) {
    // The new time is stored before the comparison, so every screen event restarts the one-minute
    // window. With nothing stored, the default 0 makes delta huge and forces a refresh. Example:
    // events 30 s apart give delta 30000, so no refresh happens; events 90 s apart give 90000, so
    // a refresh is enqueued.
    long lastTimeScreenOn = Prefs.get(context, "last_time_screen_on", 0L);
    Prefs.put(context, "last_time_screen_on", System.currentTimeMillis());
    long delta = System.currentTimeMillis() - lastTimeScreenOn;
    if (delta > 60000L) {
      Logger.log("LAST_TIME_SCREEN_ON greater than 1 minute");
      UpdateDataService.enqueueWork(context, new Intent());
    }
  }
}
