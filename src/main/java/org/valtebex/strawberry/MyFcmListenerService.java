/*
 * Receives push messages and turns each one carrying a "message" data entry into a high-priority
 * notification that reopens Main. onMessageReceived extracts the text and passes it to
 * sendNotification, which flags the AppDelegate singleton, makes sure the notification channel
 * exists on API 26 and up, and posts the notification. The fixed notification id means a newer
 * message replaces the one still shown.
 */
package org.valtebex.strawberry;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.valtebex.Util.AppDelegate;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFcmListenerService";
    AppDelegate appDelegate = AppDelegate.getInstance();

    /**
     * The builder must use the same id as the channel created in createChannel, or the
     * notification has no channel on API 26 and up.
     */
    private static final String CHANNEL_ID = "media_playback_channel_avocado";

    /**
     * Notification channels exist only from API 26, so this is called only behind the version
     * check in sendNotification.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String id = CHANNEL_ID;
        // The user-visible name of the channel.
        CharSequence name = "Media playback";
        // The user-visible description of the channel.
        String description = "Media playback controls";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel =
                new NotificationChannel(id, name, importance);
        // Configure the notification channel.
        mChannel.setDescription(description);
        mChannel.setShowBadge(false);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // Creating a channel whose id already exists does not add a second one, so calling this
        // for every message is allowed.
        mNotificationManager.createNotificationChannel(mChannel);
    }

    /*
     * Called when message is received.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Read for the topic check below; messages from topics and direct messages are shown
        // alike.
        String from = message.getFrom();
        // A message without a "message" data entry has nothing to show.
        String msg = message.getData().get("message");
        // Returns before touching AppDelegate or posting anything.
        if (msg == null) {
            return;
        }

        if (from.startsWith("/topics/")) {
            //Message received from some topic.
        }

        sendNotification(msg);
    }

    private void sendNotification(String message) {
        // Marks in AppDelegate that the app is being reached from a notification, before the
        // notification is posted.
        appDelegate.setFromNotification(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        Intent intent = new Intent(this, Main.class);
        // With SINGLE_TOP and CLEAR_TOP, an existing Main in the task is brought forward and
        // activities above it are closed instead of a new Main being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, updated in place each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap iconLarge = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);

        // On API 26 and up the channel's settings govern importance and alerting; priority, sound,
        // lights and vibration set here apply on older versions. The vibration pattern alternates
        // 1000 ms waits and 1000 ms vibrations.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setLargeIcon(iconLarge)
                .setSmallIcon(R.drawable.ic_launcher_small)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setStyle(new NotificationCompat.BigTextStyle()
                .bigText(message))
                .setAutoCancel(true)
                .setTicker(message)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is always 0, so each new message replaces the notification posted before it.
        notificationManager.notify(0 /* notification ID */, notificationBuilder.build());
    }
}
