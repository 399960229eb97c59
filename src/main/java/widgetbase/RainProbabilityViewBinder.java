/*
 * Shows a day's precipitation probability as a rounded percent; for example, pop 0.456 gives
 * Math.round(45.6) = 46, and a missing pop counts as 0.
 */
package widgetbase;

import android.widget.RemoteViews;

import velreza.livemaps.free.models.main.Daily;

public class RainProbabilityViewBinder {

    /** Shows the day's chance of rain in percent. */
    public static void bind(Daily daily, StringBuilder builder, String suffix, RemoteViews views, int viewId) {
        int percent = daily.getPop() == null ? 0 : (int) Math.round(daily.getPop() * 100);
        views.setTextViewText(viewId, builder.append(percent).append(suffix).toString());
    }
}
