/*
 * Drives the radar tab. attachView has the view refresh its radar type, and loadAddress chooses
 * between a full web map load and moving a map that is already up. The view reports back through
 * onRadarLoaded, which sets the only state, the loaded flag, so the choice depends on that report
 * having arrived.
 */
package radar.maps.free.ui.home.tabRadar;

import android.content.Context;
import android.view.View;

import radar.maps.free.ui.base.mvp.core.fragment.BasePresenter;
import radar.maps.free.ui.home.tabRadar.contract.TabRadarPresenter;
import radar.maps.free.ui.home.tabRadar.contract.TabRadarView;

import velreza.jeanajacobs.weathersdk.models.Address;

/**
 * Loads the radar map once; later addresses only move it, and the saved layer is re-applied. Without
 * an address the map is hidden.
 */
public class TabRadarPresenterImpl extends BasePresenter<TabRadarView> implements TabRadarPresenter {

    /**
     * False until the view calls onRadarLoaded(true); a later onRadarLoaded(false) sends the next
     * address back to a full load.
     */
    private boolean loaded;

    @Override
    public void attachView(TabRadarView view, Context context) {
        super.attachView(view, context);
        view.refreshRadarType();
    }

    @Override
    public void loadAddress(Address address) {
        view.setRadarVisibility(address == null ? View.GONE : View.VISIBLE); // no address, no map
        // A null address still goes on to move or load and is passed to onAddressChanged, after
        // the map has been hidden.
        if (loaded) {
            view.moveRadarToPosition();
            view.refreshRadar();
        } else {
            // Until the view reports loaded, every loadAddress call starts another full load.
            view.loadRadarWebView();
        }
        view.onAddressChanged(address);
    }

    @Override
    public void onRadarLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
