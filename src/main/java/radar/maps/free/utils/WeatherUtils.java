package radar.maps.free.utils;

import android.content.Context;

import java.util.List;

import radar.maps.free.models.Precipitation;
import radar.maps.free.models.Pressure;
import radar.maps.free.models.WindSpeed;
import radar.maps.free.ui.widgets.WidgetUtils;
import velreza.livemaps.free.R;

public class WeatherUtils {

  /** The unit's label; the label arrays follow the enums' declaration order. */
  public static String getLabel(Context context, Precipitation unit) {
    return context.getResources().getStringArray(R.array.precipitation_units)[unit.ordinal()];
  }

  public static String getLabel(Context context, Pressure unit) {
    return context.getResources().getStringArray(R.array.pressure_units)[unit.ordinal()];
  }

  public static String getLabel(Context context, WindSpeed unit) {
    return context.getResources().getStringArray(R.array.wind_speed_units)[unit.ordinal()];
  }

  public static void updateWidgets(Context context) {
    WidgetUtils.updateWidgets(context);
  }

  public static boolean isNullOrEmpty(List<?> list) {
    return list == null || list.isEmpty();
  }

  /** The SDK's temperatures are in °F. */
  public static double toCelsius(double fahrenheit) {
    return (fahrenheit - 32) * 5 / 9;
  }

  /**
   * The drawable for a forecast icon name (clear-day, rain, partly-cloudy-night...); a missing
   * or unknown name gives the cloudy icon.
   */
  public static int getIconResource(String icon, String summary) {
    if (icon == null) return R.drawable.ic_cloudy;
    switch (icon) {
      case "clear-day":
        return R.drawable.ic_clear_day;
      case "clear-night":
        return R.drawable.ic_clear_night;
      case "rain":
        return R.drawable.ic_rain;
      case "snow":
        return R.drawable.ic_snow;
      case "sleet":
        return R.drawable.ic_sleet;
      case "wind":
        return R.drawable.ic_wind;
      case "fog":
        return R.drawable.ic_fog;
      case "partly-cloudy-day":
        return R.drawable.ic_partly_cloudy_day;
      case "partly-cloudy-night":
        return R.drawable.ic_partly_cloudy_night;
      default:
        return R.drawable.ic_cloudy;
    }
  }
}
