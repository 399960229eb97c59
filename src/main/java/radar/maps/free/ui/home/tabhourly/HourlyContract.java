/*
 * Pairs the hourly tab's presenter with its view. The presenter gives the view the latitude and
 * time zone before the hour list and picks the display mode.
 */
package radar.maps.free.ui.home.tabhourly;

import java.util.List;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.DataHour;

public interface HourlyContract {

    interface HourlyPresenter {
        /** Shows the hours of the address's forecast. */
        void updateAddress(Address address);
    }

    interface HourlyView {
        void initRecyclerView();

        /** displayMode 0 shows the tab's rows, 1 the compact rows of one day's hours. */
        void showHours(List<DataHour> hours, int displayMode);

        void setLatitude(double latitude);

        /**
         * Gets null when the address has no stored weather.
         */
        void setTimeZone(String timeZone);
    }
}
