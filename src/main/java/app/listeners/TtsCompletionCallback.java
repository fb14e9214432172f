package app.listeners;

import android.support.v4.media.b_2;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

import app.settings.AdsSettings;

/**
 * Same cleanup as the callback in TtsAdvanceTask, but it ends by navigating back instead of
 * advancing.
 */
public class TtsCompletionCallback extends b_2 {

    public final Detail_Activity activity;

    public TtsCompletionCallback(Detail_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void f() {
        if (activity.tts != null) {
            if (activity.tts.isSpeaking()) activity.tts.stop();
            activity.tts.stop();
            activity.tts.shutdown();
        }
        // A multiplier of 0 becomes 1, giving a timer of 120; each call adds another 120.
        int multiplier = activity.settings.getInterstitialMultiplier() + 1;
        activity.settings.setInterstitialTimer(120 * multiplier);
        activity.settings.applyTheme(multiplier);
        activity.settings.startInterstitialTimer();
        AdsSettings.interstitialAd = null;
        activity.navigateBack();
    }

}
