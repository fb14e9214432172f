/*
 * Sends the user to this app's store page after animating the row's rate button. After a 40 ms
 * delay it tries a market URI built from the package name. If no activity handles that URI, it
 * falls back to the Play Store web page for the same package.
 */
package app.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

public class RateAppClickListener implements View.OnClickListener {
    public final TaskAdapter owner;
    public final TaskAdapter.TaskViewHolder holder;

    public RateAppClickListener(TaskAdapter owner, TaskAdapter.TaskViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Animates holder.rateButton rather than the clicked view.
        holder.rateButton.startAnimation(owner.slideAnimation);
        new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Uri uri = Uri.parse("market://details?id=" + owner.activity.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store activity off the back stack once left.
                    // NEW_DOCUMENT with MULTIPLE_TASK starts it in a new task each time instead of
                    // reusing one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        owner.activity.startActivity(intent);
                    } catch (ActivityNotFoundException pae) {
                        // The fallback web intent carries none of the flags set above.
                        owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" +
                                        owner.activity.getPackageName())));
                    }
                }
            }, 40);
    }
}
