/*
 * Puts each AdPlacement's single banner into whichever container asks for it, moving it between
 * containers and requesting a new ad each time. It also builds interstitials, requests and
 * listening banners for other callers.
 */
package radar.maps.free.utils.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/** Shows each placement's banner in the container it is given. */
public class AdLoader {

  /** Moves the placement's banner (made on first use) into the container and loads an ad. */
  public static void loadBanner(ViewGroup container, AdPlacement placement) {
    if (placement.adView == null) {
      // The application context keeps the banner, which outlives any one screen in the placement,
      // from holding on to an activity.
      placement.adView = new AdView(container.getContext().getApplicationContext());
    }
    // A view can have only one parent, so the banner is taken out of its old container before
    // addView, which would otherwise throw IllegalStateException.
    if (placement.adView.getParent() != container) {
      if (placement.adView.getParent() != null) {
        ((ViewGroup) placement.adView.getParent()).removeView(placement.adView);
      }
      container.addView(placement.adView);
    }
    // A new ad is requested on every call, even when the banner was already in this container.
    placement.adView.loadAd(new AdRequest.Builder().build());
  }

  /** A full-screen ad, not loaded yet. */
  public static InterstitialAd createInterstitialAd(Context context) {
    return new InterstitialAd(context);
  }

  public static AdRequest buildAdRequest(Context context) {
    return new AdRequest.Builder().build();
  }

  /** A banner that starts loading at once and reports to the listener. */
  public static AdView createBannerAd(Context context, AdListener listener) {
    AdView adView = new AdView(context);
    adView.setAdListener(listener);
    adView.loadAd(new AdRequest.Builder().build());
    return adView;
  }
}
