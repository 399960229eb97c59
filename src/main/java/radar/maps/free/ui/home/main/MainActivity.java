/*
 * Runs the home screen, a presenter-driven activity with a splash overlay, a tabbed pager of
 * weather pages for one selected address, a navigation drawer, a bottom banner and a scrolling
 * toolbar title. onCreate schedules the splash to hide after six seconds, starts a remote
 * migration check, and counts launches to decide whether to show an upgrade prompt. initPresenter
 * hands the launching intent to the presenter and registers with EventBus, and onDestroy
 * unregisters and stops the request queue. The presenter calls back through view methods such as
 * selectAddress and refreshPages, which both go through showAddress to update the pager, no-data
 * label, background and title. Back presses try, in order, the fragment back stack, the drawer, a
 * rating dialog and an exit confirmation.
 */
package radar.maps.free.ui.home.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.utils.NetworkUtils;
import com.utils.PreferenceUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import radar.maps.free.AppConfig;
import radar.maps.free.models.eventbus.EventSettings;
import radar.maps.free.models.eventbus.MessageEventSettings;
import radar.maps.free.services.LocationService;
import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.base.mvp.core.activity.ActivityPresenter;
import radar.maps.free.ui.base.mvp.core.activity.BaseMvpActivity;
import radar.maps.free.ui.customviews.NonSwipeViewPager;
import radar.maps.free.ui.home.main.adapter.MainPagerAdapter;
import radar.maps.free.ui.home.navigation.NavigationDrawerFragment;
import radar.maps.free.ui.locations.manager.ManagerLocationsActivity;
import radar.maps.free.ui.news.NewsChecker;
import radar.maps.free.ui.widget_guide.AppWidgetSettingActivity;
import radar.maps.free.utils.AppConstants;
import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.utils.ads.AdLoader;
import radar.maps.free.utils.ads.AdPlacement;
import radar.maps.free.utils.radar.RadarUtils;
import radar.maps.free.utils.share.ShareUtils;

import velreza.jeanajacobs.lib.LocaleHelper;
import velreza.jeanajacobs.lib.LocationPermissionHelper;
import velreza.jeanajacobs.weathersdk.events.ActivityEvent;
import velreza.jeanajacobs.weathersdk.events.IconWarningType;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.livemaps.free.R;

/**
 * Its annotated views are assigned by MainActivity_ViewBinding and set back to null by its unbind,
 * which is why most methods check them for null first.
 */
