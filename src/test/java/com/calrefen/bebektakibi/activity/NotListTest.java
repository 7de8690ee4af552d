/*
 * Robolectric tests for the not_list screen. They add a note through its dialog and edit an
 * existing note by tapping its row, then check both the stored type-19 record and the text the
 * RecyclerView shows. setUp prepares the asset and user databases and opens a writable store
 * before any test inserts or reads records.
 */
package com.calrefen.bebektakibi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.tracker.AssetDatabaseHelper;
import app.tracker.RecordStore;
import app.tracker.UserDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class NotListTest {

    private Application app;
    private RecordStore store;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        // The asset database is updated and the user database ensured before RecordStore opens it
        // for writing; tests insert records directly, so that order must hold.
        new AssetDatabaseHelper(app).updateDatabase();
        new UserDatabaseHelper(app).ensureDatabase();
        store = new RecordStore(app);
        store.openWritableDb();
    }

    private not_list open() {
        // The screen is opened with "islem" set to "0".
        not_list screen = Robolectric.buildActivity(not_list.class, new Intent(app, not_list.class).putExtra("islem", "0")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * A RecyclerView creates no row views until it is measured and laid out, so it is given a 1080
     * by 4000 area first; each row's vehcl_kilometre text is then joined with ';' after it.
     */
    private static String shown(not_list screen) {
        RecyclerView list = screen.findViewById(R.id.notRecyclerView);
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.vehcl_kilometre)).getText()).append(';');
        }
        return out.toString();
    }

    /**
     * Requires exactly one type-19 record, so an edit that inserted a new row instead of updating
     * the old one would fail here.
     */
    private String onlyNote(String column) {
        try (Cursor c = store.queryRecentRecords(19, -1)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return c.getString(c.getColumnIndex(column));
        }
    }

    @Test
    public void addingANoteStoresItAndListsIt() {
        not_list screen = open();
        screen.findViewById(R.id.not_ekle_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.singleDateField)).setText("01.02.2025");
        ((TextView) dialog.findViewById(R.id.singleTimeField)).setText("08:30");
        ((TextView) dialog.findViewById(R.id.noteField)).setText("Aşı günü");
        dialog.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Aşı günü", onlyNote("notu"));
        // The stored end time must equal what RecordStore itself parses from the typed date and
        // time.
        assertEquals(store.parseDateOrNow("01.02.2025 08:30"), onlyNote("tarih_bit"));
        assertEquals("Aşı günü;", shown(screen));
    }

    @Test
    public void tappingANoteEditsItsTextAndTime() {
        store.insertNoteRecord(19, "eski", System.currentTimeMillis());
        not_list screen = open();
        RecyclerView list = screen.findViewById(R.id.notRecyclerView);
        // Lays out the list so that child 0 exists before it is clicked.
        shown(screen);
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("eski", ((TextView) dialog.findViewById(R.id.noteField)).getText().toString());
        ((TextView) dialog.findViewById(R.id.singleTimeField)).setText("07:05");
        ((TextView) dialog.findViewById(R.id.noteField)).setText("yeni");
        dialog.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("yeni", onlyNote("notu"));
        // formatTimestamp with "saat" reduces the stored timestamp to its hour and minute.
        assertEquals("07:05", store.formatTimestamp(onlyNote("tarih_bit"), "saat"));
        assertEquals("yeni;", shown(screen));
    }
}
