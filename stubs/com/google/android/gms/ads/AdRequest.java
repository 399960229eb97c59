/*
 * Stand-in for Google Mobile Ads (not served): a request for an ad, with no options.
 */
package com.google.android.gms.ads;

public class AdRequest {

  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
