/*
 * Drives the widget guide's pager. It checks the first page's text, then presses Next three times
 * to reach the last page, where Done replaces Next. Back there moves one page back instead of
 * finishing. Selecting a page past the last step finishes the activity.
 */
package velreza.livemaps.free.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetsGuideTest {

  @Test
  public void tourPagesToDoneAndBackStepsBack() {
    AppWidgetsGuide guide = Robolectric.buildActivity(AppWidgetsGuide.class).setup().get();
    ViewPager pager = guide.findViewById(R.id.tour_pager);
    // Idling lets the pager lay out its pages before child 0 is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Touch and hold an empty spot on your home screen.",
        ((TextView) pager.getChildAt(0).findViewById(R.id.tv_step_description)).getText().toString());

    for (int i = 0; i < 3; i++) {
      guide.findViewById(R.id.btn_next).performClick();
      // Idling after each click lets the page change settle before the next click.
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(3, pager.getCurrentItem());
    assertEquals(View.VISIBLE, guide.findViewById(R.id.btn_done).getVisibility());
    assertEquals(View.GONE, guide.findViewById(R.id.btn_next).getVisibility());

    guide.onBackPressed();
    assertEquals(2, pager.getCurrentItem());
    assertFalse(guide.isFinishing());
    // Index 4 lies past the last step reached above, and selecting it finishes the guide.
    pager.setCurrentItem(4);
    assertTrue(guide.isFinishing());
  }
}
