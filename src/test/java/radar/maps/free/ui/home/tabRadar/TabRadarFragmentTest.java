/*
 * Hosts the radar tab alone in an empty AppCompatActivity and checks its WebView map. It covers
 * the URL loaded for an address, the layer menu and its saved choice, reload, map visibility after
 * page errors, and the network check before the menu opens. WebViewClient callbacks are called
 * directly, and loaded URLs are read from the WebView's shadow.
 */
package radar.maps.free.ui.home.tabRadar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static radar.maps.free.TestSupport.row;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.home.Forecasts;
import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class TabRadarFragmentTest {

  private AppCompatActivity activity;
  private TabRadarFragment fragment;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    fragment = (TabRadarFragment) TabRadarFragment.create();
    // commitNow adds the fragment synchronously, so its view exists when each test begins.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
  }

  private View find(int id) {
    return fragment.getView().findViewById(id);
  }

  private void tap(int id) {
    find(id).performClick();
    // Idles once so anything the click posts runs before the assertion.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void layerPickedFromTheMenuIsSavedAndShownOnTheMap() {
    fragment.setAddress(Forecasts.tokyo());
    shadowOf(Looper.getMainLooper()).idle();
    WebView map = (WebView) find(R.id.web_view_radar);
    // The map URL is built from the address's coordinates followed by 8. The type label reads
    // Radar before any layer is picked.
    assertEquals("https://embed.windy.com/?35.68,139.69,8", shadowOf(map).getLastLoadedUrl());
    assertEquals("Radar", ((TextView) find(R.id.tv_type_radar)).getText().toString());

    tap(R.id.iv_drop_menu);
    ViewGroup menu = (ViewGroup) find(R.id.fr_drop_menu_radar);
    assertEquals(View.VISIBLE, menu.getVisibility());
    // The menu frame's first child is the layer list; row index 1 is the rain layer.
    RecyclerView layers = (RecyclerView) menu.getChildAt(0);
    assertEquals(5, layers.getAdapter().getItemCount());
    row(layers, 1).performClick();

    // Picking a layer hides the menu and removes the list from the frame. It also stores rain in
    // AppSettings and applies it with a javascript: URL.
    assertEquals(View.GONE, menu.getVisibility());
    assertEquals(0, menu.getChildCount());
    assertEquals("rain", AppSettings.getInstance().getRadarType());
    assertEquals("Rain", ((TextView) find(R.id.tv_type_radar)).getText().toString());
    assertEquals("javascript:W.store.set('overlay','rain')", shadowOf(map).getLastLoadedUrl());

    // Reload on a shown map re-centres it and applies the saved layer again.
    map.loadUrl("about:blank");
    tap(R.id.iv_radar_reload);
    assertEquals("javascript:W.store.set('overlay','rain')", shadowOf(map).getLastLoadedUrl());

    // Every address removed: no map until one is given again.
    fragment.setAddress(null);
    // A null address hides the whole fragment view; the next address shows it again.
    assertEquals(View.GONE, fragment.getView().getVisibility());
    fragment.setAddress(Forecasts.tokyo());
    assertEquals(View.VISIBLE, fragment.getView().getVisibility());
  }

  @Test
  public void onlyAFailedPageIsHiddenAndReloadFetchesIt() {
    fragment.setAddress(Forecasts.tokyo());
    shadowOf(Looper.getMainLooper()).idle();
    WebView map = (WebView) find(R.id.web_view_radar);
    // The URL first loaded for Tokyo, reused as the page URL in the client callbacks below.
    String page = shadowOf(map).getLastLoadedUrl();
    WebViewClient client = shadowOf(map).getWebViewClient();

    // A tile fails while the page itself loads: the map shows and its layer is applied.
    client.onPageStarted(map, page, null);
    // A proxy request whose isForMainFrame answers false makes this a failed subresource, not a
    // failed page.
    client.onReceivedError(map, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false), null);
    client.onPageFinished(map, page);
    assertEquals(View.VISIBLE, map.getVisibility());
    // Idling 3.5 s lets the layer call run; with no layer saved yet, radar is applied.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    assertEquals("javascript:W.store.set('overlay','radar')", shadowOf(map).getLastLoadedUrl());

    // The page fails: it stays hidden once finished, and reload fetches it again.
    client.onPageStarted(map, page, null);
    // The older callback with -2, WebViewClient.ERROR_HOST_LOOKUP, for the page URL itself marks
    // the page as failed.
    client.onReceivedError(map, -2, "net::ERR_NAME_NOT_RESOLVED", page);
    client.onPageFinished(map, page);
    assertEquals(View.GONE, map.getVisibility());
    tap(R.id.iv_radar_reload);
    // Reload loads the page URL again, not just the layer call.
    assertEquals(page, shadowOf(map).getLastLoadedUrl());
  }

  @Test
  public void menuOpensOnlyWithNetworkAndClosesOnTheSecondTap() {
    ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Kept so the original network can be restored later in the test.
    android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
    shadowOf(connectivity).setActiveNetworkInfo(null);
    tap(R.id.iv_drop_menu);
    assertEquals(View.GONE, find(R.id.fr_drop_menu_radar).getVisibility());
    assertEquals("No network connection", ShadowToast.getTextOfLatestToast());

    shadowOf(connectivity).setActiveNetworkInfo(network);
    tap(R.id.iv_drop_menu);
    assertEquals(View.VISIBLE, find(R.id.fr_drop_menu_radar).getVisibility());
    // Closing needs no network: the second tap hides the menu even with the network cleared.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    tap(R.id.iv_drop_menu);
    assertEquals(View.GONE, find(R.id.fr_drop_menu_radar).getVisibility());
  }
}
