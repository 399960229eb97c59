/*
 * Runs the home screen's side drawer: a list of saved addresses, five settings toggles, an
 * auto-start warning banner and a set of menu rows. Toggle changes, row clicks and activity
 * results go to the NavigationPresenter from getPresenter(). The presenter calls back through the
 * NavigationView methods to set toggles, fill the list and update texts. Address choices go both
 * to the presenter and to the MainController given by setMainController, which also closes the
 * drawer before menu actions. The adapter is built in onViewCreated and must exist before
 * setupViews attaches it to the list.
 */
package radar.maps.free.ui.home.navigation;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.utils.Logger;
import com.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import radar.maps.free.AppConfig;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.AutoStartUtils;
import radar.maps.free.utils.DialogUtils;
import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.utils.share.ShareUtils;
import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.mvp.core.fragment.BaseMvpFragment;
import radar.maps.free.ui.base.mvp.core.fragment.BasePresenter;
import radar.maps.free.ui.home.main.MainController;
import radar.maps.free.ui.home.main.MainFlags;
import radar.maps.free.ui.home.navigation.contract.NavigationPresenter;
import radar.maps.free.ui.home.navigation.contract.NavigationView;
import radar.maps.free.ui.home.navigation.adapter.NavAddressAdapter;
import radar.maps.free.ui.home.navigation.unitsetting.UnitSettingsDialogFragment;
import radar.maps.free.ui.locations.manager.ManagerLocationsActivity;
import radar.maps.free.ui.radar.RadarActivity;
import radar.maps.free.ui.widget_guide.AppWidgetsGuideActivity;

import velreza.jeanajacobs.weathersdk.events.ActivityEvent;
import velreza.jeanajacobs.weathersdk.events.IconWarningType;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.livemaps.free.R;

/**
 * The fragment is its own listener for the five toggles and for address-row clicks from the
 * adapter, so one instance receives all drawer input.
 */
public class NavigationDrawerFragment extends BaseMvpFragment<NavigationPresenter> implements CompoundButton.OnCheckedChangeListener, BaseRecyclerAdapter.AdapterListener, NavigationView {

    @BindView(R.id.rl_auto_start_manager) RelativeLayout rllAutoStartManager;
    @BindView(R.id.tg_notifi_ongoing) ToggleButton tgNotifiOngoing;
    @BindView(R.id.tg_lock_screen) ToggleButton tgLockScreen;
    @BindView(R.id.tg_dark_background) ToggleButton tgDarkBackground;
    @BindView(R.id.rv_address) RecyclerView rvAddress;
    @BindView(R.id.lnl_more) LinearLayout lnlMore;
    @BindView(R.id.rll_weather_radar) RelativeLayout rllVelreZa;
    @BindView(R.id.tg_daily_weather_news) ToggleButton tgDailyWeatherNews;
    @BindView(R.id.tv_more) TextView tvMoreAddress;
    @BindView(R.id.tg_daily_notification) ToggleButton tgDailyNotification;
    @BindView(R.id.lnl_get_full_version) LinearLayout lnlGetFullVersion;
    @BindView(R.id.tv_version) TextView tvVersion;
    @BindView(R.id.iv_more) ImageView ivMore;
    @BindView(R.id.iv_auto_start_info) View ivAutoStartInfo;
    @BindView(R.id.lnl_rate) LinearLayout lnlRate;

    /**
     * Every use of the controller is null-checked, so actions that need it are skipped until
     * setMainController has been called.
     */
    private MainController mainController;
    private NavAddressAdapter addressAdapter;
    /**
     * Holds the last fromMain value passed through selectAddress; home and list-row clicks reset
     * it to false inside their selectAddress call.
     */
    private boolean fromMainAddress = false;
    /**
     * Latch for refreshAutoStartState: once set, later checks skip the decision until the
     * no-background-feature branch clears it again.
     */
    private boolean autoStartWarningShown = false;

    @Override protected Class<? extends BasePresenter> getPresenterClass() {
        return NavigationPresenterImpl.class;
    }

    @Override public void onViewCreated(View view) {
        // The adapter starts with an empty list and is filled later through setAddresses or
        // addAddress. Passing this fragment as the listener routes row clicks to onItemClick.
        addressAdapter = new NavAddressAdapter(getActivity(), new ArrayList<Address>(), this);
    }

