/*
 * Dialog button handler that unregisters the main activity from location updates; the activity
 * itself is the LocationListener passed to removeUpdates, and a SecurityException is only printed.
 */
package velreza.livemaps.free.activities;

import android.content.DialogInterface;

public class LocationStopListener implements DialogInterface.OnClickListener {

    private final MainActivity mainActivity;

    public LocationStopListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            mainActivity.locationManager.removeUpdates(mainActivity);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
