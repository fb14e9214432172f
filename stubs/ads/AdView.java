// Stand-in for the ad SDK's banner view (AdMob AdView). No ad network is reached: a load always
// succeeds, later on the main looper, and shows a plain placeholder label inside this view.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The result comes later on the main looper, so a listener set right after this call gets it. */
    public void loadAd(final AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
                boolean npa = extras != null && "1".equals(extras.getString("npa"));
                TextView label = new TextView(getContext());
                label.setText(npa ? "Annonce non personnalisée" : "Annonce");
                label.setGravity(Gravity.CENTER);
                label.setTextColor(Color.WHITE);
                label.setBackgroundColor(Color.rgb(96, 125, 139));
                float density = getResources().getDisplayMetrics().density;
                int height = adSize == null || adSize.getHeight() == 0
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.round(adSize.getHeight() * density);
                int width = adSize == null || adSize.adaptive || adSize.getWidth() == 0
                        ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(adSize.getWidth() * density);
                removeAllViews();
                addView(label, new LayoutParams(width, height, Gravity.CENTER));
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