    @Override public void setupViews() {
        // The banner starts hidden, and refreshAutoStartState decides whether to show it.
        if (rllAutoStartManager != null) {
            rllAutoStartManager.setVisibility(View.GONE);
        }
        // Once these listeners are registered, any setChecked call from the setters below that
        // changes a toggle's state also fires onCheckedChanged, which reaches the presenter again.
        tgDailyNotification.setOnCheckedChangeListener(this);
        tgNotifiOngoing.setOnCheckedChangeListener(this);
        tgDarkBackground.setOnCheckedChangeListener(this);
        tgLockScreen.setOnCheckedChangeListener(this);
        tgDailyWeatherNews.setOnCheckedChangeListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvAddress.setLayoutManager(linearLayoutManager);
        rvAddress.setNestedScrollingEnabled(false);
        rvAddress.setAdapter(addressAdapter);

        if (AppConfig.isFullVersion) {
            lnlGetFullVersion.setVisibility(View.GONE);
        }

        // The radar row is hidden when the app config turns radar off or the device runs below API
        // 21 (Lollipop).
        if (AppConfig.isRadarDisabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rllVelreZa.setVisibility(View.GONE);
        }

        // Called here so the rate row follows MainFlags.isRateHidden from the first layout.
        hideRateButton();
    }

