/*
 * Forwards straight to the settings screen and closes itself, so pressing back from there does not
 * come back here.
 */
package velreza.livemaps.free.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import radar.maps.free.ui.settings.SettingsActivity;

/**
 * Opened by the daily notification: starts the launcher, which goes on to the main screen once
 * the settings are completed.
 */
public class Splash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SettingsActivity.class));
        // Finishing takes this screen off the back stack right after the next one starts.
        finish();
    }
}
