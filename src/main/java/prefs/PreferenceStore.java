/*
 * Wraps the default SharedPreferences with small write helpers and Gson conversion of
 * LocationModel lists; serialize and parseLocations work as a pair, so JSON written by one is read
 * back by the other.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import velreza.livemaps.free.models.LocationModel;

/**
 * The app's default SharedPreferences, with the saved locations turned to and from JSON.
 */
public class PreferenceStore {

    public SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Kept as the double's bits in a long, SharedPreferences having no double. */
    public void putDouble(String key, double value) {
        // Reading it back needs Double.longBitsToDouble on getLong with the same key; the raw bits
        // keep every double exactly, NaN included.
        preferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public String serialize(List<LocationModel> locations) {
        return new Gson().toJson(locations);
    }

    public List<LocationModel> parseLocations(String json) {
        return new Gson().fromJson(json, new TypeToken<List<LocationModel>>() {
        }.getType());
    }
}
