/*
 * Puts the given banner alone in the container, clearing earlier views first so that repeated
 * calls never stack banners, then starts loading an ad.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** Shows a banner at the bottom of a screen. */
public class AdBannerHelper {

    public static void showBanner(FrameLayout container, AdView adView, Activity activity) {
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
