/*
 * The radar tab's view: loads, moves and refreshes the web map, and hides it without an address.
 */
package radar.maps.free.ui.home.tabRadar.contract;

import velreza.jeanajacobs.weathersdk.models.Address;

public interface TabRadarView {
    void refreshRadarType();

    void loadRadarWebView();

    void refreshRadar();

    void moveRadarToPosition();

    void setRadarVisibility(int visibility);

    void onAddressChanged(Address address);
}
