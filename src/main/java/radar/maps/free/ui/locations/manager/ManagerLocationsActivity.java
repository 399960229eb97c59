/*
 * Lists the saved addresses from a repository that is opened on creation and released on destroy.
 * It tells the caller whether the set of ids changed while the screen was open. The id list is
 * snapshotted in initViews and compared with the live list whenever a result is set, on a pick or
 * on back. The adapter starts empty and is refilled on each resume, so addresses added through the
 * search screen appear on return.
 */
package radar.maps.free.ui.locations.manager;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.ui.base.BaseActivity;
import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.locations.manager.adapter.ManagerLocationsAdapter;
import radar.maps.free.ui.locations.search.SearchLocationActivity;

import velreza.jeanajacobs.weathersdk.WeatherManager;
import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.livemaps.free.R;

/**
 * The saved addresses: add one through the search screen, remove one, or pick one. The result is
 * 1112 when the saved addresses changed; a pick also returns its "ADDRESS_ID".
 */
public class ManagerLocationsActivity extends BaseActivity implements BaseRecyclerAdapter.AdapterListener {

    @BindView(R.id.rv_locations)
    RecyclerView rvLocations;
    private ManagerLocationsAdapter adapter;
    private WeatherManager weatherManager;
    /**
     * Ids in the repository's order when the screen opened, compared with the live list to choose
     * the result code.
     */
    private List<Long> openedIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_locations;
    }

    @Override
    public void initViews() {
        weatherManager = new WeatherManager();
        weatherManager.init(this, "radar.maps.free");
        openedIds = addressIds();
        adapter = new ManagerLocationsAdapter(this, new ArrayList<>(), this);
        rvLocations.setLayoutManager(new LinearLayoutManager(this));
        rvLocations.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setItems(weatherManager.getRepository().getAddresses());
    }

    @OnClick(R.id.tv_add_location)
    void onClickAddLocation() {
        startActivity(new Intent(this, SearchLocationActivity.class));
    }

    @Override
    public void onItemClick(View v, int position) {
        // A row tap and its remove button both arrive here; the clicked view's id tells them
        // apart.
        Address address = (Address) adapter.getItems().get(position);
        if (v.getId() == R.id.tv_remove) {
            weatherManager.getRepository().removeAddress(address.getId());
            // Reloads the whole list from the repository, so the rows stay in line with the stored
            // order.
            adapter.setItems(weatherManager.getRepository().getAddresses());
        } else {
            // A pick still reports a change if addresses were added or removed before it.
            setResult(getResultCode(), new Intent().putExtra("ADDRESS_ID", address.getId()));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(getResultCode());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        weatherManager.release(this);
        super.onDestroy();
    }

    private int getResultCode() {
        // List.equals compares content and order. Opening with [3, 5] and removing 5 gives [3], so
        // 1112. Adding and then removing the same address restores the list and gives RESULT_OK.
        return addressIds().equals(openedIds) ? RESULT_OK : 1112;
    }

    private List<Long> addressIds() {
        List<Long> ids = new ArrayList<>();
        for (Address address : weatherManager.getRepository().getAddresses()) {
            ids.add(address.getId());
        }
        return ids;
    }
}
