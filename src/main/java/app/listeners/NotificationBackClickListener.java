/*
 * Passes a click on the Notification_Detail back button to the activity's onBackPressed, so it
 * acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.drariza.comment_draguer_seduire_femmes.Notification_Detail;

/**
 * OnClickListener for the {@link Notification_Detail} back-navigation button.
 */
public final class NotificationBackClickListener implements View.OnClickListener {

    public final Notification_Detail activity;

    public NotificationBackClickListener(Notification_Detail activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
