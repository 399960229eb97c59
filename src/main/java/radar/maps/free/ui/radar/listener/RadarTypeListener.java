/*
 * A single callback that receives the radar layer the user picked in the menu.
 */
package radar.maps.free.ui.radar.listener;

import radar.maps.free.models.radar.RadarType;

/** Hears which radar layer the user picked. */
public interface RadarTypeListener {
    void onRadarTypeSelected(RadarType type);
}
