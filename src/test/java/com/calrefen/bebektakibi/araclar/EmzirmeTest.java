/*
 * Drives the feeding screen on tile "1" through its timed and manual-entry paths, then reads back
 * the newest type-1 record and the first listed row through Screens. Each test opens the screen,
 * taps its buttons and waits with Screens.settle for the loading panel to hide. It then checks the
 * stored columns, the "emzirme" preference flag and the list text.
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
import android.view.View;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmzirmeTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The databases are prepared before any screen opens, since a screen loads its record list
        // as soon as it starts.
        app = Screens.databases(AndroidHost.start());
    }

    @Test
    public void timedLeftSideSessionIsSavedWithItsDurationAndListed() throws Exception {
        emzirme screen = Screens.open(app, emzirme.class, "1", R.id.yukleniyorPanel);
        // Choosing the left side before starting is what gives the saved row "30"; the right side
        // gives "31" in the manual test.
        screen.findViewById(R.id.btnSol).performClick();
        screen.findViewById(R.id.basla).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(prefs.getBoolean("emzirme", false));
        // Starting the timer both raises the "emzirme" flag and starts emzirmeService; finishing
        // lowers the flag again.
        assertEquals(emzirmeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // What emzirmeService broadcasts each second: the elapsed milliseconds.
        app.sendBroadcast(new Intent("UPDATE_CR_emzirme").putExtra("KEY_INT_FROM_SERVICE_emzirme", "95000"));
        // A loading id of 0 makes settle only idle the main looper, which is enough to deliver the
        // broadcast to the screen.
        Screens.settle(screen, 0);
        screen.findViewById(R.id.btnBitir).performClick();
        Screens.settle(screen, R.id.yukleniyorPanel);

        ContentValues row = Screens.lastRecord(app, 1);
        assertEquals("30", row.getAsString("bez_mama_tur_sol_sag"));
        // The broadcast's 95000 ms is stored as 95 seconds and listed as 1 minute 35 seconds, with
        // a trailing space.
        assertEquals(95L, (long) row.getAsLong("sure"));
        assertEquals("Sol", row.getAsString("deger"));
        assertFalse(prefs.getBoolean("emzirme", true));
        assertEquals("1dk 35sn ", Screens.firstRowText(screen.findViewById(R.id.rView), R.id.vehcl_kilometre));
    }

    @Test
    public void runningSessionIsRestoredWithItsSideAndStartWhenTheScreenOpensAgain() throws Exception {
        emzirme first = Screens.open(app, emzirme.class, "1", R.id.yukleniyorPanel);
        first.findViewById(R.id.btnSol).performClick();
        first.findViewById(R.id.basla).performClick();
        // The start time is kept as text in preferences, so it is compared as a string with
        // tarih_bas below.
        String start = PreferenceManager.getDefaultSharedPreferences(app).getString("emzirme_milis", "");

        emzirme again = Screens.open(app, emzirme.class, "1", R.id.yukleniyorPanel);
        // A second screen on the same tile picks up the running session from preferences and shows
        // its running panel.
        assertEquals(View.VISIBLE, again.findViewById(R.id.baslama).getVisibility());
        again.findViewById(R.id.btnBitir).performClick();
        Screens.settle(again, R.id.yukleniyorPanel);

        ContentValues row = Screens.lastRecord(app, 1);
        assertEquals("30", row.getAsString("bez_mama_tur_sol_sag"));
        assertEquals(start, row.getAsString("tarih_bas"));
        // count is the number of rows Screens.lastRecord saw, so finishing once after reopening
        // must leave one record, not two.
        assertEquals(1, (int) row.getAsInteger("count"));
    }

    @Test
    public void manualEntryStoresTheTypedSpanAndRefusesReversedOrDayLongSpans() throws Exception {
        emzirme screen = Screens.open(app, emzirme.class, "1", R.id.yukleniyorPanel);
        screen.findViewById(R.id.btnSag).performClick();
        // The switch moves the screen to typed start and end fields.
        screen.findViewById(R.id.switchyon).performClick();

        // An end of 10:00 before a start of 10:45 on the same day is refused, and no row is saved.
        Screens.type(screen, R.id.baslamaTarih, Screens.day(1));
        Screens.type(screen, R.id.baslamaSaat, "10:45");
        Screens.type(screen, R.id.bitisTarih, Screens.day(1));
        Screens.type(screen, R.id.bitisSaat, "10:00");
        screen.findViewById(R.id.navigate).performClick();
        assertNull(Screens.lastRecord(app, 1));
        assertEquals(screen.getString(R.string.gelecekteBaslayamaz), Screens.lastDialogText());

        // Yesterday 10:00 to today 10:00 is exactly 24 hours, which is refused as well.
        Screens.type(screen, R.id.baslamaSaat, "10:00");
        Screens.type(screen, R.id.bitisTarih, Screens.day(0));
        screen.findViewById(R.id.navigate).performClick();
        assertNull(Screens.lastRecord(app, 1));
        assertEquals(screen.getString(R.string.enfazla24SaatEklenebilir), Screens.lastDialogText());

        Screens.type(screen, R.id.bitisTarih, Screens.day(1));
        Screens.type(screen, R.id.bitisSaat, "10:45");
        screen.findViewById(R.id.navigate).performClick();
        Screens.settle(screen, R.id.yukleniyorPanel);

        ContentValues row = Screens.lastRecord(app, 1);
        // Yesterday 10:00 to 10:45 is 45 minutes, so 2700 seconds, listed as "45dk ".
        assertEquals(2700L, (long) row.getAsLong("sure"));
        assertEquals(Screens.millis(1, "10:00"), (long) row.getAsLong("tarih_bas"));
        assertEquals("31", row.getAsString("bez_mama_tur_sol_sag"));
        assertEquals("45dk ", Screens.firstRowText(screen.findViewById(R.id.rView), R.id.vehcl_kilometre));
    }
}
