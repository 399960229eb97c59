/*
 * Keeps a reference to the main activity as its LifecycleListener and adds no handlers of its own.
 */
package velreza.livemaps.free.activities;

import listeners.LifecycleListener;

public class LifecycleCallback implements LifecycleListener {

    private final MainActivity mainActivity;

    public LifecycleCallback(MainActivity activity) {
        mainActivity = activity;
    }
}
