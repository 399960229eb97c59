/*
 * Drives the navigation drawer from the settings, the stored addresses and EventBus events.
 * attachView registers for events, sets every toggle from the saved settings and lists the
 * addresses, and detachView unregisters. selectedId remembers the address the drawer last chose
 * and decides, when other screens return, whether to keep it or move to another. expanded decides
 * whether loadAddresses shows all addresses or only the first three.
 */
package radar.maps.free.ui.home.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import radar.maps.free.jobs.DailyNotifier;
import radar.maps.free.models.eventbus.EventSettings;
import radar.maps.free.models.eventbus.MessageEventSettings;
import radar.maps.free.services.OnGoingNotificationService;
import radar.maps.free.services.RegisterLockScreenService;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.base.mvp.core.fragment.BasePresenter;
import radar.maps.free.ui.home.navigation.contract.NavigationPresenter;
import radar.maps.free.ui.home.navigation.contract.NavigationView;
import radar.maps.free.utils.AlarmScheduler;
import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.events.ActivityEvent;
import velreza.jeanajacobs.weathersdk.events.IconWarningType;
import velreza.jeanajacobs.weathersdk.models.Address;

/**
 * The drawer: the saved addresses (three until "more"), the toggles saved to the settings and
 * switching their services, and the results of the screens it opens.
 */
public class NavigationPresenterImpl extends BasePresenter<NavigationView> implements NavigationPresenter {

    private static final int COLLAPSED_COUNT = 3;

    private final AppSettings settings = AppSettings.getInstance();
    private boolean expanded;
    /**
     * -1 means none chosen yet. It is set by onAddressSelected and showRadarAddress and reset when
     * no address is left.
     */
    private long selectedId = -1;

