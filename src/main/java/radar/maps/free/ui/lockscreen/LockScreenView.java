/*
 * Fills the lock-screen layout for one address. It always shows the local time in the place's zone
 * and the address name. When a forecast with current conditions exists, it adds the temperature,
 * an icon, a horizontal strip of hours and a vertical list of days. The unlock button hands
 * closing over to WeatherUtils. showWeather can be called again, and it rebuilds both lists each
 * time.
 */
package radar.maps.free.ui.lockscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.DateUtils;
import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;
import velreza.livemaps.free.R;

/**
 * The lock screen: the time, and the current weather of an address with its next hours and days.
 * Unlock closes it.
 */
public class LockScreenView extends FrameLayout {

    public LockScreenView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_lock_screen, this);
        // Uses getContext() at click time rather than keeping the constructor's argument.
        findViewById(R.id.tv_unlock).setOnClickListener(view -> WeatherUtils.hideLockScreen(getContext()));
    }

    public void showWeather(Address address) {
        WeatherEntity weather = address.getWeatherEntity();
        // Without a forecast, a null time zone is passed, and the clock is still set.
        int offset = WeatherUtils.getTimeZoneOffset(weather == null ? null : weather.getTimezone());
        long now = System.currentTimeMillis();
        ((TextView) findViewById(R.id.tv_lock_time)).setText(
                DateUtils.formatTime(now, offset, AppSettings.getInstance().is12HourFormat() ? "hh:mm a" : "HH:mm"));
        ((TextView) findViewById(R.id.tv_lock_address)).setText(WeatherUtils.getAddressName(getContext(), address));
        // With no current conditions, the weather views keep whatever the layout or an earlier
        // call left in them.
        if (weather == null || weather.getCurrently() == null) return;
        ((TextView) findViewById(R.id.tv_lock_temperature)).setText(
                WeatherUtils.formatApparentTemperature(weather.getCurrently().getTemperature()));
        ((ImageView) findViewById(R.id.iv_lock_icon)).setImageResource(
                WeatherUtils.getWeatherIcon(weather.getCurrently().getIcon(), weather.getCurrently().getSummary()));
        // All hourly entries are shown, with no cut to a day.
        list(R.id.rv_lock_hours, LinearLayoutManager.HORIZONTAL).setAdapter(
                new AdapterWeatherHour(getContext(), weather.getHourly(), offset));
        // Days are labelled with full day names; the flag is true when the unit setting is not
        // Fahrenheit.
        list(R.id.rv_lock_days, LinearLayoutManager.VERTICAL).setAdapter(new AdapterWeatherDay(getContext(),
                weather.getDaily(), "EEEE", !AppSettings.getInstance().isFahrenheit(), null));
    }

    /**
     * Sets a fresh, non-reversed linear layout manager in the given orientation and returns the
     * list so the caller can set its adapter.
     */
    private RecyclerView list(int id, int orientation) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        return list;
    }
}
