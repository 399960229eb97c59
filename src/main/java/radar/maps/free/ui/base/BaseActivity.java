/*
 * Sets up every screen in a fixed order on creation, so the subclass hooks always run with their
 * view fields already bound.
 */
package radar.maps.free.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * A screen with its content view from getLayoutId, its views bound with ButterKnife, then
 * initViews and onPostCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

  public abstract int getLayoutId();

  public void initViews() {
  }

  /** Runs once the views are set up; not Activity.onPostCreate(Bundle). */
  public void onPostCreate() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before binding, because ButterKnife finds the views in the content just set.
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    initViews();
    onPostCreate();
  }
}
