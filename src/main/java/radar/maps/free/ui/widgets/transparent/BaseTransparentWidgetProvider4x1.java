package radar.maps.free.ui.widgets.transparent;

/** The base of the app's transparent 4x1 widgets. */
public abstract class BaseTransparentWidgetProvider4x1 extends BaseTransparentWidgetProvider {
}
