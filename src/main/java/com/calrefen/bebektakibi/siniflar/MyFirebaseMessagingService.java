/*
 * Handles Firebase Cloud Messaging messages. Data payloads are only logged, while a notification
 * payload is logged and handed to showNotification. showNotification fetches NotificationManager
 * once, creates channel "0" on Android 8+ if it is absent, and posts a notification that opens
 * MainActivity. The notify id is always 0, so each message replaces the previous one.
 */
package com.calrefen.bebektakibi.siniflar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calrefen.bebektakibi.activity.MainActivity;

import com.calrefen.bebektakibi.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Cached on the first showNotification call and reused afterwards.
     */
    private NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0) {
            Log.d("fcmmesaj", "Mesaj data içeriği: " + remoteMessage.getData());
        }
        // While the app is in the background, FCM shows notification payloads itself and this
        // method is not called for them.
        if (remoteMessage.getNotification() != null) {
            Log.d("fcmmesaj", "Mesaj Notification Başlığı: " + remoteMessage.getNotification().getTitle()
                    + " Mesaj Notification İçeriği: " + remoteMessage.getNotification().getBody()+"----"+remoteMessage.getData());
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    public void showNotification(final String title, String body) {
        Log.d("alarm-g-receive", "createNotification calisti ");
        final String CHANNEL_ID = "0";
        // R here is the app's R, so app_name and logo2 are the app's own resources.
        final CharSequence CHANNEL_NAME = getString(R.string.app_name);
        // Vibration timings alternate wait and vibrate in milliseconds: wait 100, vibrate 200,
        // wait 300, and so on. The same array feeds the channel on Android 8+ and the builder on
        // older versions.
        long[] pattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};

        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // kanal yaratiyoruz
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel myChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            myChannel.enableVibration(true);
            myChannel.setVibrationPattern(pattern);
            notificationManager.createNotificationChannel(myChannel);

        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, activities above it are cleared and the existing
        // instance receives the intent instead of a new one starting.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // Before Android 12, FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent
        // with the same request code.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // setDefaults(-1) is DEFAULT_ALL. setPriority(1) is PRIORITY_HIGH, which controls urgency
        // on versions before channels existed.
        builder.setContentTitle(title).setSmallIcon(R.drawable.logo2).setContentText(body)
                .setDefaults(-1).setAutoCancel(true).setContentIntent(pendingIntent).setVibrate(pattern).setPriority(1);

        Notification notification = builder.build();
        notificationManager.notify(0, notification);

    }
}
