/*
 * Declares what the home navigation view forwards to its presenter. This covers the notification,
 * lock screen and dark background switches, results coming back from other screens, the address
 * list and its More section, language and map refresh settings, and which address the radar shows.
 */
package radar.maps.free.ui.home.navigation.contract;

import android.content.Intent;

import velreza.jeanajacobs.weathersdk.models.Address;

public interface NavigationPresenter {
    void onDailyNotificationToggled(boolean enabled);

    void onDailyWeatherNewsToggled(boolean enabled);

    void onOngoingToggled(boolean enabled);

    void onLockScreenToggled(boolean enabled);

    void onDarkBackgroundToggled(boolean enabled);

    /** The result of the locations screen: the address it returns ("ADDRESS_ID") is shown. */
    void handleActivityResult(Intent data, int requestCode);

    /**
     * Unlike handleActivityResult, this takes no request code, so the caller must already know
     * that the result came from the radar.
     */
    void handleRadarResult(Intent data);

    void onLocationsChanged();

    void onMoreExpanded();

    void onMoreCollapsed();

    void onAddressSelected(Address address);

    void openLanguageSettings();

    long getRadarAddressId();

    void onMapAutoRefreshChanged(boolean autoRefresh);

    void showRadarAddress(long addressId);

    /** Goes back to the first address. */
    void openHome();
}
