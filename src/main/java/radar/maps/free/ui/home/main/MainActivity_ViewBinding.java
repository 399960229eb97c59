/*
 * Connects MainActivity's annotated fields to views found under a layout root and routes taps on
 * the title and location icon to the activity's click methods. The constructor looks up each view
 * by id, and the required lookups fail with a message naming the field if a view is missing or has
 * the wrong type. unbind undoes all of it, setting every field to null and removing both click
 * listeners.
 */
package radar.maps.free.ui.home.main;

import com.google.android.material.tabs.TabLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import radar.maps.free.ui.customviews.NonSwipeViewPager;

import velreza.livemaps.free.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View titleView;

  private View locationView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click method, so the message names both.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClickTitle'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    titleView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call onClickTitle
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle();
      }
    });
    target.rllSplash = Utils.findRequiredViewAsType(source, R.id.rl_splash, "field 'rllSplash'", RelativeLayout.class);
    target.ivBackGroundHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivBackGroundHome'", ImageView.class);
    target.rlBannerBottom = Utils.findRequiredViewAsType(source, R.id.rl_banner_bottom, "field 'rlBannerBottom'", RelativeLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'flProgress'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", NonSwipeViewPager.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onClickLocation'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    locationView = view;
    // Taps go to onClickLocation, which forwards them to the presenter when it exists.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLocation();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.rllSplash = null;
    target.ivBackGroundHome = null;
    target.rlBannerBottom = null;
    target.flProgress = null;
    target.viewPager = null;
    target.smartTabLayout = null;
    target.tvNoData = null;
    target.ivLocation = null;
    target.tabLayout = null;

    // The listeners are removed through the kept views, since the activity's fields are already
    // null at this point.
    titleView.setOnClickListener(null);
    titleView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
