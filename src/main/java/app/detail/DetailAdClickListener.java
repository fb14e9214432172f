/*
 * Plays the press animation, then after 30 ms shows the shared interstitial ad held in
 * AdsSettings, or asks the detail screen to navigate back when no ad is set. After the delay,
 * nothing happens unless the adapter's context is a Detail_Activity.
 */
package app.detail;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

import ads.InterstitialAd;
import app.listeners.TtsCompletionCallback;
import app.settings.AdsSettings;

/** Click listener that shows the interstitial ad if one is loaded, else navigates back. */
public class DetailAdClickListener implements View.OnClickListener {
    public final DetailAdapter adapter;

    public DetailAdClickListener(DetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(adapter.animation);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Context ctx = adapter.context;
                if (ctx instanceof Detail_Activity) {
                    Detail_Activity detail = (Detail_Activity) ctx;
                    InterstitialAd ad = AdsSettings.interstitialAd;
                    if (ad != null) {
                        // The ad is prepared with the activity before it is shown, and the
                        // completion callback wraps that same activity.
                        ad.prepare(detail);
                        AdsSettings.interstitialAd.show(new TtsCompletionCallback(detail));
                    } else {
                        detail.navigateBack();
                    }
                }
            }
        }, 30L);
    }
}