public class MainActivity extends BaseMvpActivity<MainContract.MainPresenter> implements MainContract.MainView {

    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.rl_splash) RelativeLayout rllSplash;
    @BindView(R.id.ivHome) ImageView ivBackGroundHome;
    @BindView(R.id.rl_banner_bottom) RelativeLayout rlBannerBottom;
    @BindView(R.id.progress_loading) FrameLayout flProgress;
    @BindView(R.id.pager) NonSwipeViewPager viewPager;
    @BindView(R.id.smartTabLayout) SmartTabLayout smartTabLayout;
    @BindView(R.id.tv_no_data) TextView tvNoData;
    @BindView(R.id.ivLocation) ImageView ivLocation;
    @BindView(R.id.tab_layout) TabLayout tabLayout;

    private MainPagerAdapter pagerAdapter;
    /**
     * Polls for exit readiness after the rating dialog. It is set to null once exit happens, so
     * scheduleExit checks it.
     */
    private Handler exitHandler = new Handler();
    /**
     * Created on the first title update and reused, so removeCallbacks can cancel a marquee start
     * that is still pending.
     */
    private Handler marqueeHandler;
    /** The migration check's requests; dropped and stopped with the screen. */
    private RequestQueue queue;
    /**
     * Switches the title from the end ellipsis set in startTitleMarquee to a marquee; a repeat
     * limit of -1 scrolls forever. The marquee also needs the view selected, which setupToolbar
     * does.
     */
    private Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            if (tvTitle != null) {
                tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvTitle.setMarqueeRepeatLimit(-1);
                tvTitle.setSingleLine(true);
                tvTitle.setFocusable(true);
            }
        }
    };

    /**
     * Checks every 100 ms until the helper reports exit ready. It then clears the flag so a later
     * exit waits again, drops itself and the handler, and closes the screen through super.finish.
     */
    private Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            if (LocationPermissionHelper.isExitReady()) {
                LocationPermissionHelper.setExitReady(false);
                exitHandler.removeCallbacks(exitRunnable);
                exitRunnable = null;
                exitHandler = null;
                MainActivity.super.finish();
            } else {
                // Not ready yet, so it re-posts itself; there is no limit on how long it keeps
                // polling.
                exitHandler.postDelayed(this, 100);
            }
        }
    };

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context appContext = getApplicationContext();

				// The splash hides after 6000 ms whatever the presenter does. The handler is
				// local, so this callback cannot be cancelled.
				Handler handler = new Handler(); handler.postDelayed(new
				  Runnable() { public void run() { onSplashTimeout(); } },
				  6000);
					 
				Log.v("papa check main","papa check main");
				
				// Runs on every create, before the upgrade prompt logic.
				checkMigration();

    	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);  
    	     	 
    	// The launch counter lives under the key "pro_" + 3, that is "pro_3", and reads 1 when
    	// nothing is stored.
    	int pro_x = 3;
		// One editor is shared by the dialog buttons and the counter update below; apply writes in
		// the background.
		final SharedPreferences.Editor editor = prefs.edit();
    	int pro = prefs.getInt("pro_" + pro_x, 1);
    	 
				
    	// Both the full-version and the no-thanks buttons set this to false, which stops the
    	// prompt and the counting for good; the later button leaves it true.
    	boolean pro_show = prefs.getBoolean("pro_show", true);

    	if (pro_show) {

    	  // Worked case: the first launch reads 1 and stores 2, the second reads 2 and stores 3,
    	  // and the third reads 3, shows the dialog and stores 4. From then on every launch shows
    	  // it until pro_show becomes false.
    	  if(pro >= 3)
    	  {
			    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			     
			     
			    alertDialog.setTitle("");
			    
			    alertDialog.setMessage(getString(R.string.lbl_get_pro_version_title));
			 
			    
			    alertDialog.setPositiveButton(getString(R.string.lbl_get_full_version), new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog,int which) {
			             
			            ShareUtils.openGetFullVersion(MainActivity.this);
			             
		    			editor.putBoolean("pro_show", false);
		    			editor.apply();
		    			
			     
			            dialog.cancel();
			        }
			    });
			     
			    alertDialog.setNegativeButton(getString(R.string.dialog_rate_nothanks3),
			     new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
		    			editor.putBoolean("pro_show", false);
		    			editor.apply();
			     
			            dialog.cancel();
			        }
			    });
			     
			    alertDialog.setNeutralButton(getString(R.string.lbl_later),
			     new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
			     
			            dialog.cancel();
			        }
			    });
			     
			    alertDialog.show();
			    }
    		// The counter goes up even on launches that show the dialog.
    		pro = pro + 1;

			editor.putInt("pro_" + pro_x, pro);
			editor.apply();
    	  
    	}  
    	
    	// The language of the current resources' locale is kept in a static field on the helper
    	// for use elsewhere.
    	LocationPermissionHelper.language = LocaleHelper.getLocale(getResources()).getLanguage();
    	RadarUtils.initialized = true;
    		
        // News is checked only while this flag is stored empty or missing, since a missing flag
        // reads as "".
        if (PreferenceUtils.getString(this, "radar.maps.freeFLAG_SHOW_WEATHER_NEWS", "").isEmpty()) {
        	NewsChecker.checkNews(this);

        	 // The result of this package name comparison is not acted upon
        	 if (getPackageName().compareTo("co" + "m.w" + "eat" + "he" + "ra" + "p" + "p." + "g" + "or" + "ad" + "a" + "r2") != 0) {
					}
        }
        
    }

    public void onSplashTimeout() {
    	  hideSplash();
    }
    
    /**
     * Sends a GET for a JSON object. If its "checker" object has "migrate" equal to "true", it
     * shows a dialog with the server's "msg" and one button that opens the store page for the
     * server's "pkg". A missing key throws JSONException, which is only printed, and a network
     * error is only printed to standard output. The queue is kept in a field so onDestroy can
     * cancel it.
     */
    private void checkMigration() {
    	Log.v("papa check","papa check");
		queue = Volley.newRequestQueue(this);
        String url = "https://config.example/site.php";

        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject adsconf = response.getJSONObject("checker");
                    String migrate = adsconf.getString("migrate");
                    String msg = adsconf.getString("msg");
                    final String pkg= adsconf.getString("pkg");
                    
                    if (migrate != null)
                    {                                     
                    	 if( migrate.equals("true") )
                         {
                    		 AlertDialog.Builder builder = new AlertDialog.Builder( MainActivity.this);
                    		   builder.setMessage(msg);

                    		   // The dialog is not cancelable, so back and outside touches leave
                    		   // it open; only its button closes it.
                    		   builder.setCancelable(false);
                    		   builder.setPositiveButton("Download now", new DialogInterface.OnClickListener() {

                    		   @Override
                    		   public void onClick(DialogInterface dialogInterface, int which) {
                    			// The package id comes straight from the response and is appended
                    			// to a market details URI.
                    			ShareUtils.open(MainActivity.this, "market://details?id=" + pkg);
                    			   dialogInterface.dismiss();
                    		   }
                    		});

                    		   AlertDialog alertDialog = builder.create();
                    		   alertDialog.show();

                         }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(error.getMessage());
            }
        });
        
        // Adding request to request queue
        queue.add(strReq);

    }

    @Override
    protected Class<? extends ActivityPresenter> getPresenterClass() {
        return MainPresenterImpl.class;
    }

    @Override
    public void initPresenter() {
        // The splash stays up until hideSplash runs, either from the presenter or from the
        // six-second timer set in onCreate.
        rllSplash.setVisibility(View.VISIBLE);
        WeatherUtils.loadBackground(this, R.drawable.bg1, ivBackGroundHome);
        // The drawer's toggle shows the stored setting without reaching its listener.
        enableDarkBackground();

        if (getPresenter() != null) {
            getPresenter().handleIntent(getIntent());
        }

        // Registering lets the three @Subscribe handlers receive events on the main thread.
        // EventBus throws if the same object registers twice, so this must run once per instance,
        // and onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // No reply reaches this screen once it is gone, and the queue's threads end.
        if (queue != null) {
            queue.cancelAll(request -> true);
            queue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void setupViews() {
        // The toolbar is set up before the drawer and pager, so the navigation icon works as soon
        // as the views appear.
        setupToolbar();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 80% of the screen width; 1080 px wide gives 864 px.
        int drawerWidth = dm.widthPixels * 80 / 100;
        // The drawer container is sized before its fragment is configured.
        findViewById(R.id.navigation_drawer).getLayoutParams().width = drawerWidth;

        if (getSupportFragmentManager() != null) {
            Fragment drawer = getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
            if (drawer instanceof NavigationDrawerFragment) {
                NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) drawer;
                // The drawer fragment gets this activity as its controller and sees the launching
                // intent, so it can act on an address that intent carries.
                navigationDrawerFragment.setMainController(this);
                navigationDrawerFragment.handleAddressIntent(getIntent());
            }
        }

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // Up to four pages on each side of the current one stay alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(4);
        // When paging is locked, swiping is disabled, but the tabs can still change the page.
        if (AppConfig.pagingLocked) viewPager.setPagingEnabled(false);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Selected and unselected text share one color, so only the tab indicator marks the
        // current tab.
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        // INVISIBLE keeps the icon's space in the layout. The location events in onMessageEvent
        // toggle it later.
        if (AppSettings.getInstance().isAutoLocationEnabled()) {
            ivLocation.setVisibility(View.VISIBLE);
        } else {
            ivLocation.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getPresenter() != null) {
            getPresenter().onViewStopped();
        }
    }

    private void setupToolbar() {
        if (toolbar != null) {
            // Selecting the title is needed for its marquee to scroll.
            tvTitle.setSelected(true);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
            }
        }
    }

    //-------------------------------------------------------------------------
    // Event Bus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ActivityEvent messageEvent) {
        // Event types other than the three below are ignored.
        if (messageEvent == null || messageEvent.type == null) return;
        switch (messageEvent.type) {
            case RECREATE_APP:
                Intent intent = new Intent(this, MainActivity.class);
                // The relaunch starts a new task and clears the old one, and finish ends this
                // instance too, so the app comes back fresh.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;

            case DISABLE_CURRENT_LOCATION:
                if (ivLocation != null) ivLocation.setVisibility(View.INVISIBLE);
                break;

            case ACTIVE_CURRENT_LOCATION:
                if (ivLocation != null) ivLocation.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final IconWarningType messageEvent) {
        if (messageEvent == null) return;
        switch (messageEvent) {
            case OPEN_NAV_MENU:
                openNavigationDrawer();
                break;

            case DARK_BACKGROUND_ENABLE:
                enableDarkBackground();
                break;

            case FINISH_APP:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventSettings(final MessageEventSettings event) {
        if (event == null) return;

        // selectAddress posts this same event, so when the address changes the pager is sent to
        // page 0 twice.
        if (event.event == EventSettings.SCROLL_TAB_NOW_TO_TOP) {
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    //-------------------------------------------------------------------------
    // Click Events

    @OnClick(R.id.tvTitle)
    void onClickTitle() {
        // The locations manager opens only with a network connection. Its result code 112 is only
        // passed on to the fragments in onActivityResult.
        if (NetworkUtils.isNetworkAvailable(this)) {
            startActivityForResult(new Intent(this, ManagerLocationsActivity.class), 112);
        } else {
            Toast.makeText(this, R.string.network_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ivLocation)
    void onClickLocation() {
        if (getPresenter() != null) {
            getPresenter().onCurrentLocationClicked();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            // Results of activities started from the activity reach only the activity, so each
            // attached fragment is called by hand.
            for (Fragment fragment : fm.getFragments()) {
                if (fragment == null) continue;
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        if (getPresenter() == null) return;
        // 110 and 111 match the codes used by openWifiSettings and openLocationSettings.
        switch (requestCode) {
            case 110:
                getPresenter().onWifiSettingsResult();
                break;

            case 111:
                getPresenter().onLocationSettingsResult();
                break;

            default:
                break;
        }
    }

    //-------------------------------------------------------------------------
    // Overrides

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1004:
                // The presenter gets the grant array, and the location service is started whatever
                // that array holds.
                getPresenter().onLocationPermissionResult(grantResults);
                startService(new Intent(this, LocationService.class));
                break;

                default:break;
        }
    }

    //-------------------------------------------------------------------------
    // Expose methods

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void closeNavigationDrawer() {
        if (drawerLayout != null) drawerLayout.closeDrawers();
    }

    @Override
    public void showProgress() {
        // Both views must be bound. A visible no-data label is hidden so it does not show through
        // the loading overlay.
        if (flProgress == null || tvNoData == null) return;
        flProgress.setVisibility(View.VISIBLE);
        if (tvNoData.getVisibility() == View.VISIBLE) tvNoData.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (flProgress != null) flProgress.setVisibility(View.GONE);
    }

    @Override
    public void selectAddress(Address address, boolean isOpenNavigation) {
        // Waits 400 ms after closing the drawer or 600 ms after opening it before showing the
        // address, leaving time for the drawer to move.
        int delay;
        if (!isOpenNavigation) {
            closeNavigationDrawer();
            delay = 400;
        } else {
            delay = 600;
            openNavigationDrawer();
        }

        if (pagerAdapter == null) return;
        // The pager jumps to its first page and scroll-to-top is posted only when both ids are
        // known and differ. The same address, or a null on either side, keeps the current page.
        if (address != null && pagerAdapter.getCurrentAddress() != null &&
                Long.compare(address.getId(), pagerAdapter.getCurrentAddress().getId()) != 0) {

            viewPager.setCurrentItem(0);
            EventBus.getDefault().post(new MessageEventSettings(EventSettings.SCROLL_TAB_NOW_TO_TOP));
        }
        // The delayed call runs on the looper of the calling thread and uses the address passed
        // in, not a stored one.
        new Handler().postDelayed(() -> showAddress(address), delay);
    }

    private void showAddress(Address address) {
        // With no adapter or no-data label, only the background is reset to the resource for an
        // empty icon name.
        if (pagerAdapter == null || tvNoData == null) {
            if (ivBackGroundHome != null) {
                WeatherUtils.loadBackground(this, WeatherUtils.getBackgroundResource(""),
                        ivBackGroundHome);
            }
        } else {
            pagerAdapter.setAddress(address);

            // Posted so the label and background update after setAddress has been handled.
            new Handler().post(() -> {
                try {
                    String iconName = "";
                    // A missing address, weather entity or current conditions shows the no-data
                    // label and the background for an empty icon name.
                    if (address == null || address.getWeatherEntity() == null ||
                            address.getWeatherEntity().getCurrently() == null) {
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        iconName = address.getWeatherEntity().getCurrently().getIcon();
                        tvNoData.setVisibility(View.GONE);
                    }
                    if (ivBackGroundHome != null) {
                        WeatherUtils.loadBackground(this,
                                WeatherUtils.getBackgroundResource(iconName), ivBackGroundHome);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        if (address != null && tvTitle != null) {
            String titleName = address.getAddressName();
            // An address with no name is titled with the current-location label.
            if (TextUtils.isEmpty(titleName)) titleName = getString(R.string.txt_current_location);
            tvTitle.setText(titleName);
            startTitleMarquee();
        }
        // Without an address (none stored) there is no title, as on a start without addresses.
        if (address == null && tvTitle != null) tvTitle.setText("");
    }

    /**
     * Posted so notifyDataSetChanged runs after the current callback finishes.
     */
    @Override
    public void refreshPages() {
        // The address is read again from storage by its id, so the screen shows the stored data
        // rather than the adapter's older copy.
        new Handler().post(() -> {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
                // The tabs, no-data label and background show the address as it is stored now.
                Address current = pagerAdapter.getCurrentAddress();
                showAddress(current == null ? null : WeatherUtils.getAddress(this, current.getId()));
            }
        });
    }

    @Override
    public void hideSplash() {
        if (rllSplash != null) {
            rllSplash.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBannerAd() {
        if (rlBannerBottom != null) {
            AdLoader.loadBanner(rlBannerBottom, AdPlacement.BOTTOM);
        }
    }


    @Override
    public void openLocationSettings() {
        startActivityForResult(
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                111);
    }

    @Override
    public void openWifiSettings() {
        startActivityForResult(
                new Intent(Settings.ACTION_WIFI_SETTINGS),
                110);
    }

    @Override
    public void openNavigationDrawer() {
        if (drawerLayout != null) drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void openWidgetSettings() {
        startActivity(new Intent(this, AppWidgetSettingActivity.class));
    }

    @Override
    public void setNavigationLocationEnabled(boolean enabled) {
        if (getSupportFragmentManager() != null) {
            Fragment drawer = getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
            // Only a NavigationDrawerFragment in the drawer container is told about auto refresh;
            // any other fragment is left alone.
            if (drawer != null && drawer instanceof NavigationDrawerFragment) {
                ((NavigationDrawerFragment) drawer).setMapAutoRefresh(enabled);
            }
        }
    }

    /**
     * The title first ends in an ellipsis, and marqueeRunnable starts the marquee 3000 ms later.
     * Removing the pending callback restarts that wait on every new title.
     */
    private void startTitleMarquee() {
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setSingleLine(true);
        tvTitle.setFocusable(true);

        if (marqueeHandler == null) {
            marqueeHandler = new Handler();
        }
        marqueeHandler.removeCallbacks(marqueeRunnable);
        marqueeHandler.postDelayed(marqueeRunnable, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is loaded again on every resume.
        showBannerAd();
    }

    //-------------------------------------------------------------------------
    // Override methods

    @Override
    public void onBackPressed() {
        // Back does nothing while the loading overlay is showing.
        if (flProgress != null && flProgress.getVisibility() == View.VISIBLE) return;

        // Popping a fragment comes first, and the presenter is told so it can update its state.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            if (getPresenter() != null) {
                getPresenter().onBackStackPopped();
            }
            return;
        }

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            boolean isRating = false;
            // The rate dialog is tried only when MainFlags.isRateHidden is false. If it shows,
            // exit waits on the helper's ready flag through scheduleExit. Otherwise the app asks
            // for confirmation unless exit is already confirmed in settings.
            if (!MainFlags.isRateHidden) {
                // The return value tells whether the rating dialog was shown; if it was, exit
                // waits on the helper instead of closing now.
                isRating = LocationPermissionHelper.showRateDialog(MainActivity.this, 1, AppConstants.ratingTarget, getString(R.string.app_name));
            }

            if (!isRating) {
                if (!AppSettings.getInstance().isExitConfirmed()) {
                    if (getPresenter() != null) {
                        getPresenter().showExitDialog();
                    }
                } else {
                    // The exit is already confirmed in settings, so the screen closes without
                    // asking.
                    finish();
                }
            } else {
                scheduleExit();
            }
        }
    }

    private void scheduleExit() {
        // The first check runs after 100 ms. A null handler means exitRunnable has already run, so
        // nothing is posted.
        if (exitHandler != null) {
            exitHandler.postDelayed(exitRunnable, 100);
        }
    }
}
