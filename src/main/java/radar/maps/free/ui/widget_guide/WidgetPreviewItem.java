/*
 * An immutable value holding a preview image id, a display name and a background id for one entry
 * of the widget gallery; it has no behaviour of its own.
 */
package radar.maps.free.ui.widget_guide;

/**
 * One entry of the widget gallery: the preview image, the name shown under it and the background
 * drawn behind it.
 */
public class WidgetPreviewItem {

    public final int previewResId;
    public final String name;
    public final int backgroundResId;

    public WidgetPreviewItem(int previewResId, String name, int backgroundResId) {
        this.previewResId = previewResId;
        this.name = name;
        this.backgroundResId = backgroundResId;
    }
}
