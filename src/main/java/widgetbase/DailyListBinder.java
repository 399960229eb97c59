/*
 * Points a widget list at its RemoteViewsService and gives the service intent data of its own for
 * each widget.
 */
package widgetbase;

import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

public class DailyListBinder {

    /**
     * Makes the list's rows come from the service the intent names. The intent's own URI as its
     * data keeps the intents of different widgets apart.
     */
    public static void bind(Intent intent, int uriFlags, RemoteViews views, int listId, Intent adapterIntent) {
        // toUri includes the extras, such as the widget id, so intents that differ only in extras
        // get different data and are not matched as one.
        intent.setData(Uri.parse(intent.toUri(uriFlags)));
        views.setRemoteAdapter(listId, adapterIntent);
    }
}
