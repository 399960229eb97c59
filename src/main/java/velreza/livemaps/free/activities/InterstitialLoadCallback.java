/*
 * Receives the result of an interstitial ad load and stores it on the activity: the loaded ad on
 * success, or null on failure after the error is logged.
 */
package velreza.livemaps.free.activities;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    private final MainActivity mainActivity;

    public InterstitialLoadCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdLoaded(
        @NonNull
        InterstitialAd ad
    ) {
        mainActivity.interstitialAd = ad;
        Log.i("SKYPIEA", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(
        @NonNull
        LoadAdError loadAdError
    ) {
        Log.d("SKYPIEA", loadAdError.toString());
        // Clearing the field means any code that shows the ad must treat null as not loaded, even
        // if an earlier load succeeded.
        mainActivity.interstitialAd = null;
    }
}
