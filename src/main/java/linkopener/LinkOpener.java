/*
 * forActivity creates an opener, binds the custom tabs service of the package CustomTabsClient
 * picks, and registers a lifecycle observer that unbinds on ON_DESTROY. Once the service connects,
 * client is set, and mayLaunchUrl lazily opens a single session to warm up urls. A disconnect
 * clears both client and session. The connection callback hears of connects and disconnects, and
 * hears onConnected at once if it is set after the connection. openCustomTab is static and does
 * not depend on the binding.
 */
package linkopener;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import linkcallbacks.LinkCallbacks;

/**
 * Custom tabs helper: binds the browser's custom tabs service for an activity (unbound when the
 * activity is destroyed), prefetches urls and opens them in a custom tab.
 */
public class LinkOpener {

    private final FragmentActivity activity;
    /**
     * connection is non-null only between a successful bind and the unbind. client comes from the
     * service callback. session is derived from client and is cleared together with it.
     */
    private CustomTabsServiceConnection connection;
    private CustomTabsClient client;
    private CustomTabsSession session;
    private LinkCallbacks.ConnectionCallback connectionCallback;

    private LinkOpener(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so every opener comes through here already bound and already
     * carrying the unbind observer.
     */
    public static LinkOpener forActivity(FragmentActivity activity) {
        final LinkOpener opener = new LinkOpener(activity);
        // When no browser supports custom tabs, bindService returns early. The opener then never
        // gets a client, and mayLaunchUrl keeps returning false.
        opener.bindService();
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    opener.unbindService();
                }
            }
        });
        return opener;
    }

    /**
     * Opens uri in a custom tab of a browser that supports them, otherwise hands it to fallback.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     LinkCallbacks.Fallback fallback) {
        // getPackageName yields null when no installed browser supports custom tabs, which is the
        // case sent to fallback.
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            // Pins the intent to the chosen package so launchUrl opens that browser.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    public void setConnectionCallback(LinkCallbacks.ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
        // Covers a callback set after the connection already happened, so the caller still hears
        // onConnected.
        if (client != null && connectionCallback != null) {
            connectionCallback.onConnected();
        }
    }

    /**
     * Returns false while the service is not connected.
     */
    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        if (client == null) {
            return false;
        }
        if (session == null) {
            // If newSession returns null, the method returns false, and the next call tries to
            // create a session again.
            session = client.newSession(null);
        }
        return session != null && session.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }

    private void bindService() {
        // Skips binding when a client is already connected.
        if (client != null) {
            return;
        }
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            return;
        }
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(@NonNull ComponentName name, @NonNull CustomTabsClient customTabsClient) {
                client = customTabsClient;
                if (connectionCallback != null) {
                    connectionCallback.onConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                client = null;
                // The session belongs to the old client, so it is dropped too. After a reconnect,
                // mayLaunchUrl creates a fresh one.
                session = null;
                if (connectionCallback != null) {
                    connectionCallback.onDisconnected();
                }
            }
        };
        if (!CustomTabsClient.bindCustomTabsService(activity, packageName, connection)) {
            // A failed bind leaves connection null, so unbindService never unbinds a connection
            // that was not bound.
            connection = null;
        }
    }

    private void unbindService() {
        if (connection == null) {
            return;
        }
        // client and session are cleared here as well, so mayLaunchUrl returns false after the
        // activity is destroyed.
        activity.unbindService(connection);
        client = null;
        session = null;
        connection = null;
    }
}
