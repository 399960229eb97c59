/*
 * Stand-in for Google Mobile Ads (not served): why an ad did not load.
 */
package com.google.android.gms.ads;

public class LoadAdError {

  private final int code;

  public LoadAdError(int code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "LoadAdError " + code;
  }
}
