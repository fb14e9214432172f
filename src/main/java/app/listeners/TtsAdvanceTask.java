/*
 * Runnable that moves the detail screen to its next item, showing a held interstitial first when
 * one is loaded and a next item exists. After the ad closes it gives text-to-speech a fresh
 * engine, lengthens the interstitial timer, clears the shared ad, then advances; autoAdvance
 * passes through to goNext unchanged.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;

import ads.FullScreenContentCallback;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

import app.settings.AdsSettings;

public class TtsAdvanceTask implements Runnable {

    public final Detail_Activity activity;
    public final boolean autoAdvance;

    public TtsAdvanceTask(Detail_Activity activity, boolean autoAdvance) {
        this.activity = activity;
        this.autoAdvance = autoAdvance;
    }

    @Override
    public void run() {
        // With an interstitial held and a next item, advancing waits until the ad is dismissed; on
        // the last item it happens at once.
        if (AdsSettings.interstitialAd != null
                && activity.currentIndex < activity.items.size() - 1) {
            AdsSettings.interstitialAd.prepare(this.activity);
            AdsSettings.interstitialAd.show(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (activity.tts != null) {
                        if (activity.tts.isSpeaking()) activity.tts.stop();
                        activity.tts.stop();
                        activity.tts.shutdown();
                        // The screen stays open, so read aloud gets a new engine.
                        activity.tts = new TextToSpeech(activity.getApplicationContext(), activity);
                    }
                    // Each dismissal raises the multiplier by one and sets the timer to 120 times
                    // it, so multiplier 2 becomes 3 and the timer 360.
                    int multiplier = activity.setting.getInterstitialMultiplier() + 1;
                    activity.setting.setInterstitialTimer(120 * multiplier);
                    activity.setting.setInterstitialMultiplier(multiplier);
                    activity.setting.startInterstitialTimer();
                    // With the static ad cleared, later runs take the else branch until another ad
                    // is stored.
                    AdsSettings.interstitialAd = null;
                    activity.goNext(autoAdvance);
                }
            });
        } else {
            activity.goNext(autoAdvance);
        }
    }
}
