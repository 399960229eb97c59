/*
 * Relaunches the app through WorkManager. scheduleRestart queues a one-time job one second ahead,
 * and doWork then starts the package's launch activity in a fresh task.
 */
package velreza.livemaps.free.jobs;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

public class RestartApplication extends Worker {

    public Context context;

    public RestartApplication(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        // The launch intent from the package manager carries FLAG_ACTIVITY_NEW_TASK, which
        // CLEAR_TASK needs in order to wipe the old task before the launch activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        return ListenableWorker.Result.success();
    }

    public static void scheduleRestart(Context context) {
        OneTimeWorkRequest.Builder requestBuilder =
                new OneTimeWorkRequest.Builder(RestartApplication.class);
        requestBuilder.addTag("restart_app");
        OneTimeWorkRequest workRequest = requestBuilder
                .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                .build();
        // With the unique name and REPLACE, calls made within the one-second delay keep only the
        // last request, so a single restart runs.
        WorkManager.getInstance(context).enqueueUniqueWork("restart_app"
                , ExistingWorkPolicy.REPLACE, workRequest);
    }
}
