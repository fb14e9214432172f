package com.drariza.comment_draguer_seduire_femmes.utils;

import android.app.Application;
import android.content.ContentValues;
import android.util.Log;

import settings.AppSettings;

import topics.TopicNames;

import com.google.firebase.messaging.FirebaseMessaging;

import subscribe.TopicSubscribeRequest;

import tasks.CompletableTask;
import tasks.OnCompleteCallback;

import unsubscribe.TopicSubscribeWithPriority;

import initializer.FirebaseInitializer;

/**
 * onCreate runs once per process, before any activity or service starts.
 */
public class AppInstance extends Application {

    public AppSettings prefs;
    public AppInstance() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the app preferences
        prefs = new AppSettings(getApplicationContext());

        CompletableTask<String> task = FirebaseMessaging.a().b.f()
                .continueWith(TopicNames.TOKEN_CONTINUATION);
        task.addOnCompleteListener(new OnCompleteCallback<String>() {

            @Override
            public void onComplete(CompletableTask<String> task) {
                // A token failure is only logged, and startup carries on either way.
                if (!task.isSuccessful()) {
                    Log.w(ContentValues.TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
            }
        });

        // Get notification setting
        boolean notificationOn = prefs.preferences.getBoolean("NotificationOrNot", true);
        // Initialization comes before the subscribe or unsubscribe branch below.
        FirebaseInitializer.initialize(this);

        if (notificationOn) {
            // subscribe to topic
            FirebaseMessaging.a().b(true);
            FirebaseMessaging.a().e.onSuccessTask(new TopicSubscribeRequest("fireblogappnotification"));

        } else {
            // unsubscribe from topic
            FirebaseMessaging.a().b(false);

            // Both branches use the same topic name, so the setting toggles this single topic.
            FirebaseMessaging.a().e.onSuccessTask(new TopicSubscribeWithPriority("fireblogappnotification", 6));
        }
    }
}
