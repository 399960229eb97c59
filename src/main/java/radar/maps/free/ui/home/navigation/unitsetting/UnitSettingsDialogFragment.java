/*
 * Hosts a dialog of unit preferences: two toggles for temperature and time format, and four rows
 * for date, wind speed, pressure and precipitation formats. User actions flow from the toggle
 * listeners and click handlers to the presenter named by getPresenterClass. Values come back
 * through the setters the presenter calls on this view. Views are bound in onCreateView, so
 * listeners can only be attached afterwards in onViewCreated. Done reports to the presenter before
 * the dialog closes.
 */
package radar.maps.free.ui.home.navigation.unitsetting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import radar.maps.free.ui.base.mvp.core.dialog.BaseDialogFragment;
import radar.maps.free.ui.base.mvp.core.dialog.BasePresenter;

import velreza.livemaps.free.R;

public class UnitSettingsDialogFragment extends BaseDialogFragment<UnitSettingsContract.Presenter>
        implements UnitSettingsContract.View {

    @BindView(R.id.tg_temperature)
    ToggleButton tgTemperature;
    @BindView(R.id.tg_time_format)
    ToggleButton tgTimeFormat;
    @BindView(R.id.tv_date_format)
    TextView tvDateFormat;
    @BindView(R.id.tv_distance_format)
    TextView tvWindSpeedFormat;
    @BindView(R.id.tv_pressure_format)
    TextView tvPressureFormat;
    @BindView(R.id.tv_precipitation_format)
    TextView tvPrecipitationFormat;
    @BindView(R.id.tv_precipitation)
    TextView tvPrecipitation;

    public static UnitSettingsDialogFragment newInstance() {
        return new UnitSettingsDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the alert-dialog theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    @Override
    protected Class<? extends BasePresenter> getPresenterClass() {
        return UnitSettingsPresenter.class;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removing the title has to be requested before the dialog's content is set, so it happens
        // here, before inflation. The transparent window background lets the layout's own
        // background show.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_unit_settings, container, false);
        // Binding happens before super.onCreateView runs. Whatever super returns is discarded, and
        // this inflated view is used instead.
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }

    private void setupListeners() {
        // setChecked fires these listeners whenever the state changes. So if a presenter call to
        // setTemperatureChecked or setTimeFormatChecked flips a toggle, that change is also
        // reported back to the presenter.
        tgTemperature.setOnCheckedChangeListener((compoundButton, isChecked) -> getPresenter().onTemperatureChanged(isChecked));
        tgTimeFormat.setOnCheckedChangeListener((compoundButton, isChecked) -> getPresenter().onTimeFormatChanged(isChecked));

        // Every colon is stripped from the label, so "Precipitation:" shows as "Precipitation".
        tvPrecipitation.setText(getString(R.string.details_weather_precipitation).replaceAll(":", ""));
    }

    @OnClick(R.id.rl_date_format)
    void onClickDateFormat() {
        // The click handlers do nothing when no presenter is attached.
        if (getPresenter() != null) {
            getPresenter().onDateFormatClicked();
        }
    }

    @OnClick(R.id.rl_distance_format)
    void onClickWindSpeed() {
        if (getPresenter() != null) {
            getPresenter().onWindSpeedClicked();
        }
    }

    @OnClick(R.id.rl_pressure_format)
    void onClickPressure() {
        if (getPresenter() != null) {
            getPresenter().onPressureClicked();
        }
    }

    @OnClick(R.id.rl_precipitation_format)
    void onClickPrecipitation() {
        if (getPresenter() != null) {
            getPresenter().onPrecipitationClicked();
        }
    }

    @OnClick(R.id.btn_done)
    void onClickDone() {
        if (getPresenter() != null) {
            // The dialog is dismissed only after the presenter has handled Done, and not at all
            // when there is no presenter.
            getPresenter().onDoneClicked();
            dismiss();
        }
    }

    @Override
    public void setTimeFormatChecked(boolean is12HFormat) {
        // The checked state means 12-hour format, the same meaning onTimeFormatChanged receives
        // from this toggle.
        tgTimeFormat.setChecked(is12HFormat);
    }

    @Override
    public void setTemperatureChecked(boolean isFahrenheitFormat) {
        tgTemperature.setChecked(isFahrenheitFormat);
    }

    @Override
    public void setDateFormat(String dateFormat) {
        tvDateFormat.setText(dateFormat);
    }

    @Override
    public void setWindSpeedFormat(String speedFormat) {
        tvWindSpeedFormat.setText(speedFormat);
    }

    @Override
    public void setPressureFormat(String pressureFormat) {
        tvPressureFormat.setText(pressureFormat);
    }

    @Override
    public void setPrecipitationFormat(String precipitationFormat) {
        tvPrecipitationFormat.setText(precipitationFormat);
    }
}
