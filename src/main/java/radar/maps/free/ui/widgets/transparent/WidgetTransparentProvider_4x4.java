/*
 * Extends BaseTransparentWidgetProvider4Wide for the transparent four-row size. It picks one of
 * four transparent 4x4 layouts. After the base update it works on the inherited
 * transparentRemoteViews field: bind, then notify, then updateAppWidget for the same widget id.
 */
package radar.maps.free.ui.widgets.transparent;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import radar.maps.free.utils.WeatherUtils;

import velreza.livemaps.free.R;

public class WidgetTransparentProvider_4x4 extends BaseTransparentWidgetProvider4Wide {

    @Override
    public Class getWidgetClass() {
        return WidgetTransparentProvider_4x4.class;
    }

    @Override
    public int getLayoutId(Context context) {
        // Precedence is note8, then s8, then hl; the plain transparent 4x4 layout is the fallback.
        if (useNote8Layout(context)) {
            return R.layout.view_widget_transparent_4x4_note8;
        }
        return useS8Layout(context) ? R.layout.view_widget_transparent_4x4_s8 : useHlLayout(context) ? R.layout.view_widget_transparent_4x4_hl : R.layout.view_widget_transparent_4x4;
    }

    @Override
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // The base update runs before any binding, so this class acts on transparentRemoteViews
        // only after the base update is done.
        super.updateWidget(context, appWidgetManager, appWidgetId);
        // If transparentRemoteViews is null after the base update, this widget id is neither bound
        // nor pushed.
        if (transparentRemoteViews != null) {
            bindRemoteViews(context, transparentRemoteViews, appWidgetId);
            WeatherUtils.notifyWidgetDataChanged(context, appWidgetId);
            // This is sent after binding; the same transparentRemoteViews object is filled and
            // then delivered.
            appWidgetManager.updateAppWidget(appWidgetId, transparentRemoteViews);
        }
    }

    @Override
    public int getGridSpan() {
        return 4;
    }
}
