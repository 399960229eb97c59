package velreza.livemaps.free.activities;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

    private final MainActivity mainActivity;

    public PageChangeCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Input is off only when i is 1 and the pager is on item 0.
        mainActivity.viewPager.setUserInputEnabled(i != 1 || mainActivity.viewPager.getCurrentItem() != 0);
    }

    @Override
    public void onPageSelected(int state) {
        // Swipe-to-refresh is enabled on every page except the first.
        mainActivity.swipeRefreshLayout.setEnabled(state != 0);
    }
}
