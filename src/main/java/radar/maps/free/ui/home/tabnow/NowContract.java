/*
 * Declares the two halves of the Now tab: the Presenter receives actions and the address, and the
 * View receives values to display. Weather objects from the SDK pass straight to the view with an
 * int offset, while sunrise, sunset, hour, UV and rain values arrive already formatted as strings.
 * The radar map is started with loadRadarMap, using listener types declared in NowPresenter, and
 * released with destroyRadarMap.
 */
package radar.maps.free.ui.home.tabnow;

import android.webkit.WebView;

import java.util.List;

import radar.maps.free.models.BarChartItem;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.Currently;
import velreza.jeanajacobs.weathersdk.models.weather.DataDay;
import velreza.jeanajacobs.weathersdk.models.weather.DataHour;

/** The Now tab and its presenter. Time zone offsets are milliseconds from UTC. */
public interface NowContract {

    interface Presenter {
        void toggleLockScreen();

        void refreshWeather();

        void setAddress(Address address);

        void openCurrentlyDetail();

        void openWeatherDetail();

        void onDailyItemClick(int position);

        void reloadAfterResult();
    }

    interface View {
        /**
         * timeZone here, like timeZoneOffset in updateCurrentWeather and setHourlyTimeZoneOffset,
         * is that millisecond offset held in an int, which fits up to about 24.8 days, far beyond
         * any zone.
         */
        void updateDate(Currently currently, int timeZone);

        void updateCurrentWeather(Currently currently, DataDay dataDay, int timeZoneOffset);

        void updateSunriseSunset(String sunrise, String sunset);

        void updateHourAndType(String hour, String hourType);

        void updateUvIndex(String uv);

        void updateChanceOfRain(String changeOfRain);

        void updateLineChart(List<Integer> tempHourly);

        void updateBarChart(List<BarChartItem> dataDays);

        void setHourlyTimeZoneOffset(int timeZoneOffset);

        void setDailyDatePattern(String datePattern);

        void updateHourly(List<DataHour> data);

        void updateDaily(List<DataDay> data);

        void setFakeRadarVisibility(int visibility);

        void setRadarProgressVisibility(int visibility);

        /**
         * The listeners come from the presenter, so whatever they do with the map's events runs in
         * presenter code.
         */
        void loadRadarMap(String url, NowPresenter.WebChromeListener wcListener, NowPresenter.WebViewListener wvListener);

        void destroyRadarMap();

        WebView getRadarWebView();

        void setLockIcon(boolean isLocked);

        void setContentVisibility(int visibility);

        void setAutoStartVisibility(int visibility);

        void resetScroll();

        /** time: seconds since the epoch from which the day's hours are shown. */
        void openHourlyByTime(Long time, DataDay dayHour);
    }
}
