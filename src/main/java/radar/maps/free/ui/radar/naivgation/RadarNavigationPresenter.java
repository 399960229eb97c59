/*
 * Overrides only the Home action of the shared drawer presenter. Instead of opening a screen, it
 * hands the radar's address id back to the caller under "ADDRESS_ID" and closes.
 */
package radar.maps.free.ui.radar.naivgation;

import android.app.Activity;
import android.content.Intent;

import radar.maps.free.ui.home.navigation.NavigationPresenterImpl;

/** The radar screen's drawer: Home goes back to the main screen with the radar's address. */
public class RadarNavigationPresenter extends NavigationPresenterImpl {

    @Override
    public void openHome() {
        // The cast throws unless the presenter's context is an Activity.
        Activity activity = (Activity) context;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ADDRESS_ID", getRadarAddressId()));
        activity.finish();
    }
}
