/*
 * Plays a looping sound in a foreground service for a set time and reports the time left. onCreate
 * loads preferences, makes an empty MediaPlayer and posts the notification at once. Any start
 * command other than the stop action cancels a running countdown and replaces the player with the
 * raw resource id under "raw_adi". It then starts a CountDownTimer of "calmasuresi" milliseconds;
 * each tick broadcasts "UPDATE_CR_ses" and refreshes the notification, and the finish broadcasts
 * "00:00" and stops the service. The notification's button sends "DURDUR_ses" back here, which
 * clears the active-sound preferences and stops the service; onDestroy then stops and releases the
 * player.
 */
package com.calrefen.bebektakibi.music;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.calrefen.bebektakibi.R;

public class SoundService extends Service {


    MediaPlayer player;
    String timeText = "-";
    /**
     * Set true on each tick and false in onFinish; onStartCommand checks it to cancel a countdown
     * that is still running before it builds a new one.
     */
    boolean timerRunning;
    CountDownTimer countDownTimer;
    SharedPreferences prefs ;

    /**
     * Called from onCreate and on each tick; the fixed id 11 makes every call replace the same
     * notification with the current timeText.
     */
    public void showNotification(Context context) {


        NotificationCompat.Builder notification =
                new NotificationCompat.Builder(context.getApplicationContext(), "sound_notify");



        Intent notificationIntent = new Intent(context.getApplicationContext(), act_music.class);
        PendingIntent resultPendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            // Request code 11 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it
            // on each call; Android 12 and later also need the explicit immutable flag.
            resultPendingIntent = PendingIntent.getActivity(context, 11, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        }

        else
        {
            resultPendingIntent = PendingIntent.getActivity(context, 11, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }


        // The cancel button restarts this service with the action "DURDUR_ses", so the stop is
        // handled in onStartCommand rather than by a receiver.
        Intent i = new Intent(this, SoundService.class);
        i.setAction("DURDUR_ses");

        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S )
        {
            flags =  PendingIntent.FLAG_IMMUTABLE;
        }


        PendingIntent pendingIntent = PendingIntent.getService(this, 0, i, flags);

        notification.addAction(R.drawable.cancel, context.getResources().getString(R.string.cal), pendingIntent);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        // The summary is the saved sound name, or "Bebek için ses" when none is stored, followed
        // by a resource string.
        bigTextStyle.setSummaryText(prefs.getString("ses_adi" ,"Bebek için ses") + context.getResources().getString(R.string.notifi_acik));

        notification.setContentIntent(resultPendingIntent);

        notification.setSmallIcon(R.drawable.sesdinlenmynbar);

        notification.setContentText(timeText);

        notification.setStyle(bigTextStyle);

        NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "sound_notify",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            nm.createNotificationChannel(channel);
        }

        if (Build.VERSION.SDK_INT >= 33) {
            startForeground(11, notification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(11,notification.build());
        }

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext().getApplicationContext());

        player = new MediaPlayer();


       // Posting at creation puts the service in the foreground before any sound starts, while
       // timeText is still "-".
       showNotification(getApplicationContext());

    }

    @Override
    public void onDestroy() {
        // The player is stopped and released before onFinish sends the final broadcast.
        player.stop();
        player.release();
        // Calling onFinish broadcasts "00:00" to listeners before the service ends. A service
        // that only got the stop action has no timer yet.
        if (countDownTimer != null)
            countDownTimer.onFinish();
        stopSelf();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The stop action needs no countdown or player setup; it only resets preferences and ends
        // the service.
        if ("DURDUR_ses".equals(intent.getAction())) {

            SharedPreferences.Editor myEdit = prefs.edit();

            myEdit.putInt("ses_turu", 0);
            myEdit.putInt("sesler_aktif_id", -1);
            myEdit.putInt("ninni_aktif_id", -1);
            myEdit.putInt("hayvan_aktif_id", -1);
            // commit writes synchronously, so the cleared sound type and the -1 ids are stored
            // before the service stops.
            myEdit.commit();

            stopSelf();
            // onFinish is called directly so that listeners receive "00:00" even though the
            // countdown did not run out.
            if (countDownTimer != null)
                countDownTimer.onFinish();
        }


        else{
            // Cancelling first keeps the old countdown from ticking and finishing alongside the
            // new one.
            if (timerRunning){
                countDownTimer.cancel();

            }
            // Only a player that is playing is stopped and released here before it is replaced.
            if(player.isPlaying()){
                player.stop();
                player.release();
            }

            // resource to player

            player = MediaPlayer.create(this, prefs.getInt("raw_adi" ,1));
            // Looping keeps the sound repeating, so how long it plays is set by the countdown and
            // not by the track length.
            player.setLooping(true);


            // The duration is read in milliseconds with a one-second tick; the default of 1 ms
            // makes the countdown end almost at once.
            countDownTimer = new CountDownTimer(prefs.getInt("calmasuresi", 1), 1000) {

                @Override
                public void onFinish() {

                    timerRunning = false;

                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction("UPDATE_CR_ses");
                    broadcastIntent.putExtra("KEY_INT_FROM_SERVICE_ses", "00:00");
                    sendBroadcast(broadcastIntent);
                    stopSelf();
                    countDownTimer.cancel();

                }

                @Override
                public void onTick(long millisUntilFinished) {

                    timerRunning = true;

                    // With 125000 ms left, minutes is "02" and enterSeconds is 5, giving "02:05".
                    // Minutes are not wrapped at 60, so 3700000 ms gives "61:40".
                    String minutes = String.format("%02d", millisUntilFinished/60000);
                    int enterSeconds = (int)(millisUntilFinished %60000) / 1000;
                    String seconds = String.format("%02d", enterSeconds);

                    timeText = minutes + ":" + seconds;

                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction("UPDATE_CR_ses");
                    broadcastIntent.putExtra("KEY_INT_FROM_SERVICE_ses", String.valueOf(timeText));
                    sendBroadcast(broadcastIntent);
                    showNotification(getApplicationContext());

                }
            }.start();
            player.start();




            // finally release the player
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    player.release();
                }
            });
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service, so
        // playback does not resume by itself.
        return Service.START_NOT_STICKY;
    }



}
