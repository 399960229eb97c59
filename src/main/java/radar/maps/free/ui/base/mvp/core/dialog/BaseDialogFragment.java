/*
 * Gives dialogs the same presenter machinery as screens, with the dialog itself passed as the
 * view.
 */
package radar.maps.free.ui.base.mvp.core.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import radar.maps.free.ui.base.mvp.core.activity.ActivityPresenter;

/**
 * A dialog with a presenter. The dialog inflates and binds its own view in onCreateView and then
 * calls this one, which creates the presenter from getPresenterClass and attaches it.
 */
public abstract class BaseDialogFragment<P> extends DialogFragment {

  private P presenter;

  protected abstract Class<? extends BasePresenter> getPresenterClass();

  public P getPresenter() {
    return presenter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // onCreateView runs only while the fragment is attached, so getContext gives the presenter a
    // real context here.
    presenter = ActivityPresenter.create(getPresenterClass(), this, getContext());
    return null;
  }
}
