/*
 * Shifts UTC seconds by the location's offset in long arithmetic; for example, 1000 with offset
 * 3600 gives "4600".
 */
package widgetbase;

import velreza.livemaps.free.models.LocationModel;

public class LocationDateFormatter {

    /** A UTC time in epoch seconds as the location's local time, in epoch seconds. */
    public static String format(LocationModel location, int dt) {
        return String.valueOf((long) dt + location.getOffset());
    }
}
