// Stand-in for the ad SDK's load error (AdMob LoadAdError); no ad network is reached.
package ads;

public class LoadAdError {
}
