/*
 * Runs a foreground timer for an ongoing activity. A background thread ticks about once a second
 * and measures the time since a Chronometer base taken from shared preferences. On each tick it
 * broadcasts the elapsed milliseconds and rewrites the ongoing notification. Each start command
 * registers the receiver, sets the base from "aktivite_fark" and restarts the thread. The receiver
 * can later stop the thread, or restart it from "aktivite_sure". The thread and the receiver share
 * t, myChronometer and elapsedText, so the base must be set before any thread starts.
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

import util.PermissionHelper;

import com.calrefen.bebektakibi.database.DAO;

public class aktiviteService extends Service {
	TimerThread t;
    ServiceReceiver r;
    private Chronometer myChronometer;
    SharedPreferences prefs;

    String elapsedText ="-";

    /**
     * Looks up the drawable name in the "resim" column for the subtype stored under
     * "aktivite_alttur" (1 when unset), then resolves it to a resource id in this package.
     * getIdentifier returns 0 when no such drawable exists. It opens the database on every call,
     * and showNotification calls it on every tick.
     */
    private int getIconResId() {
        DAO dao = new DAO(getApplicationContext());
        dao.openDatabase();
        String name = dao.getVehicleValue(prefs.getInt("aktivite_alttur", 1), "resim");
        int xxdpi = getResources().getIdentifier(name, "drawable",  getApplicationContext().getPackageName());
        return  xxdpi;
    }

    /**
     * Binding is not offered; the service is only started, and other code talks to it through
     * broadcasts.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

	@Override
	public void onCreate() {
        r = new ServiceReceiver();
        t = new TimerThread();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext().getApplicationContext() );
		super.onCreate();
	}

    @Override
    public void onDestroy() {
		// Both steps share one try. unregisterReceiver throws when the receiver was never
		// registered, as when onStartCommand returned early for a missing permission, and that
		// exception is ignored.
		try {
			// stop the timer thread
			t.setRunning(false);
			// unregister receiver
			unregisterReceiver(r);
		} catch (Exception e) {
		}
		super.onDestroy();
	}


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android 12, when PermissionHelper reports missing permissions, the service stops
        // before registering anything or starting the thread. START_NOT_STICKY keeps the system
        // from restarting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Check permission first
            if (!PermissionHelper.hasPermissions(this)) {
                // Permission missing? Stop the service immediately.
                stopSelf();
                return START_NOT_STICKY;
            }
        }
        IntentFilter r_filter = new IntentFilter();
        r_filter.addAction("MSG_TO_SERVICE_aktivite");
        r_filter.addAction("DURAKLAT_aktivite");
        r_filter.addAction("BASLAT_aktivite");
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(r, r_filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(r, r_filter);
        }
        myChronometer = new Chronometer(this);
        // The base is set "aktivite_fark" milliseconds in the past, so the first tick already
        // shows that much elapsed time. The stored value must be a decimal long, or parseLong
        // throws.
        myChronometer.setBase(SystemClock.elapsedRealtime() - Long.parseLong(prefs.getString("aktivite_fark", "")));

        // The previous loop is told to stop before a new one starts, so repeated start commands do
        // not leave two loops updating the notification. A Thread cannot be started twice, hence
        // the new instance.
        t.setRunning(false);
        t =new TimerThread();
        t.start();
        showNotification(getApplicationContext());
        return super.onStartCommand(intent, flags, startId);
    }
    int elapsedSeconds;
    /**
     * run resets elapsedSeconds and sets running to true itself, so setRunning(false) only takes
     * effect once the loop has begun. The flag is volatile so that a stop from the receiver or
     * from onDestroy is seen by the loop.
     */
    private class TimerThread extends Thread{
        private volatile boolean running;
        public void setRunning(boolean b){
            running = b;
        }
        @Override
        public void run(){
            elapsedSeconds = 0;
            running = true;
            while(running) {
                try {
                    long elapsedMillis = SystemClock.elapsedRealtime() - myChronometer.getBase();
                    // 3,725,000 ms gives hours 1, remainder 125,000, minutes 2 and seconds 5, so
                    // elapsedText is "01:02:05". 65,000 ms gives "01:05" because the hour part is
                    // left out when it is zero.
                    int hours = (int) (elapsedMillis / 3600000L);
                    long remainder = elapsedMillis - 3600000 * hours;
                    int minutes = (int) remainder / 60000;
                    int seconds = (int) (remainder - 60000 * minutes) / 1000;
                    String text = hours == 0 ? "" : twoDigits(hours) + ":";
                    elapsedText = text + twoDigits(minutes) + ":" + twoDigits(seconds);

                    // Listeners of "UPDATE_CR_aktivite" receive the raw elapsed milliseconds as a
                    // string, not the formatted text.
                    Intent timerUpdate = new Intent();
                    timerUpdate.setAction("UPDATE_CR_aktivite");
                    timerUpdate.putExtra("KEY_INT_FROM_SERVICE_aktivite", String.valueOf(elapsedMillis));
                    sendBroadcast(timerUpdate); // Send the update broadcast

                    showNotification(getApplicationContext());

                    elapsedSeconds++;
                    // The sleep paces the loop at one tick per second. An interrupt only prints
                    // its trace, and the loop keeps going while running is true.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class ServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        	
        	String intentAction = intent.getAction();
        	// Stops the loop and echoes the extra "KEY_MSG_TO_SERVICE_aktivite" back under
        	// "UPDATE_MSG", reversed character by character ("abc" becomes "cba"). The extra must
        	// be present, or the StringBuilder constructor throws.
        	if(intentAction.equals("MSG_TO_SERVICE_aktivite")){
        		
				String myStringExtra = intent.getStringExtra("KEY_MSG_TO_SERVICE_aktivite");
        		StringBuilder mystring =new StringBuilder(myStringExtra);
				String originalString = mystring.reverse().toString();
	            
	            // Pause thread
	            t.setRunning(false);
	            t.running = false;
	            
	            Intent i=new Intent();
	            i.setAction("UPDATE_MSG");
	            // put your text as message into the intent
	            i.putExtra("KEY_STRING_FROM_SERVICE_aktivite", originalString);
	            sendBroadcast(i);
        	}else if(intentAction.equals("BASLAT_aktivite")){

                // Resumes counting from the duration saved under "aktivite_sure" by moving the
                // base back that many milliseconds. It then starts a new thread, because a
                // finished Thread cannot be restarted.
                myChronometer.setBase(SystemClock.elapsedRealtime() - Long.parseLong(prefs.getString("aktivite_sure", "")));
                t = new TimerThread();
                t.setRunning(false);
                t.running = false;
                t.setRunning(true);
                t.running = true;
                t.start();

            }
        }
    }
    /**
     * Pads single digits with a leading zero: 7 becomes "07", while 12 stays "12".
     */
    public String twoDigits(int n)  {
        return (n<=9) ? ("0"+n) : String.valueOf(n);
    }
    /**
     * Rebuilds the whole notification on each call. Because startForeground is called again with
     * the same id 3, the system replaces the shown notification instead of adding another one.
     */
    public void showNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "aktivite_notify");

        Intent launchIntent = new Intent(context.getApplicationContext(), aktivite.class);
        int piFlags = 0;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is set
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            piFlags = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, piFlags);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.bigText(elapsedText);
        bigTextStyle.setBigContentTitle(getString(2131952565)+" - "+prefs.getString("aktivite_alttur_isim",""));
        bigTextStyle.setSummaryText(getString(2131951661));

        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(getIconResId());
        builder.setContentTitle(elapsedText);
        builder.setContentText(getString(2131952565)+prefs.getString("aktivite_alttur_isim",""));
        builder.setStyle(bigTextStyle);
        builder.setOngoing(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O. Creating a channel that already exists
        // does not reset its settings, so repeating this on every tick leaves the same silent
        // channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("aktivite_notify", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // From API 33 the foreground service type is passed explicitly as data sync.
        if (Build.VERSION.SDK_INT < 33) {
            startForeground(3, builder.build());
        }else{
            startForeground(3, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }



    }
}
