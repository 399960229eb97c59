package radar.maps.free.ui.widgets.transparent;

/** The base of the app's transparent 5x2, 5x3 and 5x4 widgets. */
public abstract class BaseTransparentWidgetProvider5Wide extends BaseTransparentWidgetProvider {
}
