/*
 * Handles screen on and off broadcasts. It hides the lock screen when the setting is off;
 * otherwise it requests audio focus on the voice-call stream. An immediate grant, a later gain, a
 * full loss or a duckable loss all start LockScreenService. A transient loss checks the audio mode
 * 100 ms later and hides the lock screen if the phone is ringing or in a call. onReceive fills the
 * audioManager field before requestFocus and the deferred check read it.
 */
package radar.maps.free.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.utils.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import radar.maps.free.services.LockScreenService;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.WeatherUtils;

public class LockScreenReceiver extends BroadcastReceiver {

  /**
   * Filled in onReceive; calling requestFocus before any onReceive would leave it null when
   * requestFocus uses it.
   */
  private AudioManager audioManager;

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null) return;
    String action = intent.getAction();

    // Only screen on and screen off go further; every other action, user present included, returns
    // here.
    if (!TextUtils.equals(action, Intent.ACTION_SCREEN_ON)
        && !TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) return;

    boolean isLockScreenEnable = new AppSettings(context).isLockScreenEnabled();

    if (!isLockScreenEnable) {
      WeatherUtils.hideLockScreen(context);
      return;
    }

    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    requestFocus(context);
  }

  private void startLockScreenService(Context context){
    try {
      // Below API 26 a plain service start is used; from API 26 on, the service is started as a
      // foreground service. Any exception is logged.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        context.startService(new Intent(context, LockScreenService.class));
      } else {
        context.startForegroundService(new Intent(context, LockScreenService.class));
      }
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public void requestFocus(Context context) {
    AudioManager.OnAudioFocusChangeListener afChangeListener =
        focusChange -> {
          if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            startLockScreenService(context);
          } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {

            // check the audio mode shortly after the focus loss to detect ringing or calls
            ScheduledExecutorService deferred = Executors.newSingleThreadScheduledExecutor();
            deferred
                .schedule(
                    () -> {
                      Logger.log("onAudioFocusChange defer mode = " + audioManager.getMode());
                      // Ringing or an active call hides the lock screen; any other mode leaves it
                      // as it is.
                      switch (audioManager.getMode()) {
                        case AudioManager.MODE_RINGTONE:
                        case AudioManager.MODE_IN_CALL:
                          // hide lockscreen
                          WeatherUtils.hideLockScreen(context);
                          break;
                        default:
                          break;
                      }
                    }, 100, TimeUnit.MILLISECONDS);
            // The scheduled check still runs; the thread ends after it.
            deferred.shutdown();

          } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            Logger.log("onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
            startLockScreenService(context);
          } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // show lockscreen
            startLockScreenService(context);
          }
        };

    // Requested on the voice-call stream. The listener keeps the context passed in here. Focus
    // granted at once calls no listener, so the lock screen starts here then.
    if (audioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_VOICE_CALL,
        AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) startLockScreenService(context);
  }
}
