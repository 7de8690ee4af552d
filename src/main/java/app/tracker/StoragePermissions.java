package app.tracker;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class StoragePermissions {
    // Storage Permissions
    private static String[] storagePermissions;

    static {
        // Storage  permission states
        storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * Only queries the permission state. It never requests a permission or shows a prompt.
     */
    public static void checkStoragePermissions(Activity activity) {
        // The results of these checks are not used.
        ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
    }
}
