/*
 * Gives every screen, fragment and dialog the same presenter life: create builds a presenter by
 * reflection, and attachView gives it the view and context it then works through.
 */
package radar.maps.free.ui.base.mvp.core.activity;

import android.content.Context;

/**
 * A screen's presenter: created by its screen from getPresenterClass, then attached to that
 * screen (the view) and its context.
 */
public abstract class ActivityPresenter<V> {

  protected V view;
  protected Context context;

  public void attachView(V view, Context context) {
    this.view = view;
    this.context = context;
  }

  /** Called when the view goes away; the presenter stops reaching it. */
  public void detachView() {
  }

  /** A new presenter of the given class, attached to the view. */
  @SuppressWarnings("unchecked")
  public static <P> P create(Class<? extends ActivityPresenter> presenterClass, Object view, Context context) {
    try {
      // Needs a concrete class with a reachable no-argument constructor; any reflective failure
      // becomes an IllegalStateException.
      ActivityPresenter presenter = presenterClass.getDeclaredConstructor().newInstance();
      presenter.attachView(view, context);
      // The cast is unchecked, so a wrong P shows up as a ClassCastException where the caller uses
      // the result.
      return (P) presenter;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
