package radar.maps.free.ui.base.mvp.core.dialog;

import radar.maps.free.ui.base.mvp.core.activity.ActivityPresenter;

/** A dialog's presenter; it is created and attached like a screen's. */
public abstract class BasePresenter<V> extends ActivityPresenter<V> {
}
