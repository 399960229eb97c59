/*
 * Precipitation units, each carrying its short unit string. getList turns every constant, in
 * declaration order, into a display label through WeatherUtils.getLabel, so list index i matches
 * ordinal i.
 */
package radar.maps.free.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.utils.WeatherUtils;

public enum Precipitation {
  mm("mm"),
  in("in");

  protected String value;

  public String getValue() {
    return value;
  }

  Precipitation(String value) {
    this.value = value;
  }

  public static List<String> getList(Context context) {
    List<String> list = new ArrayList<>();
    for (Precipitation type : Precipitation.values()) {
      list.add(WeatherUtils.getLabel(context, type));
    }
    return list;
  }
}
