/*
 * Dialog button handler that starts, from the main activity, the intent given at construction; it
 * ignores which button was pressed and makes no call on the dialog.
 */
package velreza.livemaps.free.activities;

import android.content.DialogInterface;
import android.content.Intent;

public class StartActivityListener implements DialogInterface.OnClickListener {

    private final MainActivity mainActivity;
    private final Intent intent;

    public StartActivityListener(MainActivity mainActivity, Intent intent) {
        this.mainActivity = mainActivity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.startActivity(intent);
    }
}
