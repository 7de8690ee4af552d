/*
 * Robolectric tests that prepare the asset and user databases, open a writable RecordStore, insert
 * records at chosen offsets and call the monthly and daily query methods directly. Each check
 * reads the "sure" column of the first row. Offsets are relative: 0 is the current month or day,
 * -1 the one before. value() turns an empty cursor into -1 and closes every cursor it reads.
 */
package app.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.database.Cursor;

import com.calrefen.bebektakibi.AndroidHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The RecordStore queries the chart pages read their daily and monthly values from. */
@RunWith(RobolectricTestRunner.class)
public class ChartQueriesTest {

    private RecordStore store;

    @Before
    public void setUp() throws Exception {
        Application app = AndroidHost.start();
        // The asset database is updated and the user database ensured before RecordStore opens its
        // writable connection.
        new AssetDatabaseHelper(app).updateDatabase();
        new UserDatabaseHelper(app).ensureDatabase();
        store = new RecordStore(app);
        store.openWritableDb();
    }

    private static long monthsAgo(int months) {
        Calendar c = Calendar.getInstance();
        // Calendar.add moves back whole calendar months and keeps the current day and time of day
        // where the month allows.
        c.add(Calendar.MONTH, -months);
        return c.getTimeInMillis();
    }

    private static long value(Cursor c) {
        // The -1 tells "no row" apart from a real sum of 0.
        long v = c.moveToFirst() ? c.getLong(c.getColumnIndex("sure")) : -1;
        c.close();
        return v;
    }

    @Test
    public void monthlyQueriesTakeOnlyThatMonthOfTheLastTwelve() {
        // Kind 33 gets 100 this month, 7 last month and 40 twelve months back. Kind 34 gets 25
        // this month.
        store.insertSumRecord(2, "", 100, monthsAgo(0), 33);
        store.insertSumRecord(2, "", 7, monthsAgo(1), 33);
        store.insertSumRecord(2, "", 40, monthsAgo(12), 33);
        store.insertSumRecord(2, "", 25, monthsAgo(0), 34);

        assertEquals(100, value(store.queryMonthlySumByType("2", 0, 33)));
        assertEquals(7, value(store.queryMonthlySumByType("2", -1, 33)));
        assertEquals(40, value(store.queryMonthlySumByType("2", -12, 33)));
        // Summing type "2" in month 0 over all kinds gives 100 + 25 = 125, from 2 records. Offset
        // -12 still finds the 40, so the window reaches back twelve whole months.
        assertEquals(125, value(store.queryMonthlySumForType("2", 0)));
        assertEquals(2, value(store.queryMonthlyCountForType("2", 0)));
        assertEquals(1, value(store.queryMonthlyCountByType("2", 0, 34)));
    }

    @Test
    public void dailyQueriesTakeOnlyThatDayAndType() {
        long now = System.currentTimeMillis();
        long day = 24L * 60 * 60 * 1000;
        // Today: type 1 has 300 s of kind 31 and 200 s of kind 30. Yesterday: 50 s of kind 31. The
        // 999 s type 4 record must not count toward type "1".
        store.insertDurationRecordWithAlarm(1, "", now - 300_000, now, 31, 300, "Sağ");
        store.insertDurationRecordWithAlarm(1, "", now - 200_000, now, 30, 200, "Sol");
        store.insertDurationRecordWithAlarm(1, "", now - day - 50_000, now - day, 31, 50, "Sağ");
        store.insertSpanRecord(4, "", now - 999_000, now, 999);

        assertEquals(500, value(store.querySumGroupedOnDay("1", 0)));
        assertEquals(50, value(store.querySumGroupedOnDay("1", -1)));
        assertEquals(2, value(store.queryCountGroupedOnDay("1", 0)));
        // Only today's kind 31 record counts, giving 300. The kind 30 record and yesterday's 50 s
        // are excluded.
        assertEquals(300, value(store.querTypeSumOnDay("1", 0, 31)));
        // Two days back there is no record, so the query returns an empty cursor rather than a row
        // of 0.
        Cursor none = store.querySumGroupedOnDay("1", -2);
        assertFalse(none.moveToFirst());
        none.close();
    }
}
