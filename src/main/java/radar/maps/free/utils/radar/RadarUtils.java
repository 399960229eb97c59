/*
 * Maps the map page's overlay names to titles from a string array and keeps the chosen layer in
 * static flags and in the settings. applyRadarType stores the layer first, then keeps it in
 * memory, and only then sends it to the page, so the choice is kept even when there is no WebView.
 * The boolean flags are plain statics that other code sets and reads; nothing here changes them.
 */
package radar.maps.free.utils.radar;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.models.radar.RadarType;
import radar.maps.free.settings.AppSettings;
import velreza.livemaps.free.R;

/**
 * The radar map's layers (the map's overlay names) and their titles; the chosen layer is kept in
 * the settings and applied to the map page by script.
 */
public class RadarUtils {

    /**
     * The order here must match radar_type_titles, because getRadarTypes pairs them by index.
     */
    public static final String[] TYPES = {"radar", "rain", "wind", "temp", "clouds"};
    public static String defaultType = TYPES[0];
    /** The layer the map page shows, once selectRadarType has named it. */
    public static String selectedType = defaultType;
    /** Set once the device has booted and the app may load the radar. */
    public static boolean ready;
    /** Set once the main screen has started the radar. */
    public static boolean initialized;
    /** Set when the map page should be reloaded once it has finished loading. */
    public static boolean reloadPending;

    /** Every layer, titled from the string array in TYPES order. */
    public static List<RadarType> getRadarTypes(Context context) {
        String[] titles = context.getResources().getStringArray(R.array.radar_type_titles);
        List<RadarType> types = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            // titles[i] needs the array to have at least as many entries as TYPES, or it throws
            // ArrayIndexOutOfBoundsException.
            types.add(new RadarType(titles[i], TYPES[i], R.drawable.ic_radar_type, R.drawable.ic_radar_type_active));
        }
        return types;
    }

    /** The title of a layer; an unknown layer gives the first one's. */
    public static String getRadarTitle(Context context, String type) {
        for (RadarType radarType : getRadarTypes(context)) {
            // The match ignores case, so "RAIN" finds the "rain" title.
            if (radarType.type.equalsIgnoreCase(type)) return radarType.title;
        }
        // The list is built again for the fallback; its first entry is the "radar" layer.
        return getRadarTypes(context).get(0).title;
    }

    public static void selectRadarType(String type) {
        // Only the in-memory value changes; updateRadarType is what keeps it in the settings.
        selectedType = type;
    }

    /** Keeps the layer in the settings. */
    public static void updateRadarType(Context context, String type) {
        AppSettings.getInstance().setRadarType(type);
    }

    /** Keeps the layer and shows it on the map page. */
    public static void applyRadarType(Context context, WebView webView, String type) {
        updateRadarType(context, type);
        selectRadarType(type);
        if (webView != null) {
            // The layer name is put between single quotes as the value of the page script's
            // 'overlay' key.
            webView.loadUrl("javascript:W.store.set('overlay','" + type + "')");
        }
    }
}
