/*
 * Fills the class, layout and grid-span hooks of BaseTransparentWidgetProvider5Wide with
 * transparent 5x2 layouts, with no update override here.
 */
package radar.maps.free.ui.widgets.transparent;

import android.content.Context;

import velreza.livemaps.free.R;

public class WidgetTransparentProvider_5x2 extends BaseTransparentWidgetProvider5Wide {

    @Override
    public Class getWidgetClass() {
        return WidgetTransparentProvider_5x2.class;
    }

    @Override
    public int getLayoutId(Context context) {
        // Precedence is note8, then s8, then hl, and the plain transparent 5x2 layout is used when
        // every check is false.
        if (useNote8Layout(context)) {
            return R.layout.view_widget_transparent_5x2_note8;
        }
        return useS8Layout(context) ? R.layout.view_widget_transparent_5x2_s8 : useHlLayout(context) ? R.layout.view_widget_transparent_5x2_hl : R.layout.view_widget_transparent_5x2;
    }

    @Override
    public int getGridSpan() {
        return 2;
    }
}
