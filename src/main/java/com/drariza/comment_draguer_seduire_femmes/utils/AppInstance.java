/*
 * Application subclass that builds the ad settings, initializes Firebase, and asks for a messaging
 * token. It then subscribes to or unsubscribes from one topic according to a stored preference,
 * and enables or disables messaging auto-init to match. All of this runs once per process start.
 */
package com.drariza.comment_draguer_seduire_femmes.utils;

import android.app.Application;
import android.content.ContentValues;
import android.util.Log;

import androidx.annotation.NonNull;

import app.settings.AdsSettings;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public class AppInstance extends Application {

    /**
     * Its prefs object supplies the NotificationOrNot switch read at the end of onCreate.
     */
    public AdsSettings settings;
    public AppInstance() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the app preferences
        settings = new AdsSettings(getApplicationContext());

        // Initialization comes before the token request and the subscribe or unsubscribe
        // branch below.
        FirebaseApp.initializeApp(this);

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {

            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(ContentValues.TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
            }
        });

        // Get notification setting
        boolean notificationOn = settings.prefs.getBoolean("NotificationOrNot", true);

        // The key defaults to true, so a fresh install with no stored value is subscribed and
        // auto-init is enabled.
        if (notificationOn) {
            // subscribe to topic
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            FirebaseMessaging.getInstance().subscribeToTopic("fireblogappnotification");

        } else {
            // unsubscribe from topic
            FirebaseMessaging.getInstance().setAutoInitEnabled(false);

            FirebaseMessaging.getInstance().unsubscribeFromTopic("fireblogappnotification");
        }
    }
}
