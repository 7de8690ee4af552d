/*
 * Provides a bindable service whose binder is an empty LocalBinder. Each start command creates a
 * Chronometer based at the current elapsedRealtime and starts it, and onDestroy stops whichever
 * chronometer was created last.
 */
package com.calrefen.bebektakibi.siniflar;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Chronometer;

public class BoundService extends Service {
    private static String TAG = "BoundService";
    private Chronometer chronometer;
    private IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        Log.v(TAG, "in onBind");
        return binder;
    }

    public class LocalBinder extends Binder {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "in onDestroy");
        if (chronometer != null) {
            chronometer.stop();
        }
    }

    @Override
    public void onRebind(Intent intent) {
        Log.v(TAG, "in onRebind");
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, "in onCreate");
        // Each start replaces the previous chronometer reference, so only the newest one is
        // reachable for stopping in onDestroy.
        chronometer = new Chronometer(this);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.v(TAG, "in onUnbind");
        // Returning true makes the system call onRebind, rather than onBind, when clients bind
        // again after all had unbound.
        return true;
    }
}
