/*
 * Supplies the main screen's four tabs and pushes a newly chosen address into the tabs already
 * created. Each tab receives the address through its own method, so the order in getItem must
 * match the casts in setAddress. Tabs not yet created are not reached, and currentAddress only
 * keeps the last choice for getCurrentAddress.
 */
package radar.maps.free.ui.home.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import radar.maps.free.ui.home.tabRadar.TabRadarFragment;
import radar.maps.free.ui.home.tabdaily.DailyFragment;
import radar.maps.free.ui.home.tabhourly.HourlyFragment;
import radar.maps.free.ui.home.tabnow.NowFragment;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.livemaps.free.R;

/** The main screen's tabs: Now, Hourly, Daily and Radar, each showing the current address. */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final Fragment[] pages = new Fragment[4];
    private Address currentAddress;

    public MainPagerAdapter(FragmentManager fragmentManager, Context context) {
        // Only the visible tab is moved to the resumed state; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return NowFragment.newInstance();
            case 1:
                return HourlyFragment.newInstance();
            case 2:
                return DailyFragment.newInstance();
            default:
                return TabRadarFragment.create();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When the FragmentManager already holds the fragment, for example after a restore, super
        // returns it without calling getItem. Recording it here keeps pages filled in either case.
        pages[position] = (Fragment) super.instantiateItem(container, position);
        return pages[position];
    }

    @Override
    public int getCount() {
        // Always 4, so the main_tabs array needs at least that many titles for getPageTitle.
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getStringArray(R.array.main_tabs)[position];
    }

    public Address getCurrentAddress() {
        return currentAddress;
    }

    /** Shows the address on every tab. */
    public void setAddress(Address address) {
        currentAddress = address;
        if (pages[0] != null) ((NowFragment) pages[0]).setAddress(address);
        if (pages[1] != null) ((HourlyFragment) pages[1]).updateAddress(address);
        if (pages[2] != null) ((DailyFragment) pages[2]).setAddress(address);
        if (pages[3] != null) ((TabRadarFragment) pages[3]).setAddress(address);
    }
}
