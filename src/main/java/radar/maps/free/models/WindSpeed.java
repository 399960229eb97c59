/*
 * Wind speed units, each carrying its unit name string. getList maps all five constants, in
 * declaration order, to display labels through WeatherUtils.getLabel, so list position i matches
 * ordinal i.
 */
package radar.maps.free.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.utils.WeatherUtils;

public enum WindSpeed {
  Mph("Mph"),
  Kmh("Kmh"),
  Ms("Ms"),
  Knot("Knot"),
  Fts("Fts");

  protected String value;

  public String getValue() {
    return value;
  }

  WindSpeed(String value) {
    this.value = value;
  }

  public static List<String> getList(Context context) {
    List<String> list=new ArrayList<>();
    for (WindSpeed type : WindSpeed.values()) {
      list.add(WeatherUtils.getLabel(context,type));
    }
    return list;
  }
}
