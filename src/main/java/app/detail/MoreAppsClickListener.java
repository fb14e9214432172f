/*
 * Animates the row's plus button, then after 40 ms opens the more_apps_link string resource with
 * ACTION_VIEW.
 */
package app.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.drariza.comment_draguer_seduire_femmes.R;

public class MoreAppsClickListener implements View.OnClickListener {
    public final TaskAdapter owner;
    public final TaskAdapter.TaskViewHolder holder;

    public MoreAppsClickListener(TaskAdapter owner, TaskAdapter.TaskViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Animates the holder's plus button, not the view passed to onClick.
        holder.plusButton.startAnimation(owner.slideAnimation);
        // The no-argument Handler posts to the calling thread's looper, the UI thread for click
        // callbacks, so the launch runs there 40 ms later.
        new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(owner.activity.getString(R.string.more_apps_link))));
                }
            }, 40);
    }
}
