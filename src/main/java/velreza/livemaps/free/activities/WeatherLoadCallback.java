/*
 * Completes a weather request for the main activity. An error code of -1 only dismisses the
 * refresh dialog. Any other code dismisses the dialog, calls D with the default shared
 * preferences, and sends a notification built from the serialized location list. It then refreshes
 * the widgets and calls G with the selected position. Request mode 1 does this only for the last
 * location, and other modes also reset the selection to 0.
 */
package velreza.livemaps.free.activities;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import notifications.NotificationSender;

import widgetbase.BaseWidgetProvider;

import velreza.livemaps.free.tasks.GetWeatherData;

public class WeatherLoadCallback implements GetWeatherData.WeatherCallback {

    private final MainActivity mainActivity;
    private final int requestMode;

    public WeatherLoadCallback(MainActivity mainActivity, int requestMode) {
        this.mainActivity = mainActivity;
        this.requestMode = requestMode;
    }

    @Override
    public void onWeatherLoaded(int errorCode, int requestLoc) {
        Log.d("SKYPIEA", "onPostExecute: ");
        if (errorCode == -1) {
            if (MainActivity.refreshDialog != null) {
                MainActivity.refreshDialog.dismiss(); // close the progress bar dialog
            }
        } else {
            if (requestMode == 1) {
                // Mode 1 proceeds only for the last index: with three locations, requestLoc 0 and
                // 1 return here and only 2 continues, and the early return also skips the widget
                // update and G.
                if (requestLoc != (MainActivity.locations.size() - 1)) {
                    return;
                }
                if (MainActivity.refreshDialog != null) {
                    MainActivity.refreshDialog.dismiss();
                }
                // The long returned by D is not used.
                MainActivity.D(
                    PreferenceManager.getDefaultSharedPreferences(
                        mainActivity.getApplicationContext()
                    )
                );
                new NotificationSender(mainActivity).send(mainActivity.preferenceStore.serialize(MainActivity.locations));
            } else {
                if (MainActivity.refreshDialog != null) {
                    MainActivity.refreshDialog.dismiss();
                }
                MainActivity.D(
                    PreferenceManager.getDefaultSharedPreferences(
                        mainActivity.getApplicationContext()
                    )
                );
                new NotificationSender(
                    mainActivity
                )
                    .send(
                        mainActivity.preferenceStore
                            .serialize(
                            MainActivity.locations
                            )
                    );
                // Resetting both the field and selected_position before the shared steps means
                // that G below receives 0.
                MainActivity.selectedPosition = 0;
                SharedPreferences.Editor editor = mainActivity.preferenceStore.preferences.edit();
                editor.putInt("selected_position", 0);
                editor.apply();
            }
            BaseWidgetProvider.updateWidgets(mainActivity);
            BaseWidgetProvider.refreshWidgets(mainActivity);
            mainActivity.G(MainActivity.selectedPosition);
        }
    }
}
