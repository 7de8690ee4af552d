/*
 * Drives the sleep screen on tile "4" through its timer and manual-entry paths, then checks the
 * newest type-4 record and the first listed row through Screens. The timer path depends on the
 * "uyku" flag and the "uyku_milis" start time kept in default preferences. It also depends on the
 * UPDATE_CR broadcast that feeds the screen its elapsed time.
 */
package com.calrefen.bebektakibi.araclar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UykuTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Screens.databases(AndroidHost.start());
    }

    @Test
    public void timedSleepIsSavedWithItsDurationAndListed() throws Exception {
        uyku screen = Screens.open(app, uyku.class, "4", R.id.loadingView);
        // One button starts the timer. It raises the "uyku" flag, starts uykuService and stores
        // the start time in milliseconds as text.
        screen.findViewById(R.id.baslatdurdurButton).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(prefs.getBoolean("uyku", false));
        assertEquals(uykuService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        long start = Long.parseLong(prefs.getString("uyku_milis", ""));

        // What uykuService broadcasts each second: the elapsed milliseconds.
        app.sendBroadcast(new Intent("UPDATE_CR").putExtra("KEY_INT_FROM_SERVICE", "3725000"));
        Screens.settle(screen, 0);
        // 3725000 ms is 3725 seconds, or 1 hour, 2 minutes and 5 seconds, shown in two-digit
        // fields.
        assertEquals("01:02:05", ((TextView) screen.findViewById(R.id.timerText)).getText().toString());

        screen.findViewById(R.id.stopButton).performClick();
        Screens.settle(screen, R.id.loadingView);

        ContentValues row = Screens.lastRecord(app, 4);
        // Stopping saves 3725 seconds with the start time from preferences as tarih_bas, and
        // lowers the flag.
        assertEquals(3725L, (long) row.getAsLong("sure"));
        assertEquals(start, (long) row.getAsLong("tarih_bas"));
        assertFalse(prefs.getBoolean("uyku", true));
        // Here the list shows hours and minutes, and the 5 seconds do not appear.
        assertEquals("1sa 2dk ", Screens.firstRowText(screen.findViewById(R.id.rv_records), R.id.vehcl_kilometre));
    }

    @Test
    public void manualSleepStoresTheTypedSpanAndRefusesAnEndBeforeTheStart() throws Exception {
        uyku screen = Screens.open(app, uyku.class, "4", R.id.loadingView);
        // segment_two switches the screen to typed start and end fields.
        screen.findViewById(R.id.segment_two).performClick();

        Screens.type(screen, R.id.txtGunTakip, Screens.day(1));
        Screens.type(screen, R.id.txtSaatTakip, "21:00");
        Screens.type(screen, R.id.etxtGunTakip, Screens.day(1));
        // An end of 20:30 before a start of 21:00 on the same day is refused, and no row is saved.
        Screens.type(screen, R.id.etxtSaatTakip, "20:30");
        screen.findViewById(R.id.saveButton).performClick();
        assertNull(Screens.lastRecord(app, 4));
        assertEquals(screen.getString(R.string.hatalisaatsecimi), Screens.lastDialogText());

        // Yesterday 21:00 to today 21:00 is exactly 24 hours, which is refused.
        Screens.type(screen, R.id.etxtGunTakip, Screens.day(0));
        Screens.type(screen, R.id.etxtSaatTakip, "21:00");
        screen.findViewById(R.id.saveButton).performClick();
        assertNull(Screens.lastRecord(app, 4));
        assertEquals(screen.getString(R.string.eklenemez24saatveya24saattenfazla), Screens.lastDialogText());

        // Yesterday 21:00 to 23:30 is two and a half hours, so 9000 seconds, listed as "2sa 30dk
        // ".
        Screens.type(screen, R.id.etxtGunTakip, Screens.day(1));
        Screens.type(screen, R.id.etxtSaatTakip, "23:30");
        screen.findViewById(R.id.saveButton).performClick();
        Screens.settle(screen, R.id.loadingView);

        ContentValues row = Screens.lastRecord(app, 4);
        assertEquals(9000L, (long) row.getAsLong("sure"));
        assertEquals(Screens.millis(1, "21:00"), (long) row.getAsLong("tarih_bas"));
        assertEquals("2sa 30dk ", Screens.firstRowText(screen.findViewById(R.id.rv_records), R.id.vehcl_kilometre));
    }
}
