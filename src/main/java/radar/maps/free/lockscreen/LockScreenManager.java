/*
 * One shared instance tells whether the app may draw over other apps and opens the system page
 * that asks for it; hasPermission is true on every version below Android 6, where no such grant
 * exists.
 */
package radar.maps.free.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** The lock screen shows over other apps, which needs the user's permission from Android 6. */
public class LockScreenManager {

    private static final LockScreenManager instance = new LockScreenManager();

    public static LockScreenManager getInstance() {
        return instance;
    }

    public boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the system screen for the permission; the answer comes back with request code 1112. */
    public void requestPermission(Activity activity) {
        // The package URI opens the page for this app directly; the calling activity must catch
        // request code 1112 in onActivityResult and call hasPermission again.
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), 1112);
    }
}
