/*
 * Shows a four-page swipeable guide to the app widgets, with a page indicator and one button whose
 * label and icon change on the last page. onViewCreated fills the step list, hands it to
 * WidgetGuidePagerAdapter, links the indicator to the pager and listens for page changes so that
 * updateButtons follows the visible page. The button moves ahead one page, or on the last page
 * sends a back press to the host activity. View fields are filled by ButterKnife.bind in
 * onCreateView and cleared through the unbinder in onDestroyView.
 */
package radar.maps.free.ui.widget_guide;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.ui.customviews.CirclePageIndicatorLockScreen;

import velreza.livemaps.free.R;

public class AppWidgetsGuideFragment extends Fragment {

    /**
     * Ordered steps shown by the pager; an index in this list is a page position, and
     * updateButtons and onNextGuide both test positions against its last index.
     */
    private List<GuideStep> guideSteps = new ArrayList<>();
    private WidgetGuidePagerAdapter adapter;
    @BindView(R.id.pager_widget_guide)
    ViewPager pagerWidgetGuide;
    @BindView(R.id.circle_pager)
    CirclePageIndicatorLockScreen circlePager;
    @BindView(R.id.tv_next_guide)
    TextView tvNextGuide;
    @BindView(R.id.iv_next_guide)
    AppCompatImageView ivNextGuide;
    private Unbinder unbinder;

    public static AppWidgetsGuideFragment newInstance() {

        Bundle args = new Bundle();

        AppWidgetsGuideFragment fragment = new AppWidgetsGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_widget_guide, container, false);
        // The unbinder kept here is released in onDestroyView, and the bound fields are only valid between
        // the two calls.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        circlePager.setStrokeColor(Color.BLUE);
        circlePager.setFillColor(Color.BLUE);
        // The steps must be in place before the adapter is built and before updateButtons(0),
        // which reads the list size.
        populateGuideSteps();
        adapter = new WidgetGuidePagerAdapter(getActivity().getSupportFragmentManager(), guideSteps);
        pagerWidgetGuide.setAdapter(adapter);
        circlePager.setViewPager(pagerWidgetGuide);
        // The listener is added only after this and reacts to later page changes, so the button
        // state for the first page is set here; with four steps page 0 shows the next label.
        updateButtons(0);
        pagerWidgetGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateButtons(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void populateGuideSteps() {
        // Cleared first because the list is a field that outlives the view, so a recreated view
        // would otherwise append a second set of four steps.
        guideSteps.clear();
        guideSteps.add(new GuideStep(getString(R.string.lbl_guide_app_widgets_step_0), R.drawable.guide_step_0));
        guideSteps.add(new GuideStep(getString(R.string.lbl_guide_app_widgets_step_1), R.drawable.guide_step_1));
        guideSteps.add(new GuideStep(getString(R.string.lbl_guide_app_widgets_step_2), R.drawable.guide_step_2));
        guideSteps.add(new GuideStep(getString(R.string.lbl_guide_app_widgets_step_3), R.drawable.guide_step_3));
    }


    private void updateButtons(int position) {
        // With four steps the last index is 3: position 3 shows the ok label with a check icon,
        // and positions 0 to 2 show next with an arrow.
        if (position == guideSteps.size() - 1) {
            tvNextGuide.setText(getString(R.string.lbl_ok_got_it));
            ivNextGuide.setImageResource(R.drawable.ic_check_black_24dp);
        } else {
            tvNextGuide.setText(getString(R.string.lbl_next));
            ivNextGuide.setImageResource(R.drawable.ic_arrow_right_black_24dp);
        }
    }

    @OnClick(R.id.ll_next_page)
    void onNextGuide() {
        // Uses the same last-index test as updateButtons, so the button that reads ok is the one
        // that closes the guide; on any other page it moves from page n to n + 1.
        if (pagerWidgetGuide.getCurrentItem() == guideSteps.size() - 1) {
            // Leaving the guide is handed to the activity's back handling rather than done by this
            // fragment.
            getActivity().onBackPressed();
        } else {
            pagerWidgetGuide.setCurrentItem(pagerWidgetGuide.getCurrentItem() + 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes the click listeners that bind set up.
        unbinder.unbind();
    }

    // Swallows clicks on the root container.
    @OnClick(R.id.rl_container)
    void fakeClick() {
    }
}
