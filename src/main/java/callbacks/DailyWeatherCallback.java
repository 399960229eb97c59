/*
 * Called back by GetWeatherData with an error code and the index of the requested location; any
 * code other than -1 makes the held DailyJob post its notification with the held context, and -1
 * posts nothing.
 */
package callbacks;

import android.content.Context;

import velreza.livemaps.free.jobs.DailyJob;
import velreza.livemaps.free.tasks.GetWeatherData;

/**
 * Posts the daily notification once the first location's weather has arrived.
 */
public class DailyWeatherCallback implements GetWeatherData.WeatherCallback {

    private final DailyJob job;
    private final Context context;

    public DailyWeatherCallback(DailyJob job, Context context) {
        this.job = job;
        this.context = context;
    }

    @Override
    public void onWeatherLoaded(int errorCode, int requestLoc) {
        if (errorCode != -1) {
            job.showNotification(context);
        }
    }
}
