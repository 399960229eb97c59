/*
 * Shows the current weather for one address on the home tab. A presenter (NowPresenter) pushes
 * formatted values through the NowContract.View methods, which write them into bound views, three
 * horizontal lists and a line chart of hourly temperatures. The three adapters are created in
 * onViewCreated(View) and attached in setupViews, which also ties pull-to-refresh to the scroll
 * position. User actions (refresh, list and detail clicks, lock toggle) go back to the presenter,
 * while radar, sharing, rating and a gift interstitial ad are handled here. A radar WebView is
 * loaded only when radar is enabled on Lollipop or later, the same condition that decides whether
 * it is torn down in onDestroy and whether its frame is shown.
 */
package radar.maps.free.ui.home.tabnow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.utils.Logger;
import com.utils.NetworkUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdListener;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import radar.maps.free.AppConfig;
import radar.maps.free.chart.IntValueFormatter;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.AutoStartUtils;
import radar.maps.free.utils.ColorUtils;
import radar.maps.free.utils.DateUtils;
import radar.maps.free.utils.FragmentUtils;
import radar.maps.free.utils.GiftAd;
import radar.maps.free.utils.ScreenUtils;
import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.utils.ads.AdLoader;
import radar.maps.free.utils.share.ShareUtils;
import radar.maps.free.models.BarChartItem;
import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.mvp.core.fragment.BaseMvpFragment;
import radar.maps.free.ui.base.mvp.core.fragment.BasePresenter;
import radar.maps.free.ui.home.hourly.HourlyByTimeFragment;
import radar.maps.free.ui.home.main.MainFlags;
import radar.maps.free.ui.home.tabnow.adapter.ChartDailyAdapter;
import radar.maps.free.ui.home.tabnow.adapter.WeatherDailyAdapter;
import radar.maps.free.ui.home.tabnow.adapter.WeatherHourlyAdapter;
import radar.maps.free.ui.radar.RadarActivity;

import velreza.jeanajacobs.weathersdk.events.ActivityEvent;
import velreza.jeanajacobs.weathersdk.events.IconWarningType;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.Currently;
import velreza.jeanajacobs.weathersdk.models.weather.DataDay;
import velreza.jeanajacobs.weathersdk.models.weather.DataHour;
import velreza.livemaps.free.R;

/**
 * Home "now" tab. Every update method checks its views, adapters or getActivity() for null first and
 * silently does nothing when they are missing, so presenter calls that arrive before the views are
 * bound or after they are released are dropped.
 */
