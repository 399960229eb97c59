/*
 * Stores the daily notification switch under daily_notif and starts or stops the daily job to
 * match. When the switch is on, it asks DailyJob to schedule the job; when it is off, it cancels
 * WorkManager work by its unique name.
 */
package velreza.livemaps.free.activities;

import android.util.Log;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.work.WorkManager;

import velreza.livemaps.free.jobs.DailyJob;

public class DailyNotifSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final MainActivity mainActivity;
    private final SwitchCompat switchView;

    public DailyNotifSwitchListener(MainActivity activity, SwitchCompat switchView) {
        mainActivity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the stored switch rather than the isChecked argument; cancelling by name stops
        // only work that was enqueued as daily_notification.
        if (switchView.isChecked()) {
            mainActivity.preferenceStore.putBoolean("daily_notif", true);
            DailyJob.scheduleDaily(mainActivity);
        } else {
            mainActivity.preferenceStore.putBoolean("daily_notif", false);
            WorkManager.getInstance(mainActivity).cancelUniqueWork("daily_notification");
            Log.d("SKYPIEA", "JobScheduler: JOB CANCELED");
        }
    }
}
