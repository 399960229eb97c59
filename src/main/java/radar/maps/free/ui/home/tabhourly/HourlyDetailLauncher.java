/*
 * Shows one forecast row, a day or an hour, as a text dialog. launch and showDetails each build a
 * title and a temperature line in their own way, then hand the row as a DataPoint to show. show
 * appends summary, rain chance, precipitation, wind, pressure and UV, plus a moon phase line for
 * days only.
 */
package radar.maps.free.ui.home.tabhourly;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.text.DecimalFormat;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.DateUtils;
import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.models.weather.DataDay;
import velreza.jeanajacobs.weathersdk.models.weather.DataHour;
import velreza.jeanajacobs.weathersdk.models.weather.DataPoint;
import velreza.livemaps.free.R;

/** Opens the details of a day or an hour: every value of the row, in full, in a dialog. */
public class HourlyDetailLauncher {

    /** The details of a day, titled with its date in dateFormat at the address's offset (hours). */
    public void launch(Context context, DataDay day, DataHour hour, String dateFormat, double offset) {
        // day.getTime() is seconds, made milliseconds with 1000L in long arithmetic; the offset in
        // hours becomes milliseconds, for example 5.5 * 3600000 = 19800000, or -3.5 gives
        // -12600000.
        String title = DateUtils.formatTime(day.getTime() * 1000L, (int) (offset * 3600000), dateFormat);
        String temperature = WeatherUtils.formatApparentTemperature(day.getTemperatureMin()) + " / "
                + WeatherUtils.formatApparentTemperature(day.getTemperatureMax());
        show(context, title, temperature, day, WeatherUtils.getMoonPhase(day.getMoonPhase(), context));
    }

    /** The details of an hour, titled with its time in the address's time zone. */
    public void showDetails(Context context, DataDay day, DataHour hour, String timeZone, double latitude) {
        // The same offset goes to both the date and the time formatting, so the two parts of the
        // title agree.
        int offset = WeatherUtils.getTimeZoneOffset(timeZone);
        long millis = hour.getTime() * 1000L;
        String title = DateUtils.formatDate(context, millis, offset) + " "
                + DateUtils.formatTime(millis, offset, AppSettings.getInstance().is12HourFormat() ? "hh:mm a" : "HH:mm");
        // Passing null for the moon phase is what leaves the moon line out of hour details.
        show(context, title, WeatherUtils.formatApparentTemperature(hour.getTemperature()), hour, null);
    }

    private void show(Context context, String title, String temperature, DataPoint point, String moonPhase) {
        // DataDay and DataHour both reach this method as DataPoint, so only getters common to both
        // can be used here.
        StringBuilder details = new StringBuilder()
                .append(WeatherUtils.translateSummary(point.getSummary(), context)).append('\n')
                .append(temperature).append('\n')
                .append(context.getString(R.string.lbl_rain_probability)).append(' ')
                .append(WeatherUtils.getPrecipTypeName(context, point.getPrecipType())).append(' ')
                .append(WeatherUtils.formatPercent(point.getPrecipProbability())).append('\n')
                .append(context.getString(R.string.details_weather_precipitation)).append(' ')
                .append(WeatherUtils.formatPrecipitation(context, point.getPrecipIntensity(), new DecimalFormat("#0.###"))).append('\n')
                .append(context.getString(R.string.details_weather_wind_speed)).append(' ')
                .append(WeatherUtils.formatWindSpeed(context, point.getWindSpeed())).append('\n')
                .append(context.getString(R.string.details_weather_wind_direct)).append(' ')
                .append(WeatherUtils.getWindDirection(point.getWindBearing(), context)).append('\n')
                .append(WeatherUtils.formatPressure(context, point.getPressure())).append('\n')
                .append(context.getString(R.string.lbl_index_uv)).append(": ")
                .append(WeatherUtils.getUvIndexLevel(context, point.getUvIndex()));
        if (moonPhase != null) {
            details.append('\n').append(context.getString(R.string.lbl_moon_phases)).append(' ').append(moonPhase);
        }
        // With a null listener, the OK button only closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(details).setPositiveButton(android.R.string.ok, null).show();
    }
}
