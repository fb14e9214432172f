package app.settings;

/**
 * Keeps AdsSettings.interstitialAd in step with the latest load result.
 */
public class InterstitialLoadCallback extends android.support.v4.media.b_2 {

    public InterstitialLoadCallback(AdsSettings owner) {
    }

    // Drops the cached ad when loading fails
    @Override
    public void d(l4.i_2 loadAdError) {
        AdsSettings.interstitialAd = null;
    }

    // Stores the loaded ad
    @Override
    public void e(Object interstitialAd) {
        // A loaded ad also clears timerRunning; a failed load leaves timerRunning as it is.
        AdsSettings.interstitialAd = (t4.a_2) interstitialAd;
        AdsSettings.timerRunning = false;
    }
}
