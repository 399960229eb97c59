/*
 * Temperature and time format are two-state switches, so their changes arrive as booleans. Date,
 * wind speed, pressure and precipitation are picked from lists, so the presenter gets only a click
 * and later hands the view the display string to show.
 */
package radar.maps.free.ui.home.navigation.unitsetting;

/** The units dialog and its presenter. */
public interface UnitSettingsContract {

    interface Presenter {
        void onTemperatureChanged(boolean isFahrenheit);

        void onTimeFormatChanged(boolean is12HourFormat);

        void onDateFormatClicked();

        void onWindSpeedClicked();

        void onPressureClicked();

        void onPrecipitationClicked();

        void onDoneClicked();
    }

    interface View {
        void setTimeFormatChecked(boolean is12HFormat);

        void setTemperatureChecked(boolean isFahrenheitFormat);

        void setDateFormat(String dateFormat);

        void setWindSpeedFormat(String speedFormat);

        void setPressureFormat(String pressureFormat);

        void setPrecipitationFormat(String precipitationFormat);
    }
}
