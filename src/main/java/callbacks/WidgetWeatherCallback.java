/*
 * Receives one callback per requested location and ignores all but the one whose index equals the
 * last position of the location list, then has the worker redraw the widgets from cached data.
 * With three locations only requestLoc 2 triggers a redraw; the error code is never read.
 */
package callbacks;

import java.util.List;

import velreza.livemaps.free.jobs.WidgetWorkManager;
import velreza.livemaps.free.models.LocationModel;
import velreza.livemaps.free.tasks.GetWeatherData;

/**
 * Redraws the widgets when the answer for the last location arrives, whether or not it failed.
 */
public class WidgetWeatherCallback implements GetWeatherData.WeatherCallback {

    private final WidgetWorkManager worker;
    private final List<LocationModel> locations;

    public WidgetWeatherCallback(WidgetWorkManager worker, List<LocationModel> locations) {
        this.worker = worker;
        this.locations = locations;
    }

    @Override
    public void onWeatherLoaded(int errorCode, int requestLoc) {
        if (requestLoc == locations.size() - 1) {
            worker.showCachedWidgets();
        }
    }
}
