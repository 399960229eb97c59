/*
 * Builds a DailyListFactory from each list request's own intent, so each widget shows the days and
 * offset it passed.
 */
package velreza.livemaps.free.widgetextra;

import android.content.Intent;
import android.widget.RemoteViewsService;

/** The rows of a widget's daily list. */
public class DailyListService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new DailyListFactory(this, intent);
    }
}
