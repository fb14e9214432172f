/*
 * Writes the interstitial load result into static fields of AdsSettings: null on failure, or the
 * ad on success, where the timer flag is also cleared.
 */
package app.settings;

import ads.InterstitialAd;
import ads.InterstitialAdLoadCallback;
import ads.LoadAdError;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    /**
     * The owner argument is not kept.
     */
    public InterstitialLoadCallback(AdsSettings owner) {
    }

    // Drops the cached ad when loading fails
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdsSettings.interstitialAd = null;
    }

    // Stores the loaded ad
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdsSettings.interstitialAd = interstitialAd;
        AdsSettings.timerRunning = false;
    }
}
