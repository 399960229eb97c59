/*
 * Shows a radar map fragment under a toolbar with a navigation drawer, and acts as the drawer's
 * MainController. initViews wires up the toolbar and drawer, places the fragment at once, and then
 * hands the launch intent to the drawer, which picks the address and calls back into
 * selectAddress. Every change of address goes through selectAddress, whether it comes from the
 * drawer, the intent or showRadarAddress. That method closes the drawer, sets the title and moves
 * the map.
 */
package radar.maps.free.ui.radar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import radar.maps.free.ui.base.BaseActivity;
import radar.maps.free.ui.home.main.MainController;
import radar.maps.free.ui.home.navigation.NavigationDrawerFragment;
import radar.maps.free.ui.home.tabRadar.TabRadarFragment;
import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.livemaps.free.R;

/**
 * The radar map of one address ("ADDRESS_ID") on a full screen, with the drawer; picking another
 * address in the drawer moves the map there.
 */
public class RadarActivity extends BaseActivity implements MainController {

    private DrawerLayout drawerLayout;
    private TabRadarFragment radarFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_radar;
    }

    @Override
    public void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon opens the drawer from the start edge.
        toolbar.setNavigationOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
        NavigationDrawerFragment drawer =
                (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawer.setMainController(this);
        radarFragment = (TabRadarFragment) TabRadarFragment.create();
        // commitNow attaches the fragment immediately, so radarFragment is ready before
        // handleAddressIntent can call selectAddress on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.radar_container, radarFragment).commitNow();
        // As on the main screen: the drawer keeps the address as its selection and shows it here.
        drawer.handleAddressIntent(getIntent());
    }

    /** Moves the map to the stored address with this id. */
    public void showRadarAddress(Long addressId) {
        // An id with no stored address gives null, and the map stays where it is.
        Address address = WeatherUtils.getAddress(this, addressId);
        if (address != null) selectAddress(address, false);
    }

    @Override
    public void selectAddress(Address address, boolean isOpenNavigation) {
        // The drawer is closed first, even when no address follows.
        closeNavigationDrawer();
        // None stored: the map stays where it is.
        if (address == null) return;
        setTitle(address.getAddressName());
        radarFragment.setAddress(address);
    }

    @Override
    public void refreshPages() {
        // A drawer refresh only redraws the radar layer; the address is kept.
        radarFragment.refreshRadarType();
    }

    @Override
    public void closeNavigationDrawer() {
        drawerLayout.closeDrawers();
    }
}
