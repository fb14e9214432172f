package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drariza.comment_draguer_seduire_femmes.SplashScreen;

/**
 * {@link BroadcastReceiver} that forwards {@code instanceNotification} broadcasts
 * to the {@link SplashScreen}'s notification helper.
 */
public class SplashNotificationReceiver extends BroadcastReceiver {

    public final SplashScreen screen;

    public SplashNotificationReceiver(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; the screen and intent are handed to its notificationSheet.
        if (intent.getAction().equals("instanceNotification")) {
            screen.notificationSheet.showNotification(screen, intent);
        }
    }
}
