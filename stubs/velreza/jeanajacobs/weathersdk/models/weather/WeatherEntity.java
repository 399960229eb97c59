/*
 * Stand-in for the maker's weather SDK (not published): one forecast document as the forecast
 * server sends it (currently, hourly.data, daily.data, offset, timezone), with the time it was
 * stored.
 */
package velreza.jeanajacobs.weathersdk.models.weather;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WeatherEntity {

  private Currently currently;
  private Block<DataHour> hourly;
  private Block<DataDay> daily;
  /** Hours from UTC at the address. */
  private double offset;
  private String timezone;
  /** Milliseconds since the epoch at which the document was stored; set by the repository. */
  private transient long updated;

  static class Block<T> {
    List<T> data;
  }

  /** Reads a stored document; null when there is none. */
  public static WeatherEntity parse(String json, long updated) {
    WeatherEntity entity = json == null ? null : new Gson().fromJson(json, WeatherEntity.class);
    if (entity != null) {
      entity.updated = updated;
    }
    return entity;
  }

  public Currently getCurrently() {
    return currently;
  }

  /** The hours of the forecast; empty when the document has none. */
  public List<DataHour> getHourly() {
    return hourly == null || hourly.data == null ? new ArrayList<>() : hourly.data;
  }

  /** The days of the forecast; empty when the document has none. */
  public List<DataDay> getDaily() {
    return daily == null || daily.data == null ? new ArrayList<>() : daily.data;
  }

  public double getOffset() {
    return offset;
  }

  /** The address's time zone id, such as "Europe/Paris". */
  public String getTimezone() {
    return timezone;
  }

  public long getUpdated() {
    return updated;
  }
}
