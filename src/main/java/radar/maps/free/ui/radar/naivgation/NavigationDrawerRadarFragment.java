/*
 * Drawer fragment for the radar screen, built on the shared navigation drawer. It supplies
 * RadarNavigationPresenter as its presenter. After the base setup it hides lnlVelreZa, and it
 * sends home taps to the presenter's openHome.
 */
package radar.maps.free.ui.radar.naivgation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import radar.maps.free.ui.base.mvp.core.fragment.BasePresenter;
import radar.maps.free.ui.home.navigation.NavigationDrawerFragment;

import velreza.livemaps.free.R;

public class NavigationDrawerRadarFragment extends NavigationDrawerFragment {
    @BindView(R.id.lnl_velreZa)
    LinearLayout lnlVelreZa;


    @Override
    protected Class<? extends BasePresenter> getPresenterClass() {
        return RadarNavigationPresenter.class;
    }

    @Override
    public void setupViews() {
        // The base setup runs first, so the hidden state set below is the final one.
        super.setupViews();
        lnlVelreZa.setVisibility(View.GONE);
    }

    @OnClick(R.id.lnl_home)
    @Override
    public void onClickHome() {
        // With no presenter attached, the tap is ignored.
        if (getPresenter() != null) {
            getPresenter().openHome();
        }
    }
}
