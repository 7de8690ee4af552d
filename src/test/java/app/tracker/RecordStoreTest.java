/*
 * Exercises RecordStore against freshly copied databases: formatting of durations, elapsed times
 * and day labels, the timer state it keeps in default SharedPreferences, and inserts, day counts,
 * recent-record queries, updates and deletes on the veriler table. setUp must copy both databases
 * before the store is built and its writable database opened, because every test reads or writes
 * through that open store. The expected strings are the app's Turkish texts, matched exactly.
 */
package app.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.calrefen.bebektakibi.AndroidHost;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

    private Application app;
    private RecordStore store;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        // Both helpers run before the store opens, so the store finds the copied content and user
        // databases.
        new AssetDatabaseHelper(app).updateDatabase();
        new UserDatabaseHelper(app).ensureDatabase();
        store = new RecordStore(app);
        store.openWritableDb();
    }

    @Test
    public void durationsAndElapsedTimesReadAsTheListShowsThem() {
        // 3,723,000 ms is 1 h 2 min 3 s, yet only "1sa 2dk " is expected, so with hours present
        // the seconds are dropped; 63,000 ms gives minutes and seconds. Each unit ends in a space,
        // and 0 gives an empty string.
        assertEquals("1sa 2dk ", store.formatDuration(3_723_000L));
        assertEquals("1dk 3sn ", store.formatDuration(63_000L));
        assertEquals("", store.formatDuration(0L));

        // now is read once here; the expected text uses the largest whole unit, so 30 minutes
        // stays in minutes, 3 hours in hours and 5 days in days.
        long now = System.currentTimeMillis();
        assertEquals("30 dakika önce", RecordStore.formatElapsed(now - 30 * 60_000L, app));
        assertEquals("3 saat önce", RecordStore.formatElapsed(now - 3 * 3_600_000L, app));
        assertEquals("5 gün önce", RecordStore.formatElapsed(now - 5 * 86_400_000L, app));
        // A time an hour in the future gives null rather than a text.
        assertNull(RecordStore.formatElapsed(now + 3_600_000L, app));
    }

    @Test
    public void dayLabelNamesOnlyTheRealTodayAndYesterday() {
        // Today and today minus one day give the fixed words Bugün and Dün; a further month back
        // must no longer say Dün.
        Calendar day = Calendar.getInstance();
        assertEquals("Bugün", store.formatDayLabel(app, day.getTimeInMillis()));
        day.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals("Dün", store.formatDayLabel(app, day.getTimeInMillis()));
        day.add(Calendar.MONTH, -1);
        assertNotEquals("Dün", store.formatDayLabel(app, day.getTimeInMillis()));
        // Four years back the label is the full MMMM dd yyyy pattern, built here with the same
        // Android DateFormat so the month name comes out in the same locale.
        Calendar fourYearsAgo = Calendar.getInstance();
        fourYearsAgo.add(Calendar.YEAR, -4);
        assertEquals(android.text.format.DateFormat.format("MMMM dd yyyy", fourYearsAgo).toString(),
                store.formatDayLabel(app, fourYearsAgo.getTimeInMillis()));
        // the charts' short label: the same day of last year is not today
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        assertEquals(android.text.format.DateFormat.format("MMMM dd yyyy", yearAgo).toString(),
                store.formatShortDayLabel(app, yearAgo.getTimeInMillis()));
    }

    @Test
    public void timerKeepsItsStartPauseAndStopAndIgnoresAShortHeadStart() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Before any start, getStartMillis returns this sentence rather than a millisecond value.
        assertEquals("emzirme için baslangıç kaydı açılmamış", store.getStartMillis(app, "emzirme"));

        // Starting ten minutes back with 30 as the last argument: the emzirme flag becomes true,
        // the start string is kept as given, emzirme_fark holds about 600,000 ms (1.5 s of slack
        // for run time), and the subtype name is Sol.
        long start = DateTime.now().minusMinutes(10).getMillis();
        store.startTimer(app, "emzirme", String.valueOf(start), 30);
        assertTrue(prefs.getBoolean("emzirme", false));
        assertEquals(String.valueOf(start), store.getStartMillis(app, "emzirme"));
        assertEquals(600_000L, Long.parseLong(prefs.getString("emzirme_fark", "")), 1_500L);
        assertEquals("Sol", prefs.getString("emzirme_alttur_isim", ""));

        // pauseTimer sets emzirme_duraklat and stores the passed duration string unchanged in
        // emzirme_sure; resumeTimer clears the pause flag and stopTimer clears emzirme itself.
        store.pauseTimer(app, "emzirme", "125000");
        assertTrue(prefs.getBoolean("emzirme_duraklat", false));
        assertEquals("125000", prefs.getString("emzirme_sure", ""));
        store.resumeTimer(app, "emzirme");
        assertFalse(prefs.getBoolean("emzirme_duraklat", true));
        store.stopTimer(app, "emzirme");
        assertFalse(prefs.getBoolean("emzirme", true));

        // A start only 90 seconds back, with 4 as the last argument, leaves uyku_fark at "0", so
        // this short head start is not counted.
        store.startTimer(app, "uyku", String.valueOf(DateTime.now().minusSeconds(90).getMillis()), 4);
        assertEquals("0", prefs.getString("uyku_fark", ""));
    }

    @Test
    public void dayCountsRecentListDeleteAndNoteUpdate() {
        // Noon keeps the records away from midnight, so neither the one-minute offset nor the
        // one-day step can land on a different day than intended.
        long todayNoon = DateTime.now().withTimeAtStartOfDay().plusHours(12).getMillis();
        long yesterdayNoon = todayNoon - 86_400_000L;
        // Three type-3 records, two today and one yesterday, plus one type-2 record today through
        // insertSumRecord.
        store.insertRecordWithAlarm(3, "a", 23, todayNoon);
        store.insertRecordWithAlarm(3, "b", 24, todayNoon + 60_000L);
        store.insertRecordWithAlarm(3, "c", 25, yesterdayNoon);
        store.insertSumRecord(2, "", 90, todayNoon, 33);
        // countTypeOnDayOffset takes the types as text and a count of days back from today: for
        // "3" that is 2 today, 1 yesterday and 0 two days back; "2, 3" today adds the type-2 row,
        // giving 3.
        assertEquals(2, store.countTypeOnDayOffset("3", 0));
        assertEquals(1, store.countTypeOnDayOffset("3", 1));
        assertEquals(3, store.countTypeOnDayOffset("2, 3", 0));
        assertEquals(0, store.countTypeOnDayOffset("3", 2));

        int newest;
        // With a limit of 2, three type-3 rows yield two, newest first: b (noon plus a minute),
        // then a; c from yesterday falls outside the limit.
        try (Cursor c = store.queryRecentRecords(3, 2)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("b", c.getString(c.getColumnIndex("notu")));
            newest = c.getInt(c.getColumnIndex("_id"));
            c.moveToNext();
            assertEquals("a", c.getString(c.getColumnIndex("notu")));
        }
        // Moving b to yesterday noon with a new note raises yesterday's count to 2; deleting it by
        // its _id string from veriler brings it back to 1.
        store.updateNoteAndTime(newest, "güncel", yesterdayNoon);
        assertEquals("güncel", store.getRecordField(newest, "notu"));
        assertEquals(2, store.countTypeOnDayOffset("3", 1));
        store.deleteRow(String.valueOf(newest), "veriler");
        assertEquals(1, store.countTypeOnDayOffset("3", 1));
        // A limit of -1 returns both remaining type-3 rows, a and c.
        try (Cursor c = store.queryRecentRecords(3, -1)) {
            assertEquals(2, c.getCount());
        }
    }

    @Test
    public void aFoodRecordHasOnlyTheIdsItsSelectionNames() {
        // A type-5 text record whose selection is the comma-separated id list "12, 40".
        store.insertTextRecord(5, "", System.currentTimeMillis(), "12, 40", "");
        int id;
        try (Cursor c = store.queryRecentRecords(5, 1)) {
            c.moveToFirst();
            id = c.getInt(c.getColumnIndex("_id"));
        }
        // recordHasType matches whole ids in that list: 12 and 40 match, while 1 and 4, which
        // appear only as digits inside 12 and 40, don't.
        assertTrue(store.recordHasType(id, 12));
        assertTrue(store.recordHasType(id, 40));
        assertFalse(store.recordHasType(id, 1));
        assertFalse(store.recordHasType(id, 4));
    }
}
