/*
 * Lets the user toggle widget options and opens a screen for widget opacity. initViews installs
 * the toolbar, sets each switch from the value WidgetHelper stores, then colors the labels for the
 * current theme; each switch handler writes its new state back through WidgetHelper. Tapping the
 * opacity row puts ChangeOpacityFragment in fragment_container and changes the title, which
 * onBackPressed restores while a back-stack entry exists. A banner ad is requested on every resume
 * when ads are enabled.
 */
package radar.maps.free.ui.widget_guide;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.Objects;

import radar.maps.free.AppConfig;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.ColorUtils;
import radar.maps.free.utils.FragmentUtils;
import radar.maps.free.utils.LocaleUtils;
import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.utils.ads.AdLoader;
import radar.maps.free.utils.ads.AdPlacement;
import radar.maps.free.ui.base.BaseActivity;
import radar.maps.free.ui.widgets.WidgetHelper;

import velreza.livemaps.free.R;

public class AppWidgetSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.switch_show_setting_on_widget) SwitchCompat switchShowSettingOnWidget;
    @BindView(R.id.switch_open_calendar) SwitchCompat switchOpenCalendar;
    @BindView(R.id.switch_open_alarm) SwitchCompat switchOpenAlarm;
    @BindView(R.id.switch_show_current_location) SwitchCompat switchShowCurrentLocation;
    @BindView(R.id.switch_show_date_time) SwitchCompat switchShowDateTime;
    @BindView(R.id.fr_ads_container) FrameLayout frAdsContainer;

    @BindView(R.id.iv_arrow_widget_opacity) AppCompatImageView ivArrowWidgetOpacity;

    @BindView(R.id.tv_change_opacity) TextView tvChangeOpacity;
    @BindView(R.id.tv_show_setting_option) TextView tvShowSettingOption;
    @BindView(R.id.tv_open_calendar) TextView tvOpenCalendar;
    @BindView(R.id.tv_open_alarm) TextView tvOpenAlarm;
    @BindView(R.id.tv_show_current_location) TextView tvShowCurrentLocation;

    @Override
    public void onPostCreate() {
    }

    @Override
    public void initViews() {
        setSupportActionBar(toolbar);
        // requireNonNull fails at once if setSupportActionBar left no action bar, instead of a
        // later null dereference.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // If a listener is already attached, a setChecked that changes a switch's state also runs
        // the matching handler, which stores the same value back.
        syncSwitches();
        applyTextColors();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's strings and resources come from the context that LocaleUtils.wrapContext
        // returns, wrapped here before super stores it.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    /**
     * Dark theme gives white label text and the white arrow; otherwise both are black.
     */
    private void applyTextColors() {
        AppSettings appSettings = AppSettings.getInstance();
        boolean darkTheme = appSettings.isDarkTheme();
        int primaryTextColor = darkTheme ? ColorUtils.getColor(this, R.color.white) : ColorUtils.getColor(this, R.color.black);
        if (darkTheme){
            ivArrowWidgetOpacity.setImageResource(R.drawable.ic_arrow_right_white_24dp);
        } else {
            ivArrowWidgetOpacity.setImageResource(R.drawable.ic_arrow_right_black_24dp);
        }

        tvChangeOpacity.setTextColor(primaryTextColor);
        tvShowSettingOption.setTextColor(primaryTextColor);
        tvOpenCalendar.setTextColor(primaryTextColor);
        tvOpenAlarm.setTextColor(primaryTextColor);
        tvShowCurrentLocation.setTextColor(primaryTextColor);
    }

    /**
     * Reads each of the five stored options from WidgetHelper and mirrors it on its switch.
     */
    public void syncSwitches() {
        switchShowSettingOnWidget.setChecked(WidgetHelper.isShowSettingOnWidget(this));
        switchOpenCalendar.setChecked(WidgetHelper.isOpenCalendar(this));
        switchOpenAlarm.setChecked(WidgetHelper.isOpenAlarm(this));
        switchShowCurrentLocation.setChecked(WidgetHelper.isShowCurrentLocation(this));
        switchShowDateTime.setChecked(WidgetHelper.isShowDateTime(this));
    }

    @OnClick(R.id.rl_change_opacity)
    void onChangeOpacity() {
        // The title changes to match the fragment; onBackPressed puts back lbl_widget_settings
        // when the fragment is popped.
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.lbl_change_opacity);
        FragmentUtils.addFragment(ChangeOpacityFragment.newInstance(), true, getSupportFragmentManager(), R.id.fragment_container);
    }

    @OnCheckedChanged(R.id.switch_show_setting_on_widget) void onCheckedChangeShowSetting(CompoundButton buttonView,
                                                                                          boolean isChecked) {
        // Only this toggle also calls WeatherUtils.updateWidgets after storing the value; the
        // other four only store it.
        WidgetHelper.setShowSettingOnWidget(this, isChecked);
        WeatherUtils.updateWidgets(this);
    }

    @OnCheckedChanged(R.id.switch_open_calendar) void onCheckedChangeOpenCalendar(CompoundButton buttonView,
                                                                                  boolean isChecked) {
        WidgetHelper.setOpenCalendar(this, isChecked);
    }

    @OnCheckedChanged(R.id.switch_open_alarm) void onCheckedChangeOpenAlarm(CompoundButton buttonView,
                                                                            boolean isChecked) {
        WidgetHelper.setOpenAlarm(this, isChecked);
    }

    @OnCheckedChanged(R.id.switch_show_current_location) void onCheckedChangeShowCurrentLocationName(CompoundButton buttonView,
                                                                                                     boolean isChecked) {
        WidgetHelper.setShowCurrentLocation(this, isChecked);
    }

    @OnCheckedChanged(R.id.switch_show_date_time) void onCheckedChangeShowDateTime(CompoundButton buttonView,
                                                                                   boolean isChecked) {
        WidgetHelper.setShowDateTime(this, isChecked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so the banner is requested again every time the screen returns
        // to the foreground.
        if (AppConfig.adsEnabled){
            AdLoader.loadBanner(frAdsContainer, AdPlacement.BANNER);
        }
    }

    @Override
    public void onBackPressed() {
        // The title is restored before super pops the stack. With no entry the activity just
        // closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.lbl_widget_settings);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back first: it pops the opacity fragment and restores
        // the title, or closes the activity when the stack is empty. super's result is then
        // returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_widget_settings;
    }
}
