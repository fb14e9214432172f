package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drariza.comment_draguer_seduire_femmes.Notification_Detail;

/**
 * {@link BroadcastReceiver} that handles the {@code instanceNotification} action
 * for {@link Notification_Detail}.
 */
public class NotificationReceiver extends BroadcastReceiver {

    public final Notification_Detail detailActivity;

    public NotificationReceiver(Notification_Detail activity) {
        this.detailActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; handling goes to the activity's notificationSheet, with the
        // activity passed along with the intent.
        if (intent.getAction().equals("instanceNotification")) {
            detailActivity.notificationSheet.showNotification(detailActivity, intent);
        }
    }
}
