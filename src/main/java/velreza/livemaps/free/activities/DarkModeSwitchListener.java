/*
 * Switches the drawer background between a fixed dark drawable and one chosen from the selected
 * location's icon, and stores the choice under dark_bg. It then refreshes the location list and
 * the home-screen widgets so they match. Along the way it reads, and may correct, the shared
 * selectedPosition and location list on MainActivity.
 */
package velreza.livemaps.free.activities;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import widgetbase.BaseWidgetProvider;

import velreza.livemaps.free.R;
import velreza.livemaps.free.models.LocationModel;

public class DarkModeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final MainActivity mainActivity;
    private final SwitchCompat switchView;

    public DarkModeSwitchListener(MainActivity activity, SwitchCompat switchView) {
        mainActivity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Rebinds the list only once an adapter exists; before that there is nothing to redraw.
        if (mainActivity.locationAdapter != null) {
            mainActivity.locationAdapter.notifyDataSetChanged();
        }
        if (switchView.isChecked()) {
            mainActivity.drawerLayout.setBackground(
                ContextCompat.getDrawable(
                    mainActivity,
                    R.drawable.bg_dark
                )
            );
            mainActivity.preferenceStore.putBoolean("dark_bg", true);
        } else {
            mainActivity.preferenceStore.putBoolean("dark_bg", false);
            LocationModel locModel;
            // If selectedPosition is past the end, the last location is selected and saved; with
            // none left there is no icon, and the background is removed below.
            try {
                locModel = MainActivity.locations.get(MainActivity.selectedPosition);
            } catch (IndexOutOfBoundsException e) {
                // Clamps to the last index and saves it so that a later read of selected_position
                // is in range; for example, 5 with three locations becomes 2, and an empty list
                // gives 0.
                MainActivity.selectedPosition = Math.max(0, MainActivity.locations.size() - 1);
                locModel = MainActivity.locations.isEmpty() ? null : MainActivity.locations.get(MainActivity.selectedPosition);
                SharedPreferences.Editor editor = mainActivity.preferenceStore.preferences.edit();
                editor.putInt("selected_position", MainActivity.selectedPosition);
                editor.apply();
            }
            // The drawable name is bg_ followed by the icon, so an icon named clear looks up
            // bg_clear; a null icon becomes bg_null, and a name with no matching drawable resolves
            // to id 0.
            String app_icon = locModel == null ? null : locModel.getIcon();
            app_icon = String.format("bg_%s", app_icon);
            mainActivity.drawerLayout.setBackgroundResource(
                mainActivity.getResources()
                    .getIdentifier(app_icon, "drawable", mainActivity.getPackageName())
            );
        }
        BaseWidgetProvider.updateWidgets(mainActivity.getApplicationContext());
        BaseWidgetProvider.refreshWidgets(mainActivity.getApplicationContext());
    }
}
