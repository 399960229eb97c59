/*
 * Builds an HourlyListFactory from each list request's own intent, so each widget shows the hours
 * and offset it passed.
 */
package velreza.livemaps.free.widgetextra;

import android.content.Intent;
import android.widget.RemoteViewsService;

/** The rows of a widget's hourly list. */
public class HourlyListService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new HourlyListFactory(this, intent);
    }
}
