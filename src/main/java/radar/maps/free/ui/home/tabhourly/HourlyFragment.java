/*
 * Displays hourly weather entries in a RecyclerView whose data comes from the presenter named by
 * getPresenterClass. The adapter is built empty in onViewCreated and attached in initRecyclerView.
 * The presenter then pushes rows through showHours and location context through setLatitude and
 * setTimeZone, all of which forward to that adapter, so they rely on onViewCreated having run
 * first. Settings events arrive over EventBus between onCreate and onDestroy, and one of them
 * scrolls the list back to the top.
 */
package radar.maps.free.ui.home.tabhourly;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import radar.maps.free.utils.ColorUtils;
import radar.maps.free.models.eventbus.EventSettings;
import radar.maps.free.models.eventbus.MessageEventSettings;
import radar.maps.free.ui.base.mvp.core.fragment.BaseMvpFragment;
import radar.maps.free.ui.base.mvp.core.fragment.BasePresenter;
import radar.maps.free.ui.home.tabhourly.adapter.HourlyAdapter;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.DataHour;
import velreza.livemaps.free.R;

public class HourlyFragment extends BaseMvpFragment<HourlyContract.HourlyPresenter> implements HourlyContract.HourlyView {

    public static HourlyFragment newInstance() {
        return new HourlyFragment();
    }

    @Override
    protected Class<? extends BasePresenter> getPresenterClass() {
        return HourlyPresenterImpl.class;
    }

    /**
     * Filled in by HourlyFragment_ViewBinding and set back to null when that binding is unbound,
     * which is why the event handler checks it before use.
     */
    @BindView(R.id.rvHour)
    RecyclerView rvHour;
    private HourlyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_hourly;
    }

    // Subscribes this fragment to settings events
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must stay paired with the unregister in onDestroy(), because EventBus throws on registering
        // the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    // Unsubscribes this fragment from settings events
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view) {
        // Starts with no rows; showHours supplies them later.
        adapter = new HourlyAdapter(getActivity(), new ArrayList<>());
    }

    @Override
    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Auto-measure together with disabled nested scrolling lets the list size itself to its
        // rows and leaves scrolling to a scrolling parent, if there is one.
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvHour.setLayoutManager(linearLayoutManager);
        rvHour.setNestedScrollingEnabled(false);
        rvHour.setAdapter(adapter);
    }

    public void updateAddress(Address address) {
        // Skips the call while no presenter exists, rather than failing.
        if (getPresenter() != null) {
            getPresenter().updateAddress(address);
        }
    }

    @Override
    public void showHours(List<DataHour> hours, int displayMode) {
        try {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rvHour.getLayoutParams();

            // Mode 0 gets a 10 dp margin on both sides, and any other mode runs edge to edge. The
            // mode reaches the adapter before the items, so holders created for the new rows
            // inflate the matching layout; any exception in this block is only printed.
            if (displayMode == 0) {
                int margin = ColorUtils.dpToPx(10);
                layoutParams.rightMargin = layoutParams.leftMargin = margin;
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
            rvHour.setLayoutParams(layoutParams);
            adapter.setDisplayMode(displayMode);
            adapter.setItems(hours);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLatitude(double latitude) {
        // The adapter keeps latitude and time zone in static fields, so these values apply to
        // every HourlyAdapter instance.
        adapter.setLatitude(latitude);
    }

    @Override
    public void setTimeZone(String timeZone) {
        adapter.setTimeZone(timeZone);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventSettings(MessageEventSettings eventSettings) {
        // Runs on the main thread, and every event other than SCROLL_TAB_NOW_TO_TOP is ignored.
        if (eventSettings != null) {
            if (eventSettings.event == EventSettings.SCROLL_TAB_NOW_TO_TOP) {
                if (rvHour != null) {
                    rvHour.scrollToPosition(0);
                }
            }
        }
    }
}
