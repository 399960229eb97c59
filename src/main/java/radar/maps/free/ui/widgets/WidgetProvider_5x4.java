/*
 * Extends BaseWidgetProvider5Wide for the four-row size. It picks one of four 5x4 layouts. After
 * the base update it works on the inherited wideRemoteViews field: bind, then
 * WeatherUtils.notifyWidgetDataChanged, then updateAppWidget.
 */
package radar.maps.free.ui.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import radar.maps.free.utils.WeatherUtils;

import velreza.livemaps.free.R;

public class WidgetProvider_5x4 extends BaseWidgetProvider5Wide {

    @Override
    public Class getWidgetClass() {
        return WidgetProvider_5x4.class;
    }

    @Override
    public int getLayoutId(Context context) {
        // Precedence is note8, then s8, then hl; the plain 5x4 layout is the fallback.
        if (useNote8Layout(context)) {
            return R.layout.view_widget_5x4_note8;
        }
        return useS8Layout(context) ? R.layout.view_widget_5x4_s8 : useHlLayout(context) ? R.layout.view_widget_5x4_hl : R.layout.view_widget_5x4;
    }

    @Override
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // The base update runs first, before this class touches wideRemoteViews.
        super.updateWidget(context, appWidgetManager, appWidgetId);
        // If wideRemoteViews is null after the base update, this widget id gets no bind and no
        // push.
        if (wideRemoteViews != null) {
            bindRemoteViews(context, wideRemoteViews, appWidgetId);
            WeatherUtils.notifyWidgetDataChanged(context, appWidgetId);
            // This is sent after binding, so the widget receives the filled wideRemoteViews
            // object.
            appWidgetManager.updateAppWidget(appWidgetId, wideRemoteViews);
        }
    }

    @Override
    public int getGridSpan() {
        return 4;
    }
}
