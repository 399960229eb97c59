/*
 * Feeds the hourly tab from the address passed in, always in display mode 0. attachView sets up
 * the list once, and each updateAddress sets latitude and time zone before passing that forecast's
 * hours, so the view has both when the rows arrive.
 */
package radar.maps.free.ui.home.tabhourly;

import android.content.Context;

import java.util.ArrayList;

import radar.maps.free.ui.base.mvp.core.fragment.BasePresenter;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;

/** The hours of the address's stored forecast, in the address's time zone. */
public class HourlyPresenterImpl extends BasePresenter<HourlyContract.HourlyView> implements HourlyContract.HourlyPresenter {

    @Override
    public void attachView(HourlyContract.HourlyView view, Context context) {
        super.attachView(view, context);
        view.initRecyclerView();
    }

    /** A null address (none stored) shows no hours. */
    @Override
    public void updateAddress(Address address) {
        // Returns before setLatitude and setTimeZone, so the view keeps the previous address's
        // values while the list is empty.
        if (address == null) {
            view.showHours(new ArrayList<>(), 0);
            return;
        }
        WeatherEntity weather = address.getWeatherEntity();
        view.setLatitude(address.getLatitude());
        // An address without stored weather still sets its latitude, but gets a null time zone and
        // no hours.
        view.setTimeZone(weather == null ? null : weather.getTimezone());
        view.showHours(weather == null ? new ArrayList<>() : weather.getHourly(), 0);
    }
}
