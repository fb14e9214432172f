// Stand-in for the ad SDK's banner listener (AdMob AdListener); no ad network is reached.
package ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
