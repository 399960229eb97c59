/*
 * Shared helpers for the tests. useServer redirects the weather SDK to a MockWebServer through the
 * SDK's own preferences. waitUntil polls while pumping the main looper, so results the SDK posts
 * from other threads get delivered. row forces a layout so that a RecyclerView row exists to
 * inspect.
 */
package radar.maps.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/** What the tests that reach the weather server share. */
public final class TestSupport {

  /** Points the weather SDK's setting at the test server. */
  public static void useServer(MockWebServer server) {
    // commit writes synchronously, so the URL is stored before the test triggers any request.
    RuntimeEnvironment.getApplication().getSharedPreferences("weather_sdk", Context.MODE_PRIVATE).edit()
        .putString("base_url", server.url("/").toString()).commit();
  }

  /** Runs the main looper until the condition holds: the SDK answers from another thread. */
  public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    // At most 500 rounds of 10 ms sleep, roughly five seconds plus idle time, before giving up.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Checked once more after the loop, so a condition met in the last round still passes.
    if (!condition.getAsBoolean()) throw new AssertionError("timed out");
  }

  /** The list's row at this position, laid out. */
  public static View row(RecyclerView list, int position) {
    // Without a window the list is never measured, so fixed exact sizes give it a 1080 × 1920 area
    // to lay rows into; only rows that fit get a view holder, and for a position beyond them the
    // lookup returns null.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }
}
