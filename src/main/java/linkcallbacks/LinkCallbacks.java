package linkcallbacks;

import android.app.Activity;
import android.net.Uri;

/**
 * Callbacks of the custom-tabs helper LinkOpener.
 */
public class LinkCallbacks {

    /**
     * Opens the uri another way when no browser supports custom tabs.
     */
    public interface Fallback {
        void openUri(Activity activity, Uri uri);
    }

    /**
     * Told when the custom tabs service connects or disconnects.
     */
    public interface ConnectionCallback {
        void onConnected();

        void onDisconnected();
    }
}
