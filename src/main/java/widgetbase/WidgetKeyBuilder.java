/*
 * Reads the string stored under prefix plus widget id; for example, "velreza.livemaps.free." with
 * id 42 reads key "velreza.livemaps.free.42".
 */
package widgetbase;

import android.content.SharedPreferences;

public class WidgetKeyBuilder {

    /** The string kept under prefix + widget id, or the default. */
    public static String build(String prefix, int appWidgetId, SharedPreferences preferences, String def) {
        return preferences.getString(prefix + appWidgetId, def);
    }
}
