/*
 * Stand-in for the maker's weather SDK (not published): the app-wide events posted on EventBus.
 */
package velreza.jeanajacobs.weathersdk.events;

public enum IconWarningType {
  HIDE_ICON_WARNING, SHOW_ICON_WARNING, HOME_SCREEN_READY, RECREATE_APP, DISABLE_CURRENT_LOCATION,
  ACTIVE_CURRENT_LOCATION, OPEN_NAV_MENU, DARK_BACKGROUND_ENABLE, FINISH_APP
}
