/*
 * Starts the alarm scheduler and schedules the DailyNotifier job only while the daily notification
 * setting is on; with it off, init does nothing.
 */
package radar.maps.free.jobs;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.AlarmScheduler;

/**
 * Last step of the application start: schedules the app's daily work, once settings and the
 * weather SDK are ready.
 */
public class AppInitializer {

  public static void init() {
    if (AppSettings.getInstance().isDailyNotificationEnabled()) {
      AlarmScheduler.start();
      DailyNotifier.schedule();
    }
  }
}
