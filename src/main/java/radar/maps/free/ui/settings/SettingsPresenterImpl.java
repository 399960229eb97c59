/*
 * Every toggle and tap is written straight to the shared AppSettings singleton, so nothing is left
 * to save at the end. onDoneClicked marks the settings completed and starts only the services
 * whose settings are on. The time toggle is inverted: checked means 24-hour while the stored flag
 * means 12-hour, so both loadSettings and onToggleChanged negate it. loadSettings sets every
 * toggle before it asks the view to register listeners.
 */
package radar.maps.free.ui.settings;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.core.app.NotificationManagerCompat;

import radar.maps.free.jobs.DailyNotifier;
import radar.maps.free.models.WindSpeed;
import radar.maps.free.services.OnGoingNotificationService;
import radar.maps.free.services.RegisterLockScreenService;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.base.mvp.core.activity.ActivityPresenter;
import radar.maps.free.utils.AlarmScheduler;
import radar.maps.free.utils.WeatherUtils;
import velreza.livemaps.free.R;

/**
 * Each toggle is saved as it changes; a tap on the wind speed row moves to the next unit. Done
 * marks the settings completed and starts the services the user switched on.
 */
public class SettingsPresenterImpl extends ActivityPresenter<SettingsContract.SettingsView>
        implements SettingsContract.SettingsPresenter {

    /**
     * Settings are read from this instance at each call, so the screen always shows the stored
     * values.
     */
    private final AppSettings settings = AppSettings.getInstance();

    /** The notification toggles work only while the app may post notifications. */
    @Override
    public void initialize(SettingsContract.SettingsView view) {
        // The answer is read once, when the screen opens; permission changed later is not seen
        // until it opens again.
        view.setNotificationsEnabled(NotificationManagerCompat.from(context).areNotificationsEnabled());
    }

    @Override
    public void loadSettings() {
        view.setTemperatureChecked(settings.isFahrenheit());
        // Stored true (12-hour) shows the toggle unchecked.
        view.setTimeFormatChecked(!settings.is12HourFormat());
        view.showWindSpeedFormat(WeatherUtils.getLabel(context, settings.getWindSpeed()));
        view.registerToggleListeners();
    }

    @Override
    public void onWindFormatClicked() {
        WindSpeed[] units = WindSpeed.values();
        // Moves to the next unit in enum order and wraps around. With three units, ordinal 2 gives
        // (2 + 1) % 3 = 0, the first unit.
        settings.setWindSpeed(units[(settings.getWindSpeed().ordinal() + 1) % units.length]);
        // The label is read back from the stored value, so it matches what was saved.
        view.showWindSpeedFormat(WeatherUtils.getLabel(context, settings.getWindSpeed()));
    }

    @Override
    public void onDoneClicked() {
        // Marked completed before the services start, so the flag is set even if starting a
        // service fails.
        settings.setSettingsCompleted(true);
        if (settings.isOngoingNotificationEnabled()) {
            OnGoingNotificationService.start(context, new Intent());
        }
        if (settings.isDailyNotificationEnabled()) {
            // The daily notification needs both the alarm and the job schedule started.
            AlarmScheduler.start();
            DailyNotifier.schedule();
        }
        if (settings.isLockScreenEnabled()) {
            context.startService(new Intent(context, RegisterLockScreenService.class));
        }
    }

    @Override
    public void onToggleChanged(CompoundButton button, boolean checked) {
        // Ids not listed here are ignored.
        switch (button.getId()) {
            case R.id.tgTemperature_setting:
                settings.setFahrenheit(checked);
                break;
            case R.id.tg_format_time_setting:
                // Checked means 24-hour, so the stored 12-hour flag is its negation.
                settings.set12HourFormat(!checked);
                break;
            case R.id.tgLock_settings:
                settings.setLockScreenEnabled(checked);
                break;
            case R.id.tgNotifi_settings:
                settings.setDailyNotificationEnabled(checked);
                break;
            case R.id.tg_notifi_on_going_settings:
                settings.setOngoingNotificationEnabled(checked);
                break;
        }
    }
}
