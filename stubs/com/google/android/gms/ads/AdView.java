/*
 * Stand-in for Google Mobile Ads (not served): a banner view that loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  public AdView(Context context) {
    super(context);
  }

  private AdListener listener;

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  /** Nothing loads: the banner stays empty and the listener hears of no fill (error code 3). */
  public void loadAd(AdRequest request) {
    if (listener != null) {
      listener.onAdFailedToLoad(3);
    }
  }

  /**
   * The id is ignored, since no request is ever made.
   */
  public void setAdUnitId(String adUnitId) {
  }

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
  }
}
