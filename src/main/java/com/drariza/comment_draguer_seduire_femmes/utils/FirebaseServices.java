package com.drariza.comment_draguer_seduire_femmes.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import notifications.NotificationBuilder;
import notifications.NotificationStyle;

import broadcast.BroadcastDispatcher;

import com.drariza.comment_draguer_seduire_femmes.R;
import com.drariza.comment_draguer_seduire_femmes.SplashScreen;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import r8.m_2;

import collection.CompactMap;

/**
 * Handles each incoming message by broadcasting it locally and posting a system notification for
 * it.
 */
public class FirebaseServices extends FirebaseMessagingService {

    @Override
    public void g(String s) {
    }

    @Override
    public void f(m_2 remoteMessage) {

        // Build the data map from the message's string extras on first access
        if (remoteMessage.r == null) {
            Bundle bundle = remoteMessage.q;
            CompactMap<String, String> data = new CompactMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    // Only string extras that are not reserved keys remain. For example,
                    // {title=Hi, from=x, google.sent_time=5} becomes {title=Hi}.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, stringValue);
                    }
                }
            }
            remoteMessage.r = data;
        }
        Map<String, String> dataHash = remoteMessage.r;

        // Step 1
        long dat_id = System.currentTimeMillis();

        // Step 2
        String titre = dataHash.get("title");
        String msg = dataHash.get("message");
       String imageUrl = dataHash.get("imgUrl");
       String url_link = dataHash.get("url");
       String bol = dataHash.get("articleOrUrl");
       // parseBoolean is true only for "true", ignoring case. A missing or other value gives
       // false.
       boolean UrlOrnot = Boolean.parseBoolean(bol);

        // Step 3
        Intent intent = new Intent("instanceNotification");
        intent.putExtra("dat_id", dat_id);
        intent.putExtra("title", titre);
        intent.putExtra("message", msg);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("url_link", url_link);
        intent.putExtra("urlorNot", UrlOrnot);
        intent.putExtra("notificationTrue", true);

        // Queue the intent for every local receiver whose filter matches it
        BroadcastDispatcher dispatcher = BroadcastDispatcher.getInstance(getApplicationContext());
        // Matching and queuing happen under the receivers lock, so registrations cannot change
        // mid-scan.
        synchronized (dispatcher.receivers) {
            String action = intent.getAction();
            String type = intent.resolveTypeIfNeeded(dispatcher.appContext.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // This flag only turns on verbose logging and does not change matching.
            boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme + " of intent " + intent);
            }
            ArrayList entries = dispatcher.actions.get(intent.getAction());
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + entries);
                }
                ArrayList<BroadcastDispatcher.FilterRecord> matched = null;
                for (int i = 0; i < entries.size(); i++) {
                    BroadcastDispatcher.FilterRecord record = (BroadcastDispatcher.FilterRecord) entries.get(i);
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + record.filter);
                    }
                    // A record already taken during this pass is skipped, so its target is queued
                    // only once.
                    if (record.broadcasting) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        int match = record.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (debug) {
                                Log.v("LocalBroadcastManager",
                                        "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }
                            if (matched == null) {
                                matched = new ArrayList<>();
                            }
                            matched.add(record);
                            record.broadcasting = true;
                        } else if (debug) {
                            // The negative match codes map as follows: -4 category, -3 action, -2
                            // data, -1 type.
                            Log.v("LocalBroadcastManager",
                                    "  Filter did not match: " + (match != -4
                                    ? match != -3 ? match != -2 ? match != -1 ? "unknown reason" : "type" : "data"
                                    : "action" : "category"));
                        }
                    }
                }
                // Flags are reset before queuing so the same records can match the next broadcast.
                if (matched != null) {
                    for (int i = 0; i < matched.size(); i++) {
                        matched.get(i).broadcasting = false;
                    }
                    dispatcher.pendingBroadcasts.add(new BroadcastDispatcher.PendingBroadcast(intent, matched));
                    // Delivery happens later on the handler. Message 1 is sent only if none is
                    // pending, since one message covers every queued broadcast.
                    if (!dispatcher.handler.hasMessages(1)) {
                        dispatcher.handler.sendEmptyMessage(1);
                    }
                }
            }
        }

        // The tap target carries the same extras as the broadcast.
        Intent mainActivity = new Intent(this, SplashScreen.class);
        mainActivity.putExtra("title", titre);
        mainActivity.putExtra("message", msg);
        mainActivity.putExtra("image_url", imageUrl);
        mainActivity.putExtra("url_link", url_link);
        mainActivity.putExtra("urlorNot", UrlOrnot);
        mainActivity.putExtra("dat_id", dat_id);
        mainActivity.putExtra("notificationTrue", true);

        // If SplashScreen is already in the task, the activities above it are finished.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, mainActivity, PendingIntent.FLAG_ONE_SHOT);


        URL url = null;
        Bitmap image = null;
        // A null or malformed URL, a network error or undecodable data all leave image null, and
        // the notification is still posted.
        try {
            url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            image = BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one with an existing id does not reset the
        // settings the user has changed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My_Notifications", importance);
            notificationChannel.setDescription("Channel_description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            // The vibration pattern is no delay, 1000 ms on, 500 ms off, then 1000 ms on.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationStyle bigPictureStyle = new NotificationStyle();
        // If the download failed, the launcher icon is used as the picture.
        if (image!=null) {
            bigPictureStyle.bigPicture = image;
        } else {
            Bitmap bigPicture = BitmapFactory.decodeResource(getApplicationContext().getResources(),R.mipmap.ic_launcher);;
            bigPictureStyle.bigPicture = bigPicture;
        }
        bigPictureStyle.bigContentTitle = NotificationBuilder.limitLength(titre);
        bigPictureStyle.summaryText = NotificationBuilder.limitLength(msg);
        bigPictureStyle.summaryTextSet = true;

        // This channel id must match the one created above, or the notification is not shown on
        // API 26 and up.
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, "my_channel_id_01");
        notificationBuilder.setAutoCancel(true);
        // Define the notification settings.
        notificationBuilder.notification.defaults = Notification.DEFAULT_ALL;
        notificationBuilder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notificationBuilder.priority = 0;
        notificationBuilder.notification.when = System.currentTimeMillis();
        notificationBuilder.setContentTitle(titre);
        notificationBuilder.notification.icon = R.mipmap.ic_launcher_round;
        notificationBuilder.setContentText(msg);
        notificationBuilder.setStyle(bigPictureStyle);
        notificationBuilder.visibility = 1;
        notificationBuilder.setSound(defaultSoundUri);
        // The lights are green, 750 ms on and 3000 ms off.
        notificationBuilder.setLights(Color.GREEN, 750, 3000);
        notificationBuilder.notification.tickerText = NotificationBuilder.limitLength(titre);
        notificationBuilder.contentIntent = pendingIntent;
        // Same fallback as above: the large icon uses the launcher icon when no image was fetched.
        if (image != null) {
            notificationBuilder.setLargeIcon(image);
        } else {
            Bitmap imageLog = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);;
            notificationBuilder.setLargeIcon(imageLog);
        }
        Notification notification = notificationBuilder.build();
        // The id is always 0, so a new message replaces the notification still shown.
        notificationManager.notify(0,  notification);

    }
    }
