/*
 * Dialog button handler that cancels the dialog it is attached to; it ignores the activity
 * argument.
 */
package velreza.livemaps.free.activities;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(MainActivity mainActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
