/*
 * Turns an address's stored forecast into what the Now tab shows, and handles the tab's taps.
 * setAddress is the single way data reaches the view: it checks for current conditions, works out
 * the place's time-zone offset once and passes it to every time the view formats, cuts the hours
 * to a day, derives the chart values, then starts the radar preview. The preview's two listeners
 * later hide its progress and placeholder. The kept address is shared state: the refresh, reload,
 * detail and day-click handlers all read it and do nothing while it is null. attachView registers
 * the presenter on the event bus, and detachView must undo that.
 */
package radar.maps.free.ui.home.tabnow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.models.BarChartItem;
import radar.maps.free.models.eventbus.EventSettings;
import radar.maps.free.models.eventbus.MessageEventSettings;
import radar.maps.free.services.RegisterLockScreenService;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.base.mvp.core.fragment.BasePresenter;
import radar.maps.free.ui.home.tabhourly.HourlyDetailLauncher;
import radar.maps.free.utils.DateUtils;
import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.data.callbacks.WeatherCallback;
import velreza.jeanajacobs.weathersdk.events.ActivityEvent;
import velreza.jeanajacobs.weathersdk.events.IconWarningType;
import velreza.jeanajacobs.weathersdk.data.requests.WeatherRequest;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.Currently;
import velreza.jeanajacobs.weathersdk.models.weather.DataDay;
import velreza.jeanajacobs.weathersdk.models.weather.DataHour;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;

/**
 * Hands the Now tab the values of the address's stored forecast: the current conditions, the next
 * 24 hours as a strip and a line of temperatures, the days as a strip and as bars, and the radar
 * preview of the place.
 */
public class NowPresenter extends BasePresenter<NowContract.View> implements NowContract.Presenter {

    /**
     * Caps the hourly strip and the line chart at one day of entries; a shorter forecast shows
     * everything it has.
     */
    private static final int HOURS_SHOWN = 24;

    private final AppSettings settings = AppSettings.getInstance();
    /**
     * The address last passed to setAddress, possibly null; every handler below reads its id,
     * coordinates or forecast from here.
     */
    private Address address;

