// Stand-in for the ad SDK's interstitial load callback (AdMob); no ad network is reached.
package ads;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
