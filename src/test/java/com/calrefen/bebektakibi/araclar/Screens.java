package com.calrefen.bebektakibi.araclar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.robolectric.Robolectric;

import app.tracker.AssetDatabaseHelper;
import app.tracker.RecordStore;
import app.tracker.UserDatabaseHelper;

/** Opens a tracker screen the way the home grid does and reads back what it saved and lists. */
final class Screens {
    private Screens() {
    }

    /** What the launcher (dbyiaktar) does before any screen reads the databases. */
    static Application databases(Application app) throws Exception {
        new AssetDatabaseHelper(app).updateDatabase();
        new UserDatabaseHelper(app).ensureDatabase();
        return app;
    }

    /** HomeFragment's grid passes the tile id as text and islem "acilis". */
    static <T extends Activity> T open(Application app, Class<T> screen, String aracId, int loadingId) throws Exception {
        Intent intent = new Intent(app, screen).putExtra("arac_id", aracId).putExtra("islem", "acilis");
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(activity, loadingId);
        return activity;
    }

    /** Runs the main looper until the screen's list loader has hidden its loading view again. */
    static void settle(Activity activity, int loadingId) throws Exception {
        View loading = loadingId == 0 ? null : activity.findViewById(loadingId);
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (loading == null || loading.getVisibility() == View.GONE) break;
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String day(int daysAgo) {
        return DateTime.now().minusDays(daysAgo).toString("dd.MM.yyyy");
    }

    static long millis(int daysAgo, String time) {
        return DateTimeFormat.forPattern("dd.MM.yyyy HH:mm").parseMillis(day(daysAgo) + " " + time);
    }

    /** The newest veriler row of the type, or null. */
    static ContentValues lastRecord(Application app, int tur) {
        RecordStore store = new RecordStore(app);
        store.openWritableDb();
        Cursor c = store.queryRecentRecords(tur, 10);
        try {
            if (!c.moveToFirst()) return null;
            ContentValues row = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(c, row);
            row.put("count", c.getCount());
            return row;
        } finally {
            c.close();
        }
    }

    /** Lays the list out and returns the text of a view in its first row. */
    static String firstRowText(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    static String lastDialogText() {
        return ((cn.pedant.SweetAlert.SweetAlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getContentText();
    }
}
