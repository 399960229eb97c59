package notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the saved locations' JSON, with their last weather, for the jobs that run without the
 * main screen.
 */
public class NotificationSender {

    private static final String KEY_LOCATIONS = "locations";

    private final SharedPreferences preferences;

    public NotificationSender(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void send(String locationsJson) {
        preferences.edit().putString(KEY_LOCATIONS, locationsJson).apply();
    }

    /** Null when no locations were ever stored. */
    public String loadLocationsJson() {
        return preferences.getString(KEY_LOCATIONS, null);
    }
}
