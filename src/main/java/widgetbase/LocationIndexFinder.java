/*
 * Linear search by name. An empty list gives -1, and locations with a null name never match, but
 * name itself must not be null.
 */
package widgetbase;

import java.util.List;

import velreza.livemaps.free.models.LocationModel;

public class LocationIndexFinder {

    /** The position of the first location with that name; -1 when there is none. */
    public static int findIndex(String name, List<LocationModel> locations) {
        for (int i = 0; i < locations.size(); i++) {
            if (name.equals(locations.get(i).getLocationName())) return i;
        }
        return -1;
    }
}
