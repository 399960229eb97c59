/*
 * Declares the main screen's state and entry points. Static fields hold what the listener classes
 * in this package share, such as the location list, the selected position and the progress
 * dialogs. Instance fields hold the views, preferences, adapters and ads that those listeners
 * reach through the activity reference they are built with. The lifecycle, location, click and
 * menu callbacks are all declared native, as are the letter-named methods the listeners call.
 */
package velreza.livemaps.free.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import adapters.LocationAdapter;
import adapters.MenuAdapter;

import base.BaseActivity;

import np.dcc.protect.EntryPoint;

import prefs.PreferenceStore;

import velreza.livemaps.free.models.LocationModel;

public class MainActivity extends BaseActivity implements LocationListener, View.OnClickListener {

    public static ProgressDialog loadingDialog;
    public static ProgressDialog refreshDialog;
    public static RecyclerView locationsRecycler;
    /**
     * Index into locations for the current selection; listeners persist it as selected_position,
     * and DarkModeSwitchListener clamps it when it falls past the end.
     */
    public static int selectedPosition;
    /**
     * Starts at 1; RefreshListener overwrites it with the pager's current page before each
     * refresh.
     */
    public static int previousPosition = 1;
    /**
     * One list shared by all instances and listeners; IpInfoCallback writes entry 0, and
     * WeatherLoadCallback compares request positions against its last index.
     */
    public static List<LocationModel> locations;
    public static boolean initialized;

    public LocationManager locationManager;
    public DrawerLayout drawerLayout;
    public ViewPager2 viewPager;
    public View contentView;
    public TabLayout tabLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public PreferenceStore preferenceStore;
    public LocationAdapter locationAdapter;
    public MenuAdapter menuAdapter;
    public TextView titleText;
    public TextView subtitleText;
    public TextView dateText;
    /**
     * Set by InterstitialLoadCallback to the loaded ad, or to null after a failed load; it stays
     * null until a load finishes.
     */
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public boolean pendingRefresh = false;

    static {
        EntryPoint.stub(20);
        // Created once per class load, so locations is non-null before any instance or listener
        // reads it.
        locations = new ArrayList<>();
        initialized = false;
    }

    public static native long D(SharedPreferences preferences);

    public native void A(int position, String lat, String lon, String units, int requestMode);

    public final native boolean B();

    public native void C();

    public final native boolean E();

    public final native void F(int requestCode, int resultCode, Intent data);

    public final native void G(int position);

    @Override
    public native void onBackPressed();

    @Override
    public native void onClick(View view);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native boolean onCreateOptionsMenu(Menu menu);

    @Override
    public native void onDestroy();

    @Override
    public native void onLocationChanged(Location location);

    @Override
    public native boolean onOptionsItemSelected(MenuItem item);

    @Override
    public native void onPause();

    @Override
    public native void onProviderDisabled(String provider);

    @Override
    public native void onProviderEnabled(String provider);

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    @Override
    public native void onResume();

    @Override
    public native void onStart();

    @Override
    public native void onStatusChanged(String provider, int status, Bundle extras);

    public final native void x();

    public native void z();
}
