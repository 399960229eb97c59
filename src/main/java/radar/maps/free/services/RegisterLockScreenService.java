/*
 * Holds one LockScreenReceiver registered for screen-on, screen-off and user-present broadcasts
 * from onCreate until onDestroy; it cannot be bound, and start commands do no work.
 */
package radar.maps.free.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import radar.maps.free.receivers.LockScreenReceiver;

/**
 * Started at application start while the lock screen is enabled, and kept running so that
 * LockScreenReceiver hears the screen go on and off: those broadcasts only reach receivers
 * registered at runtime.
 */
public class RegisterLockScreenService extends Service {

  private final LockScreenReceiver receiver = new LockScreenReceiver();

  @Override
  public void onCreate() {
    super.onCreate();
    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_USER_PRESENT);
    registerReceiver(receiver, filter);
  }

  @Override
  public void onDestroy() {
    unregisterReceiver(receiver);
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // STICKY: when the system kills the process it recreates the service, so onCreate registers
    // the receiver again and screen events keep arriving.
    return START_STICKY;
  }
}
