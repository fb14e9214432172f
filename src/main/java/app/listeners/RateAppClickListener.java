package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

/**
 * OnClickListener that redirects the user to the Play Store page for this app,
 * and marks the rate dialog as acted-upon in SharedPreferences.
 */
public class RateAppClickListener implements View.OnClickListener {

    public final Detail_Activity activity;

    public RateAppClickListener(Detail_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both rate dialog flags are set and applied before leaving the app, so they hold even if
        // the store launch fails.
        activity.setting.prefsEditor.putBoolean("Ratedialog2", true);
        activity.setting.prefsEditor.apply();
        activity.setting.prefsEditor.putBoolean("Ratedialog1", true);
        activity.setting.prefsEditor.apply();
        activity.setting.setRateChecked(false);

        // The market scheme opens an installed store app; the browser address below is used when
        // none handles it.
        final Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY drops the store page from history once left; MULTIPLE_TASK with NEW_DOCUMENT
        // opens it as its own task.
        rateAppIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        );

        try {
            activity.startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            // No market app installed: open the store page in a browser instead.
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                            "https://play.google.com/store/apps/details?id="
                                    + activity.getPackageName()
                    )
            ));
        }
    }
}
