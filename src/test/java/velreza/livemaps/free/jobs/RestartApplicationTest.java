/*
 * Checks that scheduleRestart enqueues unique restart_app work. After about a second, that work
 * succeeds and starts SettingsActivity with FLAG_ACTIVITY_CLEAR_TASK, so the app comes back in a
 * fresh task.
 */
package velreza.livemaps.free.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import radar.maps.free.ui.settings.SettingsActivity;
import velreza.livemaps.free.JobSupport;

@RunWith(RobolectricTestRunner.class)
public class RestartApplicationTest {

  @Test
  public void startsTheLauncherInANewTaskASecondLater() throws Exception {
    Application context = RuntimeEnvironment.getApplication();
    JobSupport.initWorkManager();

    RestartApplication.scheduleRestart(context);
    WorkManager workManager = WorkManager.getInstance(context);
    assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork("restart_app").get().get(0).getState());

    // The real sleep lets the wall-clock delay pass; idleFor then advances the main looper a
    // second so the delayed work runs inline.
    Thread.sleep(1000);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosForUniqueWork("restart_app").get().get(0).getState());
    Intent started = shadowOf(context).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    // Tests the single flag bit, so other flags on the intent don't matter.
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
  }
}
