/*
 * Sets the max and min texts and, for layouts whose max view is tv_temp_max, the " / " separator.
 * It returns a fresh StringBuilder, which callers can hand to HumidityViewBinder and
 * RainProbabilityViewBinder.
 */
package widgetbase;

import android.widget.RemoteViews;

import velreza.livemaps.free.R;

public class TempRangeViewBinder {

    /**
     * Shows the highest and lowest temperature, and the layouts' separator between tv_temp_max and
     * tv_temp_min; the builder returned is a new, empty one.
     */
    public static StringBuilder bind(RemoteViews views, int maxId, String max, int minId, String min) {
        views.setTextViewText(maxId, max);
        views.setTextViewText(minId, min);
        if (maxId == R.id.tv_temp_max) views.setTextViewText(R.id.tv_temp_separator, " / ");
        return new StringBuilder();
    }
}
