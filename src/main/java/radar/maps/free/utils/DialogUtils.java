/*
 * Makes a dialog close on a tap outside it and hands the same dialog back.
 */
package radar.maps.free.utils;

import com.afollestad.materialdialogs.MaterialDialog;

/** Dialogs as the app shows them. */
public class DialogUtils {

    /** The dialog, closable by a tap outside it. */
    public static MaterialDialog show(MaterialDialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
