package velreza.livemaps.free.activities;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

    private final MainActivity mainActivity;

    public PageChangeCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Input is off only while dragging on item 0.
        mainActivity.viewPager.setUserInputEnabled(state != ViewPager2.SCROLL_STATE_DRAGGING || mainActivity.viewPager.getCurrentItem() != 0);
    }

    @Override
    public void onPageSelected(int position) {
        // Swipe-to-refresh is enabled on every page except the first.
        mainActivity.swipeRefreshLayout.setEnabled(position != 0);
    }
}
