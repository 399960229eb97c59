/*
 * Starts activities that leave the app: store pages, a share chooser and a mail draft. Store links
 * go through open, which catches the case of no app that can show them.
 */
package radar.maps.free.utils.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import velreza.livemaps.free.R;

/** Links out of the app: the store, sharing and mail. */
public class ShareUtils {

    public static void openGetFullVersion(Context context) {
        // Opens the store page of a fixed package, not of this app's own package.
        open(context, "market://details?id=velreza.livemaps.pro");
    }

    public static void shareApp(Context context) {
        // The shared text is the app's name followed by the web store page of this app's own
        // package.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                context.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The chooser always asks the user which app to share with, even when one is set as the
        // default.
        context.startActivity(Intent.createChooser(share, context.getString(R.string.lbl_share)));
    }

    public static void openMoreApps(Context context) {
        // The app's name is URI-encoded so that spaces and other characters stay inside the search
        // term.
        open(context, "market://search?q=" + Uri.encode(context.getString(R.string.app_name)));
    }

    /** A mail about the app; the user chooses where it goes. */
    public static void reportProblem(Context context) {
        // "mailto:" with no address leaves the recipient for the user to fill in.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name)));
    }

    /** Opens a link such as a store page; a device with no app for it opens nothing. */
    public static void open(Context context, String uri) {
        try {
            // Only ActivityNotFoundException is caught, and its stack trace is printed; other
            // exceptions reach the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
