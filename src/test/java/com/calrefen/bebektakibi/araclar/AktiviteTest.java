/*
 * Robolectric tests for the aktivite screen, recording type-12 records in two ways. A timed entry
 * starts aktiviteService, raises the "aktivite" flag in default preferences, and takes its
 * duration from the service's broadcasts. A manual entry takes typed start and end times and
 * refuses an end earlier than the start. Each test checks the stored row through
 * Screens.lastRecord and the first list row's text.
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

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AktiviteTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Screens.databases(AndroidHost.start());
    }

    @Test
    public void timedWalkIsSavedWithItsKindAndDurationAndListed() throws Exception {
        // c_mamaBtn chooses the kind stored later as "38" with "Gezinti", and kaydet starts the
        // timer.
        aktivite screen = Screens.open(app, aktivite.class, "12", R.id.progressbar);
        screen.findViewById(R.id.c_mamaBtn).performClick();
        screen.findViewById(R.id.kaydet).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(prefs.getBoolean("aktivite", false));
        assertEquals(aktiviteService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // What aktiviteService broadcasts each second: the elapsed milliseconds.
        app.sendBroadcast(new Intent("UPDATE_CR_aktivite").putExtra("KEY_INT_FROM_SERVICE_aktivite", "600000"));
        Screens.settle(screen, 0);
        // Cancel ends the timed entry: the record is saved, and the "aktivite" flag falls back to
        // false.
        screen.findViewById(R.id.cancel).performClick();
        Screens.settle(screen, R.id.progressbar);

        ContentValues row = Screens.lastRecord(app, 12);
        assertEquals(600L, (long) row.getAsLong("sure"));
        assertEquals("38", row.getAsString("bez_mama_tur_sol_sag"));
        assertEquals("Gezinti", row.getAsString("deger"));
        assertFalse(prefs.getBoolean("aktivite", true));
        assertEquals("10dk ", Screens.firstRowText(screen.findViewById(R.id.list), R.id.vehcl_kilometre));
    }

    @Test
    public void manualPlayStoresTheTypedSpanAndRefusesAnEndBeforeTheStart() throws Exception {
        aktivite screen = Screens.open(app, aktivite.class, "12", R.id.progressbar);
        screen.findViewById(R.id.c_toplamaBtn).performClick();
        // The switch moves the screen to typed start and end times, with c_toplamaBtn's kind
        // stored as "37".
        screen.findViewById(R.id.sticky_switch).performClick();

        Screens.type(screen, R.id.baslatarih, Screens.day(1));
        Screens.type(screen, R.id.baslasaat, "15:20");
        Screens.type(screen, R.id.bitistarih, Screens.day(1));
        Screens.type(screen, R.id.bitissaat, "15:00");
        // The end (15:00) is before the start (15:20), so nothing is stored and the toplama_hata
        // text is shown.
        screen.findViewById(R.id.manuel_ekle).performClick();
        assertNull(Screens.lastRecord(app, 12));
        assertEquals(screen.getString(R.string.toplama_hata), Screens.lastDialogText());

        Screens.type(screen, R.id.baslasaat, "14:40");
        // 14:40 to 15:00 is 20 minutes, so sure is 1200 seconds and the list shows "20dk ";
        // tarih_bas keeps the typed start.
        screen.findViewById(R.id.manuel_ekle).performClick();
        Screens.settle(screen, R.id.progressbar);

        ContentValues row = Screens.lastRecord(app, 12);
        assertEquals(1200L, (long) row.getAsLong("sure"));
        assertEquals("37", row.getAsString("bez_mama_tur_sol_sag"));
        assertEquals(Screens.millis(1, "14:40"), (long) row.getAsLong("tarih_bas"));
        assertEquals("20dk ", Screens.firstRowText(screen.findViewById(R.id.list), R.id.vehcl_kilometre));
    }
}
