/*
 * Adds a presenter to BaseActivity's start-up. initViews, which runs after binding, creates and
 * attaches the presenter before setupViews and initPresenter, and onDestroy detaches it.
 * getPresenter returns null until initViews has run.
 */
package radar.maps.free.ui.base.mvp.core.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.base.BaseActivity;

/**
 * A screen with a presenter: after the views are bound, the presenter is created from
 * getPresenterClass and attached, then setupViews and initPresenter run.
 */
public abstract class BaseMvpActivity<P> extends BaseActivity {

  private P presenter;

  protected abstract Class<? extends ActivityPresenter> getPresenterClass();

  public void setupViews() {
  }

  /** Runs once the views are set up, to start the presenter's work. */
  public void initPresenter() {
  }

  /** The screen hides its progress; the base has none. */
  public void hideProgress() {
  }

  /** Dims the screen's content while the dark background setting is on. */
  public void enableDarkBackground() {
    FrameLayout content = findViewById(android.R.id.content);
    content.setForegroundGravity(Gravity.FILL);
    // A null foreground removes the dim, so calling this again after the setting changes brings
    // the screen in line with it.
    content.setForeground(
        AppSettings.getInstance().isDarkTheme() ? new ColorDrawable(0x66000000) : null);
  }

  public P getPresenter() {
    return presenter;
  }

  @Override
  public void initViews() {
    // A subclass that overrides initViews without calling super leaves the presenter null and
    // skips both hooks.
    presenter = ActivityPresenter.create(getPresenterClass(), this, this);
    setupViews();
    initPresenter();
  }

  /**
   * The presenter is released before the activity's own teardown runs.
   */
  @Override
  protected void onDestroy() {
    ((ActivityPresenter) presenter).detachView();
    super.onDestroy();
  }
}
