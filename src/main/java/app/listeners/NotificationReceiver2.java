package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;

public class NotificationReceiver2 extends BroadcastReceiver {

    public final MainActivity activity;

    public NotificationReceiver2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no action throws here; only "instanceNotification" is forwarded to the
        // notification sheet.
        if (intent.getAction().equals("instanceNotification")) {
            activity.notificationSheet.showNotification(activity, intent);
        }
    }
}
