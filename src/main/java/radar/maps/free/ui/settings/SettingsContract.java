/*
 * The view and presenter pair of the settings screen. The presenter reads and writes the saved
 * settings and tells the view what to show, and the view reports taps and toggle changes back to
 * it.
 */
package radar.maps.free.ui.settings;

import android.widget.CompoundButton;

/** The first-run settings screen and its presenter. */
public interface SettingsContract {

    interface SettingsPresenter {
        /** Prepares the screen when it stays open (settings not completed yet). */
        void initialize(SettingsView view);

        /** Shows the saved settings, then listens to the toggles. */
        void loadSettings();

        void onWindFormatClicked();

        void onDoneClicked();

        void onToggleChanged(CompoundButton button, boolean checked);
    }

    interface SettingsView {
        /**
         * loadSettings calls this last, after the checked states are set, so those first states do
         * not reach onToggleChanged as if the user had changed them.
         */
        void registerToggleListeners();

        void showWindSpeedFormat(String format);

        void setNotificationsEnabled(boolean enabled);

        void setTemperatureChecked(boolean temperature);

        /** Checked means the 24-hour format. */
        void setTimeFormatChecked(boolean format24h);
    }
}