public class NowFragment extends BaseMvpFragment<NowContract.Presenter> implements
        SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.AdapterListener,
        NowContract.View {
    @BindView(R.id.scrollWeather)
    NestedScrollView nestedScrollView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ivWeatherHome)
    ImageView ivWeatherHome;
    @BindView(R.id.tvTemperature)
    TextView tvTemperature;
    @BindView(R.id.tvSummary)
    TextView tvSummary;
    @BindView(R.id.tvSunrise)
    TextView tvSunriseHome;
    @BindView(R.id.tvSunset)
    TextView tvSunsetHome;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvMaxTemperature)
    TextView tvMaxTemperature;
    @BindView(R.id.tvMinTemperature)
    TextView tvMinTemperature;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvHourType)
    TextView tvHourType;
    @BindView(R.id.tvPressure)
    TextView tvPressureHome;
    @BindView(R.id.tv_moon_phases)
    TextView tvMoonPhasesHome;
    @BindView(R.id.ivPrecipType)
    ImageView ivPrecipType;
    @BindView(R.id.tvPrecipitation)
    TextView tvPrecipitationHome;
    @BindView(R.id.tvCloudCover)
    TextView tvCloudCoverHome;
    @BindView(R.id.tvHumidity)
    TextView tvHumidityHome;
    @BindView(R.id.rvHour)
    RecyclerView rvHourly;
    @BindView(R.id.rvDay)
    RecyclerView rvDaily;
    @BindView(R.id.web_radar_address)
    WebView wvRadarMap;
    @BindView(R.id.progress_bar_radar)
    ProgressBar progressBarLoadRadarMap;
    @BindView(R.id.rll_share)
    RelativeLayout rllShare;
    @BindView(R.id.tv_uv_index)
    TextView tvUVIndexHome;
    @BindView(R.id.tv_chance_of_rain)
    TextView tvChanceOfRainHome;
    @BindView(R.id.rvChartDaily)
    RecyclerView rvChartDaily;
    @BindView(R.id.line_chart_hourly)
    LineChart lineChart;
    @BindView(R.id.tvWind)
    TextView tvWind;
    @BindView(R.id.tv_wind_speed)
    TextView tvWindSpeed;
    @BindView(R.id.iv_moon_phases)
    ImageView ivMoonPhasesHome;
    @BindView(R.id.tvDewPoint)
    TextView tvDewPointHome;
    @BindView(R.id.tvWillHome)
    TextView tvWindchillHome;
    @BindView(R.id.iv_fake_radar_map)
    ImageView ivFakeRadarMap;
    @BindView(R.id.rll_hour)
    RelativeLayout rllHourly;
    @BindView(R.id.hoz_scroll_hourly)
    HorizontalScrollView hsvHourly;
    @BindView(R.id.hsv_daily)
    HorizontalScrollView hsvDaily;
    @BindView(R.id.ll_detail_weather_detail)
    LinearLayout lnlDetailWeather;
    @BindView(R.id.lnl_currently)
    LinearLayout lnlCurrently;
    @BindView(R.id.lnl_details)
    LinearLayout lnlWeatherDetails;
    @BindView(R.id.ll_detail_currently)
    LinearLayout lnlDetailCurrently;
    @BindView(R.id.iv_rate_home)
    ImageView ivRate;
    @BindView(R.id.iv_warning_auto_start_manager)
    AppCompatImageView ivWarningAutoStartManager;
    @BindView(R.id.iv_gift_home)
    ImageView ivGiftHome;
    @BindView(R.id.iv_lock_home)
    ImageView ivLockScreen;
    @BindView(R.id.tvTypeTemperature)
    TextView tvTypeTemperature;

    @BindView(R.id.fr_group_radar)
    FrameLayout flRadar;


    /**
     * Created with empty lists in onViewCreated(View) and filled by updateDaily, updateHourly and
     * updateBarChart; dailyAdapter gets this fragment as its click listener, so taps on a day
     * arrive in onItemClick.
     */
    private WeatherDailyAdapter dailyAdapter;
    private WeatherHourlyAdapter hourlyAdapter;
    private ChartDailyAdapter chartDailyAdapter;


    /**
     * Id of the last non-null address passed to setAddress, 0 until then; it is sent to
     * RadarActivity as the ADDRESS_ID extra.
     */
    private long addressId;
    /**
     * Counts consecutive failed gift ad loads; it is reset to 0 after onAdClosed
     * and after the third retry.
     */
    private int giftAdRetryCount = 0;
    // width in dp of one hourly item, used when the wide hourly layout is on
    public static int hourlyItemWidthDp = 70;


    public static NowFragment newInstance() {
        return new NowFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_now;
    }

    @Override
    protected Class<? extends BasePresenter> getPresenterClass() {
        return NowPresenter.class;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Writes the static item width, so every instance shares it and the latest onCreate wins:
        // a reported screen width above 1080 gives 50 dp, anything else (or no activity yet) gives
        // 65 dp; the initial 70 applies only before any onCreate has run.
        if (getActivity() != null && ScreenUtils.getScreenWidth(getActivity()) > 1080) {
            hourlyItemWidthDp = 50;
        } else {
            hourlyItemWidthDp = 65;
        }
    }

    @Override
    public void onViewCreated(View view) {
        // setupViews attaches these adapters and reads chartDailyAdapter.getItemCount(), so they
        // must exist before it runs; each starts with an empty list.
        dailyAdapter = new WeatherDailyAdapter(getActivity(), new ArrayList<>(), this);
        hourlyAdapter = new WeatherHourlyAdapter(getActivity(), new ArrayList<>());
        chartDailyAdapter = new ChartDailyAdapter(getActivity(), new ArrayList<>());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted after super so the view already exists; any subscriber on the default EventBus
        // learns that the home screen is ready.
        EventBus.getDefault().post(new ActivityEvent(IconWarningType.HOME_SCREEN_READY));
    }

    @Override
    public void setupViews() {
        // Without an activity nothing below runs, so listeners, layout managers and adapters stay
        // unattached.
        if (getActivity() == null) {
            return;
        }
        // The gift icon starts hidden; only the ad listener's onAdLoaded makes it visible.
        ivGiftHome.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.red_strip);
        nestedScrollView.scrollTo(0, 0);
        // Pull-to-refresh is enabled only while the scroll view sits exactly at the top (scrollY
        // 0); at any other offset it is disabled so a downward swipe scrolls the content instead
        // of refreshing. The null checks matter because this listener stays registered on the tree
        // observer and can fire after the views are released.
        nestedScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(() -> {
                    if (nestedScrollView != null && swipeRefreshLayout != null) {
                        if (nestedScrollView.getScrollY() == 0) {
                            swipeRefreshLayout.setEnabled(true);
                        } else {
                            swipeRefreshLayout.setEnabled(false);
                        }
                    }
                });

        //setup hourly
        LinearLayoutManager hourlyManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        // Each of the three horizontal lists gets its own layout manager, because a layout manager
        // can serve only one RecyclerView.
        rvHourly.setLayoutManager(hourlyManager);
        rvHourly.setItemAnimator(new DefaultItemAnimator());
        rvHourly.setAdapter(hourlyAdapter);

        //setup daily
        LinearLayoutManager dailyManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        rvDaily.setLayoutManager(dailyManager);
        rvDaily.setItemAnimator(new DefaultItemAnimator());
        rvDaily.setAdapter(dailyAdapter);

        //setup chart daily
        LinearLayoutManager chartManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);

        rvChartDaily.setLayoutManager(chartManager);
        rvChartDaily.setItemAnimator(new DefaultItemAnimator());
        rvChartDaily.setAdapter(chartDailyAdapter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Minimum width is getItemCount() times 56 dp. For example, if getItemCount() returns 7, that is 392 dp
            // converted to pixels. It is only applied from API 24 (N) upward.
            rvChartDaily.setMinimumWidth(chartDailyAdapter.getItemCount() *
                    ColorUtils.dpToPx(56));
        }

        // Runs last, once all views are set up.
        updateRateVisibility();
    }

    private void updateRateVisibility() {
        // Only hides; nothing here makes the icon visible again, so once the flag is set the icon
        // stays gone for this view.
        if (MainFlags.isRateHidden) {
            ivRate.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        // Same condition under which loadRadarMap loads the WebView, so the map is torn down only
        // when it could have been loaded. This happens before super.onDestroy().
        if (!AppConfig.isRadarDisabled &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            destroyRadarMap();
        }
        super.onDestroy();
    }

    @OnClick({R.id.fr_group_radar, R.id.iv_fake_radar_map})
    public void showRadarScreen() {
        // Without network only a message appears and the radar screen is not opened.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            NetworkUtils.showMessage(getContext(), getString(R.string.network_not_found));
            return;
        }
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), RadarActivity.class);
            // Sends 0 if setAddress has never received a non-null address.
            intent.putExtra("ADDRESS_ID", addressId);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Started from the activity, so the result is delivered to the activity's
            // onActivityResult with request code 888.
            getActivity().startActivityForResult(intent, 888);
        }
    }

    @OnClick(R.id.iv_gift_home)
    void onClickGift() {
        // With network the ad is shown or a load is set up; without it the user is sent toward
        // Wi-Fi settings.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showGiftAd();
        } else {
            openWifiSettings();
        }
    }

    @OnClick(R.id.iv_warning_auto_start_manager)
    void showDialogAutoStartManager() {
        // The callback ignores which button was pressed, so any click that reaches it hides the
        // warning icon.
        AutoStartUtils.showAutoStartDialog(getContext(), (dialog, which) ->
                ivWarningAutoStartManager.setVisibility(View.GONE));
    }

    private void showGiftAd() {
        // A loaded ad is shown at once; otherwise loadGiftAd runs and this click shows nothing.
        if (GiftAd.ad != null && GiftAd.ad.isLoaded()) {
            GiftAd.ad.show();

        } else {
            loadGiftAd();
        }
    }

    private void loadGiftAd() {
        // The gift icon stays hidden until onAdLoaded shows it.
        ivGiftHome.setVisibility(View.GONE);
        // When ads are off or there is no network, nothing is created and the icon stays hidden.
        if (AppConfig.adsEnabled && NetworkUtils.isNetworkAvailable(getActivity())) {
            // GiftAd.ad is static, so this new interstitial replaces whatever instance was held
            // there, and the listener below works on whatever GiftAd.ad holds when it fires.
            GiftAd.ad = AdLoader.createInterstitialAd(getActivity());
            GiftAd.ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    ivGiftHome.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    // Closing hides the icon, clears the failure count and requests a fresh ad,
                    // whose onAdLoaded shows the icon again.
                    ivGiftHome.setVisibility(View.GONE);
                    giftAdRetryCount = 0;
                    GiftAd.ad.loadAd(AdLoader.buildAdRequest(
                            NowFragment.this.getActivity()));

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    ivGiftHome.setVisibility(View.GONE);
                    // retry loading up to three times
                    if (giftAdRetryCount < 3) {
                        GiftAd.ad.loadAd(AdLoader.buildAdRequest(
                                        NowFragment.this.getActivity()));
                        // Trace: failures with the count at 0, 1 and 2 each request again and
                        // raise it, to 3 at the end; the next failure only resets it to 0 without
                        // a request, so one round allows three retries after the first failure.
                        giftAdRetryCount++;
                    } else {
                        giftAdRetryCount = 0;
                    }
                }
            });
        }
    }

    private void openWifiSettings() {
        if (getActivity() != null) {
            // requireNonNull throws right here if the connectivity service is unavailable.
            ConnectivityManager manager = (ConnectivityManager) Objects
                    .requireNonNull(getActivity()
                            .getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo info = manager.getActiveNetworkInfo();
            // Settings open only when there is no active network or it is not connected; otherwise
            // the click does nothing.
            if (info == null || !info.isConnected()) {
                Intent wifiSettings = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // The result goes to the activity with request code 110.
                getActivity().startActivityForResult(wifiSettings, 110);
            }
        }
    }

    @OnClick(R.id.iv_lock_home)
    void onClickLockScreen() {
        if (getPresenter() != null) {
            // The click is ignored while no presenter is attached.
            getPresenter().toggleLockScreen();
        }
    }

    @OnClick(R.id.rll_share)
    void onClickShare() {
        ShareUtils.shareApp(getActivity());
    }

    @OnClick(R.id.iv_rate_home)
    void onClickRate() {
        WeatherUtils.rateApp(getActivity());
    }

    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null && getPresenter() != null) {
            // The swipe spinner is stopped right away rather than when the reload finishes; the
            // presenter does the reload.
            swipeRefreshLayout.setRefreshing(false);
            getPresenter().refreshWeather();
        }
    }

    public void setAddress(Address address) {
        // A null address keeps the previous addressId but is still forwarded, so the presenter
        // decides what null means.
        if (address != null) {
            addressId = address.getId();
        }
        if (getPresenter() != null) {
            getPresenter().setAddress(address);
        }
    }

    @Override
    public void updateDate(Currently currently, int timeZone) {
        if (tvDate != null && currently != null) {
            // The time is multiplied by 1000L, turning seconds into milliseconds with long
            // arithmetic, before DateUtils formats it for the given time zone.
            tvDate.setText(DateUtils.formatDate(getActivity(),
                    currently.getTime() * 1000L, timeZone));
        }
    }

    @Override
    public void updateLineChart(List<Integer> tempHourly) {
        // tempHourly must not be null; an empty list leaves the chart as it was. Margins are set
        // first, then drawChart supplies the data; touch, dragging and zoom are off and the legend
        // and both axes end up hidden, so the chart is display-only.
        if (lineChart != null && !tempHourly.isEmpty()) {
            updateChartLayoutParams();

            lineChart.getDescription().setEnabled(false);
            lineChart.setDragEnabled(false);
            lineChart.setScaleEnabled(false);
            lineChart.setPinchZoom(false);
            lineChart.setTouchEnabled(false);
            lineChart.setDrawGridBackground(false);
            lineChart.setDragDecelerationEnabled(false);
            drawChart(tempHourly);
            lineChart.getLegend().setEnabled(false);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setAxisLineColor(Color.TRANSPARENT);

            lineChart.getXAxis().setEnabled(false);
        }
    }


    @Override
    public void updateBarChart(List<BarChartItem> dataDays) {
        if (getActivity() != null && chartDailyAdapter != null && rvChartDaily != null) {
            // The minimum width is recomputed from the new item count, e.g. 10 bars give 10 × 56 =
            // 560 dp in pixels; below API 24 the width is left as it was.
            chartDailyAdapter.setItems(dataDays);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rvChartDaily.setMinimumWidth(chartDailyAdapter.getItemCount() *
                        ColorUtils.dpToPx(56));
            }
        }

    }

    @Override
    public void setFakeRadarVisibility(int visibility) {
        if (ivFakeRadarMap != null) {
            ivFakeRadarMap.setVisibility(visibility);
        }
    }

    @Override
    public void setRadarProgressVisibility(int visibility) {
        if (progressBarLoadRadarMap != null) {
            progressBarLoadRadarMap.setVisibility(visibility);
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadRadarMap(String url, NowPresenter.WebChromeListener wcListener,
                             NowPresenter.WebViewListener wvListener) {
        // Same radar condition as onDestroy and setContentVisibility; when it fails the WebView is
        // never loaded.
        if (!AppConfig.isRadarDisabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The work is posted to this thread's Handler and runs after the current message, by
            // which time the fragment may have been detached; that case is skipped.
            new Handler().post(() -> {
                if (isDetached()) {
                    return;
                }
                if (wvRadarMap != null) {
                    if (wvRadarMap.getSettings() != null) {
                        // JavaScript is enabled and a hardware layer set before the page is
                        // requested.
                        wvRadarMap.getSettings().setJavaScriptEnabled(true);
                    }
                    wvRadarMap.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    // The placeholder image is shown while the page loads; hiding it is left to
                    // setFakeRadarVisibility.
                    ivFakeRadarMap.setVisibility(View.VISIBLE);
                    // A map torn down earlier paused the timers of every WebView; this page needs them.
                    wvRadarMap.resumeTimers();
                    wvRadarMap.loadUrl(url);
                    wvRadarMap.getSettings().setAppCacheEnabled(true);
                    wvRadarMap.setWebChromeClient(wcListener);
                    wvRadarMap.setWebViewClient(wvListener);
                }

            });
        }
    }


    @Override
    public void destroyRadarMap() {
        // Teardown order: cache cleared, a blank page replaces the map, the view paused and
        // emptied, timers paused, and destroy last because a WebView must not be used after it.
        // Any exception is logged and swallowed so onDestroy still reaches super.onDestroy().
        if (wvRadarMap != null) {
            try {
                wvRadarMap.clearCache(true);
                wvRadarMap.loadUrl("about:blank");
                wvRadarMap.onPause();
                wvRadarMap.removeAllViews();

                wvRadarMap.destroyDrawingCache();

                wvRadarMap.pauseTimers();

                wvRadarMap.destroy();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }


    @Override
    public void setHourlyTimeZoneOffset(int timeZoneOffset) {
        // Ignored until onViewCreated(View) has created the adapter.
        if (hourlyAdapter != null) {
            hourlyAdapter.setTimeZoneOffset(timeZoneOffset);
        }
    }

    @Override
    public void setLockIcon(boolean isLocked) {
        // With the view unbound the icon is left unchanged.
        if (ivLockScreen == null) {
            return;
        }
        if (isLocked) {
            ivLockScreen.setImageResource(R.drawable.ic_lock_home);
        } else {
            ivLockScreen.setImageResource(R.drawable.ic_unlock_home);

        }
    }


    @Override
    public void setContentVisibility(int visibility) {
        // All six containers must be bound; if any is missing no visibility changes at all.
        if (lnlCurrently == null || rllHourly == null || flRadar == null ||
                lnlWeatherDetails == null || rllShare == null || hsvDaily == null) {
            return;
        }
        lnlCurrently.setVisibility(visibility);
        rllHourly.setVisibility(visibility);
        // The radar frame follows the requested visibility only under the condition loadRadarMap
        // uses; otherwise it stays GONE even when VISIBLE is requested.
        if (!AppConfig.isRadarDisabled &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flRadar.setVisibility(visibility);
        } else {
            flRadar.setVisibility(View.GONE);

        }
        lnlWeatherDetails.setVisibility(visibility);
        rllShare.setVisibility(visibility);
        hsvDaily.setVisibility(visibility);
    }

    @Override
    public void setAutoStartVisibility(int visibility) {
        ivWarningAutoStartManager.setVisibility(visibility);
    }


    @Override
    public void updateSunriseSunset(String sunrise, String sunset) {
        if (tvSunriseHome != null && tvSunsetHome != null) {
            tvSunriseHome.setText(sunrise);
            tvSunsetHome.setText(sunset);
        }
    }

    @Override
    public void updateHourAndType(String hour, String hourType) {
        if (tvHour != null && tvHourType != null) {
            tvHour.setText(hour);
            tvHourType.setText(hourType);
        }
    }

    @Override
    public void updateUvIndex(String uv) {
        if (tvUVIndexHome != null) {
            tvUVIndexHome.setText(uv);
        }
    }

    @Override
    public void updateChanceOfRain(String changeOfRain) {
        if (tvChanceOfRainHome != null) {
            tvChanceOfRainHome.setText(changeOfRain);
        }
    }

    @Override
    public void setDailyDatePattern(String datePattern) {
        // Ignored until onViewCreated(View) has created the adapter.
        if (dailyAdapter != null) {
            dailyAdapter.setDatePattern(datePattern);
        }
    }

    @Override
    public void resetScroll() {
        if (nestedScrollView != null) {

            nestedScrollView.scrollTo(0, 0);
        }
        // The two horizontal strips are reset only when both are bound; the vertical scroll is
        // reset on its own.
        if (hsvDaily != null && hsvHourly != null) {
            hsvHourly.scrollTo(0, 0);
            hsvDaily.scrollTo(0, 0);
        }
    }

    @Override
    public WebView getRadarWebView() {
        // May be null when views are not bound.
        return wvRadarMap;
    }

    @Override
    public void openHourlyByTime(Long time, DataDay dayHour) {
        if (getActivity() != null) {
            // Replaces the content of fragment_container in the activity's fragment manager with
            // HourlyByTimeFragment for the given time and day.
            FragmentUtils.replaceFragment(HourlyByTimeFragment.newInstance(time, dayHour), true,
                    getActivity().getSupportFragmentManager(), R.id.fragment_container);
        }
    }

    @Override
    public void updateHourly(List<DataHour> data) {
        if (getActivity() == null || hourlyAdapter == null || rvHourly == null) {
            return;
        }

        hourlyAdapter.setItems(data);
        // On API 24+ the minimum width is item count times one item width: the 12-hour format uses
        // hourlyItemWidthDp, the 24-hour format a fixed 50 dp. Example: 24 hours in 12-hour format
        // give 24 × 65 = 1560 dp on a reported width of 1080 or less, and 24 × 50 = 1200 dp above
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (AppSettings.getInstance().is12HourFormat()) {
                rvHourly.setMinimumWidth(hourlyAdapter.getItemCount() *
                        ColorUtils.dpToPx(hourlyItemWidthDp));
            } else {
                rvHourly.setMinimumWidth(hourlyAdapter.getItemCount() *
                        ColorUtils.dpToPx(50));

            }
        }
    }

    @Override
    public void updateDaily(List<DataDay> data) {
        if (getActivity() == null || dailyAdapter == null || rvDaily == null) {
            return;
        }
        dailyAdapter.setItems(data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Example: 8 days give 8 × 56 = 448 dp, converted to pixels.
            rvDaily.setMinimumWidth(dailyAdapter.getItemCount() *
                    ColorUtils.dpToPx(56));
        }
    }


    @Override
    public void updateCurrentWeather(Currently currently, DataDay dataDay, int timeZoneOffset) {
        if (getActivity() == null) {
            return;
        }
        // Applied before the data check, so the offset reaches the hourly adapter even when
        // currently or dataDay is null; hourlyAdapter itself must already exist.
        hourlyAdapter.setTimeZoneOffset(timeZoneOffset);
        // Texts are written only when both objects are present; otherwise every view keeps its
        // previous text.
        if (currently != null && dataDay != null) {
            tvSummary.setText(WeatherUtils.translateSummary(currently.getSummary(), getActivity()));
            tvTemperature.setText(WeatherUtils.formatTemperature(currently
                    .getTemperature()));
            tvMinTemperature.setText(WeatherUtils.formatTemperature(dataDay.getTemperatureMin()));
            tvMaxTemperature.setText(WeatherUtils.formatTemperature(dataDay.getTemperatureMax()));
            tvTypeTemperature.setText(AppSettings.getInstance().isFahrenheit() ? "F" : "C");
            ivWeatherHome.setImageResource(WeatherUtils.getWeatherIcon(currently.getIcon(),
                    currently.getSummary()));

            //detail current
            tvCloudCoverHome.setText(Math.round(currently.getCloudCover() * 100.0F) + "%");
            // Fractions become whole percentages by Math.round: cloud cover 0.427 gives 43%,
            // humidity 0.874 gives 87%; cloud cover is scaled as a float, humidity as a double.
            tvHumidityHome.setText(Math.round(currently.getHumidity() * 100.0) + "%");

            //detail weather
            tvMoonPhasesHome.setText(WeatherUtils.getMoonPhase(dataDay.getMoonPhase(), getActivity()));
            ivMoonPhasesHome.setImageResource(WeatherUtils.getMoonPhaseIcon(dataDay.getMoonPhase()));

            tvDewPointHome.setText(WeatherUtils.formatDewPoint(currently.getDewPoint()));
            tvWindchillHome.setText(WeatherUtils.formatApparentTemperature(currently.getApparentTemperature()));

            tvWind.setText(WeatherUtils.getWindDirection(currently.getWindBearing(), getActivity()));
            tvWindSpeed.setText(WeatherUtils.formatWindSpeed(getActivity(), currently.getWindSpeed()));

            // The pattern "#0.######" keeps at least one integer digit and up to six decimals with
            // trailing zeros dropped: 0.0025 prints as 0.0025 and 1.0 as 1.
            tvPrecipitationHome.setText(WeatherUtils.formatPrecipitation(getActivity(), currently.getPrecipIntensity(), new DecimalFormat("#0.######")));
            // The precipitation icon reuses the same weather icon as the main image.
            ivPrecipType.setImageResource(WeatherUtils.getWeatherIcon(currently.getIcon(), currently.getSummary()));

            tvPressureHome.setText(WeatherUtils.formatPressure(getActivity(), currently.getPressure()));
        }

        // Posted so the check runs after the current main-thread message, once every text set
        // earlier in that message is in place; the block is hidden only when summary, wind
        // direction and wind speed are all empty.
        new Handler().post(() -> {
            if (lnlDetailCurrently != null) {
                if (!WeatherUtils.hasText(tvSummary) &&
                        !WeatherUtils.hasText(tvWind) && !WeatherUtils.hasText(tvWindSpeed)) {
                    lnlDetailCurrently.setVisibility(View.GONE);
                } else {
                    lnlDetailCurrently.setVisibility(View.VISIBLE);
                }
            }
        });
        updateWeatherDetailVisibility();
    }


    private void drawChart(List<Integer> tempHourly) {
        if (getActivity() == null || lineChart == null) {
            return;
        }
        YAxis leftAxis = lineChart.getAxisLeft();
        // The axis range is computed from the raw values before any entries are built.
        setAxisRange(tempHourly, leftAxis);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        ArrayList<Entry> values = new ArrayList<>();

        // Each temperature becomes one entry at its list index: [20, 22, 19] gives (0,20), (1,22),
        // (2,19).
        for (int i = 0; i < tempHourly.size(); i++) {
            Entry value = new Entry(i, tempHourly.get(i), null);
            values.add(value);
        }
        LineDataSet set1;

        // An existing first dataset is reused: only its values change and both the data and the
        // chart are notified, so the styling set on the first draw is kept.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {

            // create a dataset
            set1 = new LineDataSet(values, "");
            // First draw only: no point circles, an area under the line filled with the fade_white
            // drawable, a red line of width 2, and values as white text of size 14 formatted by
            // IntValueFormatter.
            set1.setDrawCircles(false);
            set1.setDrawFilled(true);
            set1.setColor(ColorUtils.getColor(getActivity(), R.color.red_strip));
            set1.setLineWidth(2f);
            set1.setValueTextSize(14f);
            set1.setValueTextColor(Color.WHITE);


            set1.setValueFormatter(new IntValueFormatter());
            set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_white));

            // create a data object with the data sets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            // Highlighting is off, matching the disabled touch on the chart.
            data.setHighlightEnabled(false);
            // set data
            lineChart.setData(data);

        }
        // Redraws in both branches, after either new or replaced data.
        lineChart.invalidate();

    }

    // axis spans from 5 below the lowest to 2 above the highest value
    private void setAxisRange(List<Integer> tempHourly,
                              YAxis axis) {
        // Sorting a copy leaves the caller's order, which drawChart uses for x positions,
        // untouched. Example: [20, 22, 19] sorts to [19, 20, 22], so the maximum is 24 and the
        // minimum 14.
        ArrayList<Integer> sortedHourly = new ArrayList<>(tempHourly);
        Collections.sort(sortedHourly);
        // An empty list leaves the axis range as it was.
        if (!sortedHourly.isEmpty()) {
            float maxValue = sortedHourly.get(sortedHourly.size() - 1) + 2;
            float minValue = sortedHourly.get(0) - 5;
            axis.setAxisMaximum(maxValue);
            axis.setAxisMinimum(minValue);
        }
    }


    private void updateChartLayoutParams() {
        if (getActivity() == null) {
            return;
        }
        // The cast requires the chart's parent to be a LinearLayout; other layout params would
        // throw ClassCastException.
        LinearLayout.LayoutParams chartParams = (LinearLayout.LayoutParams) lineChart.getLayoutParams();
        // Side margins are 16 dp in 12-hour format and 7 dp otherwise, both converted to pixels.
        if (AppSettings.getInstance().is12HourFormat()) {
            chartParams.leftMargin = ColorUtils.dpToPx(16);
            chartParams.rightMargin = ColorUtils.dpToPx(16);
        } else {
            chartParams.leftMargin = ColorUtils.dpToPx(7);
            chartParams.rightMargin = ColorUtils.dpToPx(7);
        }
        lineChart.setLayoutParams(chartParams);
    }

    private void updateWeatherDetailVisibility() {
        if (lnlDetailWeather != null) {
            // Hidden at once, then shown by the posted check only if at least one of the eleven
            // detail texts has content; with all of them empty it stays hidden.
            lnlDetailWeather.setVisibility(View.GONE);
        }

        new Handler().post(() -> {
            if (lnlDetailWeather == null) {
                return;
            }

            if (WeatherUtils.hasText(tvHumidityHome)
                    || WeatherUtils.hasText(tvChanceOfRainHome)
                    || WeatherUtils.hasText(tvMoonPhasesHome)
                    || WeatherUtils.hasText(tvPrecipitationHome)
                    || WeatherUtils.hasText(tvWindchillHome)
                    || WeatherUtils.hasText(tvSunriseHome)
                    || WeatherUtils.hasText(tvDewPointHome)
                    || WeatherUtils.hasText(tvCloudCoverHome)
                    || WeatherUtils.hasText(tvUVIndexHome)
                    || WeatherUtils.hasText(tvPressureHome)
                    || WeatherUtils.hasText(tvSunsetHome)) {
                lnlDetailWeather.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.ll_detail_currently)
    void onClickWeatherDetailCurrent() {
        if (getPresenter() != null) {
            // Detail clicks are ignored while no presenter is attached.
            getPresenter().openCurrentlyDetail();
        }
    }

    @OnClick(R.id.ll_detail_weather)
    void onClickWeatherDetail() {
        if (getPresenter() != null) {
            getPresenter().openWeatherDetail();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        if (getPresenter() != null) {
            // Called by dailyAdapter, which received this fragment as its listener; the tapped
            // day's position goes to the presenter.
            getPresenter().onDailyItemClick(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1112 makes the presenter reload; results for any other code reach only
        // super.
        if (requestCode == 1112 &&
                getPresenter() != null) {
            getPresenter().reloadAfterResult();
        }
    }

}
