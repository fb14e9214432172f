package app.settings;

import ads.AdLoadCallback;
import ads.AdManager;
import ads.LoadAdError;

/**
 * Keeps AdsSettings.interstitialAd in step with the latest load result.
 */
public class InterstitialLoadCallback extends AdLoadCallback {

    public InterstitialLoadCallback(AdsSettings owner) {
    }

    // Drops the cached ad when loading fails
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdsSettings.interstitialAd = null;
    }

    // Stores the loaded ad
    @Override
    public void onAdLoaded(AdManager interstitialAd) {
        // A loaded ad also clears timerRunning; a failed load leaves timerRunning as it is.
        AdsSettings.interstitialAd = interstitialAd;
        AdsSettings.timerRunning = false;
    }
}
