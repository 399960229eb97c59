/*
 * Holds the context, layout and widget id, and when run swaps the animation view back to the
 * refresh icon. The caller decides when the refresh counts as ended and runs it then.
 */
package widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import velreza.livemaps.free.R;

/**
 * Ends a widget's refresh: shows its refresh icon again in place of the animation.
 */
public class WidgetRefreshRunnable implements Runnable {

    private final Context context;
    private final int layoutId;
    private final int appWidgetId;

    public WidgetRefreshRunnable(Context context, int layoutId, int appWidgetId) {
        this.context = context;
        this.layoutId = layoutId;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void run() {
        // A fresh RemoteViews that carries only the two visibility changes below.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setViewVisibility(R.id.iv_refresh_widget, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.iv_refresh_widget_animation, View.GONE);
        // Partial, so that what the providers drew meanwhile stays
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, remoteViews);
    }
}
