/*
 * A Robolectric test for the ates fever screen: two number pickers, a typed date, time and note
 * are saved as a type-10 record, and the list shows the reading in degrees.
 */
package com.calrefen.bebektakibi.araclar;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AtesTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Screens.databases(AndroidHost.start());
    }

    @Test
    public void feverReadingIsSavedAtTheTypedTimeAndListedInDegrees() throws Exception {
        ates screen = Screens.open(app, ates.class, "10", 0);
        ((NumberPicker) screen.findViewById(R.id.ates_derece)).setValue(38);
        ((NumberPicker) screen.findViewById(R.id.ates_ondalik)).setValue(2);
        Screens.type(screen, R.id.ates_tarih, Screens.day(1));
        Screens.type(screen, R.id.ates_saat, "07:15");
        Screens.type(screen, R.id.ates_not, "gece");
        screen.findViewById(R.id.ates_kaydet).performClick();
        Screens.settle(screen, 0);

        ContentValues row = Screens.lastRecord(app, 10);
        assertEquals("38.2", row.getAsString("sure"));
        assertEquals("gece", row.getAsString("notu"));
        // tarih_bit holds the typed day and time, not the moment of saving.
        assertEquals(Screens.millis(1, "07:15"), (long) row.getAsLong("tarih_bit"));
        assertEquals("38.2 °C", Screens.firstRowText(screen.findViewById(R.id.ates_liste), R.id.vehcl_kilometre));
    }
}
