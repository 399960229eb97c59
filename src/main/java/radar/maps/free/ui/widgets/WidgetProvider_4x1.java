/*
 * Supplies the class, layout and grid-span hooks that BaseWidgetProvider4x1 declares; it has no
 * update logic of its own.
 */
package radar.maps.free.ui.widgets;

import android.content.Context;

import velreza.livemaps.free.R;

public class WidgetProvider_4x1 extends BaseWidgetProvider4x1 {

    @Override
    public Class getWidgetClass() {
        return WidgetProvider_4x1.class;
    }

    @Override
    public int getLayoutId(Context context) {
        // The checks run in a fixed order: note8 beats s8, s8 beats hl, and the plain 4x1 layout
        // is used only when none match.
        if (useNote8Layout(context)) {
            return R.layout.view_widget_4x1_note8;
        }
        return useS8Layout(context) ? R.layout.view_widget_4x1_s8 : useHlLayout(context) ? R.layout.view_widget_4x1_hl : R.layout.view_widget_4x1;
    }

    @Override
    public int getGridSpan() {
        return 1;
    }
}
