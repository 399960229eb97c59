/*
 * Asks RestartApplication to schedule a restart, then finishes the main activity; the scheduling
 * happens before finish is requested.
 */
package velreza.livemaps.free.activities;

import velreza.livemaps.free.jobs.RestartApplication;

public class RestartRunnable implements Runnable {

    private final MainActivity mainActivity;

    public RestartRunnable(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        RestartApplication.scheduleRestart(mainActivity);
        mainActivity.finish();
    }
}
