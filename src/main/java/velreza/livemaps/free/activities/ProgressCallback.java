package velreza.livemaps.free.activities;

import listeners.ProgressListener;

/**
 * Forwards each progress event to the activity's back dispatcher.
 */
public class ProgressCallback implements ProgressListener {

    private final MainActivity mainActivity;

    public ProgressCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onProgress() {
        mainActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
