/*
 * Ties the presenter to the fragment's view rather than to the fragment. Each new view gets a
 * fresh presenter, and onDestroyView detaches it and drops the ButterKnife bindings. A fragment
 * whose view is rebuilt from the back stack therefore runs the whole sequence again.
 */
package radar.maps.free.ui.base.mvp.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import radar.maps.free.ui.base.mvp.core.activity.ActivityPresenter;

/**
 * A fragment with a presenter: its view comes from getLayoutId and is bound with ButterKnife;
 * once created, onViewCreated(View) runs, then the presenter is created from getPresenterClass
 * and attached, then setupViews runs.
 */
public abstract class BaseMvpFragment<P> extends Fragment {

  private P presenter;
  private Unbinder unbinder;

  protected abstract Class<? extends BasePresenter> getPresenterClass();

  public abstract int getLayoutId();

  /**
   * Runs before the presenter is created, so getPresenter is null here the first time and returns
   * the old, detached presenter after a view rebuild.
   */
  public void onViewCreated(View view) {
  }

  public void setupViews() {
  }

  public P getPresenter() {
    return presenter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);
    // The Unbinder is kept so onDestroyView can clear the bound view fields.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewCreated(view);
    presenter = ActivityPresenter.create(getPresenterClass(), this, getContext());
    setupViews();
  }

  /**
   * Detaches the presenter and unbinds after super; the bound views must not be used after this.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ((ActivityPresenter) presenter).detachView();
    unbinder.unbind();
  }
}
