package radar.maps.free.ui.base.mvp.core.fragment;

import radar.maps.free.ui.base.mvp.core.activity.ActivityPresenter;

/** A fragment's presenter; it is created and attached like a screen's. */
public abstract class BasePresenter<V> extends ActivityPresenter<V> {
}
