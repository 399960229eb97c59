/*
 * Pressure units, each carrying its short unit string. getList maps all four constants, in
 * declaration order, to display labels through WeatherUtils.getLabel, so list index i matches
 * ordinal i.
 */
package radar.maps.free.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.utils.WeatherUtils;

public enum Pressure {
  mmHg("mmHg"),
  inHg("inHg"),
  hPa("hPa"),
  mBar("mBar");

  protected String value;

  public String getValue() {
    return value;
  }

  Pressure(String value) {
    this.value = value;
  }

  public static List<String> getList(Context context) {
    List<String> list=new ArrayList<>();
    for (Pressure type : Pressure.values()) {
      list.add(WeatherUtils.getLabel(context,type));
    }
    return list;
  }
}
