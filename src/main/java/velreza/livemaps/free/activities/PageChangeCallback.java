package velreza.livemaps.free.activities;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeCallback extends ViewPager2.e_2 {

    private final MainActivity mainActivity;

    public PageChangeCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void a(int i) {
        // Input is off only when i is 1 and the pager is on item 0.
        mainActivity.viewPager.setUserInputEnabled(i != 1 || mainActivity.viewPager.getCurrentItem() != 0);
    }

    @Override
    public void c(int state) {
        // Swipe-to-refresh is enabled for every state except 0.
        mainActivity.swipeRefreshLayout.setEnabled(state != 0);
    }
}
