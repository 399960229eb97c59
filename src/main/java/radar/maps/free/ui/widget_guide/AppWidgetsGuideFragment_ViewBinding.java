/*
 * Connects an AppWidgetsGuideFragment to its inflated layout: the constructor looks up four views
 * by id into the fragment's fields and attaches click listeners that forward to onNextGuide and
 * fakeClick, and unbind undoes all of it. The two clickable views are kept in this object only so
 * their listeners can be removed later. The target field doubles as a bound flag, so unbind may
 * run once per binding.
 */
package radar.maps.free.ui.widget_guide;

import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import radar.maps.free.ui.customviews.CirclePageIndicatorLockScreen;

import velreza.livemaps.free.R;

public class AppWidgetsGuideFragment_ViewBinding implements Unbinder {
    private AppWidgetsGuideFragment target;

    private View viewNextPage;
    private View viewContainer;

    public AppWidgetsGuideFragment_ViewBinding(final AppWidgetsGuideFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when this id is missing from the
        // layout or has another view type, so the layout must hold every id looked up here.
        target.pagerWidgetGuide = Utils.findRequiredViewAsType(source, R.id.pager_widget_guide, "field 'pagerWidgetGuide'", ViewPager.class);
        target.circlePager = Utils.findRequiredViewAsType(source, R.id.circle_pager, "field 'circlePager'", CirclePageIndicatorLockScreen.class);
        target.tvNextGuide = Utils.findRequiredViewAsType(source, R.id.tv_next_guide, "field 'tvNextGuide'", TextView.class);
        target.ivNextGuide = Utils.findRequiredViewAsType(source, R.id.iv_next_guide, "field 'ivNextGuide'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_next_page, "method 'onNextGuide'");
        viewNextPage = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap advances the pager only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextGuide();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_container, "method 'fakeClick'");
        viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fakeClick();
            }
        });
    }

    @Override
    public void unbind() {
        AppWidgetsGuideFragment target = this.target;
        // The first call nulls target, so a second call throws here instead of touching views that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pagerWidgetGuide = null;
        target.circlePager = null;
        target.tvNextGuide = null;
        target.ivNextGuide = null;

        // Removing the listeners drops the views' references to the fragment held through the
        // anonymous listener classes.
        viewNextPage.setOnClickListener(null);
        viewNextPage = null;
        viewContainer.setOnClickListener(null);
        viewContainer = null;
    }
}
