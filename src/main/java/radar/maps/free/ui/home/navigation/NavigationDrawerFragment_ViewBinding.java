/*
 * Connects the fragment's annotated fields and click handlers to a view tree. The constructor
 * looks up each id in source with butterknife Utils, which fails when a required view is absent.
 * It stores each view in the fragment field and wraps clicks in DebouncingOnClickListener
 * instances that forward to the fragment's methods. Clickable views are also kept in private
 * fields so unbind can remove their listeners. unbind nulls the fragment's fields and those
 * listeners, and it may run only once per binding.
 */
package radar.maps.free.ui.home.navigation;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private NavigationDrawerFragment target;

  /**
   * One field per clickable view, fourteen in all, kept so unbind can detach each listener.
   */
  private View viewGetFullVersion;

  private View viewAutoStartInfo;

  private View viewMore;

  private View viewRate;

  private View viewVelreZa;

  private View viewAutoStartManager;

  private View viewHome;

  private View viewLocation;

  private View viewWeatherWidgets;

  private View viewUnitSettings;

  private View viewLanguagesSettings;

  private View viewReportProblem;

  private View viewMoreApp;

  private View viewShare;

  /**
   * The quoted strings name the field and method for the error raised when an id is missing from
   * source.
   */
  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
    this.target = target;

    View view;
    target.tgLockScreen = Utils.findRequiredViewAsType(source, R.id.tg_lock_screen, "field 'tgLockScreen'", ToggleButton.class);
    target.tgDailyNotification = Utils.findRequiredViewAsType(source, R.id.tg_daily_notification, "field 'tgDailyNotification'", ToggleButton.class);
    target.tgNotifiOngoing = Utils.findRequiredViewAsType(source, R.id.tg_notifi_ongoing, "field 'tgNotifiOngoing'", ToggleButton.class);
    target.tgDailyWeatherNews = Utils.findRequiredViewAsType(source, R.id.tg_daily_weather_news, "field 'tgDailyWeatherNews'", ToggleButton.class);
    target.tgDarkBackground = Utils.findRequiredViewAsType(source, R.id.tg_dark_background, "field 'tgDarkBackground'", ToggleButton.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    target.tvMoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMoreAddress'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.lnl_get_full_version, "field 'lnlGetFullVersion' and method 'onClickNavigation'");
    target.lnlGetFullVersion = Utils.castView(view, R.id.lnl_get_full_version, "field 'lnlGetFullVersion'", LinearLayout.class);
    viewGetFullVersion = view;
    // Ten views forward the clicked view itself to onClickNavigation, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigation(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_auto_start_info, "field 'ivAutoStartInfo' and method 'onClickAutoStartInfo'");
    // The fragment declares ivAutoStartInfo as a plain View, so no cast is needed.
    target.ivAutoStartInfo = view;
    viewAutoStartInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAutoStartInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_more, "field 'lnlMore' and method 'onClickMoreAddress'");
    target.lnlMore = Utils.castView(view, R.id.lnl_more, "field 'lnlMore'", LinearLayout.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_rate, "field 'lnlRate' and method 'onClickNavigation'");
    target.lnlRate = Utils.castView(view, R.id.lnl_rate, "field 'lnlRate'", LinearLayout.class);
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigation(v);
      }
    });
    // The banner container is bound without a listener; taps come from ll_auto_start_manager,
    // which is bound separately below.
    target.rllAutoStartManager = Utils.findRequiredViewAsType(source, R.id.rl_auto_start_manager, "field 'rllAutoStartManager'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rll_weather_radar, "field 'rllVelreZa' and method 'onClickNavigation'");
    target.rllVelreZa = Utils.castView(view, R.id.rll_weather_radar, "field 'rllVelreZa'", RelativeLayout.class);
    viewVelreZa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigation(v);
      }
    });
    // Bound only for its click, because the fragment has no field for this view; the same holds
    // for lnl_home and the other ids bound with just a method name.
    view = Utils.findRequiredView(source, R.id.ll_auto_start_manager, "method 'showDialogAutoStartManager'");
    viewAutoStartManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialogAutoStartManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_home, "method 'onClickHome'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_location, "method 'onClickNavigation'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_weather_widgets, "method 'onClickNavigation'");
    viewWeatherWidgets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_unit_settings, "method 'onClickNavigation'");
    viewUnitSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_languages_settings, "method 'onClickNavigation'");
    viewLanguagesSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_report_problem, "method 'onClickNavigation'");
    viewReportProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_more_app, "method 'onClickNavigation'");
    viewMoreApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_share, "method 'onClickNavigation'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigation(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and nulled before cleanup, so a second unbind throws
    // IllegalStateException instead of running again.
    NavigationDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, fragment code that reads them after unbind sees null.
    target.tgLockScreen = null;
    target.tgDailyNotification = null;
    target.tgNotifiOngoing = null;
    target.tgDailyWeatherNews = null;
    target.tgDarkBackground = null;
    target.rvAddress = null;
    target.tvMoreAddress = null;
    target.lnlGetFullVersion = null;
    target.tvVersion = null;
    target.ivMore = null;
    target.ivAutoStartInfo = null;
    target.lnlMore = null;
    target.lnlRate = null;
    target.rllAutoStartManager = null;
    target.rllVelreZa = null;

    // With the listeners removed, later clicks on retained views no longer reach the fragment.
    viewGetFullVersion.setOnClickListener(null);
    viewGetFullVersion = null;
    viewAutoStartInfo.setOnClickListener(null);
    viewAutoStartInfo = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewVelreZa.setOnClickListener(null);
    viewVelreZa = null;
    viewAutoStartManager.setOnClickListener(null);
    viewAutoStartManager = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewWeatherWidgets.setOnClickListener(null);
    viewWeatherWidgets = null;
    viewUnitSettings.setOnClickListener(null);
    viewUnitSettings = null;
    viewLanguagesSettings.setOnClickListener(null);
    viewLanguagesSettings = null;
    viewReportProblem.setOnClickListener(null);
    viewReportProblem = null;
    viewMoreApp.setOnClickListener(null);
    viewMoreApp = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
