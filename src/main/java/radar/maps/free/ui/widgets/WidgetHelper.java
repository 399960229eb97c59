package radar.maps.free.ui.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/** What the app's home-screen widgets are and show. */
public class WidgetHelper {

  /** Whether any of this app's widgets is on the home screen. */
  public static boolean hasWidgets(Context context) {
    AppWidgetManager manager = AppWidgetManager.getInstance(context);
    for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
      if (info.provider.getPackageName().equals(context.getPackageName())
          && manager.getAppWidgetIds(info.provider).length > 0) {
        return true;
      }
    }
    return false;
  }
}
