/*
 * Dialog button handler that opens the store listing for this app's own package, first through a
 * market: URI and, when no app handles that, through the matching web page on the Play Store.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;

public class MarketOpenListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MarketOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(new StringBuilder("market://details?id=")
                .append(activity.getPackageName()).toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once left, and NEW_DOCUMENT with
        // MULTIPLE_TASK open it in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The web fallback is a plain ACTION_VIEW intent, without the flags set on the market
            // intent.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    new StringBuilder("https://play.google.com/store/apps/details?id=")
                            .append(activity.getPackageName()).toString())));
        }
    }
}
