/*
 * Copies a location's offset and the widget id onto a list service intent under keys the caller
 * chooses; the list factories read the offset under "offset".
 */
package widgetbase;

import android.content.Intent;

import velreza.livemaps.free.models.LocationModel;

public class ListIntentBinder {

    /** Puts the location's time zone offset and the widget id on a list service's intent. */
    public static void bind(LocationModel location, Intent intent, String offsetKey, String idKey, int appWidgetId) {
        intent.putExtra(offsetKey, location.getOffset());
        intent.putExtra(idKey, appWidgetId);
    }
}
