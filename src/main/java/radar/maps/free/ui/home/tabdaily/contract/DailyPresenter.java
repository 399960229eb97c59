/*
 * The daily tab's presenter, fed one address at a time.
 */
package radar.maps.free.ui.home.tabdaily.contract;

import velreza.jeanajacobs.weathersdk.models.Address;

public interface DailyPresenter {
    /** Shows the days of the address's forecast. */
    void setAddress(Address address);
}
