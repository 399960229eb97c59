/*
 * Keeps a reference to the main activity as its LocationAdapter change listener and adds no
 * handlers of its own.
 */
package velreza.livemaps.free.activities;

import adapters.LocationAdapter;

public class AdapterListener implements LocationAdapter.AdapterChangeListener {

    private final MainActivity mainActivity;

    public AdapterListener(MainActivity activity) {
        mainActivity = activity;
    }
}
