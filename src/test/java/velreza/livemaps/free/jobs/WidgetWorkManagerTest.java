/*
 * Runs WidgetWorkManager once with two locations and no stored last update, and expects one
 * forecast request per location. Afterwards each location holds the icon, the UTC offset and the
 * hourly JSON from the canned forecast. This shows the worker writes its results back into the
 * shared MainActivity.locations list.
 */
package velreza.livemaps.free.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import velreza.livemaps.free.JobSupport;
import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.models.LocationModel;

@RunWith(RobolectricTestRunner.class)
public class WidgetWorkManagerTest {

  private final MockWebServer server = new MockWebServer();

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  @Test
  public void fetchesEveryLocationWhenNeverUpdated() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // One queued response per location, added before the server starts.
    server.enqueue(new MockResponse().setBody(JobSupport.FORECAST));
    server.enqueue(new MockResponse().setBody(JobSupport.FORECAST));
    server.start();
    JobSupport.useServer(server);
    JobSupport.initWorkManager();
    MainActivity.locations = new ArrayList<>();
    MainActivity.locations.add(new LocationModel("38.72", "-9.14", null, null, null));
    MainActivity.locations.add(new LocationModel("48.86", "2.35", null, null, null));

    OneTimeWorkRequest request = OneTimeWorkRequest.from(WidgetWorkManager.class);
    WorkManager.getInstance(context).enqueue(request);
    // Idling runs the enqueued work inline, so its final state can be read right away.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState());
    assertEquals(2, server.getRequestCount());
    for (LocationModel location : MainActivity.locations) {
      assertEquals("10d", location.getIcon());
      // The offset 3600 comes from timezone_offset and the icon 10d from the current weather; the
      // hourly array is stored unchanged.
      assertEquals(3600, location.getOffset());
      assertEquals(JobSupport.HOURLY, location.getCacheHourly());
    }
  }
}
