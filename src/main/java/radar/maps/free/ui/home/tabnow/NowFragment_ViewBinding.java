/*
 * Connects NowFragment to its layout with ButterKnife. The constructor looks up every required
 * view under source, stores it in a fragment field, and wires nine clickable views to fragment
 * handlers through debouncing listeners. unbind undoes both, nulling the fragment fields and
 * detaching each listener, and can run only once. The inflated layout must contain every id used
 * here, and the fragment must not read these fields after unbind.
 */
package radar.maps.free.ui.home.tabnow;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.mikephil.charting.charts.LineChart;
import velreza.livemaps.free.R;

public class NowFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here is how unbind knows the bindings are
   * already cleared.
   */
  private NowFragment target;

  /**
   * The view* fields keep each clickable view so that unbind can remove its listener. For
   * ll_detail_weather, which has no fragment field, viewLlDetailWeather is the only reference.
   */
  private View viewRllShare;

  private View viewIvFakeRadarMap;

  private View viewLlDetailCurrently;

  private View viewIvRateHome;

  private View viewIvWarningAutoStartManager;

  private View viewIvGiftHome;

  private View viewIvLockHome;

  private View viewFrGroupRadar;

  private View viewLlDetailWeather;

  /**
   * Every lookup searches under source, so source must be the inflated view that holds all of
   * these ids.
   */
  public NowFragment_ViewBinding(final NowFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup: it holds the raw View long enough to cast it into the
    // fragment field, save it for unbind and attach the listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing or has another view type, so dropping or retyping an id in the layout fails here,
    // not later as a null.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollWeather, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivWeatherHome = Utils.findRequiredViewAsType(source, R.id.ivWeatherHome, "field 'ivWeatherHome'", ImageView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    // Several fields differ from their ids, such as tvSunriseHome on R.id.tvSunrise, rvHourly on
    // R.id.rvHour and tvWindchillHome on R.id.tvWillHome; the quoted text names the field, while
    // the id names the layout entry.
    target.tvSunriseHome = Utils.findRequiredViewAsType(source, R.id.tvSunrise, "field 'tvSunriseHome'", TextView.class);
    target.tvSunsetHome = Utils.findRequiredViewAsType(source, R.id.tvSunset, "field 'tvSunsetHome'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvMaxTemperature = Utils.findRequiredViewAsType(source, R.id.tvMaxTemperature, "field 'tvMaxTemperature'", TextView.class);
    target.tvMinTemperature = Utils.findRequiredViewAsType(source, R.id.tvMinTemperature, "field 'tvMinTemperature'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvHourType = Utils.findRequiredViewAsType(source, R.id.tvHourType, "field 'tvHourType'", TextView.class);
    target.tvPressureHome = Utils.findRequiredViewAsType(source, R.id.tvPressure, "field 'tvPressureHome'", TextView.class);
    target.tvMoonPhasesHome = Utils.findRequiredViewAsType(source, R.id.tv_moon_phases, "field 'tvMoonPhasesHome'", TextView.class);
    target.ivPrecipType = Utils.findRequiredViewAsType(source, R.id.ivPrecipType, "field 'ivPrecipType'", ImageView.class);
    target.tvPrecipitationHome = Utils.findRequiredViewAsType(source, R.id.tvPrecipitation, "field 'tvPrecipitationHome'", TextView.class);
    target.tvCloudCoverHome = Utils.findRequiredViewAsType(source, R.id.tvCloudCover, "field 'tvCloudCoverHome'", TextView.class);
    target.tvHumidityHome = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidityHome'", TextView.class);
    target.rvHourly = Utils.findRequiredViewAsType(source, R.id.rvHour, "field 'rvHourly'", RecyclerView.class);
    target.rvDaily = Utils.findRequiredViewAsType(source, R.id.rvDay, "field 'rvDaily'", RecyclerView.class);
    target.wvRadarMap = Utils.findRequiredViewAsType(source, R.id.web_radar_address, "field 'wvRadarMap'", WebView.class);
    target.progressBarLoadRadarMap = Utils.findRequiredViewAsType(source, R.id.progress_bar_radar, "field 'progressBarLoadRadarMap'", ProgressBar.class);
    // Clickable views take two steps: findRequiredView gets the View, with a description that also
    // names the handler, and castView types it, so the same object ends up in both rllShare and
    // viewRllShare.
    view = Utils.findRequiredView(source, R.id.rll_share, "field 'rllShare' and method 'onClickShare'");
    target.rllShare = Utils.castView(view, R.id.rll_share, "field 'rllShare'", RelativeLayout.class);
    viewRllShare = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable step runs,
    // so a fast double tap calls onClickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.tvUVIndexHome = Utils.findRequiredViewAsType(source, R.id.tv_uv_index, "field 'tvUVIndexHome'", TextView.class);
    target.tvChanceOfRainHome = Utils.findRequiredViewAsType(source, R.id.tv_chance_of_rain, "field 'tvChanceOfRainHome'", TextView.class);
    target.rvChartDaily = Utils.findRequiredViewAsType(source, R.id.rvChartDaily, "field 'rvChartDaily'", RecyclerView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart_hourly, "field 'lineChart'", LineChart.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tvWind, "field 'tvWind'", TextView.class);
    target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed, "field 'tvWindSpeed'", TextView.class);
    target.ivMoonPhasesHome = Utils.findRequiredViewAsType(source, R.id.iv_moon_phases, "field 'ivMoonPhasesHome'", ImageView.class);
    target.tvDewPointHome = Utils.findRequiredViewAsType(source, R.id.tvDewPoint, "field 'tvDewPointHome'", TextView.class);
    target.tvWindchillHome = Utils.findRequiredViewAsType(source, R.id.tvWillHome, "field 'tvWindchillHome'", TextView.class);
    // iv_fake_radar_map and fr_group_radar below both call showRadarScreen, so a change to that
    // handler affects taps on either view.
    view = Utils.findRequiredView(source, R.id.iv_fake_radar_map, "field 'ivFakeRadarMap' and method 'showRadarScreen'");
    target.ivFakeRadarMap = Utils.castView(view, R.id.iv_fake_radar_map, "field 'ivFakeRadarMap'", ImageView.class);
    viewIvFakeRadarMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRadarScreen();
      }
    });
    target.rllHourly = Utils.findRequiredViewAsType(source, R.id.rll_hour, "field 'rllHourly'", RelativeLayout.class);
    target.hsvHourly = Utils.findRequiredViewAsType(source, R.id.hoz_scroll_hourly, "field 'hsvHourly'", HorizontalScrollView.class);
    target.hsvDaily = Utils.findRequiredViewAsType(source, R.id.hsv_daily, "field 'hsvDaily'", HorizontalScrollView.class);
    target.lnlDetailWeather = Utils.findRequiredViewAsType(source, R.id.ll_detail_weather_detail, "field 'lnlDetailWeather'", LinearLayout.class);
    target.lnlCurrently = Utils.findRequiredViewAsType(source, R.id.lnl_currently, "field 'lnlCurrently'", LinearLayout.class);
    target.lnlWeatherDetails = Utils.findRequiredViewAsType(source, R.id.lnl_details, "field 'lnlWeatherDetails'", LinearLayout.class);
    // This is onClickWeatherDetailCurrent on ll_detail_currently, distinct from
    // onClickWeatherDetail on ll_detail_weather at the end; the two ids and handlers are close, so
    // keep them apart when editing.
    view = Utils.findRequiredView(source, R.id.ll_detail_currently, "field 'lnlDetailCurrently' and method 'onClickWeatherDetailCurrent'");
    target.lnlDetailCurrently = Utils.castView(view, R.id.ll_detail_currently, "field 'lnlDetailCurrently'", LinearLayout.class);
    viewLlDetailCurrently = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeatherDetailCurrent();
      }
    });
    // Field names and ids differ here too: ivRate sits on iv_rate_home, and ivLockScreen further
    // down on iv_lock_home.
    view = Utils.findRequiredView(source, R.id.iv_rate_home, "field 'ivRate' and method 'onClickRate'");
    target.ivRate = Utils.castView(view, R.id.iv_rate_home, "field 'ivRate'", ImageView.class);
    viewIvRateHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_warning_auto_start_manager, "field 'ivWarningAutoStartManager' and method 'showDialogAutoStartManager'");
    // This one is cast to AppCompatImageView, not ImageView like the other icons, so its layout
    // entry must stay an AppCompatImageView or a subclass, or castView throws.
    target.ivWarningAutoStartManager = Utils.castView(view, R.id.iv_warning_auto_start_manager, "field 'ivWarningAutoStartManager'", AppCompatImageView.class);
    viewIvWarningAutoStartManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogAutoStartManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift_home, "field 'ivGiftHome' and method 'onClickGift'");
    target.ivGiftHome = Utils.castView(view, R.id.iv_gift_home, "field 'ivGiftHome'", ImageView.class);
    viewIvGiftHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_home, "field 'ivLockScreen' and method 'onClickLockScreen'");
    target.ivLockScreen = Utils.castView(view, R.id.iv_lock_home, "field 'ivLockScreen'", ImageView.class);
    viewIvLockHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLockScreen();
      }
    });
    target.tvTypeTemperature = Utils.findRequiredViewAsType(source, R.id.tvTypeTemperature, "field 'tvTypeTemperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fr_group_radar, "field 'flRadar' and method 'showRadarScreen'");
    target.flRadar = Utils.castView(view, R.id.fr_group_radar, "field 'flRadar'", FrameLayout.class);
    viewFrGroupRadar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRadarScreen();
      }
    });
    // Only a handler is bound here, with no fragment field, so the description names only the
    // method and unbind has just the listener to remove.
    view = Utils.findRequiredView(source, R.id.ll_detail_weather, "method 'onClickWeatherDetail'");
    viewLlDetailWeather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeatherDetail();
      }
    });
  }

  @Override
  public void unbind() {
    NowFragment target = this.target;
    // A second call throws because the first set target to null, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared at once while the rest of the method uses the local copy, so any later
    // call hits the guard above.
    this.target = null;

    // After this, the fragment no longer holds the views, and any NowFragment code that still
    // reads these fields gets null.
    target.nestedScrollView = null;
    target.swipeRefreshLayout = null;
    target.ivWeatherHome = null;
    target.tvTemperature = null;
    target.tvSummary = null;
    target.tvSunriseHome = null;
    target.tvSunsetHome = null;
    target.tvDate = null;
    target.tvMaxTemperature = null;
    target.tvMinTemperature = null;
    target.tvHour = null;
    target.tvHourType = null;
    target.tvPressureHome = null;
    target.tvMoonPhasesHome = null;
    target.ivPrecipType = null;
    target.tvPrecipitationHome = null;
    target.tvCloudCoverHome = null;
    target.tvHumidityHome = null;
    target.rvHourly = null;
    target.rvDaily = null;
    target.wvRadarMap = null;
    target.progressBarLoadRadarMap = null;
    target.rllShare = null;
    target.tvUVIndexHome = null;
    target.tvChanceOfRainHome = null;
    target.rvChartDaily = null;
    target.lineChart = null;
    target.tvWind = null;
    target.tvWindSpeed = null;
    target.ivMoonPhasesHome = null;
    target.tvDewPointHome = null;
    target.tvWindchillHome = null;
    target.ivFakeRadarMap = null;
    target.rllHourly = null;
    target.hsvHourly = null;
    target.hsvDaily = null;
    target.lnlDetailWeather = null;
    target.lnlCurrently = null;
    target.lnlWeatherDetails = null;
    target.lnlDetailCurrently = null;
    target.ivRate = null;
    target.ivWarningAutoStartManager = null;
    target.ivGiftHome = null;
    target.ivLockScreen = null;
    target.tvTypeTemperature = null;
    target.flRadar = null;

    // Each anonymous listener captures target, so clearing it on the view drops the view tree's
    // reference to the fragment; the saved view is then released too.
    viewRllShare.setOnClickListener(null);
    viewRllShare = null;
    viewIvFakeRadarMap.setOnClickListener(null);
    viewIvFakeRadarMap = null;
    viewLlDetailCurrently.setOnClickListener(null);
    viewLlDetailCurrently = null;
    viewIvRateHome.setOnClickListener(null);
    viewIvRateHome = null;
    viewIvWarningAutoStartManager.setOnClickListener(null);
    viewIvWarningAutoStartManager = null;
    viewIvGiftHome.setOnClickListener(null);
    viewIvGiftHome = null;
    viewIvLockHome.setOnClickListener(null);
    viewIvLockHome = null;
    viewFrGroupRadar.setOnClickListener(null);
    viewFrGroupRadar = null;
    viewLlDetailWeather.setOnClickListener(null);
    viewLlDetailWeather = null;
  }
}
