/*
 * Backs the units dialog. attachView fills every row from the AppSettings singleton, the two
 * switches save at once, and each list row opens a single-choice AlertDialog whose tap saves the
 * unit, relabels the row and posts a MessageEventSettings on the default EventBus. Subscribers
 * read the new value back from AppSettings, so each handler keeps the order save, then show, then
 * post.
 */
package radar.maps.free.ui.home.navigation.unitsetting;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import radar.maps.free.models.Precipitation;
import radar.maps.free.models.Pressure;
import radar.maps.free.models.WindSpeed;
import radar.maps.free.models.eventbus.EventSettings;
import radar.maps.free.models.eventbus.MessageEventSettings;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.base.mvp.core.dialog.BasePresenter;
import radar.maps.free.utils.WeatherUtils;

/**
 * Each unit is saved as soon as it is chosen, and an event names what changed; the screens format
 * with the saved units when they bind their rows.
 */
public class UnitSettingsPresenter extends BasePresenter<UnitSettingsContract.View> implements UnitSettingsContract.Presenter {

    /**
     * This is the same singleton the screens read, so a write here is what every later formatting
     * call sees.
     */
    private final AppSettings settings = AppSettings.getInstance();

    @Override
    public void attachView(UnitSettingsContract.View view, Context context) {
        super.attachView(view, context);
        view.setTemperatureChecked(settings.isFahrenheit());
        view.setTimeFormatChecked(settings.is12HourFormat());
        view.setDateFormat(settings.getDateFormat());
        // Enum units are shown through WeatherUtils.getLabel as localized text, while the date
        // format row shows the pattern string itself.
        view.setWindSpeedFormat(WeatherUtils.getLabel(context, settings.getWindSpeed()));
        view.setPressureFormat(WeatherUtils.getLabel(context, settings.getPressure()));
        view.setPrecipitationFormat(WeatherUtils.getLabel(context, settings.getPrecipitation()));
    }

    @Override
    public void onTemperatureChanged(boolean isFahrenheit) {
        settings.setFahrenheit(isFahrenheit);
        // Posting comes after saving, so a subscriber that reads AppSettings when the event
        // arrives already gets the new value.
        post(EventSettings.TEMPERATURE_UNIT_CHANGED);
    }

    @Override
    public void onTimeFormatChanged(boolean is12HourFormat) {
        settings.set12HourFormat(is12HourFormat);
        post(EventSettings.TIME_FORMAT_CHANGED);
    }

    @Override
    public void onDateFormatClicked() {
        // If the saved format is not in DATE_FORMATS, indexOf returns -1, and setSingleChoiceItems
        // then opens the list with no row checked.
        List<String> formats = Arrays.asList(AppSettings.DATE_FORMATS);
        showPicker(formats, formats.indexOf(settings.getDateFormat()), (dialog, which) -> {
            settings.setDateFormat(formats.get(which));
            view.setDateFormat(formats.get(which));
            post(EventSettings.DATE_FORMAT_CHANGED);
        });
    }

    @Override
    public void onWindSpeedClicked() {
        // The tapped position is used directly as an enum ordinal, so WindSpeed.getList must list
        // its labels in WindSpeed.values() order; for example, tapping the second row (which = 1)
        // saves WindSpeed.values()[1]. The same rule holds for Pressure and Precipitation below.
        showPicker(WindSpeed.getList(context), settings.getWindSpeed().ordinal(), (dialog, which) -> {
            settings.setWindSpeed(WindSpeed.values()[which]);
            view.setWindSpeedFormat(WeatherUtils.getLabel(context, settings.getWindSpeed()));
            post(EventSettings.WIND_SPEED_UNIT_CHANGED);
        });
    }

    @Override
    public void onPressureClicked() {
        showPicker(Pressure.getList(context), settings.getPressure().ordinal(), (dialog, which) -> {
            settings.setPressure(Pressure.values()[which]);
            view.setPressureFormat(WeatherUtils.getLabel(context, settings.getPressure()));
            post(EventSettings.PRESSURE_FORMAT_CHANGED);
        });
    }

    @Override
    public void onPrecipitationClicked() {
        showPicker(Precipitation.getList(context), settings.getPrecipitation().ordinal(), (dialog, which) -> {
            settings.setPrecipitation(Precipitation.values()[which]);
            view.setPrecipitationFormat(WeatherUtils.getLabel(context, settings.getPrecipitation()));
            post(EventSettings.PRECIPITATION_FORMAT_CHANGED);
        });
    }

    /** The units are already saved; the screens reload with them. */
    @Override
    public void onDoneClicked() {
        // Posted on every Done, even when nothing changed, after any per-unit events already sent.
        post(EventSettings.DATA_CHANGED);
    }

    private void post(EventSettings event) {
        EventBus.getDefault().post(new MessageEventSettings(event));
    }

    /** A list with the current choice marked; a tap saves through the listener and closes it. */
    private void showPicker(List<String> labels, int selected, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels.toArray(new String[0]), selected, (dialog, which) -> {
                    listener.onClick(dialog, which);
                    dialog.dismiss();
                })
                .show();
    }
}
