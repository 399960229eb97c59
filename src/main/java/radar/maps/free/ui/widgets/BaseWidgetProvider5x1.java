package radar.maps.free.ui.widgets;

/** The base of the app's 5x1 widgets; the logic is BaseWidgetProvider's. */
public abstract class BaseWidgetProvider5x1 extends BaseWidgetProvider {
}
