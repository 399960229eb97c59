/*
 * The radar tab's presenter: addresses come in, and the map's load state is reported back.
 */
package radar.maps.free.ui.home.tabRadar.contract;

import velreza.jeanajacobs.weathersdk.models.Address;

public interface TabRadarPresenter {
    /** Shows the radar around the address: loads the map the first time, then moves it. */
    void loadAddress(Address address);

    void onRadarLoaded(boolean loaded);
}
