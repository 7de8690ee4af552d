/*
 * Robolectric tests for the arac_list record list. The list opened with "1001" shows all tool
 * records, a filter button narrows it, and a long press offers delete or an edit dialog that
 * depends on the record's type. The home grid opens the same full list. setUp stores a diaper, a
 * bottle and a note one, two and three minutes before now, and each test reads results through
 * RecordStore and laid-out rows.
 */
package com.calrefen.bebektakibi.araclar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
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

import app.tracker.RecordStore;

@RunWith(RobolectricTestRunner.class)
public class AracListTest {

    private Application app;
    private RecordStore store;
    /**
     * Shared so later inserts can be placed relative to the set-up records.
     */
    private long now;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        store = AndroidHost.profile(app, 30, "0");
        now = System.currentTimeMillis();
        store.insertRecordWithAlarm(3, "kuru", 23, now - 60_000);        // a diaper
        store.insertSumRecord(2, "", 120, now - 120_000, 33);             // a bottle
        store.insertNoteRecord(19, "doktor", now - 180_000);              // a note
    }

    private arac_list open(String aracId) {
        Intent intent = new Intent(app, arac_list.class).putExtra("aracId", aracId);
        arac_list screen = Robolectric.buildActivity(arac_list.class, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * Twenty rounds of idling and 20 ms sleeps give the background load about 400 ms to finish and
     * post its result; a slower load would leave stale rows.
     */
    private static void idle() {          // the list loads in an AsyncTask
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
    }

    /**
     * Each row becomes "title|value;", in list order.
     */
    private static String titles(arac_list screen) {
        RecyclerView list = list(screen);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.alert_item_title)).getText()).append('|')
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.vehcl_kilometre)).getText()).append(';');
        }
        return out.toString();
    }

    /**
     * Measuring and laying out makes the RecyclerView create its row views, so getChildAt finds
     * them.
     */
    private static RecyclerView list(arac_list screen) {
        RecyclerView list = screen.findViewById(R.id.simpleRecyclerView);
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View row(arac_list screen, int index) {
        return list(screen).getChildAt(index);
    }

    @Test
    public void allRecordsListShowsEveryRecordAndAFilterButtonNarrowsIt() {
        arac_list screen = open("1001");
        // Newest first: the diaper (one minute ago) comes before the bottle (two minutes ago), and
        // the note does not appear in this list.
        assertEquals("Bez|Çişli;Hazır Mama|120 ml;", titles(screen));

        screen.findViewById(R.id.bez_button).performClick();
        idle();
        assertEquals("Bez|Çişli;", titles(screen));
    }

    @Test
    public void longPressDeleteRemovesTheRecord() {
        arac_list screen = open("1001");
        // A long press opens a dialog; its cancel button, and then the cancel button of the next
        // dialog, remove the diaper.
        row(screen, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle();
        assertEquals(0, store.countTypeOnDayOffset("3", 0));
        assertEquals("Hazır Mama|120 ml;", titles(screen));
    }

    @Test
    public void longPressEditChangesTheDiaperKind() {
        arac_list screen = open("3");
        row(screen, 0).performLongClick();
        // The confirm button opens the edit dialog; spinner index 1 turns the stored 23 into 24.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((Spinner) edit.findViewById(R.id.OptionsSpinner)).setSelection(1);
        edit.findViewById(R.id.okButton).performClick();
        idle();
        try (Cursor c = store.queryRecentRecords(3, -1)) {
            c.moveToFirst();
            assertEquals(24, c.getInt(c.getColumnIndex("bez_mama_tur_sol_sag")));
        }
    }

    /**
     * Opens the list for aracId, long-presses the first row and edits it through the caller's
     * change. It then requires the dialog to be closed and returns the column from the newest
     * record, using aracId as the record type as well.
     */
    private String edit(String aracId, String column, java.util.function.Consumer<Dialog> change) {
        arac_list screen = open(aracId);
        row(screen, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        change.accept(edit);
        edit.findViewById(R.id.okButton).performClick();
        idle();
        assertEquals(false, edit.isShowing());
        try (Cursor c = store.queryRecentRecords(Integer.parseInt(aracId), -1)) {
            c.moveToFirst();
            return c.getString(c.getColumnIndex(column));
        }
    }

    @Test
    public void feverAndBathRecordsAreEditedFromTheList() {
        store.insertSureRecord(10, "", "38", now);
        store.insertTextRecord(8, "", now, "29", "");
        // Saving a fever record unchanged writes "38" back as "38.0"; ticking checkBox1 on the
        // bath changes 29 into 26.
        assertEquals("38.0", edit("10", "sure", d -> { }));
        assertEquals("26", edit("8", "bez_mama_tur_sol_sag",
                d -> ((android.widget.CheckBox) d.findViewById(R.id.checkBox1)).setChecked(true)));
    }

    @Test
    public void rowsShowTheirOwnKindAndValue() throws Exception {
        store.insertDeviceRecord(8, "", now - 150_000, "", 29);           // a plain bath
        olcum measure = Screens.open(app, olcum.class, "11", 0);
        ((Spinner) measure.findViewById(R.id.spn_olcum_tur)).setSelection(2); // Kafa Çapı
        ((TextView) measure.findViewById(R.id.et_olcum_deger)).setText("38");
        // The head measurement is saved now, so it heads the full list ahead of the set-up
        // records; the bath row shows an empty value.
        measure.findViewById(R.id.btn_olcum_kaydet).performClick();
        assertEquals("Kafa Çapı|38.0 cm;Bez|Çişli;Hazır Mama|120 ml;Banyo Sade Banyo|;", titles(open("1001")));
    }

    @Test
    public void activityAndNoteRecordsAreEditedAndDeletedFromTheList() {
        store.insertDurationRecord(12, "", now - 1_800_000, now, 37, 1800, "Oyun");
        assertEquals("park", edit("12", "notu", d -> ((TextView) d.findViewById(R.id.noteField)).setText("park")));
        assertEquals("aşı günü", edit("19", "notu", d -> ((TextView) d.findViewById(R.id.noteField)).setText("aşı günü")));

        arac_list screen = open("12");
        row(screen, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        // The edit dialog's deleteButton removes the activity record and closes the dialog, so the
        // type-12 list is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();
        idle();
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", titles(screen));
    }

    @Test
    public void allRecordsToolOnTheHomeGridOpensTheFullList() throws Exception {
        com.calrefen.bebektakibi.activity.MainActivity home =
                Robolectric.buildActivity(com.calrefen.bebektakibi.activity.MainActivity.class).setup().get();
        idle();
        android.widget.GridView grid = home.findViewById(R.id.gridView1);
        // Grid position 5 starts arac_list, and the started intent is reused so its extras reach
        // the list.
        grid.performItemClick(null, 5, 5);
        Intent started = AndroidHost.nextStartedActivity(app);
        assertEquals(arac_list.class.getName(), started.getComponent().getClassName());
        arac_list screen = Robolectric.buildActivity(arac_list.class, started).setup().get();
        idle();
        assertEquals("Bez|Çişli;Hazır Mama|120 ml;", titles(screen));
    }
}
