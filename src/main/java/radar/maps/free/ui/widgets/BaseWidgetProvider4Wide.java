package radar.maps.free.ui.widgets;

/** The base of the app's 4x2, 4x3 and 4x4 widgets; the logic is BaseWidgetProvider's. */
public abstract class BaseWidgetProvider4Wide extends BaseWidgetProvider {
}
