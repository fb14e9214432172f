// Stand-in for the ad SDK's initialization status (Google Mobile Ads InitializationStatus).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
