package widgetbase;

import android.widget.RemoteViews;

public class TempRangeViewBinder {

    /** Shows the highest and lowest temperature; the builder returned is a new, empty one. */
    public static StringBuilder bind(RemoteViews views, int maxId, String max, int minId, String min) {
        views.setTextViewText(maxId, max);
        views.setTextViewText(minId, min);
        return new StringBuilder();
    }
}
