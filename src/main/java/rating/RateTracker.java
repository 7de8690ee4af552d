package rating;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts app launches and remembers the first launch day, so the rating dialog is offered only
 * after a number of days and launches.
 */
public class RateTracker {

    private static final String PREF_NAME = "rate_tracker";
    private static final String KEY_INSTALL_DATE = "rate_install_date";
    private static final String KEY_LAUNCH_TIMES = "rate_launch_times";

    /**
     * Stores the first call's time as the install date and counts this launch.
     */
    public static void trackLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_INSTALL_DATE)) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.commit();
    }

    /**
     * True when at least gunSayisi days passed since the install date and at least acilisSayisi
     * launches were counted.
     */
    public static boolean isDue(Context context, int gunSayisi, int acilisSayisi) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        long kurulum = prefs.getLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        int acilis = prefs.getInt(KEY_LAUNCH_TIMES, 0);
        long gecenMilis = System.currentTimeMillis() - kurulum;
        return gecenMilis >= gunSayisi * 24L * 60 * 60 * 1000 && acilis >= acilisSayisi;
    }
}
