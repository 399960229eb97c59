package radar.maps.free.ui.widgets;

/** The base of the app's 4x1 widgets; the logic is BaseWidgetProvider's. */
public abstract class BaseWidgetProvider4x1 extends BaseWidgetProvider {
}
