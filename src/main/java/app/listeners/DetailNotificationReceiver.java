package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

/**
 * {@link BroadcastReceiver} that processes {@code instanceNotification} broadcasts
 * for {@link Detail_Activity}.
 */
public class DetailNotificationReceiver extends BroadcastReceiver {

    public final Detail_Activity activity;

    public DetailNotificationReceiver(Detail_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; handling goes to the activity's notificationSheet, with the
        // activity passed along with the intent.
        if (intent.getAction().equals("instanceNotification")) {
            activity.notificationSheet.showNotification(activity, intent);
        }
    }
}
