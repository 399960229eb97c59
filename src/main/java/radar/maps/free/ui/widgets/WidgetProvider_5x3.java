/*
 * Extends BaseWidgetProvider5Wide for the three-row size. It picks one of four 5x3 layouts. After
 * the base update it binds, notifies and pushes the inherited wideRemoteViews field, not
 * remoteViews as the 4-wide providers do.
 */
package radar.maps.free.ui.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import radar.maps.free.utils.WeatherUtils;

import velreza.livemaps.free.R;

public class WidgetProvider_5x3 extends BaseWidgetProvider5Wide {

    @Override
    public Class getWidgetClass() {
        return WidgetProvider_5x3.class;
    }

    @Override
    public int getLayoutId(Context context) {
        // Precedence is note8, then s8, then hl; the plain 5x3 layout is the fallback.
        if (useNote8Layout(context)) {
            return R.layout.view_widget_5x3_note8;
        }
        return useS8Layout(context) ? R.layout.view_widget_5x3_s8 : useHlLayout(context) ? R.layout.view_widget_5x3_hl : R.layout.view_widget_5x3;
    }

    @Override
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // The base update runs before this class touches wideRemoteViews.
        super.updateWidget(context, appWidgetManager, appWidgetId);
        // This reads wideRemoteViews; if it is null after the base update, nothing is bound or
        // pushed for this widget id.
        if (wideRemoteViews != null) {
            bindRemoteViews(context, wideRemoteViews, appWidgetId);
            WeatherUtils.notifyWidgetDataChanged(context, appWidgetId);
            // The push must come after bindRemoteViews so the widget gets the filled views; the
            // same wideRemoteViews object is both bound and sent.
            appWidgetManager.updateAppWidget(appWidgetId, wideRemoteViews);
        }
    }

    @Override
    public int getGridSpan() {
        return 3;
    }
}
