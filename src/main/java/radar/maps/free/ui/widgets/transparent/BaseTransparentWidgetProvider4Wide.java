package radar.maps.free.ui.widgets.transparent;

/** The base of the app's transparent 4x2, 4x3 and 4x4 widgets. */
public abstract class BaseTransparentWidgetProvider4Wide extends BaseTransparentWidgetProvider {
}
