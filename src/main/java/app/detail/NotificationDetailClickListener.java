/*
 * Opens Notification_Detail for a tapped notification row when the adapter is in notification
 * mode. The row's NotificationEntity is picked from owner.notifications by adapter position. Its
 * title, message, image URL, link, urlOrArticl value and id are copied into intent extras, along
 * with a fixed adapterNotification set to true.
 */
package app.detail;

import android.content.Intent;
import android.view.View;

import app.model.NotificationEntity;

import com.drariza.comment_draguer_seduire_femmes.Notification_Detail;
import com.drariza.comment_draguer_seduire_femmes.R;

public class NotificationDetailClickListener implements View.OnClickListener {
    public final TaskAdapter owner;
    public final TaskAdapter.TaskViewHolder holder;

    public NotificationDetailClickListener(TaskAdapter owner, TaskAdapter.TaskViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(owner.slideAnimation);
        // Set before the mode check, so it also happens when notificationMode is false and nothing
        // opens.
        owner.shareHelper.setNextPrevOrientation(false);
        if (owner.notificationMode) {
            // Reads owner.notifications by the holder's position at click time, not owner.tasks as
            // the detail listeners do.
            NotificationEntity task = owner.notifications.get(holder.getAdapterPosition());
            Intent intent = new Intent(owner.context, Notification_Detail.class);
            intent.putExtra("title", task.title);
            intent.putExtra("message", task.message);
            intent.putExtra("image_url", task.imageUrl);
            intent.putExtra("url_link", task.urlLink);
            intent.putExtra("urlorNot", task.urlOrArticl);
            intent.putExtra("dat_id", task.getId());
            // Always true from this listener, marking that the launch came from the adapter.
            intent.putExtra("adapterNotification", true);
            owner.context.startActivity(intent);
            owner.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
    }
}
