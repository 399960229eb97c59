package radar.maps.free.ui.widgets;

/** The base of the app's 5x2, 5x3 and 5x4 widgets; the logic is BaseWidgetProvider's. */
public abstract class BaseWidgetProvider5Wide extends BaseWidgetProvider {
}
