package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Permission check a timer service makes before it goes to the foreground.
 */
public class PermissionHelper {

    /**
     * True when the app holds what startForeground needs: FOREGROUND_SERVICE, and from API 34 the
     * permission of the "dataSync" service type the timer services use.
     */
    public static boolean hasPermissions(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.FOREGROUND_SERVICE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }
}
