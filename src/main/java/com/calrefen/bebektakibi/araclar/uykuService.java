/*
 * Runs an elapsed-time counter in a foreground service and reports it to the app. onCreate
 * prepares the receiver, preferences and a first thread. onStartCommand then registers the
 * receiver, creates the Chronometer, sets its base back by the offset stored under "uyku_fark" and
 * starts a TimerThread. Each second the thread turns the time since that base into timeText,
 * broadcasts the raw milliseconds as "UPDATE_CR" and reposts the notification that shows timeText.
 * The receiver stops the loop on "MSG_TO_SERVICE" and, on "BASLAT", rebases from "uyku_sure" and
 * starts a new thread, so it relies on onStartCommand having created the chronometer first.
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

import helpers.PermissionHelper;

public class uykuService extends Service {

    /**
     * Not attached to any layout here; only its base is set and read, and elapsed time is
     * SystemClock.elapsedRealtime() minus that base.
     */
    private Chronometer chronometer;
    MessageReceiver receiver ;
    TimerThread timerThread;
    /**
     * Written by the timer thread and read by showNotification; it stays "-" until the first tick.
     */
    String timeText  = "-";
    SharedPreferences prefs ;
    /**
     * Reset to 0 when a thread's run begins and raised by one on each pass of its loop.
     */
    int elapsedSeconds ;


    /**
     * Values up to 9 get a leading zero, so 7 gives "07" while 12 stays "12".
     */
    public String padTwoDigits(int number) {
        if (number <= 9) {
            return "0" + number;
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Called from the timer thread once a second. Because the same id 1 is passed to
     * startForeground on every call, each call replaces the existing notification with the new
     * timeText instead of adding another.
     */
    public void showNotification(Context context) {

        NotificationCompat.Builder notification =
                new NotificationCompat.Builder(context.getApplicationContext(), "uyku_notify");

        Intent notificationIntent = new Intent(context.getApplicationContext(), uyku.class);

        PendingIntent resultPendingIntent;

        // Android 12 and later require an explicit mutability flag on a PendingIntent, so the
        // immutable flag is passed there and no flags are passed before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            resultPendingIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE);
        }

        else
        {
            resultPendingIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                    0);
        }

        // Set big text style.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(timeText);
        bigTextStyle.setBigContentTitle(getString(R.string.uyku_takibi));
        bigTextStyle.setSummaryText(getString(R.string.veritabaninadurum));

        notification.setContentIntent(resultPendingIntent);

        notification.setSmallIcon(R.drawable.ic_zamani_baslat);


        notification.setContentTitle(timeText);

        notification.setContentText(getString(R.string.uyku_takibi));

        notification.setStyle(bigTextStyle);


        NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from Android 8; the channel is given no sound, so reposting the
        // notification every second plays nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "uyku_notify",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            nm.createNotificationChannel(channel);
        }

        // From API 33 the foreground service type is passed explicitly as data sync.
        if (Build.VERSION.SDK_INT >= 33) {
            startForeground(1, notification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(1,notification.build());
        }

    }


    public class MessageReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if(action.equals("MSG_TO_SERVICE"))
            {
                //Receive message from activity.
                String str = intent.getStringExtra("KEY_MSG_TO_SERVICE");
                //Reverse the message.
                str = new StringBuilder(str).reverse().toString();


                // Clearing the flag lets the loop exit at its next check, so at most one more tick
                // is sent after this message.
                timerThread.setRunning(false);
                timerThread.running = false;

                //Send broadcast message to activity.
                Intent broadcastIntent = new Intent();
                // The reply carries the received text reversed, so "abc" comes back as "cba".
                broadcastIntent.setAction("UPDATE_MSG");
                broadcastIntent.putExtra("KEY_STRING_FROM_SERVICE", str);
                sendBroadcast(broadcastIntent);

            }
            else if (action.equals("BASLAT"))
            {

                // "uyku_sure" must hold a number of milliseconds; the empty default would make
                // parseLong throw. Moving the base back by that amount makes counting resume from
                // it, so 90000 shows "01:30" on the first tick.
                long standardPeriod = Long.parseLong(prefs.getString("uyku_sure" ,""));

                chronometer.setBase(SystemClock.elapsedRealtime() - standardPeriod);
                // A Thread can be started only once, so resuming needs a new TimerThread object.
                timerThread = new TimerThread();
                timerThread.setRunning(false);
                timerThread.running = false;
                timerThread.setRunning(true);
                timerThread.running = true;
                timerThread.start();


            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        receiver = new MessageReceiver();
        timerThread = new TimerThread();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext().getApplicationContext());
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // On Android 12 and later, when the helper says a foreground start is not allowed, the
        // service stops and returns START_NOT_STICKY (2) so the system does not recreate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionHelper.canStartForeground(this)){
            stopSelf();
            return 2;
        }

        //Register broadcast receiver.

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MSG_TO_SERVICE");
        intentFilter.addAction("DURAKLAT");
        intentFilter.addAction("BASLAT");
        // On API 33 and later a runtime receiver must state whether it is exported; marking it not
        // exported means only broadcasts from this app are delivered.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }


        chronometer = new Chronometer(this);

        // "uyku_fark" must hold a millisecond number; for example 3725000 makes the first tick
        // read "01:02:05".
        long standardPeriod = Long.parseLong(prefs.getString("uyku_fark" ,""));
        chronometer.setBase(SystemClock.elapsedRealtime() - standardPeriod);
        // Stops a loop left running by an earlier start command before the reference is replaced;
        // on the first start, the thread from onCreate has not been started.
        timerThread.setRunning(false);
        timerThread = new TimerThread();
        timerThread.start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {

        // Exceptions are swallowed, so when the permission check stopped the service before the
        // receiver was registered, the failed unregister still lets super.onDestroy run.
        try {
            timerThread.setRunning(false);
            //unregister the broadcast receiver.
            unregisterReceiver(receiver);


        } catch (Exception e) {
        }
        super.onDestroy();
    }

    private class TimerThread extends Thread
    {
        /**
         * volatile, so a false written from another thread is seen by the loop at its next check.
         */
        private volatile boolean running;

        public void setRunning(boolean running)
        {
            this.running = running;
        }

        @Override
        public void run() {

            elapsedSeconds =0;

            // Set here, so a thread that is started without setRunning(true) still loops.
            running = true;
            while (running) {

                try {

                    // For a delta of 3725000 ms, hours is 1 and remainder is 125000, which gives
                    // seconds_1 = 2 and seconds_2 = 5, so the text is "01:02:05". When hours is 0
                    // that part is dropped, giving "02:05".
                    long delta = SystemClock.elapsedRealtime() - chronometer.getBase();
                    int hours = (int) (delta / 3600000L);
                    long remainder = delta - hours * 3600000;
                    int seconds_1 = (int) remainder / 60000;
                    int seconds_2 = (int) (remainder - seconds_1 * 60000) / 1000;


                    String prestr = "";
                    if (hours == 0) {
                        prestr = "";
                    } else {
                        prestr = padTwoDigits(hours) + ":";
                    }

                    timeText = prestr + padTwoDigits(seconds_1) + ":" + padTwoDigits(seconds_2);


                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction("UPDATE_CR");
                    // Listeners get the raw millisecond delta as a string, not the formatted text.
                    broadcastIntent.putExtra("KEY_INT_FROM_SERVICE",  String.valueOf(delta) );
                    sendBroadcast(broadcastIntent);
                    showNotification(getApplicationContext());

                    elapsedSeconds++;


                    // The text is recomputed from the base on every pass, so time spent in the
                    // loop body does not build up as error in the display.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt is only logged and the loop goes on; only the running flag ends
                    // it.
                    e.printStackTrace();
                }
            }
        }


    }


}
