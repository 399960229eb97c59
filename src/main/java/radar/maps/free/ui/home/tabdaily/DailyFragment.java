/*
 * Shows a list of daily forecasts in a RecyclerView, driven by the presenter class named by
 * getPresenterClass. The presenter pushes rows, a time offset and a date format through showData,
 * setOffset and setDateFormat. All three forward to the adapter built in onViewCreated, so they
 * need onViewCreated to have run first or they hit a null adapter. Outside code passes a new
 * location through setAddress. Between onCreate and onDestroy the fragment also listens on the
 * default EventBus and scrolls the list back to the top when a settings event asks for it.
 */
package radar.maps.free.ui.home.tabdaily;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import radar.maps.free.models.eventbus.EventSettings;
import radar.maps.free.models.eventbus.MessageEventSettings;
import radar.maps.free.ui.base.mvp.core.fragment.BaseMvpFragment;
import radar.maps.free.ui.base.mvp.core.fragment.BasePresenter;
import radar.maps.free.ui.home.tabdaily.contract.DailyPresenter;
import radar.maps.free.ui.home.tabdaily.contract.DailyView;
import radar.maps.free.ui.home.tabdaily.adapter.DailyAdapter;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.DataDay;
import velreza.livemaps.free.R;

public class DailyFragment extends BaseMvpFragment<DailyPresenter> implements DailyView {

    @BindView(R.id.rv_day) RecyclerView rvDaily;
    private DailyAdapter adapter;

    public static DailyFragment newInstance() {
        Bundle args = new Bundle();
        DailyFragment fragment = new DailyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_list_day;
    }

    /**
     * The returned class must implement the presenter contract, since getPresenter() is used as a
     * DailyPresenter in setAddress.
     */
    @Override protected Class<? extends BasePresenter> getPresenterClass() {
        return DailyPresenterImpl.class;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the subscription to the fragment
        // rather than to its view, so events can arrive while no view is bound.
        EventBus.getDefault().register(this);
    }

    @Override public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override public void onViewCreated(View view) {
        // The list starts empty, and rows arrive later when the presenter calls showData.
        adapter = new DailyAdapter(getActivity(), new ArrayList<>());
    }

    @Override public void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // With auto-measure on and nested scrolling off, the list measures its full height and
        // leaves scrolling to an enclosing scrolling parent.
        manager.setAutoMeasureEnabled(true);
        rvDaily.setLayoutManager(manager);
        rvDaily.setNestedScrollingEnabled(false);
        rvDaily.setAdapter(adapter);
    }

    public void setAddress(Address address) {
        // If the presenter does not exist yet, the address is dropped rather than kept for later.
        if (getPresenter() != null) {
            getPresenter().setAddress(address);
        }
    }

    @Override public void showData(List<DataDay> items) {
        adapter.setItems(items);
    }

    @Override public void setOffset(double offset) {
        adapter.setOffset(offset);
    }

    @Override public void setDateFormat(String dateFormat) {
        adapter.setDateFormat(dateFormat);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventSettings(MessageEventSettings event) {
        // Only SCROLL_TAB_NOW_TO_TOP is acted on, and every other settings event is ignored.
        if (event != null && event.event == EventSettings.SCROLL_TAB_NOW_TO_TOP) {
            // rvDaily is null before binding and after unbind clears it, and the subscription
            // outlives the view, so this check is required.
            if (rvDaily != null) {
                rvDaily.scrollToPosition(0);
            }
        }
    }
}
