/*
 * Turns alarm broadcasts into user-facing alerts and restores alarms after a reboot. On boot
 * completion, it asks RecordStore to schedule alarms for five type ids. For any other broadcast,
 * it reads the "type" extra and looks up that type's name through DAO. It then sets a preference
 * flag, shows a toast and posts a notification. The fields are filled in onReceive and then read
 * by showNotification and getIconResId, so those two only work after onReceive has set context,
 * dao, alarmType and vehicleName.
 */
package com.calrefen.bebektakibi.siniflar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.activity.MainActivity;
import com.calrefen.bebektakibi.database.DAO;

import app.tracker.RecordStore;

public class AlarmReceiver extends BroadcastReceiver {
    int alarmType;
    String vehicleName;
    Context context;
    DAO dao;
    RecordStore recordStore;


    /**
     * Looks up a drawable by the name that DAO stores in the "resim" field for the current
     * alarmType. getIdentifier returns 0 when no drawable has that name.
     */
    private int getIconResId() {
        return context.getResources().getIdentifier(dao.getVehicleField(alarmType,"resim"),"drawable",context.getPackageName());
    }

    /**
     * Uses alarmType as a string for the channel id and as the notify id. Each type gets its own
     * channel and notification slot, and a second alarm of the same type replaces the first one on
     * screen.
     */
    public void showNotification(Context context) {

        NotificationCompat.Builder notification  = new NotificationCompat.Builder(context.getApplicationContext(), String.valueOf(alarmType));

        Intent intentOK = new Intent(context.getApplicationContext(), MainActivity.class);
        PendingIntent pendingIntentOK;
        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // passed there; older versions get no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntentOK = PendingIntent.getActivity(context, 0, intentOK, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntentOK = PendingIntent.getActivity(context, 0, intentOK, 0);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        notification.setContentIntent(pendingIntentOK);

        notification.setSmallIcon(getIconResId());

        notification.setContentTitle(vehicleName+ this.context.getResources().getString(R.string.emzirme_bildirim_text));
        // The duration comes from the setting whose key is the type's "arac_adi" value plus
        // "_alarm_sure", so a value X reads key "X_alarm_sure". A missing or non-numeric setting
        // makes Long.parseLong throw before anything is posted.
        String content= vehicleName + " " + this.context.getResources().getString(R.string.acisindan) +recordStore.formatDuration(Long.parseLong(recordStore.getSetting(dao.getVehicleField(alarmType,"arac_adi")+ "_alarm_sure")));
        notification.setContentText(content);
        notification.setStyle(bigTextStyle);
        notification.setSound(sound);
        // The value 1 is Notification.DEFAULT_SOUND, which asks for the default sound on versions
        // without channels.
        notification.setDefaults(1);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 8 (O) and later require a channel. Creating a channel with an existing id does
        // not change the sound or vibration it was first created with.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            final Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            NotificationChannel channel = new NotificationChannel(
                    String.valueOf(alarmType),
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(soundUri, attributes);
            channel.enableVibration(true);
            channel.enableLights(true);
            notificationManager.createNotificationChannel(channel);

        }
        notificationManager.notify(alarmType, notification.build());
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both stores are opened on every broadcast, before branching, because the boot branch
        // uses RecordStore and the alarm branch uses DAO and RecordStore.
        dao = new DAO(context);
        dao.openDatabase();
        recordStore = new RecordStore(context);
        recordStore.openWritableDb();
        this.context=context;

        // Alarms scheduled with AlarmManager are cleared on reboot, so the boot broadcast is used
        // to schedule them again.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

                Log.d("alarmmmmmmm",String.valueOf(context));
                recordStore.scheduleAlarm(this.context,1);
                recordStore.scheduleAlarm(this.context,4);
                recordStore.scheduleAlarm(this.context,3);
                recordStore.scheduleAlarm(this.context,7);
                recordStore.scheduleAlarm(this.context,9);
        }
        else {
            SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
            preferencesEditor.putBoolean("fragmentgeributonu", true);
            // commit writes synchronously, so the flag is stored before the notification appears.
            preferencesEditor.commit();

            // getExtras() returns null when the intent has no extras, which throws here. A missing
            // "type" key yields 0.
            alarmType = intent.getExtras().getInt("type");
            vehicleName = dao.getVehicleField(alarmType, "arac");
            Log.d("alarmmmmmmmm",vehicleName);
            Toast.makeText(context, vehicleName + " Vakti", Toast.LENGTH_SHORT).show();
            showNotification(context);

        }
    }
}
