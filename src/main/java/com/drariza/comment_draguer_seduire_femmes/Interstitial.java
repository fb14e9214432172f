package com.drariza.comment_draguer_seduire_femmes;

import ads.FullScreenContentCallback;
import app.settings.AdsSettings;

/**
 * Shows the interstitial AdsSettings holds, if one is loaded, over the activity it was loaded for.
 */
public class Interstitial {

    public static void show() {
        if (AdsSettings.interstitialAd != null) {
            AdsSettings.interstitialAd.show(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Cleared so the same interstitial is shown only once.
                    AdsSettings.interstitialAd = null;
                }
            });
        }
    }
}
