/*
 * Ad dismissal callback for the detail screen that stops and shuts down its text-to-speech engine,
 * grows the interstitial timer, clears the shared ad and navigates back.
 */
package app.listeners;

import ads.FullScreenContentCallback;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

import app.settings.AdsSettings;

public class TtsCompletionCallback extends FullScreenContentCallback {

    public final Detail_Activity activity;

    public TtsCompletionCallback(Detail_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (activity.tts != null) {
            if (activity.tts.isSpeaking()) activity.tts.stop();
            activity.tts.stop();
            activity.tts.shutdown();
        }
        // Multiplier m becomes m+1 and the timer 120*(m+1); starting from 0, the next timer is
        // 120.
        int multiplier = activity.setting.getInterstitialMultiplier() + 1;
        activity.setting.setInterstitialTimer(120 * multiplier);
        activity.setting.setInterstitialMultiplier(multiplier);
        activity.setting.startInterstitialTimer();
        AdsSettings.interstitialAd = null;
        activity.navigateBack();
    }

}