    @Override
    public void attachView(NavigationView view, Context context) {
        super.attachView(view, context);
        // EventBus throws if the same object registers twice without unregistering, so attachView
        // and detachView must alternate.
        EventBus.getDefault().register(this);
        view.setDailyNotificationChecked(settings.isDailyNotificationEnabled());
        view.setNotifiOngoingChecked(settings.isOngoingNotificationEnabled());
        view.setLockScreenChecked(settings.isLockScreenEnabled());
        view.setDarkBackgroundChecked(settings.isDarkTheme());
        view.setDailyWeatherNewsChecked(settings.isDailyWeatherNewsEnabled());
        try {
            // An empty version text is shown if the package can't be found.
            view.setVersionText(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            view.setVersionText("");
        }
        loadAddresses();
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
    }

    /** After the units dialog, the main screen shows its values again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventSettings(MessageEventSettings event) {
        // Also posted by the main presenter after a successful forecast fetch, so the drawer's
        // list is reloaded with the new data.
        if (event.event == EventSettings.DATA_CHANGED) {
            view.refreshMainScreen();
            loadAddresses();
        }
    }

    /**
     * Once the Now tab has its view, the drawer shows its auto-start banner or has the tab show its
     * icon; when another screen's drawer has the icon shown, this banner goes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityEvent(ActivityEvent event) {
        if (event.type == IconWarningType.HOME_SCREEN_READY) view.refreshAutoStartState();
        if (event.type == IconWarningType.SHOW_ICON_WARNING) view.hideAutoStartBanner();
    }

    /** Shows the saved addresses in the list and returns them. */
    private List<Address> loadAddresses() {
        List<Address> addresses = WeatherUtils.getAddresses(context);
        view.setMoreVisibility(addresses.size() > COLLAPSED_COUNT ? View.VISIBLE : View.GONE);
        // subList is a view of the loaded list. With 5 addresses collapsed, the first 3 are shown
        // and "more" appears; with 2, both are shown and "more" is hidden.
        view.setAddresses(expanded ? addresses : addresses.subList(0, Math.min(COLLAPSED_COUNT, addresses.size())));
        return addresses;
    }

    @Override
    public void onDailyNotificationToggled(boolean enabled) {
        settings.setDailyNotificationEnabled(enabled);
        // The setting is saved first and the alarms follow it; the daily notifier is scheduled
        // only when the toggle is turned on.
        if (enabled) {
            AlarmScheduler.start();
            DailyNotifier.schedule();
        } else {
            AlarmScheduler.stop();
        }
        view.refreshAutoStartState();
    }

    @Override
    public void onDailyWeatherNewsToggled(boolean enabled) {
        settings.setDailyWeatherNewsEnabled(enabled);
    }

    @Override
    public void onOngoingToggled(boolean enabled) {
        settings.setOngoingNotificationEnabled(enabled);
        if (enabled) {
            OnGoingNotificationService.start(context, new Intent());
        } else {
            context.stopService(new Intent(context, OnGoingNotificationService.class));
        }
        view.refreshAutoStartState();
    }

    @Override
    public void onLockScreenToggled(boolean enabled) {
        settings.setLockScreenEnabled(enabled);
        Intent service = new Intent(context, RegisterLockScreenService.class);
        if (enabled) {
            context.startService(service);
        } else {
            context.stopService(service);
        }
        view.refreshAutoStartState();
    }

    @Override
    public void onDarkBackgroundToggled(boolean enabled) {
        settings.setDarkTheme(enabled);
        // Posts the enum itself, so it reaches subscribers of IconWarningType; the list is then
        // reloaded.
        EventBus.getDefault().post(IconWarningType.DARK_BACKGROUND_ENABLE);
        loadAddresses();
    }

    @Override
    public void handleActivityResult(Intent data, int requestCode) {
        List<Address> addresses = loadAddresses();
        long id = data == null ? -1 : data.getLongExtra("ADDRESS_ID", -1);
        Address pick = null;
        boolean selectedKept = false;
        for (Address address : addresses) {
            if (address.getId() == id) pick = address;
            if (address.getId() == selectedId) selectedKept = true;
        }
        // An address named by the intent wins. Otherwise a selection that still exists is left
        // alone, and only when it is gone does the first address take over. Example: selected id 7
        // is deleted and no id is passed, so the first address is chosen.
        if (pick == null && !selectedKept && !addresses.isEmpty()) pick = addresses.get(0);
        if (pick != null) {
            onAddressSelected(pick);
            view.selectAddress(pick, false);
        }
        // None left: no data and the drawer open, as on a start without addresses.
        if (addresses.isEmpty()) {
            // Forgetting the old id keeps getRadarAddressId at -1 until an address appears.
            selectedId = -1;
            view.selectAddress(null, true);
        }
    }

    @Override
    public void handleRadarResult(Intent data) {
        // Only a result that names an address changes the selection; other radar results leave it
        // as it is.
        if (data != null && data.hasExtra("ADDRESS_ID")) handleActivityResult(data, 888);
    }

    @Override
    public void onLocationsChanged() {
        // Passes no intent, so the current selection is kept if it still exists, and otherwise the
        // first address is shown.
        handleActivityResult(null, 1112);
    }

    @Override
    public void onMoreExpanded() {
        expanded = true;
        loadAddresses();
    }

    @Override
    public void onMoreCollapsed() {
        expanded = false;
        loadAddresses();
    }

    @Override
    public void onAddressSelected(Address address) {
        selectedId = address.getId();
    }

    @Override
    public void openLanguageSettings() {
        context.startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS));
    }

    /** The shown address, or the first one before any was chosen. */
    @Override
    public long getRadarAddressId() {
        List<Address> addresses = WeatherUtils.getAddresses(context);
        // Returns -1 only when nothing was chosen and no address exists.
        return selectedId != -1 || addresses.isEmpty() ? selectedId : addresses.get(0).getId();
    }

    @Override
    public void onMapAutoRefreshChanged(boolean autoRefresh) {
        settings.setAutoLocationEnabled(autoRefresh);
    }

    @Override
    public void showRadarAddress(long addressId) {
        // Recording the id here makes a later result keep this address as the selection.
        selectedId = addressId;
        view.showRadarAddress(addressId);
    }

    @Override
    public void openHome() {
        List<Address> addresses = WeatherUtils.getAddresses(context);
        // With no addresses, nothing changes.
        if (addresses.isEmpty()) return;
        onAddressSelected(addresses.get(0));
        view.selectAddress(addresses.get(0), false);
    }
}
