/*
 * Schedules a repeating wake-up alarm that starts DailyNotificationService at HOUR_OF_DAY each
 * day, and removes it again along with any DailyNotifier jobs. start and stop both rebuild the
 * same PendingIntent, which is how stop finds the alarm that start set.
 */
package radar.maps.free.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evernote.android.job.JobManager;

import java.util.Calendar;

import radar.maps.free.BaseApplication;
import radar.maps.free.jobs.DailyNotifier;
import radar.maps.free.services.DailyNotificationService;

/** Wakes the daily notification at its hour every day. */
public class AlarmScheduler {

    /** The hour of the day at which the daily weather notification comes. */
    public static final int HOUR_OF_DAY = 7;

    public static void start() {
        // Aims at today's HOUR_OF_DAY:00:00; if that is already past (at 9:30, say), the first run
        // moves to tomorrow at 7:00, while at 6:00 it stays today.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        if (next.getTimeInMillis() < System.currentTimeMillis()) next.add(Calendar.DAY_OF_MONTH, 1);
        // RTC_WAKEUP wakes the device at wall-clock time. Setting an alarm with an equal
        // PendingIntent replaces the earlier one, so calling start twice does not double the
        // notifications.
        alarmManager().setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY, dailyNotificationIntent());
    }

    /** Cancels the alarm and the daily job. */
    public static void stop() {
        alarmManager().cancel(dailyNotificationIntent());
        // Jobs tagged DailyNotifier.TAG are cancelled too, so stop ends both ways the daily
        // notification can run.
        JobManager.instance().cancelAllForTag(DailyNotifier.TAG);
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent dailyNotificationIntent() {
        Context context = BaseApplication.getInstance();
        // The fixed request code and service intent make every call resolve to the same
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes its HOUR_OF_DAY extra, and FLAG_IMMUTABLE
        // keeps receivers from changing it.
        return PendingIntent.getService(context, 1100,
                new Intent(context, DailyNotificationService.class).putExtra("HOUR_OF_DAY", HOUR_OF_DAY),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
