package velreza.livemaps.free.jobs;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import p1.l_2;
import p1.r_2;

import q1.j_2;

/**
 * Relaunches the app's launch activity with its task cleared.
 */
public class RestartApplication extends Worker {

    public Context context;

    public RestartApplication(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }

    @NonNull
    @Override
    public ListenableWorker.a_2 doWork() {

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        return new ListenableWorker.a_2.c_2();
    }

    /**
     * Enqueues a single relaunch 1000 ms (one second) from now under the unique name
     * "restart_app".
     */
    public static void scheduleRestart(Context context) {
        r_2.a_2 builderP =
                new l_2.a_2(RestartApplication.class);
        builderP.c.add("restart_app");
        l_2 workRequest = (l_2) ((l_2.a_2) builderP
                .e(1000, TimeUnit.MILLISECONDS))
                .a();
        j_2.c(context).b("restart_app"
                , 1, workRequest);
    }
}
