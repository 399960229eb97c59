/*
 * Stand-in for Google Mobile Ads (not served): the newer full-screen ad type, which the app only
 * keeps a field of.
 */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
