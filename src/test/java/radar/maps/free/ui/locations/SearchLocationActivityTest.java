/*
 * Exercises the location search screen against a MockWebServer whose responses are queued per
 * test. It covers typing to filter the last results, an empty search, no network, and a server
 * error. Each test counts server requests to prove when the screen goes to the network and when it
 * stays local. Toasts and progress-bar visibility are read to check what the user is told.
 */
package radar.maps.free.ui.locations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static radar.maps.free.TestSupport.waitUntil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import radar.maps.free.TestSupport;
import radar.maps.free.ui.locations.search.SearchLocationActivity;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class SearchLocationActivityTest {

  @Rule public final MockWebServer server = new MockWebServer();
  private SearchLocationActivity activity;
  private EditText field;

  @Before
  public void setUp() {
    // The server must be in place before the activity is built, since the activity is created
    // right after.
    TestSupport.useServer(server);
    activity = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
    field = activity.findViewById(R.id.et_search_location);
  }


  private RecyclerView results() {
    return activity.findViewById(R.id.rv_address);
  }

  @Test
  public void typingFiltersTheAddressesTheServerFoundLast() throws Exception {
    // One queued response serves the one search. A second request would get no response.
    server.enqueue(new MockResponse().setBody("[{\"formatted_address\":\"Paris, France\",\"lat\":48.8,\"lng\":2.3},"
        + "{\"formatted_address\":\"Paris, TX, USA\",\"lat\":33.6,\"lng\":-95.5}]"));
    field.setText("Paris");
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // The results arrive off the main thread, so the test polls until both Paris rows are listed.
    waitUntil(() -> results().getAdapter().getItemCount() == 2);

    // The text differs in case from "Paris, TX, USA" and is only a prefix of it, yet it keeps that
    // row. The match therefore ignores case and works on the stored results.
    field.setText("paris, t");

    assertEquals(1, results().getAdapter().getItemCount());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_recent_address_searched).getVisibility());
    // Filtering caused no second request.
    assertEquals(1, server.getRequestCount());
  }

  @Test
  public void searchWithNoTextAsksNothing() {
    // Searching with the field still empty must not reach the server or show progress.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    activity.findViewById(R.id.tv_recent_address_searched).performClick();
    // Lets ButterKnife take clicks again (it waits for the next main-looper pass).
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(0, server.getRequestCount());
    assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
  }

  @Test
  public void searchWithoutNetworkAsksNothingAndSaysSo() {
    // With no active network the search stops before any request and shows a toast.
    shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    field.setText("Paris");
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

    assertEquals(0, server.getRequestCount());
    assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void serverErrorEndsTheProgressAndSaysSo() throws Exception {
    server.enqueue(new MockResponse().setResponseCode(500));
    field.setText("Paris");
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // The progress bar shows as soon as the search starts, before the 500 response comes back.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());

    // The failure is handled off the main thread, so the test polls until the progress bar is
    // gone.
    waitUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    assertEquals("The search failed", ShadowToast.getTextOfLatestToast());
    assertEquals(0, results().getAdapter().getItemCount());
  }
}
