/*
 * Schedules itself as a daily job whose window opens at AlarmScheduler.HOUR_OF_DAY and closes five
 * minutes later, and on each run starts DailyNotificationService with that hour as an extra.
 */
package radar.maps.free.jobs;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.evernote.android.job.DailyJob;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

import radar.maps.free.services.DailyNotificationService;
import radar.maps.free.utils.AlarmScheduler;

/** A job that runs once a day in the first minutes of the notification's hour and starts it. */
public class DailyNotifier extends DailyJob {

    public static final String TAG = "DailyNotifier";

    public static void schedule() {
        // DailyJob takes the window as milliseconds after midnight: an hour of 8 gives a window
        // from 28,800,000 to 29,100,000.
        long start = TimeUnit.HOURS.toMillis(AlarmScheduler.HOUR_OF_DAY);
        DailyJob.schedule(new JobRequest.Builder(TAG), start, start + TimeUnit.MINUTES.toMillis(5));
    }

    @NonNull
    @Override
    protected DailyJobResult onRunDailyJob(@NonNull Params params) {
        getContext().startService(new Intent(getContext(), DailyNotificationService.class)
                .putExtra("HOUR_OF_DAY", AlarmScheduler.HOUR_OF_DAY));
        // SUCCESS comes back right after the service is started, without waiting for it, and lets
        // the job run again the next day.
        return DailyJobResult.SUCCESS;
    }
}
