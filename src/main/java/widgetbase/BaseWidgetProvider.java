package widgetbase;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import radar.maps.free.ui.widgets.WidgetUtils;

import velreza.livemaps.free.R;

/**
 * Base of the widget providers that draw the saved locations' cached weather.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /** Asks every widget provider of the app to draw all its widgets again. */
    public static void updateWidgets(Context context) {
        WidgetUtils.updateWidgets(context);
    }

    /** Makes the daily and hourly lists of every widget of the app load their data again. */
    public static void refreshWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (info.provider.getPackageName().equals(context.getPackageName())) {
                int[] ids = manager.getAppWidgetIds(info.provider);
                manager.notifyAppWidgetViewDataChanged(ids, R.id.widget_daily_list);
                manager.notifyAppWidgetViewDataChanged(ids, R.id.widget_hourly_list);
            }
        }
    }
}
