/*
 * Handles a pull-to-refresh by recording the current pager page, then choosing between the
 * activity's C and G calls, and finally stops the spinner.
 */
package velreza.livemaps.free.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velreza.livemaps.free.models.LocationModel;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final MainActivity mainActivity;

    public RefreshListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onRefresh() {
        boolean updateRequired = false;
        // The loop does not stop early: any location whose current cache is empty forces C, and an
        // empty list never does.
        for (LocationModel locationModel : MainActivity.locations) {
            if (locationModel.getCacheNow().isEmpty()) {
                updateRequired = true;
            }
        }
        MainActivity.previousPosition = mainActivity.viewPager.getCurrentItem();
        if (mainActivity.E() || updateRequired) {
            mainActivity.C();
        } else {
            mainActivity.G(MainActivity.selectedPosition);
        }
        mainActivity.swipeRefreshLayout.setRefreshing(false);
    }
}
