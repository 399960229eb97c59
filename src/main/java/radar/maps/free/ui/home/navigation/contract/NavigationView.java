/*
 * Declares what the navigation presenter can change on its screen: the switch states, the
 * auto-start banner, the address list with its selection and More section, the version text, the
 * rate button, and the radar address. The presenter pushes values through these calls and reads
 * none back.
 */
package radar.maps.free.ui.home.navigation.contract;

import java.util.List;

import velreza.jeanajacobs.weathersdk.models.Address;

public interface NavigationView {
    void refreshAutoStartState();

    void hideAutoStartBanner();

    void setDailyNotificationChecked(boolean checked);

    void setNotifiOngoingChecked(boolean checked);

    void setLockScreenChecked(boolean checked);

    void setDarkBackgroundChecked(boolean checked);

    void updateNotificationToggles(boolean showEnableAutoStart);

    void setDailyWeatherNewsChecked(boolean checked);

    void setAddresses(List<Address> addresses);

    void setMoreVisibility(int visibility);

    void addAddress(Address newAddress);

    /**
     * fromMain tells the view where the selection started, so the view can react differently to a
     * pick made from the main screen.
     */
    void selectAddress(Address address, boolean fromMain);

    void clearAddresses();

    void refreshMainScreen();

    void setVersionText(String versionName);

    void showRadarAddress(Long addressId);

    void hideRateButton();
}
