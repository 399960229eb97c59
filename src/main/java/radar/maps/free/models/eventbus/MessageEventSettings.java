/*
 * Event message wrapping a fixed EventSettings value plus a navigation-origin flag that stays
 * false until setFromNavigation is called.
 */
package radar.maps.free.models.eventbus;

public class MessageEventSettings {

  public final EventSettings event;
  private boolean isFromNavigation;

  public MessageEventSettings(EventSettings event) {
    this.event = event;
  }

  public boolean isFromNavigation() {
    return isFromNavigation;
  }

  public void setFromNavigation(boolean isFromNavigation) {
    this.isFromNavigation = isFromNavigation;
  }
}
