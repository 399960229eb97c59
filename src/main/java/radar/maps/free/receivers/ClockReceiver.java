/*
 * Receiver that refreshes widgets on every system minute tick. For both the tick and the
 * REFRESH_ONGOING_NOTIFICATION_WT3 action it restarts the ongoing notification, but only when that
 * setting is enabled.
 */
package radar.maps.free.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import radar.maps.free.services.OnGoingNotificationService;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.WeatherUtils;

public class ClockReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // Null intents and actions return early, which also keeps the equals call in the else branch
    // from running on null.
    if (intent == null) return;
    if (intent.getAction() == null) return;
    if (Intent.ACTION_TIME_TICK.equals((intent.getAction()))) {
      //refresh every minute
      WeatherUtils.updateWidgets(context);
      if (AppSettings.getInstance().isOngoingNotificationEnabled()) {
        OnGoingNotificationService.start(context, new Intent());
      }
    } else if (intent.getAction().equals("REFRESH_ONGOING_NOTIFICATION_WT3")) {
      if (AppSettings.getInstance().isOngoingNotificationEnabled()) {
        OnGoingNotificationService.start(context, new Intent());
      }
    }
  }
}
