/*
 * Defines the calls between the main screen and its presenter. MainView also carries
 * MainController, so the drawer's requests reach the same screen.
 */
package radar.maps.free.ui.home.main;

import android.content.Intent;

/** The main screen and its presenter. */
public interface MainContract {

    interface MainPresenter {
        /** Shows the address the intent names ("ADDRESS_ID"), or the first one. */
        void handleIntent(Intent intent);

        void onCurrentLocationClicked();

        void onWifiSettingsResult();

        void onLocationSettingsResult();

        void onLocationPermissionResult(int[] grantResults);

        void onViewStopped();

        void onBackStackPopped();

        void showExitDialog();
    }

    /**
     * The presenter changes the screen only through these calls; openLocationSettings and
     * openWifiSettings are used by the current-location checks.
     */
    interface MainView extends MainController {
        void showProgress();

        void hideProgress();

        void hideSplash();

        void showBannerAd();

        void openLocationSettings();

        void openWifiSettings();

        void openNavigationDrawer();

        void openWidgetSettings();

        void setNavigationLocationEnabled(boolean enabled);
    }
}