    /**
     * Example: daily notification on, latch false, banner gone, shouldShowAutoStart true and
     * auto-start not enabled. The banner becomes visible and HIDE_ICON_WARNING is posted. If
     * auto-start is enabled instead, the banner is hidden, the latch is set and SHOW_ICON_WARNING
     * is posted. Later calls then change nothing until all three background settings and the
     * background permission are off.
     */
    @Override public void refreshAutoStartState() {
        final boolean shouldShowEnableAutoStart;
        // only consider show Enable AutoStart warning if user enable the background running features
        if (!AppSettings.getInstance().isDailyNotificationEnabled() && !AppSettings.getInstance().isOngoingNotificationEnabled() && !AppSettings.getInstance().isLockScreenEnabled() && !WeatherUtils.hasBackgroundPermission(getActivity())) {
            Logger.log("RETURN when do not any background running function have enabled");
            if (rllAutoStartManager != null) {
                rllAutoStartManager.setVisibility(View.GONE);
            }
            autoStartWarningShown = false;
            EventBus.getDefault().post(new ActivityEvent(IconWarningType.HIDE_ICON_WARNING));
            return;
        }
        // Skipped while the latch is set or the banner is already visible, so a showing banner is
        // not re-evaluated here.
        if (!autoStartWarningShown && rllAutoStartManager.getVisibility() != View.VISIBLE) {
            shouldShowEnableAutoStart = AutoStartUtils.shouldShowAutoStart(getActivity());
            if (shouldShowEnableAutoStart) {
                Logger.debug("shouldShowEnableAutoStart");
                if (!AutoStartUtils.isAutoStartEnabled(getActivity())) {
                    rllAutoStartManager.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new ActivityEvent(IconWarningType.HIDE_ICON_WARNING));
                } else {
                    rllAutoStartManager.setVisibility(View.GONE);
                    autoStartWarningShown = true;
                    EventBus.getDefault().post(new ActivityEvent(IconWarningType.SHOW_ICON_WARNING));
                }
            } else {
                // No auto-start handling is needed: the latch is cleared, and both banner and
                // warning icon are hidden.
                autoStartWarningShown = false;
                rllAutoStartManager.setVisibility(View.GONE);
                EventBus.getDefault().post(new ActivityEvent(IconWarningType.HIDE_ICON_WARNING));
            }
        }
    }

    /**
     * Hides only the banner; it neither touches the latch nor posts an icon event.
     */
    @Override public void hideAutoStartBanner() {
        if (rllAutoStartManager != null) rllAutoStartManager.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_auto_start_manager) void showDialogAutoStartManager() {
        // The dialog's click callback hides the banner and posts HIDE_ICON_WARNING.
        AutoStartUtils.showAutoStartDialog(getContext(), (dialog, which) -> {
            rllAutoStartManager.setVisibility(View.GONE);
            EventBus.getDefault().post(new ActivityEvent(IconWarningType.HIDE_ICON_WARNING));
        });
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_navigation_drawer;
    }

    @Override public void setDailyNotificationChecked(boolean checked) {
        tgDailyNotification.setChecked(checked);
    }

    @Override public void setNotifiOngoingChecked(boolean checked) {
        tgNotifiOngoing.setChecked(checked);
    }

    @Override public void setLockScreenChecked(boolean checked) {
        tgLockScreen.setChecked(checked);
    }

    @Override public void setDarkBackgroundChecked(boolean checked) {
        tgDarkBackground.setChecked(checked);
    }

    /**
     * One flag sets the ongoing toggle's checked state and the daily toggle's enabled state. A
     * change in the checked state can fire onCheckedChanged and onOngoingToggled.
     */
    @Override public void updateNotificationToggles(boolean showEnableAutoStart) {
        tgNotifiOngoing.setChecked(showEnableAutoStart);
        tgDailyNotification.setEnabled(showEnableAutoStart);
    }

    /**
     * Ignored if called before onViewCreated has built the adapter.
     */
    @Override public void setAddresses(List<Address> addresses) {
        if (addressAdapter != null) {
            addressAdapter.setItems(addresses);
        }
    }

    @Override
    public void setMoreVisibility(int visibility) {
        lnlMore.setVisibility(visibility);
    }

    /**
     * Unlike the other adapter calls, this one has no null check. It depends on onViewCreated having
     * run first.
     */
    @Override public void addAddress(Address newAddress) {
        addressAdapter.updateAddress(newAddress);
    }

    /**
     * The fromMain value is stored only when a controller is attached; without one the call does
     * nothing.
     */
    @Override public void selectAddress(Address address, boolean fromMain) {
        if (mainController != null) {
            fromMainAddress = fromMain;
            mainController.selectAddress(address, fromMainAddress);
        }
    }

    @Override public void clearAddresses() {
        if (addressAdapter != null) {
            addressAdapter.clearItems();
        }
    }

    public void setMainController(MainController mainController) {
        this.mainController = mainController;
    }

    @Override public void refreshMainScreen() {
        if (mainController != null) {
            mainController.refreshPages();
        }
    }

    @Override public void setDailyWeatherNewsChecked(boolean checked) {
        tgDailyWeatherNews.setChecked(checked);
    }

    @Override public void setVersionText(String versionName) {
        tvVersion.setText(versionName);
    }

    /**
     * Acts only when the host activity is a RadarActivity; in any other host the id is dropped.
     */
    @Override public void showRadarAddress(Long addressId) {
        if (getActivity() instanceof RadarActivity) {
            ((RadarActivity) getActivity()).showRadarAddress(addressId);
        }
    }

    /**
     * This only hides the rate row; nothing here makes it visible again.
     */
    @Override public void hideRateButton() {
        if (MainFlags.isRateHidden) {
            lnlRate.setVisibility(View.GONE);
        }
    }

    /**
     * Routes each toggle to its presenter callback by view id. Other ids are ignored, and nothing
     * happens while the presenter is null.
     */
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == null || getPresenter() == null) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.tg_daily_notification:
                getPresenter().onDailyNotificationToggled(isChecked);
                break;
            case R.id.tg_daily_weather_news:
                getPresenter().onDailyWeatherNewsToggled(isChecked);
                break;
            case R.id.tg_notifi_ongoing:
                getPresenter().onOngoingToggled(isChecked);
                break;
            case R.id.tg_lock_screen:
                getPresenter().onLockScreenToggled(isChecked);
                break;
            case R.id.tg_dark_background:
                getPresenter().onDarkBackgroundToggled(isChecked);
                break;
        }
    }

    /**
     * Request 113 comes from the locations screen opened in onClickNavigation, and 888 from the
     * delayed radar launch. 112 shares 113's handling, and 1112 only tells the presenter the
     * locations changed.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getPresenter() == null) {
            return;
        }
        switch (requestCode) {
            case 112:
            case 113:
                getPresenter().handleActivityResult(data, requestCode);
                break;
            // Radar results close the drawer before the presenter handles the returned data.
            case 888:
                if (mainController != null) {
                    mainController.closeNavigationDrawer();
                }
                getPresenter().handleRadarResult(data);
                break;
            case 1112:
                getPresenter().onLocationsChanged();
                break;
        }
    }

    @OnClick(R.id.lnl_more)
    void onClickMoreAddress() {
        if (getPresenter() == null || addressAdapter == null) {
            return;
        }
        // Exactly three items counts as the collapsed state. A click then turns the arrow to 180
        // degrees, shows the less text and calls onMoreExpanded. Any other count collapses
        // instead: with five items shown, a click sets the arrow back to 0 and runs
        // onMoreCollapsed.
        if (addressAdapter.getItemCount() == 3) {
            ivMore.setRotation(180);
            tvMoreAddress.setText(R.string.txt_less);
            getPresenter().onMoreExpanded();
        } else {
            ivMore.setRotation(0);
            tvMoreAddress.setText(getString(R.string.txt_more));
            getPresenter().onMoreCollapsed();
        }
    }

    @OnClick(R.id.lnl_home)
    public void onClickHome() {
        if (addressAdapter == null || WeatherUtils.isNullOrEmpty(addressAdapter.getAddresses())) {
            return;
        }
        // The first address in the adapter is treated as home; a null or empty list makes the
        // click a no-op.
        Address homeAddress = addressAdapter.getAddresses().get(0);
        getPresenter().onAddressSelected(homeAddress);
        if (mainController != null) {
            // The assignment inside the argument resets fromMainAddress to false and passes false.
            mainController.selectAddress(homeAddress, fromMainAddress = false);
        }
    }

    @OnClick(R.id.iv_auto_start_info)
    void onClickAutoStartInfo() {
        // Shows an informational dialog with a single confirm button; it does not change the
        // banner or the latch.
        if (getActivity() == null) {
            return;
        }
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).content(R.string.lbl_enable_auto_start_content).positiveText(R.string.lbl_ok_got_it).build();
        DialogUtils.show(dialog).show();
    }

    @OnClick({ R.id.rll_weather_radar, R.id.lnl_languages_settings, R.id.lnl_location, R.id.lnl_more_app, R.id.lnl_report_problem, R.id.lnl_rate, R.id.lnl_share, R.id.lnl_unit_settings, R.id.lnl_get_full_version,
               R.id.lnl_weather_widgets })
    void onClickNavigation(View view) {
        if (view == null || getActivity() == null || getPresenter() == null) {
            return;
        }
        // The drawer is asked to close for every menu row, including the radar row even when the
        // network check below then fails.
        if (mainController != null) {
            mainController.closeNavigationDrawer();
        }
        switch (view.getId()) {
            case R.id.lnl_get_full_version:
                ShareUtils.openGetFullVersion(getActivity());
                break;
            case R.id.lnl_location:
                startActivityForResult(new Intent(getActivity(), ManagerLocationsActivity.class), 113);
                break;
            case R.id.lnl_languages_settings:
                getPresenter().openLanguageSettings();
                break;
            case R.id.lnl_share:
                ShareUtils.shareApp(getActivity());
                break;
            case R.id.lnl_more_app:
                ShareUtils.openMoreApps(getActivity());
                break;
            case R.id.lnl_report_problem:
                ShareUtils.reportProblem(getActivity());
                break;
            case R.id.lnl_rate:
                WeatherUtils.rateApp(getActivity());
                break;
            case R.id.lnl_weather_widgets:
                startActivity(new Intent(getActivity(), AppWidgetsGuideActivity.class));
                break;
            case R.id.rll_weather_radar:
                // Without a network the radar launch is dropped and a message is shown instead.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    NetworkUtils.showMessage(getContext(), getString(R.string.network_not_found));
                    return;
                }
                // The radar launch runs 300 ms after the drawer close request. getActivity() is checked
                // again because the fragment may be detached by then.
                new Handler().postDelayed(() -> {
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), RadarActivity.class);
                        // ADDRESS_ID is the same extra key that handleAddressIntent reads, and
                        // request code 888 brings the result back to onActivityResult.
                        intent.putExtra("ADDRESS_ID", getPresenter().getRadarAddressId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent, 888);
                    }
                }, 300);
                break;
            case R.id.lnl_unit_settings:
                showUnitSettingsDialog();
                break;
        }
    }

    private void showUnitSettingsDialog() {
        if (getActivity() == null) {
            return;
        }
        // The transaction is prepared now, removing any earlier fragment tagged dialog. show
        // commits it only when the delayed check passes; if the check fails, nothing is committed
        // and the earlier dialog stays.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        // show the dialog after a short delay
        new Handler().postDelayed(() -> {
            // isAdded keeps getActivity non-null here. The isStateSaved check avoids committing
            // after state is saved, which the fragment manager rejects with an exception.
            if (isAdded() && !getActivity().getSupportFragmentManager().isStateSaved())
                UnitSettingsDialogFragment.newInstance().show(transaction, "dialog");
        }, 500);
    }

    @Override public void onItemClick(View view, int position) {
        if (addressAdapter == null || WeatherUtils.isNullOrEmpty(addressAdapter.getAddresses())) {
            return;
        }
        // position indexes straight into the adapter's address list, so that list must match the
        // rows on screen.
        Address selectedAddress = addressAdapter.getAddresses().get(position);
        if (getPresenter() != null) {
            getPresenter().onAddressSelected(selectedAddress);
        }
        if (mainController != null) {
            mainController.selectAddress(selectedAddress, fromMainAddress = false);
        }
    }

    /**
     * Calls made while no presenter exists are dropped.
     */
    public void setMapAutoRefresh(boolean autoRefresh) {
        if (getPresenter() != null) {
            getPresenter().onMapAutoRefreshChanged(autoRefresh);
        }
    }

    public void handleAddressIntent(Intent intent) {
        // hasExtra filters out intents without the key before the long value is read and passed to
        // the presenter.
        if (intent == null || !intent.hasExtra("ADDRESS_ID")) {
            return;
        }
        long id = intent.getLongExtra("ADDRESS_ID", 0l);
        getPresenter().showRadarAddress(id);
    }
}
