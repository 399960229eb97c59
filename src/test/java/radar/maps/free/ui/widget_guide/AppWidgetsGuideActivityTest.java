/*
 * Checks the widget gallery. It lists sixteen previews, and tapping one or the guide menu item
 * opens a paged guide. The guide ends with an OK button or Back, either of which returns to the
 * gallery. Whether the guide is showing is judged by three things that must agree: the toolbar
 * title, the guide menu item's visibility, and the fragment back stack count.
 */
package radar.maps.free.ui.widget_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static radar.maps.free.TestSupport.row;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velreza.livemaps.free.R;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetsGuideActivityTest {

  private AppWidgetsGuideActivity activity;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(AppWidgetsGuideActivity.class).setup().get();
    // Lets work queued during setup finish before any test reads the list or toolbar.
    idle();
  }

  @Test
  public void galleryListsSixteenPreviewsAndATapOpensTheGuide() {
    RecyclerView previews = activity.findViewById(R.id.rv_app_widgets);
    assertEquals(16, previews.getAdapter().getItemCount());
    // Row 15 is the last of the sixteen previews.
    row(previews, 15).performClick();
    idle();
    assertGuideShown(true);

    shadowOf(activity).clickMenuItem(R.id.action_widget_settings);
    assertEquals(AppWidgetSettingActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void backFromTheGuideRestoresTheGallery() {
    shadowOf(activity).clickMenuItem(R.id.action_widget_guide);
    idle();
    assertGuideShown(true);

    activity.onBackPressed();
    idle();
    assertGuideShown(false);
  }

  @Test
  public void guidePagesToTheEndWhereTheButtonSaysOkAndGoesBack() {
    shadowOf(activity).clickMenuItem(R.id.action_widget_guide);
    idle();
    TextView next = activity.findViewById(R.id.tv_next_guide);
    // The first three pages show "next", and each tap on the next area advances one page.
    for (int page = 0; page < 3; page++) {
      assertEquals(activity.getString(R.string.lbl_next), next.getText().toString());
      activity.findViewById(R.id.ll_next_page).performClick();
      idle();
    }
    // On the fourth page the label changes to "OK, got it", and one more tap closes the guide.
    assertEquals(activity.getString(R.string.lbl_ok_got_it), next.getText().toString());

    activity.findViewById(R.id.ll_next_page).performClick();
    idle();
    assertGuideShown(false);
  }

  private void assertGuideShown(boolean shown) {
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    assertEquals(activity.getString(shown ? R.string.lbl_how_to_add_widget : R.string.lbl_app_widgets),
        toolbar.getTitle().toString());
    // The guide menu item is hidden exactly while the guide shows.
    assertEquals(!shown, toolbar.getMenu().findItem(R.id.action_widget_guide).isVisible());
    // The guide is the only back stack entry, so Back pops it and the gallery returns.
    assertEquals(shown ? 1 : 0, activity.getSupportFragmentManager().getBackStackEntryCount());
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
