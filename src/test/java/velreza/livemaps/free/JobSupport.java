/*
 * Shared fixtures for the job and widget tests: canned forecast JSON and two setup helpers.
 * initWorkManager swaps the WorkManager singleton for one whose executors run work inline, so
 * enqueued work finishes during a main-looper idle. useServer replaces the static Retrofit client
 * so requests reach a MockWebServer. Callers start the server before useServer, since its URL is
 * read at that point.
 */
package velreza.livemaps.free;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import velreza.livemaps.free.api.RetrofitClient;

/** What the tests of the second version's jobs share. */
public final class JobSupport {

  /** One day: 22.4°/12.3°, light rain likely (pop 0.4). */
  public static final String DAILY = "[{\"dt\":1699992000,\"temp\":{\"min\":12.3,\"max\":22.4},\"pop\":0.4,"
      + "\"weather\":[{\"description\":\"light rain\",\"icon\":\"10d\"}],\"moon_phase\":0.5}]";
  /**
   * A single hourly entry; WidgetWorkManagerTest expects exactly this string back as each
   * location's hourly cache.
   */
  public static final String HOURLY = "[{\"dt\":1700000000,\"temp\":18.5}]";
  /** A one-call forecast with that day. */
  public static final String FORECAST = "{\"timezone_offset\":3600,"
      + "\"current\":{\"dt\":1700000000,\"temp\":18.5,\"weather\":[{\"description\":\"light rain\",\"icon\":\"10d\"}]},"
      + "\"hourly\":" + HOURLY + ",\"daily\":" + DAILY + "}";

  /**
   * Sets up the WorkManager the app gets, as WorkManager's own test helper would: work runs on the
   * calling thread once the main looper starts it, and its database is in memory.
   */
  public static void initWorkManager() {
    Context context = RuntimeEnvironment.getApplication();
    // Closes the previous instance's database before a new instance replaces it, so each test
    // starts from a fresh one.
    if (WorkManagerImpl.getInstance() != null) {
      WorkManagerImpl.getInstance().getWorkDatabase().close();
    }
    // Runnable::run as both executors runs work on whatever thread triggers it, with no background
    // pool to wait for.
    Configuration configuration = new Configuration.Builder()
        .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
    // setDelegate makes later WorkManager.getInstance calls in app and test code return this
    // instance.
    WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
        new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
  }

  /** Points the app's OpenWeatherMap client at the test server. */
  public static void useServer(MockWebServer server) {
    // The base URL ends in a slash so relative endpoints such as onecall resolve under /data/2.5/,
    // the path DailyJobTest checks.
    RetrofitClient.freeRetrofit = new Retrofit.Builder().baseUrl(server.url("/data/2.5/"))
        .addConverterFactory(GsonConverterFactory.create()).build();
  }
}
