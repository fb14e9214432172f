// Stand-in for the ad SDK's interstitial (AdMob). No ad network is reached: a load always
// succeeds, later on the main looper; show() puts up a plain full-screen placeholder whose closing
// reports the dismissal.
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InterstitialAd {

    private Activity activity;

    private InterstitialAd(Context context) {
        if (context instanceof Activity) activity = (Activity) context;
    }

    public static void load(final Context context, String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new InterstitialAd(context));
            }
        });
    }

    /** The activity the ad is shown over; without it, the activity it was loaded with. */
    public void prepare(Activity activity) {
        this.activity = activity;
    }

    public void show(final FullScreenContentCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(96, 125, 139));
        TextView label = new TextView(activity);
        label.setText("Annonce");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        layout.addView(label);
        Button close = new Button(activity);
        close.setText("Fermer");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (callback != null) callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
    }
}
