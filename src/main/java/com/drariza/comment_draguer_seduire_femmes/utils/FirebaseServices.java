/*
 * Messaging service that turns each incoming data message into two intents and a system
 * notification. It reads the title, message, image URL, link and article flag from the data map. A
 * local broadcast carries these fields to receivers in the running app, and an intent to
 * SplashScreen, wrapped in a PendingIntent, opens them when the user taps the notification. It
 * downloads the image for the big picture and large icon, falling back to the launcher icon, then
 * posts the notification on a fixed channel with a fixed id.
 */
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

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drariza.comment_draguer_seduire_femmes.R;
import com.drariza.comment_draguer_seduire_femmes.SplashScreen;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class FirebaseServices extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The data map holds the message's string extras, without the reserved keys
        Map<String, String> dataHash = remoteMessage.getData();

        // Step 1
        long dat_id = System.currentTimeMillis();

        // Step 2
        String titre = dataHash.get("title");
        // Keys absent from the data map give null, and those nulls are passed on in both intents.
        String msg = dataHash.get("message");
       String imageUrl = dataHash.get("imgUrl");
       String url_link = dataHash.get("url");
       String bol = dataHash.get("articleOrUrl");
       // True only for the text "true" in any letter case; null, "1" or "yes" all give false.
       boolean UrlOrnot = Boolean.parseBoolean(bol);

        // Step 3
        Intent intent = new Intent("instanceNotification");
        // The same millisecond timestamp goes into both intents, so the broadcast and the tap
        // refer to one message.
        intent.putExtra("dat_id", dat_id);
        intent.putExtra("title", titre);
        intent.putExtra("message", msg);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("url_link", url_link);
        intent.putExtra("urlorNot", UrlOrnot);
        intent.putExtra("notificationTrue", true);

        // Deliver the intent to every local receiver whose filter matches it
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        Intent mainActivity = new Intent(this, SplashScreen.class);
        mainActivity.putExtra("title", titre);
        mainActivity.putExtra("message", msg);
        mainActivity.putExtra("image_url", imageUrl);
        mainActivity.putExtra("url_link", url_link);
        mainActivity.putExtra("urlorNot", UrlOrnot);
        mainActivity.putExtra("dat_id", dat_id);
        mainActivity.putExtra("notificationTrue", true);

        // Request code 1 never changes, so with FLAG_UPDATE_CURRENT a newer message's extras
        // overwrite those of an earlier pending intent.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once; FLAG_UPDATE_CURRENT gives one
        // still pending this message's extras; from API 31 a mutability flag is required.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, mainActivity, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        URL url = null;
        Bitmap image = null;
        try {
            // A null or malformed URL throws here and is caught, leaving image null. decodeStream
            // also returns null for data it cannot decode, so both cases fall through to the
            // launcher icon below.
            url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            image = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating the channel again with an existing id does not
        // change the importance, lights or vibration already set on it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My_Notifications", importance);
            notificationChannel.setDescription("Channel_description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            // Waits 0 ms, vibrates for 1000 ms, pauses for 500 ms, then vibrates for 1000 ms.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        if (image!=null) {
            bigPictureStyle.bigPicture(image);
        } else {
            Bitmap bigPicture = BitmapFactory.decodeResource(getApplicationContext().getResources(),R.mipmap.ic_launcher);;
            bigPictureStyle.bigPicture(bigPicture);
        }
        bigPictureStyle.setBigContentTitle(titre);
        bigPictureStyle.setSummaryText(msg);

        // This channel id must match the one created above, or on API 26 and later the
        // notification has no channel to post to.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "my_channel_id_01");
        notificationBuilder.setAutoCancel(true);
        // Define the notification settings.
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setContentTitle(titre);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
        notificationBuilder.setContentText(msg);
        notificationBuilder.setStyle(bigPictureStyle);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder.setSound(defaultSoundUri);
        // Turns the light on for 750 ms and off for 3000 ms; this applies where channels do not
        // control the light.
        notificationBuilder.setLights(Color.GREEN, 750, 3000);
        notificationBuilder.setTicker(titre);
        notificationBuilder.setContentIntent(pendingIntent);
        if (image != null) {
            notificationBuilder.setLargeIcon(image);
        } else {
            Bitmap imageLog = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);;
            notificationBuilder.setLargeIcon(imageLog);
        }
        Notification notification = notificationBuilder.build();
        // The id is always 0, so each new message replaces the notification already shown instead
        // of stacking beside it.
        notificationManager.notify(0,  notification);

    }
    }
