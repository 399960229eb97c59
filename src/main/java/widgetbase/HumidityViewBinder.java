/*
 * Writes the current humidity plus suffix into a view; for example, 65 with "%" shows "65%", after
 * anything the builder already held.
 */
package widgetbase;

import android.widget.RemoteViews;

import velreza.livemaps.free.models.main.Current;

public class HumidityViewBinder {

    /** Shows the current humidity in percent. */
    public static void bind(Current current, StringBuilder builder, String suffix, RemoteViews views, int viewId) {
        views.setTextViewText(viewId, builder.append(current.getHumidity()).append(suffix).toString());
    }
}
