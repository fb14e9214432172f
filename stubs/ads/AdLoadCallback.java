// Stand-in for the ad SDK's interstitial load callback (AdMob InterstitialAdLoadCallback); no ad
// network is reached.
package ads;

public abstract class AdLoadCallback {

    public void onAdLoaded(AdManager ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
