/*
 * Stores the saved locations as one JSON string under the key "locations" in the default
 * SharedPreferences, and restores them into MainActivity's static list when a process starts
 * without them. send overwrites the whole string each time, and loadLocations parses it through
 * PreferenceStore, so the stored JSON must have the shape PreferenceStore.serialize writes.
 */
package notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import prefs.PreferenceStore;

import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.models.LocationModel;

/**
 * Keeps the saved locations' JSON, with their last weather, for the jobs and widgets that run
 * without the main screen.
 */
public class NotificationSender {

    private static final String KEY_LOCATIONS = "locations";

    private final SharedPreferences preferences;

    public NotificationSender(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void send(String locationsJson) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        preferences.edit().putString(KEY_LOCATIONS, locationsJson).apply();
    }

    /** Null when no locations were ever stored. */
    public String loadLocationsJson() {
        return preferences.getString(KEY_LOCATIONS, null);
    }

    /**
     * Fills an empty MainActivity.locations (a new process has none) with the stored locations,
     * or with a "0","0" placeholder when none are stored.
     */
    public static void loadLocations(Context context) {
        // A list that already has entries is never replaced.
        if (MainActivity.locations == null || MainActivity.locations.isEmpty()) {
            final NotificationSender notificationSender = new NotificationSender(context);
            String locations = null;
            locations = notificationSender.loadLocationsJson();
            if (locations != null) {
                PreferenceStore prefs = new PreferenceStore(context);
                // Clearing before addAll keeps the same list object, so code holding a reference
                // to MainActivity.locations sees the restored entries.
                MainActivity.locations.clear();
                MainActivity.locations.addAll(prefs.parseLocations(locations));
            } else {
                MainActivity.locations = new ArrayList<>();
                // The placeholder keeps the list from being empty when nothing was ever stored.
                MainActivity.locations.add(new LocationModel("0", "0", null, null, null));
            }
        }
    }
}
