/*
 * Robolectric tests for the ayarlar settings screen and the two screens it leads to. They cover
 * saving the baby's name, birth date and gender, refusing bad dates with a toast, keeping the
 * chosen theme across reopening, and back leading to MainActivity. They also check that the
 * purchase screen reached from settings leaves ads switched on, and that the about screen shows a
 * version string. Each test reads results back through a RecordStore opened on freshly prepared
 * databases.
 */
package com.calrefen.bebektakibi.activity;

import static org.junit.Assert.*;
import android.app.*;
import android.content.*;
import android.widget.*;
import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import app.tracker.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Application app;
    private RecordStore store;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        new AssetDatabaseHelper(app).updateDatabase();
        new UserDatabaseHelper(app).ensureDatabase();
        store = new RecordStore(app);
        store.openWritableDb();
    }

    /**
     * Always presses radio_erkek, so every save made through this helper stores gender "1".
     */
    private ayarlar save(String name, String date) {
        ayarlar screen = Robolectric.buildActivity(ayarlar.class).setup().get();
        ((TextView) screen.findViewById(R.id.ayar_bebek_adi)).setText(name);
        ((TextView) screen.findViewById(R.id.ayar_dogum_tarihi)).setText(date);
        screen.findViewById(R.id.radio_erkek).performClick();
        screen.findViewById(R.id.ayar_kaydet).performClick();
        return screen;
    }

    @Test
    public void savingStoresNameBirthDateAndGender() {
        save("Ada", "05.03.2025");
        assertEquals("Ada", store.getBabyField("bebek_isim"));
        assertEquals("05.03.2025", store.getBabyField("dogum_tarihi"));
        assertEquals("1", store.getBabyField("cinsiyet"));
    }

    @Test
    public void settingsShowTheGenderSetUpAtTheStart() throws Exception {
        AndroidHost.profile(app, 30, "1");
        ayarlar screen = Robolectric.buildActivity(ayarlar.class).setup().get();
        assertTrue(((RadioButton) screen.findViewById(R.id.radio_erkek)).isChecked());
        screen.findViewById(R.id.radio_kiz).performClick();
        screen.findViewById(R.id.ayar_kaydet).performClick();
        assertEquals("0", store.getBabyField("cinsiyet"));
    }

    @Test
    public void futureOrMalformedBirthDatesAreRefused() {
        // A future date and a date in the wrong form are both refused. Only the second save's
        // toast is checked, and the stored name and date keep the values they had before either
        // save.
        save("Ada", "05.03.2099");
        save("Ada", "2025-03-05");
        assertEquals(app.getString(R.string.tarih_formati_hatali), ShadowToast.getTextOfLatestToast());
        assertEquals("Bebeğim", store.getBabyField("bebek_isim"));
        assertEquals("01.01.2025", store.getBabyField("dogum_tarihi"));
    }

    @Test
    public void pickedThemeIsKeptAndBackRestartsMain() throws Exception {
        ayarlar screen = Robolectric.buildActivity(ayarlar.class).setup().get();
        screen.findViewById(R.id.tema_yesil).performClick();
        // Back from settings starts MainActivity rather than only closing the screen.
        screen.onBackPressed();
        Intent main = AndroidHost.nextStartedActivity(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A new instance is built, so the theme must come from storage and not from the first
        // screen's memory.
        ayarlar reopened = Robolectric.buildActivity(ayarlar.class).setup().get();
        assertEquals(R.style.TemaYesil, store.getTheme(reopened));
    }

    @Test
    public void buyingFromSettingsDoesNotRemoveAds() throws Exception {
        ayarlar screen = Robolectric.buildActivity(ayarlar.class).setup().get();
        // The purchase row opens satinalma; its buy button then reports that buying is not
        // available.
        screen.findViewById(R.id.ayar_satinalma).performClick();
        Intent buy = AndroidHost.nextStartedActivity(app);
        assertEquals(satinalma.class.getName(), buy.getComponent().getClassName());

        satinalma shop = Robolectric.buildActivity(satinalma.class, buy).setup().get();
        shop.findViewById(R.id.satinalma_buton).performClick();
        assertEquals(app.getString(R.string.satinalma_yok),
                ((TextView) shop.findViewById(R.id.satinalma_durum)).getText().toString());
        assertEquals(app.getString(R.string.satinalma_kullanilamiyor), ShadowToast.getTextOfLatestToast());
        // The "reklam" setting stays "1" and isAdEnabled stays true after the attempt.
        assertEquals("1", store.getSetting("reklam"));
        assertTrue(store.isAdEnabled());
    }

    @Test
    public void aboutShowsTheVersion() {
        hakkimizda about = Robolectric.buildActivity(hakkimizda.class).setup().get();
        // The about text is the hakkimizda_surum string formatted with "50.BB".
        assertEquals(app.getString(R.string.hakkimizda_surum, "50.BB"),
                ((TextView) about.findViewById(R.id.hakkimizda_surum)).getText().toString());
    }
}
