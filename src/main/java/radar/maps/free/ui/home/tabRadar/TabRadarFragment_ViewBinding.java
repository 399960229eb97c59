/*
 * Binds the radar fragment's views by id and wires its two click handlers, then clears all of them
 * in unbind. The constructor fills every view field of the target and keeps the drop-menu and
 * reload views so unbind can detach their listeners. unbind may run only once; a second call
 * throws.
 */
package radar.maps.free.ui.home.tabRadar;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class TabRadarFragment_ViewBinding implements Unbinder {
    private TabRadarFragment target;

    private View viewDropMenu;
    private View viewRadarReload;

    /**
     * Each lookup throws if the id is missing or of the wrong type, and the string names the field
     * in that error.
     */
    public TabRadarFragment_ViewBinding(final TabRadarFragment target, View source) {
        this.target = target;

        View view;
        target.tvTypeRadar = Utils.findRequiredViewAsType(source, R.id.tv_type_radar, "field 'tvTypeRadar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_drop_menu, "field 'ivDropMenu' and method 'onShowMenuRadarOverlayType'");
        target.ivDropMenu = Utils.castView(view, R.id.iv_drop_menu, "field 'ivDropMenu'", ImageView.class);
        viewDropMenu = view;
        // The debouncing listener drops further clicks arriving right after one, so a double tap
        // does not toggle the menu twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShowMenuRadarOverlayType();
            }
        });
        target.webViewRadar = Utils.findRequiredViewAsType(source, R.id.web_view_radar, "field 'webViewRadar'", WebView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
        target.frDropMenuRadar = Utils.findRequiredViewAsType(source, R.id.fr_drop_menu_radar, "field 'frDropMenuRadar'", FrameLayout.class);
        target.rllContentRadar = Utils.findRequiredViewAsType(source, R.id.rl_content_radar, "field 'rllContentRadar'", RelativeLayout.class);
        target.lnlActionRadar = Utils.findRequiredViewAsType(source, R.id.lnl_action_radar, "field 'lnlActionRadar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_radar_reload, "field 'ivRadarReload' and method 'onReload'");
        target.ivRadarReload = Utils.castView(view, R.id.iv_radar_reload, "field 'ivRadarReload'", ImageView.class);
        viewRadarReload = view;
        // A debounced click on the reload icon calls onReload; performClick from the fragment also
        // goes through here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onReload();
            }
        });
    }

    @Override
    public void unbind() {
        TabRadarFragment target = this.target;
        // Clearing target first marks the binding as used, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTypeRadar = null;
        target.ivDropMenu = null;
        target.webViewRadar = null;
        target.tvProgress = null;
        target.rlProgress = null;
        target.frDropMenuRadar = null;
        target.rllContentRadar = null;
        target.lnlActionRadar = null;
        target.ivRadarReload = null;

        // Listeners are removed so the views no longer refer back to the fragment.
        viewDropMenu.setOnClickListener(null);
        viewDropMenu = null;
        viewRadarReload.setOnClickListener(null);
        viewRadarReload = null;
    }
}
