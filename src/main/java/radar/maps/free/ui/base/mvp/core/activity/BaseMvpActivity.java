package radar.maps.free.ui.base.mvp.core.activity;

import radar.maps.free.ui.base.BaseActivity;

/**
 * A screen with a presenter: after the views are bound, the presenter is created from
 * getPresenterClass and attached, then setupViews runs.
 */
public abstract class BaseMvpActivity<P> extends BaseActivity {

  private P presenter;

  protected abstract Class<? extends ActivityPresenter> getPresenterClass();

  public void setupViews() {
  }

  public P getPresenter() {
    return presenter;
  }

  @Override
  public void initViews() {
    presenter = ActivityPresenter.create(getPresenterClass(), this, this);
    setupViews();
  }
}
