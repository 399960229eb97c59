package radar.maps.free.utils;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Some makers' phones stop apps from starting in the background until the user allows it in the
 * maker's own settings; the app warns on those phones.
 */
public class AutoStartUtils {

    private static final List<String> MAKERS_WITH_AUTO_START =
            Arrays.asList("xiaomi", "oppo", "vivo", "huawei", "honor", "letv", "asus");

    /** Whether this phone's maker keeps an auto-start list. */
    public static boolean shouldShowAutoStart(Context context) {
        return MAKERS_WITH_AUTO_START.contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }
}
