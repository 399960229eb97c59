package radar.maps.free.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started at application start while the lock screen is enabled; it stays running so that the
 * lock-screen receivers it registers at runtime keep receiving screen on and off.
 */
public class RegisterLockScreenService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return START_STICKY;
  }
}
