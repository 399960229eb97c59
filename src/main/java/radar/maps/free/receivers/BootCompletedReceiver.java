/*
 * Broadcast receiver that restores the app's background work. It marks RadarUtils ready and reads
 * a fresh AppSettings built on the given context. It restarts the ongoing notification and the
 * daily alarm and notifier when each is enabled, refreshes widgets and schedules news checks. It
 * then registers a LockScreenReceiver for screen and user-present actions if the lock screen is
 * on, and starts LocationService.
 */
package radar.maps.free.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import radar.maps.free.jobs.DailyNotifier;
import radar.maps.free.services.LocationService;
import radar.maps.free.services.OnGoingNotificationService;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.news.NewsChecker;
import radar.maps.free.ui.widgets.WidgetUtils;
import radar.maps.free.utils.AlarmScheduler;
import radar.maps.free.utils.radar.RadarUtils;

public class BootCompletedReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if (context == null) return;

    RadarUtils.ready = true;

    AppSettings appSettings = new AppSettings(context);
    if (appSettings.isOngoingNotificationEnabled()) {
      OnGoingNotificationService.start(context, new Intent());
    }

    if (appSettings.isDailyNotificationEnabled()) {
      AlarmScheduler.start();
      DailyNotifier.schedule();
    }
    WidgetUtils.updateWidgets(context);
    NewsChecker.scheduleNewsCheck(context);

    try {
      if (appSettings.isLockScreenEnabled()) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        LockScreenReceiver receiver = new LockScreenReceiver();
        // Registered on the application context so the receiver is not bound to this one broadcast
        // call.
        context.getApplicationContext().registerReceiver(receiver, filter);
      }

      // Registration and this start share one catch, so an exception while registering also skips
      // starting LocationService.
      context.startService(new Intent(context, LocationService.class));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
