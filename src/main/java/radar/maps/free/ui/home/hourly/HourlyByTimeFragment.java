/*
 * Rebuilds the hours to show from the stored forecasts instead of receiving them. The chosen day
 * travels as JSON text, and setupViews scans every stored address for a daily entry whose JSON is
 * identical. It then shows that forecast's hours from the given time to the end of the day. If the
 * stored day has changed since, for example after a refresh, nothing matches and no hours are
 * shown.
 */
package radar.maps.free.ui.home.hourly;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.ui.home.tabhourly.HourlyFragment;
import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.DataDay;
import velreza.jeanajacobs.weathersdk.models.weather.DataHour;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;

/**
 * The hours of one day from a given time on, in the compact rows, over the main screen. The hours
 * come from the stored forecast that holds that day.
 */
public class HourlyByTimeFragment extends HourlyFragment {

    /**
     * One day in seconds, matching the forecast times compared against it.
     */
    private static final long DAY = 24 * 3600;

    /** time: seconds since the epoch. */
    public static Fragment newInstance(Long time, DataDay day) {
        Bundle args = new Bundle();
        // A null time throws here when the Long is unboxed.
        args.putLong("time", time);
        args.putString("day", new Gson().toJson(day));
        HourlyByTimeFragment fragment = new HourlyByTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupViews() {
        getView().setBackgroundColor(0xFF263238);
        long from = getArguments().getLong("time");
        String day = getArguments().getString("day");
        List<Address> addresses = WeatherUtils.getAddresses(getContext());
        for (Address address : addresses) {
            WeatherEntity weather = address.getWeatherEntity();
            if (weather == null) continue;
            for (DataDay stored : weather.getDaily()) {
                if (new Gson().toJson(stored).equals(day)) {
                    List<DataHour> hours = new ArrayList<>();
                    for (DataHour hour : weather.getHourly()) {
                        // Keeps hours in [from, day start + 86400). Example: with the day starting
                        // at T and from = T + 36000, the hours from T + 10 h up to but not
                        // including T + 24 h remain.
                        if (hour.getTime() >= from && hour.getTime() < stored.getTime() + DAY) hours.add(hour);
                    }
                    setLatitude(address.getLatitude());
                    setTimeZone(weather.getTimezone());
                    showHours(hours, 1);
                    // The first address with a matching day wins; the remaining addresses are not
                    // searched.
                    return;
                }
            }
        }
    }
}
