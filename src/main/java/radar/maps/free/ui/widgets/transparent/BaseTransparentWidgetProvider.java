/*
 * Makes every widget that extends it draw transparent by answering true to BaseWidgetProvider's
 * isTransparent.
 */
package radar.maps.free.ui.widgets.transparent;

import radar.maps.free.ui.widgets.BaseWidgetProvider;

/** The base of the app's transparent widgets, drawn at the chosen opacity. */
public abstract class BaseTransparentWidgetProvider extends BaseWidgetProvider {

    @Override
    protected boolean isTransparent() {
        return true;
    }
}
