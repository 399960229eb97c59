/*
 * Settings screen, working as the view half of a presenter pair. setupViews first checks whether
 * settings were already completed. If so, it forwards to MainActivity, carrying over the
 * ADDRESS_ID and OPEN_WIDGET_SETTINGS extras, and finishes; otherwise it initializes the
 * presenter. Toggle changes and button clicks go to the presenter. The lock-screen toggle also
 * asks for its permission, and onActivityResult unchecks it when that permission is still missing.
 * The Done button notifies the presenter and then opens MainActivity.
 */
package radar.maps.free.ui.settings;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import radar.maps.free.lockscreen.LockScreenManager;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.base.mvp.core.activity.ActivityPresenter;
import radar.maps.free.ui.base.mvp.core.activity.BaseMvpActivity;
import radar.maps.free.ui.home.main.MainActivity;

import velreza.livemaps.free.R;

public class SettingsActivity extends BaseMvpActivity<SettingsContract.SettingsPresenter>
        implements CompoundButton.OnCheckedChangeListener, SettingsContract.SettingsView {

    @BindView(R.id.tgTemperature_setting)
    ToggleButton tgTemperature;

    @BindView(R.id.tg_format_time_setting)
    ToggleButton tgTimeFormat;

    @BindView(R.id.tgLock_settings)
    ToggleButton tgLockScreen;

    @BindView(R.id.tgNotifi_settings)
    ToggleButton tgNotification;

    @BindView(R.id.tg_notifi_on_going_settings)
    ToggleButton tgOnGoingNotification;

    @BindView(R.id.tv_wind_speed_format)
    TextView tvWindSpeedFormat;


    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void setupViews() {
        // finish() does not end this method, so loadSettings is still requested after a redirect.
        checkAndRedirect();
        if (getPresenter() != null) {
            getPresenter().loadSettings();
        }

    }


    @Override
    public void registerToggleListeners() {
        // Once listeners are registered, programmatic setChecked calls such as
        // setTemperatureChecked also reach onCheckedChanged, because CompoundButton notifies on
        // any state change.
        tgTemperature.setOnCheckedChangeListener(this);
        tgLockScreen.setOnCheckedChangeListener(this);
        tgNotification.setOnCheckedChangeListener(this);
        tgOnGoingNotification.setOnCheckedChangeListener(this);
        tgTimeFormat.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.rl_wind_speed_format)
    void onClickWindFormat() {
        if (getPresenter() != null) {
            getPresenter().onWindFormatClicked();
        }
    }

    @OnClick(R.id.tv_done)
    void onClickDone() {
        if (getPresenter() != null) {
            getPresenter().onDoneClicked();
        }
        // MainActivity is opened even when no presenter is attached.
        startActivity(new Intent(SettingsActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (getPresenter() != null) {
            // The presenter receives the button itself and must tell the toggles apart from it.
            getPresenter().onToggleChanged(buttonView, isChecked);
        }
        // Only switching the lock-screen toggle on asks for the permission; switching it off
        // requests nothing.
        if (buttonView.getId() == R.id.tgLock_settings) {
            if (isChecked) {
                if (!LockScreenManager.getInstance().hasPermission(this)) {
                    LockScreenManager.getInstance().requestPermission(this);
                }
            }
        }

    }


    @Override
    protected Class<? extends ActivityPresenter> getPresenterClass() {
        return SettingsPresenterImpl.class;
    }

    @Override
    public void showWindSpeedFormat(String format) {
        tvWindSpeedFormat.setText(format);
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        // Both notification toggles are enabled or disabled together; their checked state is left
        // as it is.
        tgNotification.setEnabled(enabled);
        tgOnGoingNotification.setEnabled(enabled);
    }

    @Override
    public void setTemperatureChecked(boolean temperature) {
        tgTemperature.setChecked(temperature);
    }

    @Override
    public void setTimeFormatChecked(boolean format24h) {
        tgTimeFormat.setChecked(format24h);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Turn the lock screen toggle back off when the permission was not granted
        if (requestCode == 1112) {
            // The permission is checked again instead of reading resultCode, so the toggle follows
            // the real permission state. If listeners are registered, this unchecking also reaches
            // onCheckedChanged and the presenter.
            if (!LockScreenManager.getInstance().hasPermission(this)) {
                tgLockScreen.setChecked(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkAndRedirect() {
        // Once the settings were completed, go straight on to the main screen
        if (AppSettings.getInstance().isSettingsCompleted()) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity in the task, and
            // NEW_TASK lets the start run in a task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("ADDRESS_ID")) {
                    // The key was checked just above, so the default of 0 only applies if the
                    // stored value is not a long.
                    intent.putExtra("ADDRESS_ID", getIntent().getLongExtra("ADDRESS_ID", 0));
                }
                if (getIntent().getExtras().containsKey("OPEN_WIDGET_SETTINGS")) {
                    intent.putExtra("OPEN_WIDGET_SETTINGS", getIntent().getExtras().getString("OPEN_WIDGET_SETTINGS"));
                }

            }
            // Together with overridePendingTransition(0, 0) below, this suppresses both transition
            // animations, so the redirect shows no visible screen change.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            if (getPresenter() != null) {
                // The presenter is initialized only when this screen stays open.
                getPresenter().initialize(this);
            }
        }
    }

}
