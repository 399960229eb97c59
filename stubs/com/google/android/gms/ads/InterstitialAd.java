/*
 * Stand-in for Google Mobile Ads (not served): a full-screen ad. Nothing loads: every load
 * reports no fill (error code 3) to the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

  private AdListener listener;

  public InterstitialAd(Context context) {
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    if (listener != null) {
      listener.onAdFailedToLoad(3);
    }
  }

  public boolean isLoaded() {
    return false;
  }

  /**
   * Shows nothing, unlike Google Mobile Ads, which shows a loaded ad.
   */
  public void show() {
  }
}
