/*
 * Shows a weather radar map for a chosen address inside a WebView, with a drop-down menu for the
 * overlay type and a reload button. The presenter receives the address through setAddress and
 * calls back into the view methods. loadRadarWebView then loads the embedded map page, and its
 * client callbacks drive a progress panel, the load flags and a 90-second watchdog. After the
 * first good finish, a delayed task centres the map with injected JavaScript and applies the radar
 * type through RadarUtils; later type changes and reloads reuse that JavaScript path instead of
 * fetching the page again.
 */
package radar.maps.free.ui.home.tabRadar;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.radar.RadarUtils;
import radar.maps.free.models.radar.RadarType;
import radar.maps.free.ui.base.mvp.core.fragment.BaseMvpFragment;
import radar.maps.free.ui.base.mvp.core.fragment.BasePresenter;
import radar.maps.free.ui.home.tabRadar.contract.TabRadarPresenter;
import radar.maps.free.ui.home.tabRadar.contract.TabRadarView;
import radar.maps.free.ui.radar.listener.RadarTypeListener;
import radar.maps.free.ui.radar.menu.RadarTypeMenuView;

import com.utils.Logger;
import com.utils.NetworkUtils;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.livemaps.free.R;

public class TabRadarFragment extends BaseMvpFragment<TabRadarPresenter> implements TabRadarView, RadarTypeListener {
    @BindView(R.id.tv_type_radar)
    TextView tvTypeRadar;
    @BindView(R.id.iv_drop_menu)
    ImageView ivDropMenu;
    @BindView(R.id.web_view_radar)
    WebView webViewRadar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.fr_drop_menu_radar)
    FrameLayout frDropMenuRadar;
    @BindView(R.id.rl_content_radar)
    RelativeLayout rllContentRadar;
    @BindView(R.id.lnl_action_radar)
    LinearLayout lnlActionRadar;
    @BindView(R.id.iv_radar_reload)
    ImageView ivRadarReload;
    /**
     * Kept even when no presenter exists yet, so setupViews can replay it; loadRadarWebView and
     * moveRadarToPosition do nothing while it is null.
     */
    private Address address;
    /**
     * Tracks whether the overlay-type menu is showing; hideDropMenu does not reset it, so callers
     * clear it themselves.
     */
    private boolean menuOpen = false;
    /**
     * Set once, on the first finish without an error, and never cleared in this class, so the
     * delayed map setup in onPageFinished runs at most once per fragment instance.
     */
    private boolean pageLoaded = false;//Trang tải radar đã hoàn thành
    /**
     * Cleared in onPageStarted and set by the error and JS-timeout callbacks; while true,
     * onPageFinished keeps the content hidden.
     */
    private boolean loadFailed = false;//Tải trang lỗi, như timeout

    /**
     * Created lazily on the first page start or finish and shared by the watchdog and the delayed
     * setup, so onDestroyView can drop both in one call.
     */
    private Handler hideHandler;
    private String radarType = RadarUtils.defaultType;

    public static Fragment create() {
        return new TabRadarFragment();

    }


    @Override
    protected Class<? extends BasePresenter> getPresenterClass() {
        return TabRadarPresenterImpl.class;
    }


    @Override
    public void refreshRadarType() {
        // Reads the stored type so the next load or JavaScript apply uses it, not only the title.
        radarType = AppSettings.getInstance().getRadarType();
        tvTypeRadar.setText(RadarUtils.getRadarTitle(getContext(), radarType));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_radar;
    }

    @Override
    public void onViewCreated(View view) {
    }

    /** An address given before the view and presenter existed is loaded now. */
    @Override
    public void setupViews() {
        if (address != null) setAddress(address);
    }

    private void toggleDropMenu() {
        // Only opening needs the network; closing the menu always works.
        if (!menuOpen && !NetworkUtils.isNetworkAvailable(getContext())) {
            NetworkUtils.showMessage(getContext(), getString(R.string.network_not_found));
            return;
        }
        menuOpen = !menuOpen;
        if (menuOpen) {
            showDropMenu();
        } else {
            hideDropMenu();
        }
    }

    private void showDropMenu() {
        frDropMenuRadar.setVisibility(View.VISIBLE);
        ivDropMenu.setImageResource(R.drawable.ic_close_white_24dp);
        if (frDropMenuRadar != null) {
            // A fresh menu view is added on each open; hideDropMenu removes all children, so menus
            // do not pile up.
            RadarTypeMenuView menuView = new RadarTypeMenuView(getContext(), this);
            frDropMenuRadar.addView(menuView);
        }
    }


    private void hideDropMenu() {
        if (frDropMenuRadar != null) {
            if (ivDropMenu != null) {
                frDropMenuRadar.removeAllViews();
                frDropMenuRadar.setVisibility(View.GONE);
                ivDropMenu.setImageResource(R.drawable.ic_layers_white_24dp);

            }
        }
    }

    @OnClick(R.id.iv_radar_reload)
    void onReload() {
        // Example: an error followed by a finish leaves loadFailed true and pageLoaded false, so
        // the page is fetched again; after a good load only the position and type are re-applied.
        if ((loadFailed && !pageLoaded) || (webViewRadar != null && webViewRadar.getVisibility() == View.GONE)) {
            //Nếu tải lỗi thì reload trang
            loadRadarWebView();
        } else {
            moveRadarToPosition();
            RadarUtils.applyRadarType(getContext()
                    , webViewRadar
                    , radarType);
        }
    }

    @OnClick(R.id.iv_drop_menu)
    void onShowMenuRadarOverlayType() {
        toggleDropMenu();
    }

    @Override
    public void onRadarTypeSelected(RadarType type) {
        // Cleared here because the item tap closes the menu without going through toggleDropMenu.
        menuOpen = false;
        tvTypeRadar.setText(type.title);
        radarType = type.type;
        hideDropMenu();
        RadarUtils.applyRadarType(getContext(), webViewRadar, type.type);
    }

    public void setAddress(Address address) {
        this.address = address;
        // Before the presenter exists only the address is stored; setupViews later calls this
        // method again.
        if (getPresenter() != null) {
            getPresenter().loadAddress(this.address);
            menuOpen = false;
            hideDropMenu();
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void loadRadarWebView() {
        // Posting to a Handler made on the calling thread defers the setup until the current
        // message finishes, so the address and views are read afterwards.
        new Handler().post(() -> {
            if (webViewRadar == null
                    || webViewRadar.getSettings() == null
                    || address == null) {
                return;
            }
            // The map page and the injected javascript: URLs both need JavaScript.
            webViewRadar.getSettings().setJavaScriptEnabled(true);
            double lat = address.getLatitude();
            double lon = address.getLongitude();

            RadarUtils.selectRadarType(radarType);
            RadarUtils.updateRadarType(getContext(), radarType);
            // Example: latitude 21.0 and longitude 105.8 give the query "21.0,105.8,8", the same 8
            // that moveRadarToPosition passes.
            String src = "https://embed.windy.com/?" + lat + "," + lon + "," + 8;
            Log.d("sasa", src);
            webViewRadar.loadUrl(src);

            webViewRadar.setBackgroundColor(Color.TRANSPARENT);
            webViewRadar.getSettings().setSupportZoom(true);
            try {
                // The Now tab's map, torn down, pauses the timers of every WebView.
                webViewRadar.resumeTimers();
                webViewRadar.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webViewRadar.setWebChromeClient(new WebChromeClient() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    try {
                        // A progress of 45 shows as "45%"; the catch covers a label already
                        // unbound.
                        tvProgress.setText(String.format("%d%%", newProgress));
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public boolean onJsTimeout() {

                    // A script timeout counts as a failed load, so reload fetches the page again.
                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.GONE);
                    }
                    setContentVisibility(View.GONE);
                    loadFailed = true;
                    return super.onJsTimeout();
                }
            });
            webViewRadar.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Every new load resets the failure flag, hides the content behind the
                    // progress panel and restarts the watchdog.
                    super.onPageStarted(view, url, favicon);
                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.VISIBLE);
                    }
                    setContentVisibility(View.GONE);
                    startTimeoutTimer();
                    loadFailed = false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hide the page's note, promo, logo and open-in-app elements after a short delay
                    view.loadUrl("javascript:(function() { document.body.style.opacity='0';" +
                            " setTimeout(function(){var note = document.getElementById('note-message');if(note){note.style.display='none'};" +
                            " var promoter = document.querySelector('#windy-app-promo');" +
                            " if(promoter) {promoter.style.display='none'}" +
                            "; var logo = document.querySelector('#logo');" +
                            " if(logo){logo.style.display='none';}var element = document.querySelector('#open-in-app');" +
                            " if(element) {element.style.display='none';} document.body.style.opacity='1'; }, 2500);   })()");
                    super.onPageFinished(view, url);

                    if (hideHandler == null) {
                        hideHandler = new Handler();
                    }
                    // A page whose load failed stays hidden, so reload fetches it again.
                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.GONE);
                        if (!loadFailed) setContentVisibility(View.VISIBLE);
                    }
                    // The finish cancels the watchdog so it cannot stop the page after it loaded.
                    hideHandler.removeCallbacks(hideProgressTask);
                    // pageLoaded is set before posting so later finishes, such as javascript:
                    // loads, do not queue the setup again.
                    if (!pageLoaded
                            && !loadFailed
                    ) {
                        pageLoaded = true;
                        // After 3500 ms the map is centred and the type applied; if
                        // RadarUtils.reloadPending is set, a reload click follows 3000 ms later,
                        // 6500 ms after the finish.
                        hideHandler.postDelayed(() -> {
                            Logger.log(RadarUtils.reloadPending);
                            moveRadarToPosition();
                            RadarUtils.applyRadarType(getContext(), webViewRadar
                                    , radarType);
                            if (getPresenter() != null) {
                                getPresenter().onRadarLoaded(pageLoaded);
                            }
                            if (RadarUtils.reloadPending) {
                                new Handler().postDelayed(() -> {
                                    if (ivRadarReload != null) {
                                        ivRadarReload.performClick();
                                    }
                                }, 3000);
                                // Cleared right after posting, so one pending request yields one
                                // click.
                                RadarUtils.reloadPending = false;
                            }
                        }, 3500);

                    }

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    // Cancelling refuses the page on a certificate error, and the load is marked
                    // failed.
                    handler.cancel();
                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.GONE);
                    }
                    setContentVisibility(View.GONE);
                    loadFailed = true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only the page itself failing counts; an image, tile or script may fail alone.
                    if (!request.isForMainFrame()) return;
                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.GONE);
                    }
                    setContentVisibility(View.GONE);
                    loadFailed = true;
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    // HTTP error statuses do not mark the load as failed; only the other error
                    // callbacks do.
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // The older callback signature; it hides the content and marks failure like
                    // the main-frame check above.
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.GONE);
                    }
                    setContentVisibility(View.GONE);
                    loadFailed = true;
                }
            });
        });
    }

    /**
     * Ẩn hiển thị các thành phần trong tab.
     *
     * @param visibility Khai báo hiển thị.
     */
    private void setContentVisibility(int visibility) {
        // The catch keeps a call after the views were unbound from throwing.
        try {
            webViewRadar.setVisibility(visibility);
            tvTypeRadar.setVisibility(visibility);
            lnlActionRadar.setVisibility(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshRadar() {
        // Applies the stored type through JavaScript without reloading the page.
        radarType = AppSettings.getInstance().getRadarType();

        RadarUtils.applyRadarType(getContext(), webViewRadar
                , radarType);
    }

    @Override
    public void moveRadarToPosition() {
        try {
            if (address != null) {
                // Example: latitude 21.0 and longitude 105.8 build
                // "W.map.setView([21.0,105.8],8)", run as a javascript: URL in the loaded page.
                StringBuilder task = new StringBuilder();
                task.append("W.map.setView([");
                task.append(address.getLatitude());
                task.append(",");
                task.append(address.getLongitude());
                task.append("],8)");
                webViewRadar.loadUrl("javascript:" + task.toString());
                Logger.debug("moveRadarToPosition\n" + task.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRadarVisibility(int visibility) {
        // Hides or shows the whole radar content area, as the presenter decides.
        if (rllContentRadar != null) {
            rllContentRadar.setVisibility(visibility);
        }
    }

    @Override
    public void onAddressChanged(Address address) {
        // The title comes from the stored radar type; the new address is not loaded here.
        tvTypeRadar.setText(RadarUtils.getRadarTitle(getContext(), AppSettings.getInstance().getRadarType()));
    }

    /**
     * Watchdog run 90 seconds after a page start unless onPageFinished or a new start cancels it;
     * it stops the load and hides the progress panel.
     */
    Runnable hideProgressTask = new Runnable() {
        @Override
        public void run() {
            if (webViewRadar != null) {
                webViewRadar.stopLoading();
                rlProgress.setVisibility(View.GONE);
            }
        }
    };

    private void startTimeoutTimer() {
        if (hideHandler == null) {
            hideHandler = new Handler();
        }
        // Removing the pending run first keeps a single watchdog active across repeated starts.
        hideHandler.removeCallbacks(hideProgressTask);
        hideHandler.postDelayed(hideProgressTask, 90000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView with the fragment stops its page activity while hidden.
        if (webViewRadar != null) {
            webViewRadar.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView paused in onPause.
        if (webViewRadar != null) {
            webViewRadar.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is cleared and destroyed before the base call; after destroy it must not be
        // loaded again, so the watchdog and the delayed setup still queued are dropped.
        if (hideHandler != null) hideHandler.removeCallbacksAndMessages(null);
        // Destroying here, before the base call, happens while the binding still holds the
        // WebView.
        webViewRadar.clearCache(true);
        webViewRadar.stopLoading();
        webViewRadar.destroy();
        super.onDestroyView();
    }
}
