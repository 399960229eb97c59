/*
 * Binds a ChangeOpacityFragment to its layout: the preview image and seek bar go into the
 * fragment's fields, the apply button and root container get click listeners that call onApply and
 * fakeClick, and unbind nulls those fields and removes the listeners. The two clickable views are
 * held here only so unbind can reach them.
 */
package radar.maps.free.ui.widget_guide;

import androidx.appcompat.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class ChangeOpacityFragment_ViewBinding implements Unbinder {
    private ChangeOpacityFragment target;

    private View viewApply;
    private View viewContainer;

    public ChangeOpacityFragment_ViewBinding(final ChangeOpacityFragment target, View source) {
        this.target = target;

        View view;
        target.ivBackgroundPreview = Utils.findRequiredViewAsType(source, R.id.iv_background_preview, "field 'ivBackgroundPreview'", ImageView.class);
        target.seekBarOpacity = Utils.findRequiredViewAsType(source, R.id.seek_bar_opacity, "field 'seekBarOpacity'", AppCompatSeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onApply'");
        viewApply = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // saves and shows the message once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onApply();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_container, "method 'fakeClick'");
        viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fakeClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeOpacityFragment target = this.target;
        // target marks whether the bindings are live; a second unbind throws here rather than
        // dereferencing views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackgroundPreview = null;
        target.seekBarOpacity = null;

        // Removing the listeners drops the views' references to the fragment.
        viewApply.setOnClickListener(null);
        viewApply = null;
        viewContainer.setOnClickListener(null);
        viewContainer = null;
    }
}
