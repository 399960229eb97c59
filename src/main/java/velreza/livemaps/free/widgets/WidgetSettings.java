/*
 * Null until a provider's onUpdate or onReceive stores the default preferences here.
 */
package velreza.livemaps.free.widgets;

import android.content.SharedPreferences;

/**
 * The app's default preferences as the widgets read them; the widget providers set them when
 * they receive a broadcast.
 */
public class WidgetSettings {

    public static SharedPreferences preferences;
}
