package radar.maps.free.ui.radar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import radar.maps.free.ui.base.BaseActivity;
import radar.maps.free.ui.home.main.MainController;
import radar.maps.free.ui.home.navigation.NavigationDrawerFragment;
import radar.maps.free.ui.home.tabRadar.TabRadarFragment;

import velreza.jeanajacobs.weathersdk.WeatherManager;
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
        toolbar.setNavigationOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
        ((NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer))
                .setMainController(this);
        radarFragment = (TabRadarFragment) TabRadarFragment.create();
        getSupportFragmentManager().beginTransaction().replace(R.id.radar_container, radarFragment).commitNow();
        showRadarAddress(getIntent().getLongExtra("ADDRESS_ID", -1));
    }

    /** Moves the map to the stored address with this id. */
    public void showRadarAddress(Long addressId) {
        WeatherManager weatherManager = new WeatherManager();
        weatherManager.init(this, "radar.maps.free");
        Address address = weatherManager.getRepository().getAddressById(addressId);
        weatherManager.release(this);
        if (address != null) selectAddress(address, false);
    }

    @Override
    public void selectAddress(Address address, boolean isOpenNavigation) {
        closeNavigationDrawer();
        setTitle(address.getAddressName());
        radarFragment.setAddress(address);
    }

    @Override
    public void refreshPages() {
        radarFragment.refreshRadarType();
    }

    @Override
    public void closeNavigationDrawer() {
        drawerLayout.closeDrawers();
    }
}
