/*
 * Lets the drawer pick the shown address, reload the pages or close itself.
 */
package radar.maps.free.ui.home.main;

import velreza.jeanajacobs.weathersdk.models.Address;

/** What the drawer asks of the main screen. */
public interface MainController {
    void selectAddress(Address address, boolean isOpenNavigation);

    void refreshPages();

    void closeNavigationDrawer();
}
