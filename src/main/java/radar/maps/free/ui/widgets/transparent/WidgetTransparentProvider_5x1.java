/*
 * Fills the class, layout and grid-span hooks of BaseTransparentWidgetProvider5x1 with transparent
 * 5x1 layouts, and leaves all update handling to the base class.
 */
package radar.maps.free.ui.widgets.transparent;

import android.content.Context;

import velreza.livemaps.free.R;

public class WidgetTransparentProvider_5x1 extends BaseTransparentWidgetProvider5x1 {

    @Override
    public Class getWidgetClass() {
        return WidgetTransparentProvider_5x1.class;
    }

    @Override
    public int getLayoutId(Context context) {
        // The checks run in a fixed order: note8 beats s8, s8 beats hl, and the plain transparent
        // 5x1 layout is used only when none match.
        if (useNote8Layout(context)) {
            return R.layout.view_widget_transparent_5x1_note8;
        }
        return useS8Layout(context) ? R.layout.view_widget_transparent_5x1_s8 : useHlLayout(context) ? R.layout.view_widget_transparent_5x1_hl : R.layout.view_widget_transparent_5x1;
    }

    @Override
    public int getGridSpan() {
        return 1;
    }
}
