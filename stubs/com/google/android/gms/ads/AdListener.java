/*
 * Stand-in for Google Mobile Ads (not served): hears how an ad load ends.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdLoaded() {
  }

  public void onAdClosed() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }
}
