/*
 * Feeds the daily tab from the address passed in, using no state of its own. attachView sets up
 * the list once, and each setAddress either clears the list or sets the day offset and date format
 * and then hands over that forecast's days.
 */
package radar.maps.free.ui.home.tabdaily;

import android.content.Context;

import java.util.ArrayList;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.base.mvp.core.fragment.BasePresenter;
import radar.maps.free.ui.home.tabdaily.contract.DailyPresenter;
import radar.maps.free.ui.home.tabdaily.contract.DailyView;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;

/** The days of the address's stored forecast, in the user's date format. */
public class DailyPresenterImpl extends BasePresenter<DailyView> implements DailyPresenter {

    @Override
    public void attachView(DailyView view, Context context) {
        super.attachView(view, context);
        view.setupRecyclerView();
    }

    /** A null address (none stored) shows no days. */
    @Override
    public void setAddress(Address address) {
        // A null address and an address with no stored weather both end in the same empty list.
        WeatherEntity weather = address == null ? null : address.getWeatherEntity();
        if (weather == null) {
            view.showData(new ArrayList<>());
            return;
        }
        // Offset and date format are set before showData, so they are in place when the new days
        // arrive; the format is read fresh on each call, so a unit change applies on the next
        // setAddress.
        view.setOffset(weather.getOffset());
        view.setDateFormat(AppSettings.getInstance().getDateFormat());
        view.showData(weather.getDaily());
    }
}