    /** Hides the preview's progress once the radar page has loaded. */
    public class WebChromeListener extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // This and onPageFinished may arrive in either order; both hide the progress, and
            // hiding it twice changes nothing.
            if (newProgress == 100) {
                view.setRadarProgressVisibility(View.GONE);
            }
        }
    }

    /** Shows the radar page in place of its placeholder once it has loaded. */
    public class WebViewListener extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            // The placeholder stays until the real page finishes, so the area is not blank while
            // loading.
            view.setFakeRadarVisibility(View.GONE);
            view.setRadarProgressVisibility(View.GONE);
        }
    }

    @Override
    public void attachView(NowContract.View view, Context context) {
        super.attachView(view, context);
        // EventBus throws if the same subscriber registers twice, so each attachView must be
        // paired with a detachView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
    }

    /** The auto-start warning icon follows the drawer, which shows either it or its banner. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityEvent(ActivityEvent event) {
        if (event.type == IconWarningType.SHOW_ICON_WARNING) view.setAutoStartVisibility(View.VISIBLE);
        if (event.type == IconWarningType.HIDE_ICON_WARNING) view.setAutoStartVisibility(View.GONE);
    }

    /** A null address (none stored) shows no content. */
    @Override
    public void setAddress(Address address) {
        // Scroll goes back to the top when switching to a different address, or to or from none;
        // showing the same address id again, as after a refresh, keeps the scroll position.
        if (address == null || this.address == null || this.address.getId() != address.getId()) {
            view.resetScroll();
        }
        this.address = address;
        WeatherEntity weather = address == null ? null : address.getWeatherEntity();
        // Without current conditions nothing else is drawn, so the hidden content keeps any values
        // from an earlier address.
        if (weather == null || weather.getCurrently() == null) {
            view.setContentVisibility(View.GONE);
            return;
        }
        view.setContentVisibility(View.VISIBLE);
        // Computed once so every time on the tab is in the place's own zone, not the phone's.
        int offset = WeatherUtils.getTimeZoneOffset(weather.getTimezone());
        Currently currently = weather.getCurrently();
        List<DataDay> days = weather.getDaily();
        // today is null for an empty daily list; sunrise and sunset are then skipped, while the
        // current-weather block still receives the null.
        DataDay today = days.isEmpty() ? null : days.get(0);
        boolean twelveHour = settings.is12HourFormat();

        view.updateDate(currently, offset);
        view.updateCurrentWeather(currently, today, offset);
        if (today != null) {
            String pattern = twelveHour ? "hh:mm a" : "HH:mm";
            // Seconds are multiplied by 1000L to get milliseconds; the long literal keeps large
            // values from overflowing int arithmetic.
            view.updateSunriseSunset(DateUtils.formatTime(today.getSunriseTime() * 1000L, offset, pattern),
                    DateUtils.formatTime(today.getSunsetTime() * 1000L, offset, pattern));
        }
        long now = System.currentTimeMillis();
        // In 12-hour mode the clock and its AM/PM marker are sent separately, e.g. "03:05" and
        // "PM"; in 24-hour mode the marker is empty.
        view.updateHourAndType(DateUtils.formatTime(now, offset, twelveHour ? "hh:mm" : "HH:mm"),
                twelveHour ? DateUtils.formatTime(now, offset, "a") : "");
        // The index is truncated, not rounded, before its level is appended: 6.8 shows as "6 ("
        // plus the level text for 6.8.
        view.updateUvIndex((int) currently.getUvIndex() + " (" + WeatherUtils.getUvIndexLevel(context, currently.getUvIndex()) + ")");
        view.updateChanceOfRain(WeatherUtils.formatPercent(currently.getPrecipProbability()));

        List<DataHour> hours = weather.getHourly();
        // subList is a view of the forecast's list: 30 hours show the first 24, 10 hours show all
        // 10, and none gives an empty strip.
        hours = hours.subList(0, Math.min(HOURS_SHOWN, hours.size()));
        view.setHourlyTimeZoneOffset(offset);
        view.updateHourly(hours);
        view.updateLineChart(temperatures(hours));
        view.setDailyDatePattern("EEE");
        view.updateDaily(days);
        view.updateBarChart(barItems(days));

        view.setLockIcon(settings.isLockScreenEnabled());
        // Progress is shown before loading so the listeners have something to hide; each call
        // creates fresh listeners bound to this presenter's view.
        view.setRadarProgressVisibility(View.VISIBLE);
        view.loadRadarMap("https://embed.windy.com/?" + address.getLatitude() + "," + address.getLongitude() + ",8",
                new WebChromeListener(), new WebViewListener());
    }

    /** The hours' temperatures in the chosen unit, rounded. */
    private static List<Integer> temperatures(List<DataHour> hours) {
        // Each entry is parsed from formatTemperature's text, so that text must be a plain whole
        // number or Integer.valueOf throws NumberFormatException.
        List<Integer> temperatures = new ArrayList<>();
        for (DataHour hour : hours) {
            temperatures.add(Integer.valueOf(WeatherUtils.formatTemperature(hour.getTemperature())));
        }
        return temperatures;
    }

    /** One bar a day; the tallest bar spans from the coldest minimum to the warmest maximum. */
    private static List<BarChartItem> barItems(List<DataDay> days) {
        List<BarChartItem> items = new ArrayList<>();
        if (days.isEmpty()) return items;
        int lowest = Integer.MAX_VALUE;
        int highest = Integer.MIN_VALUE;
        for (DataDay day : days) {
            lowest = Math.min(lowest, Integer.parseInt(WeatherUtils.formatTemperature(day.getTemperatureMin())));
            highest = Math.max(highest, Integer.parseInt(WeatherUtils.formatTemperature(day.getTemperatureMax())));
        }
        for (DataDay day : days) {
            // Each bar gets its own min and max, the warmest max as its top and the overall span
            // as its scale: with mins 10 and 12 and maxes 20 and 25, that is top 25 and span 15.
            // Math.max keeps the span at 1 or more, so equal extremes never give a zero scale.
            items.add(new BarChartItem(Integer.parseInt(WeatherUtils.formatTemperature(day.getTemperatureMin())),
                    Integer.parseInt(WeatherUtils.formatTemperature(day.getTemperatureMax())),
                    highest, Math.max(1, highest - lowest)));
        }
        return items;
    }

    @Override
    public void toggleLockScreen() {
        // The stored setting is flipped first, so the icon and the service both follow the new
        // value.
        boolean enabled = !settings.isLockScreenEnabled();
        settings.setLockScreenEnabled(enabled);
        view.setLockIcon(enabled);
        Intent service = new Intent(context, RegisterLockScreenService.class);
        if (enabled) {
            context.startService(service);
        } else {
            context.stopService(service);
        }
    }

    /** Fetches the address's forecast again and shows it. */
    @Override
    public void refreshWeather() {
        if (address == null) return;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showMessage(context, context.getString(velreza.livemaps.free.R.string.network_not_found));
            return;
        }
        // The success callback ignores the JSON and only posts DATA_CHANGED; this presenter
        // subscribes only to ActivityEvent, so it does not redraw here itself.
        new WeatherRequest(context, new WeatherCallback() {
            @Override
            public void onSuccess(String json, long id) {
                EventBus.getDefault().post(new MessageEventSettings(EventSettings.DATA_CHANGED));
            }

            @Override
            public void onFailure(String msg, long id) {
                // A failure only shows the message; the old forecast stays on screen.
                NetworkUtils.showMessage(context, msg);
            }
        }).fetch(address.getLatitude(), address.getLongitude(), address.getId());
    }

    /** Shows the address again as it is stored now. */
    @Override
    public void reloadAfterResult() {
        if (address == null) return;
        // Re-reads the address by id so that changes made on another screen appear; if the address
        // is gone, the current display is left as it was.
        Address stored = WeatherUtils.getAddress(context, address.getId());
        if (stored != null) setAddress(stored);
    }

    @Override
    public void openCurrentlyDetail() {
        WeatherEntity weather = address == null ? null : address.getWeatherEntity();
        if (weather == null || weather.getCurrently() == null) return;
        new HourlyDetailLauncher().showDetails(context, null, weather.getCurrently(), weather.getTimezone(), address.getLatitude());
    }

    @Override
    public void openWeatherDetail() {
        WeatherEntity weather = address == null ? null : address.getWeatherEntity();
        if (weather == null || weather.getDaily().isEmpty()) return;
        new HourlyDetailLauncher().launch(context, weather.getDaily().get(0), null, settings.getDateFormat(), weather.getOffset());
    }

    /** Today's hours from now on, or another day's from its start. */
    @Override
    public void onDailyItemClick(int position) {
        WeatherEntity weather = address == null ? null : address.getWeatherEntity();
        // Positions past the end of the list, as after the list has shrunk, are ignored.
        if (weather == null || position >= weather.getDaily().size()) return;
        DataDay day = weather.getDaily().get(position);
        // Times are in seconds, matching getTime; tapping today starts the hours at the present
        // moment rather than at the day's start.
        view.openHourlyByTime(position == 0 ? System.currentTimeMillis() / 1000L : day.getTime(), day);
    }
}
