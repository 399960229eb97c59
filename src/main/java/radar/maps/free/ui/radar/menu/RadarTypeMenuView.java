/*
 * A list built entirely in code that shows every radar layer as a row. The adapter receives the
 * saved layer as the marked one, and it passes picks on to the given listener.
 */
package radar.maps.free.ui.radar.menu;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.radar.adapter.AdapterDropMenu;
import radar.maps.free.ui.radar.listener.RadarTypeListener;
import radar.maps.free.utils.radar.RadarUtils;

/** The radar layer menu: one row per layer, the saved one marked. */
public class RadarTypeMenuView extends RecyclerView {

    public RadarTypeMenuView(Context context, RadarTypeListener listener) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        // The saved layer is read once, here, so the mark shows the settings as they were when the
        // menu was built.
        setAdapter(new AdapterDropMenu(context, RadarUtils.getRadarTypes(context), listener,
                AppSettings.getInstance().getRadarType()));
    }
}
