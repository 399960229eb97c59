/*
 * Holds one full-screen ad in a static field that every screen shares.
 */
package radar.maps.free.utils;

import com.google.android.gms.ads.InterstitialAd;

/** The full-screen ad behind the Now tab's gift icon, kept while the app runs. */
public class GiftAd {

    public static InterstitialAd ad;
}
