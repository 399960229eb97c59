package radar.maps.free.ui.widgets.transparent;

/** The base of the app's transparent 5x1 widgets. */
public abstract class BaseTransparentWidgetProvider5x1 extends BaseTransparentWidgetProvider {
}
