/*
 * A sticky foreground service whose notification shows the first stored address's name,
 * temperature and summary. onCreate registers the clock and screen receivers and onDestroy
 * unregisters them, while every onStartCommand rebuilds the notification from the stored addresses
 * and posts it again under the same id, which updates it in place. Callers go through start, which
 * points any intent at this class and uses startForegroundService where Android requires it.
 */
package radar.maps.free.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

import radar.maps.free.receivers.ClockReceiver;
import radar.maps.free.receivers.ScreenStateReceiver;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.WeatherUtils;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.Currently;
import velreza.livemaps.free.R;

/**
 * Keeps the ongoing notification with the current weather of the first address. Every start
 * reads the stored weather again and refreshes the notification. While it runs, the clock's
 * minute tick refreshes it (ClockReceiver) and screen-on starts the background updates
 * (ScreenStateReceiver); both only reach receivers registered at runtime.
 */
public class OnGoingNotificationService extends Service {

  private static final int NOTIFICATION_ID = 1101;
  private static final String CHANNEL_ID = "CHANNEL_ID_ONGOING";

  /**
   * Made with the service and held in fields, so onDestroy unregisters the very objects
   * registerReceiver was given.
   */
  private final BroadcastReceiver clockReceiver = new ClockReceiver();
  private final BroadcastReceiver screenStateReceiver = new ScreenStateReceiver();

  public static void start(Context context, Intent intent) {
    ContextCompat.startForegroundService(context, intent.setClass(context, OnGoingNotificationService.class));
  }

  @Override
  public void onCreate() {
    super.onCreate();
    IntentFilter clock = new IntentFilter(Intent.ACTION_TIME_TICK);
    // A broadcast with this custom action also reaches ClockReceiver, besides the system's minute
    // tick.
    clock.addAction("REFRESH_ONGOING_NOTIFICATION_WT3");
    registerReceiver(clockReceiver, clock);
    IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
    // SCREEN_ON fires when the screen lights up and USER_PRESENT after unlocking, so both moments
    // reach ScreenStateReceiver.
    screen.addAction(Intent.ACTION_USER_PRESENT);
    registerReceiver(screenStateReceiver, screen);
  }

  @Override
  public void onDestroy() {
    unregisterReceiver(clockReceiver);
    unregisterReceiver(screenStateReceiver);
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    List<Address> addresses = WeatherUtils.getAddresses(this);

    // startForeground with the same id replaces the notification shown before; with no addresses
    // it is built from null and shows only the app name.
    startForeground(NOTIFICATION_ID, buildNotification(addresses.isEmpty() ? null : addresses.get(0)));
    // STICKY: after a kill the system recreates the service and calls onStartCommand again,
    // possibly with a null intent, which this method never reads.
    return START_STICKY;
  }

  private Notification buildNotification(Address address) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Creating a channel that already exists with the same values does nothing, so repeating it
      // on every rebuild leaves the channel as it is.
      getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
          CHANNEL_ID, getString(R.string.txt_ongoing_notification), NotificationManager.IMPORTANCE_LOW));
    }
    // setOnlyAlertOnce keeps the minute-by-minute refreshes from sounding or vibrating again; the
    // icon from getWeatherIcon with null arguments stands until weather is known.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
        .setOngoing(true)
        .setOnlyAlertOnce(true)
        .setShowWhen(false)
        .setContentTitle(address == null ? getString(R.string.app_name) : WeatherUtils.getAddressName(this, address))
        .setSmallIcon(WeatherUtils.getWeatherIcon(null, null));

    // Without a launcher intent the notification has no tap action but is still shown.
    Intent launcher = getPackageManager().getLaunchIntentForPackage(getPackageName());
    if (launcher != null) {
      builder.setContentIntent(PendingIntent.getActivity(this, 0, launcher, PendingIntent.FLAG_IMMUTABLE));
    }

    // An address without stored weather shows its name only.
    if (address != null && address.getWeatherEntity() != null) {
      Currently currently = address.getWeatherEntity().getCurrently();
      // The stored temperature is in °F, as in the daily notification.
      String temperature = AppSettings.getInstance().isFahrenheit()
          ? Math.round(currently.getTemperature()) + "°F"
          : Math.round(WeatherUtils.toCelsius(currently.getTemperature())) + "°C";
      builder.setContentText(temperature + " (" + currently.getSummary() + ")")
          .setSmallIcon(WeatherUtils.getWeatherIcon(currently.getIcon(), currently.getSummary()));
    }
    return builder.build();
  }
}
