/*
 * Feeds a ViewPager one guide page fragment per step, in list order. The page count is the list
 * size, and each page is built from its step.
 */
package radar.maps.free.ui.widget_guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The widget guide's pages, one PagerWidgetGuideItem per step, in the order of the list.
 */
public class WidgetGuidePagerAdapter extends FragmentStatePagerAdapter {

    private final List<GuideStep> guideSteps;

    public WidgetGuidePagerAdapter(FragmentManager fragmentManager, List<GuideStep> guideSteps) {
        // Only the visible page is resumed; the pages beside it stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.guideSteps = guideSteps;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call, because the state adapter can drop distant pages and
        // ask for them again.
        return PagerWidgetGuideItem.newInstance(guideSteps.get(position));
    }

    @Override
    public int getCount() {
        // The list is kept by reference, not copied, so the count follows the caller's list.
        return guideSteps.size();
    }
}
