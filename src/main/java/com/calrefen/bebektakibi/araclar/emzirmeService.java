/*
 * Foreground service that counts up a feeding timer and publishes it once a second. onStartCommand
 * sets a Chronometer base from the "emzirme_fark" preference so the count resumes from a stored
 * offset, then starts a TimerThread that formats the elapsed time, broadcasts the raw milliseconds
 * as "UPDATE_CR_emzirme" and reposts the notification. CommandReceiver shares the chronometer and
 * timerThread fields: one action stops the thread and answers with the reversed message, another
 * rebases from "emzirme_sure" and starts a new thread. onDestroy stops the current thread and
 * unregisters the receiver.
 */
package com.calrefen.bebektakibi.araclar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.Chronometer;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.calrefen.bebektakibi.R;

import checks.ServiceGuard;

public class emzirmeService extends Service {
    SharedPreferences prefs;
    int tickCount;
    private Chronometer chronometer;
    TimerThread timerThread;
    CommandReceiver receiver;
    /**
     * Last formatted time, written by the timer thread and read by showNotification; "-" until the
     * first tick.
     */
    String elapsedText = "-";
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    public String padTwoDigits(int num) {
        return (num <= 9 ? ("0" + num) : String.valueOf(num));
    }

    @Override
    public void onCreate() {
        // Only objects are created here; nothing is registered or started until onStartCommand.
        receiver = new CommandReceiver();
        timerThread = new TimerThread();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext().getApplicationContext());
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        // Errors are ignored, e.g. unregisterReceiver throws when onStartCommand returned early
        // without registering.
        try {
            timerThread.setRunning(false);
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }
    // once a second: format the elapsed time, broadcast it and refresh the notification
    private class TimerThread extends Thread {
        /**
         * volatile so setRunning from the receiver or onDestroy is seen by the loop at its next
         * check.
         */
        private volatile boolean running;
        public void setRunning(boolean run) {
            running = run;
        }
        @Override
        public void run() {
            tickCount=0;
            running = true;
            while (running) {
                try {
                    long elapsedRealtime = SystemClock.elapsedRealtime() - chronometer.getBase();
                    // Example: 3,725,000 ms gives hours 1, remaining 125,000, minutes 2, remaining
                    // 5,000, seconds 5, so "01:02:05"; under an hour the hours part is dropped,
                    // giving e.g. "02:05".
                    int hours = (int) (elapsedRealtime / (3600 * 1000));
                    int remaining = (int) (elapsedRealtime - (hours * 3600 * 1000));
                    int minutes = remaining / (60 * 1000);
                    remaining = remaining - (minutes * 60 * 1000);
                    int seconds = remaining / 1000;
                    String zaman = hours==0?"":padTwoDigits(hours) + ":";
                    zaman += padTwoDigits(minutes) + ":";
                    zaman += padTwoDigits(seconds);
                    elapsedText = zaman;
                    Intent sendTime = new Intent();
                    sendTime.setAction("UPDATE_CR_emzirme");
                    sendTime.putExtra("KEY_INT_FROM_SERVICE_emzirme", String.valueOf(elapsedRealtime));
                    sendBroadcast(sendTime);
                    showNotification(getApplicationContext());
                    tickCount++;
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On Android 12+ when ServiceGuard.canStartForeground returns false, the service stops
        // before registering anything, and START_NOT_STICKY keeps the system from restarting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !ServiceGuard.canStartForeground(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        final IntentFilter pieFilter = new IntentFilter();
        pieFilter.addAction("MSG_TO_SERVICE_emzirme");
        pieFilter.addAction("DURAKLAT_emzirme");
        pieFilter.addAction("BASLAT_emzirme");
        if (Build.VERSION.SDK_INT >= 33) {
            // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app.
            registerReceiver(receiver, pieFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, pieFilter);
        }
        chronometer = new Chronometer(this);
        // The preference must hold a millisecond count as text; the base is now minus that count,
        // so an offset of 65,000 ms shows "01:05" on the first tick.
        chronometer.setBase(SystemClock.elapsedRealtime() - Long.parseLong(prefs.getString("emzirme_fark", ""))
        );
        // This replaces the thread created in onCreate before that thread runs, or stops the
        // thread from an earlier start command.
        timerThread.setRunning(false);
        timerThread = new TimerThread();
        timerThread.start();
        showNotification(getApplicationContext());
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * Called by onStartCommand and on every tick; startForeground with the same id 2 replaces the
     * shown notification instead of adding one, and the channel is created with no sound.
     */
    public void showNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "emzirme_notify");
        Intent notificationIntent = new Intent(context.getApplicationContext(), emzirme.class);
        // Tapping opens the emzirme screen; FLAG_IMMUTABLE is required for this PendingIntent on
        // Android 12+.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?PendingIntent.FLAG_IMMUTABLE:0);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(elapsedText);
        bigText.setBigContentTitle(getString(R.string.nurse_title));
        bigText.setSummaryText(getString(R.string.nurse_bildirim));
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.ic_breastfeeding);
        builder.setContentTitle(elapsedText);
        builder.setContentText(getString(R.string.nurse_title));
        builder.setStyle(bigText);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("emzirme_notify", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(2, builder.build());
        } else {
            startForeground(2, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }}
    public class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Stops the count and replies with the message reversed as "UPDATE_MSG"; the
            // notification keeps its last text because nothing reposts it.
            if (action.equals("MSG_TO_SERVICE_emzirme")) {
                String message = intent.getStringExtra("KEY_MSG_TO_SERVICE_emzirme");
                String reversedMessage = (new StringBuilder(message)).reverse().toString();

                timerThread.setRunning(false);
                timerThread.running=false;

                Intent send = new Intent();
                send.setAction("UPDATE_MSG");
                send.putExtra("KEY_STRING_FROM_SERVICE_emzirme", reversedMessage);
                sendBroadcast(send);
            } else if (action.equals("BASLAT_emzirme")) {
                // Restarts from the "emzirme_sure" offset with a fresh thread, since a Thread that
                // has run cannot be started again.
                chronometer.setBase(SystemClock.elapsedRealtime() -Long.parseLong(prefs.getString("emzirme_sure", ""))
                        );
                timerThread = new TimerThread();
                timerThread.setRunning(false);
                timerThread.running=false;
                timerThread.setRunning(true);
                timerThread.running=true;
                timerThread.start();
            }}
    }}
