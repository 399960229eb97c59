package radar.maps.free.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started at application start while the lock screen is enabled, and kept running for the
 * lock-screen receivers to be registered at runtime. It registers none yet: LockScreenReceiver
 * is not in the build until the lock-screen classes it starts exist.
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
