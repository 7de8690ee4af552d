package com.calrefen.bebektakibi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.tracker.AssetDatabaseHelper;
import app.tracker.RecordStore;
import app.tracker.UserDatabaseHelper;

/** Does for tests what Android does when the app's process starts: creates the manifest's providers (Firebase's among them). */
public final class AndroidHost {
    private AndroidHost() {
    }

    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            if (info.initOrder > 0) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        }
        return app;
    }

    /**
     * Copies the databases as the launcher does and leaves a set-up profile, as the setup screen
     * does, of a baby born {@code days} days ago.
     */
    public static RecordStore profile(Application app, int days, String gender) throws Exception {
        new AssetDatabaseHelper(app).updateDatabase();
        new UserDatabaseHelper(app).ensureDatabase();
        RecordStore store = new RecordStore(app);
        store.openWritableDb();
        store.updateBabyProfile("Ayşe", "Deniz", DateTime.now().minusDays(days).toString("dd.MM.yyyy"), gender, "0");
        store.setSetting("kayityapildimi", "1");
        return store;
    }

    /** Runs the main looper (background tasks run meanwhile) until an activity is started, or 5 s pass. */
    public static Intent nextStartedActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The last activity started so far, with or without a component (a chooser, a link). */
    public static Intent lastStartedActivity(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent last = null;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = started;
        }
        return last;
    }
}
