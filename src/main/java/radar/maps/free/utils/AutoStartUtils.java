/*
 * Decides whether the device's maker is one whose phones need the app on an auto-start list, and
 * keeps in private preferences whether the user has said it is. The dialog is the only code that
 * sets that flag, and it sets it before calling back, so the caller's listener already sees
 * isAutoStartEnabled as true.
 */
package radar.maps.free.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import velreza.livemaps.free.R;

/**
 * Some makers' phones stop apps from starting in the background until the user allows it in the
 * maker's own settings; the app warns on those phones.
 */
public class AutoStartUtils {

    /**
     * The names are lower-case because the check lower-cases the maker's name before comparing.
     */
    private static final List<String> MAKERS_WITH_AUTO_START =
            Arrays.asList("xiaomi", "oppo", "vivo", "huawei", "honor", "letv", "asus");

    /** Whether this phone's maker keeps an auto-start list. */
    public static boolean shouldShowAutoStart(Context context) {
        return MAKERS_WITH_AUTO_START.contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }

    /** Whether the user has said the app is on the maker's auto-start list. */
    public static boolean isAutoStartEnabled(Context context) {
        // False until the user has pressed OK in showAutoStartDialog.
        return context.getSharedPreferences("auto_start", Context.MODE_PRIVATE).getBoolean("enabled", false);
    }

    /** Explains the maker's auto-start list; OK records that the user has allowed the app. */
    public static void showAutoStartDialog(Context context, DialogInterface.OnClickListener listener) {
        // Only OK records anything; closing the dialog with Back or a tap outside leaves the flag
        // false and never calls the listener.
        new AlertDialog.Builder(context)
                .setMessage(R.string.lbl_enable_auto_start_content)
                .setPositiveButton(R.string.lbl_ok_got_it, (dialog, which) -> {
                    // apply updates the in-memory value at once and writes to disk later, so the
                    // listener below already reads true.
                    context.getSharedPreferences("auto_start", Context.MODE_PRIVATE).edit().putBoolean("enabled", true).apply();
                    listener.onClick(dialog, which);
                })
                .show();
    }
}
