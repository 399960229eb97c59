/*
 * A swipeable guide of four steps, each a text and image pair, with Skip, Next and Done buttons
 * and a row of four dot indicators. TourPagerAdapter serves five pages: the four steps built from
 * GUIDE_TEXTS and GUIDE_IMAGES, then a blank one. The page change listener keeps the buttons and
 * dots in step with the selected page and closes the activity once the blank page is selected.
 * While the last step slides toward the blank page, the pager background turns transparent. Both
 * exits, Skip and Done, go through closeWithTransition.
 */
package velreza.livemaps.free.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

import base.BaseActivity;

import radar.maps.free.ui.widget_guide.GuideStep;
import radar.maps.free.ui.widget_guide.PagerWidgetGuideItem;

import velreza.livemaps.free.R;

public class AppWidgetsGuide extends BaseActivity {

    /**
     * Index of the first page, used by Back handling and for the first indicator tint in onCreate.
     */
    public static final int FIRST_PAGE = 0;
    /** The pages show the steps of the radar widget guide. */
    private static final int[] GUIDE_TEXTS = {R.string.lbl_guide_app_widgets_step_0, R.string.lbl_guide_app_widgets_step_1,
            R.string.lbl_guide_app_widgets_step_2, R.string.lbl_guide_app_widgets_step_3};
    /**
     * Parallel to GUIDE_TEXTS: entry i of each makes step i, so both arrays must keep four entries
     * to match the adapter's cut at position 3.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.guide_step_0, R.drawable.guide_step_1, R.drawable.guide_step_2,
            R.drawable.guide_step_3};

    public ViewPager pager;
    public Button skipButton;
    public Button doneButton;
    public ImageButton nextButton;
    public LinearLayout indicatorContainer;
    /**
     * Tracks whether the pager currently has the guide_bg colour, so onPageScrolled calls
     * setBackgroundColor only when that state changes, not on every scroll frame.
     */
    public boolean opaqueBackground = true;

    /**
     * Calls finish first, then overridePendingTransition, so the fade animations apply to the
     * closing transition that finish starts.
     */
    public static void closeWithTransition(AppWidgetsGuide activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public void onBackPressed() {

        // On the first page Back leaves; on any later page it steps back one page instead.
        if (pager.getCurrentItem() == FIRST_PAGE) {
            super.onBackPressed();
        } else {
            // Example: Back on page 2 shows page 1.
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    // Lifecycle methods
    /////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_widgets_guide);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Objects.requireNonNull throws a NullPointerException if the theme gives no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        skipButton = findViewById(R.id.btn_skip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                closeWithTransition(AppWidgetsGuide.this);
            }
        });
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Next is visible only on pages 0 to 2, so it moves at most to page 3; the blank
                // page 4 is reached by swiping.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });
        doneButton = findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                closeWithTransition(AppWidgetsGuide.this);
            }
        });

        // The pager is assigned after the button listeners, which is fine because they read the
        // field only when clicked, after onCreate has finished.
        pager = findViewById(R.id.tour_pager);
        TourPagerAdapter adapter = new TourPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setPageTransformer(true, new TourPageTransformer());

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
                // Page 3 is the last guide step, so Skip and Next give way to Done.
                if (position == 3) {
                    skipButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.GONE);
                    doneButton.setVisibility(View.VISIBLE);
                } else if (position < 3) {
                    skipButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.GONE);
                } else if (position == 4) {
                    closeWithTransition(AppWidgetsGuide.this);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The reported position is the page on the left, so position 3 with a positive
                // offset means the blank page is coming into view.
                if (position == 3 && positionOffset > 0) {
                    if (opaqueBackground) {
                        pager.setBackgroundColor(Color.TRANSPARENT);
                        opaqueBackground = false;
                    }
                } else {
                    if (!opaqueBackground) {
                        pager.setBackgroundColor(getResources().getColor(R.color.guide_bg));
                        opaqueBackground = true;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pager.addOnPageChangeListener(pageChangeListener);

        // Create the page indicators, one per page
        indicatorContainer = findViewById(R.id.circles);
        final float scale = getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels, rounding to the nearest pixel. Example: density 1.5 gives 7.5 +
        // 0.5 = 8.0, which becomes 8.
        int pixels = (int) (5 * scale + 0.5f);
        // One dot per guide step; the blank page gets none.
        for (int i = 0; i < 4; i++) {
            ImageView img = new ImageView(this);
            img.setImageResource(R.drawable.ic_swipe_indicator_white_18dp);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            img.setLayoutParams(params);
            img.setAdjustViewBounds(true);
            img.setPadding(pixels, 0, pixels, 0);
            indicatorContainer.addView(img);
        }
        // Lights the first dot before any page change has happened.
        updateIndicators(FIRST_PAGE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips clearing the listeners if the pager was never assigned.
        if (pager != null) {
            pager.clearOnPageChangeListeners();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /////////////////////////////////////////////////////////////////////////////
    // Tint the slide indicators
    /////////////////////////////////////////////////////////////////////////////
    public final void updateIndicators(int position) {
        // Lights the dot whose index equals position and makes the other dots transparent.
        // getChildAt expects the four dots added in onCreate to be present.
        if (position < 5) {
            for (int i = 0; i < 4; i++) {
                ImageView img = (ImageView) indicatorContainer.getChildAt(i);
                img.setColorFilter(getResources().getColor(i == position ? R.color.white : R.color.transparent));
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    //
    // TourPagerAdapter
    //
    /////////////////////////////////////////////////////////////////////////////
    public class TourPagerAdapter extends FragmentStatePagerAdapter {

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /** The four guide pages, then an empty one: swiping onto it closes the guide. */
        @Override
        public Fragment getItem(int position) {
            // Past the last step, a plain empty Fragment fills the closing page.
            if (position > 3) return new Fragment();
            return PagerWidgetGuideItem.newInstance(new GuideStep(getString(GUIDE_TEXTS[position]), GUIDE_IMAGES[position]));
        }

        @Override
        public int getCount() {
            // Four guide steps plus the blank closing page.
            return 5;
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    //
    // Page transformer
    //
    /////////////////////////////////////////////////////////////////////////////
    public class TourPageTransformer implements ViewPager.PageTransformer {

        /** Pages fade as they slide away. */
        @Override
        public void transformPage(View page, float position) {
            // Alpha is 1 minus the distance from the centre, never below 0. Example: 0.5 gives
            // 0.5, and -1.2 gives 0.
            page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
        }
    }
}
