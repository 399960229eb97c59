/*
 * Stand-in for the maker's weather SDK (not published): an event for the screens, posted on
 * EventBus.
 */
package velreza.jeanajacobs.weathersdk.events;

public class ActivityEvent {

  public final IconWarningType type;

  public ActivityEvent(IconWarningType type) {
    this.type = type;
  }
}
