/*
 * A foreground service that adds a full-screen opaque overlay window holding a LockScreenView,
 * then fills it with the weather of the first stored address. The overlay is created once, on the
 * first start that finds the overlay permission granted, and every later start only refreshes the
 * weather shown. onDestroy removes the window, so the view lives exactly as long as the service.
 */
package radar.maps.free.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import java.util.List;

import radar.maps.free.lockscreen.LockScreenManager;
import radar.maps.free.ui.lockscreen.LockScreenView;
import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.livemaps.free.R;

/**
 * Shows the lock screen, the weather of the first address over everything else, while it runs;
 * stopping it (WeatherUtils.hideLockScreen) takes it away. It needs the permission to draw over
 * other apps.
 */
public class LockScreenService extends Service {

    private static final String CHANNEL_ID = "CHANNEL_ID_LOCK_SCREEN";

    private LockScreenView lockScreenView;

    @Override
    public void onCreate() {
        super.onCreate();
        // Channels exist from Android 8; the minimum importance keeps the required foreground
        // notification as quiet as possible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, getString(R.string.lbl_lock_screen), NotificationManager.IMPORTANCE_MIN));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_lock_home)
                .setContentTitle(getString(R.string.lbl_lock_screen))
                .build();
        // Going foreground in onCreate, before any start command, keeps the overlay's host process
        // in the foreground; id 1102 differs from the ongoing notification's 1101, so the two
        // never replace each other.
        startForeground(1102, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without the permission no view is made, yet the service stays in the foreground with
        // only its notification; a later start tries again once the permission is granted.
        if (lockScreenView == null && LockScreenManager.getInstance().hasPermission(this)) {
            lockScreenView = new LockScreenView(this);
            // TYPE_APPLICATION_OVERLAY is the overlay type allowed from Android 8, and older
            // versions use TYPE_PHONE; FLAG_SHOW_WHEN_LOCKED puts the window above the keyguard.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.OPAQUE);
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).addView(lockScreenView, params);
        }
        if (lockScreenView != null) {
            List<Address> addresses = WeatherUtils.getAddresses(this);
            // With no stored addresses the view keeps whatever it showed before.
            if (!addresses.isEmpty()) lockScreenView.showWeather(addresses.get(0));
        }
        // NOT_STICKY: if the system kills the process, the service is not recreated until
        // something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (lockScreenView != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(lockScreenView);
            lockScreenView = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
