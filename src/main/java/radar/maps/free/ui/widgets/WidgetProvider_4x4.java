/*
 * Extends BaseWidgetProvider4Wide for the four-row size. It picks one of four 4x4 layouts and
 * then, after the base update, binds the inherited remoteViews, calls
 * WeatherUtils.notifyWidgetDataChanged and pushes the views, in that order.
 */
package radar.maps.free.ui.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import radar.maps.free.utils.WeatherUtils;

import velreza.livemaps.free.R;

public class WidgetProvider_4x4 extends BaseWidgetProvider4Wide {

    @Override
    public Class getWidgetClass() {
        return WidgetProvider_4x4.class;
    }

    @Override
    public int getLayoutId(Context context) {
        // Precedence is note8, then s8, then hl; the plain 4x4 layout is the fallback.
        if (useNote8Layout(context)) {
            return R.layout.view_widget_4x4_note8;
        }
        return useS8Layout(context) ? R.layout.view_widget_4x4_s8 : useHlLayout(context) ? R.layout.view_widget_4x4_hl : R.layout.view_widget_4x4;
    }

    @Override
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // This must run before the null check, because the base update runs ahead of any binding
        // done here.
        super.updateWidget(context, appWidgetManager, appWidgetId);
        // If remoteViews is null after the base update, the method stops with no bind and no push.
        if (remoteViews != null) {
            bindRemoteViews(context, remoteViews, appWidgetId);
            WeatherUtils.notifyWidgetDataChanged(context, appWidgetId);
            // Pushing last sends the views only once bindRemoteViews has filled them for this
            // widget.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    @Override
    public int getGridSpan() {
        return 4;
    }
}
