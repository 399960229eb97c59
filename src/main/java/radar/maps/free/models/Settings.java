/*
 * Serializable bundle of on/off user options; the no-argument constructor turns every flag off
 * except isDistanceKm, which starts true.
 */
package radar.maps.free.models;

import java.io.Serializable;

public class Settings implements Serializable {
  public boolean isTimeFormat12;
  public boolean isTemperatureF;
  public boolean isDistanceKm;
  public boolean isLockScreen;
  public boolean isDailyNotification;
  public boolean isOngoingNotification;

  public Settings() {
    isTimeFormat12 = false;
    isTemperatureF = false;
    isDistanceKm = true;
    isLockScreen = false;
    isDailyNotification = false;
    isOngoingNotification = false;
  }
}
