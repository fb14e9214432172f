// Stand-in for the ad SDK's full-screen callback (AdMob FullScreenContentCallback); no ad
// network is reached.
package ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
