/*
 * Wraps Android logging behind one static switch so debug and error output can be turned off
 * together.
 */
package com.google.ads.mediation.adsyield.utils;

import android.util.Log;

public class Logger {

    /**
     * False by default, so nothing is logged until a caller turns it on.
     */
    public static boolean debugEnabled;

    public static void debug(String TAG, String info, Object... args){
        if (!debugEnabled){
            return;
        }
        // Formatting runs only when arguments are given, so a message containing % with no
        // arguments is logged as is.
        if (args != null && args.length != 0){
            info = String.format(info,args);
        }
        Log.d(TAG,info);
    }
    public static void error(String TAG, String info,Object... args){
        if (!debugEnabled){
            return;
        }
        if (args != null && args.length != 0){
            info = String.format(info,args);
        }
        Log.e(TAG,info);
    }

}
