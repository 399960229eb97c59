/*
 * Android asks this service for a RemoteViewsFactory, and each request gets a new
 * DailyWidgetViewsFactory built from this service and the intent.
 */
package radar.maps.free.ui.widgets.items;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetDailyService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new DailyWidgetViewsFactory(this, intent);
    }
}
