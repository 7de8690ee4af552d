/*
 * Robolectric tests that drive the main screen for a profile of a baby born 30 days ago. They
 * check that bottom-bar tabs swap the fragment in content_view, that drawer items start activities
 * with the right extras, that the summary tab reflects records written through RecordStore, and
 * that the category grid opens an article list. The helpers shown, title and tab read or change
 * screen state. tab idles the main looper after each click, so callers must go through it before
 * asking shown() which fragment is displayed. profile is public and static so other tests can
 * reuse the same set-up.
 */
package com.calrefen.bebektakibi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.araclar.arac_list;
import com.calrefen.bebektakibi.araclar.biberon;
import com.calrefen.bebektakibi.fragment.AnneFragment;
import com.calrefen.bebektakibi.fragment.AraclarFragment;
import com.calrefen.bebektakibi.fragment.HomeFragment;
import com.calrefen.bebektakibi.music.act_music;
import com.google.android.material.navigation.NavigationView;
import com.roughike.bottombar.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.CategoryFragment;
import app.home.ChildSummaryFragment;
import app.tracker.RecordStore;
import org.joda.time.DateTime;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so tests can build a RecordStore on the same application and read the intents it
     * started.
     */
    private Application app;
    private MainActivity main;

    /** A set-up profile of a baby born {@code days} days ago, as the setup screen leaves it. */
    public static Application profile(int days) throws Exception {
        Application app = AndroidHost.start();
        // Gender "1" is the value SettingsTest shows being stored when radio_erkek is pressed.
        AndroidHost.profile(app, days, "1");
        return app;
    }

    @Before
    public void setUp() throws Exception {
        app = profile(30);
        // setup() runs the activity through create, start and resume; the idle that follows runs
        // posted work, so the first fragment is attached before any assertion.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // Returns whichever fragment currently fills the content_view container, or null if none
        // is attached.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_view);
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private void tab(int id) {
        ((BottomBar) main.findViewById(R.id.bottomBar)).getTabWithId(id).performClick();
        // The click may only queue a fragment transaction, so the looper is drained to let it
        // commit before the caller checks shown().
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomBarTabsShowTheirScreens() {
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("DENIZ BEBEK", title());
        tab(R.id.tab_grafik);
        assertTrue(shown() instanceof AnneFragment);
        tab(R.id.tab_bilgiler);
        assertTrue(shown() instanceof CategoryFragment);
        tab(R.id.tab_araclar);
        assertTrue(shown() instanceof AraclarFragment);
        tab(R.id.tab_ozet);
        assertTrue(shown() instanceof ChildSummaryFragment);
        assertEquals("Günün Özeti", title());

        // Back from another tab returns to HomeFragment instead of finishing the activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void summaryTabShowsTheAgeInMonthsAndDays() {
        RecordStore store = new RecordStore(app);
        // The birth date is written 17 days in the past in dd.MM.yyyy form, so the summary reads 0
        // months plus 17 days.
        store.updateBabyProfile("Ayşe", "Deniz", DateTime.now().minusDays(17).toString("dd.MM.yyyy"), "1", "0");
        tab(R.id.tab_ozet);
        assertEquals("Ay: 0+17 Gün", ((TextView) shown().getView().findViewById(R.id.listAgeDateText)).getText().toString());

        // 400 days is more than a year (400 - 365 = 35 days left over), so the text changes form;
        // only its " + 1 Ay + " part is checked.
        store.updateBabyProfile("Ayşe", "Deniz", DateTime.now().minusDays(400).toString("dd.MM.yyyy"), "1", "0");
        // Leaving and re-entering the tab rebuilds the summary fragment, so it reads the new birth
        // date.
        tab(R.id.tab_grafik);
        tab(R.id.tab_ozet);
        assertTrue(((TextView) shown().getView().findViewById(R.id.listAgeDateText)).getText().toString().contains(" + 1 Ay + "));
    }

    @Test
    public void summaryTabShowsTodaysRecords() {
        RecordStore store = new RecordStore(app);
        // A diaper record (type 3, as in AracListTest) and a bath record (type 8) dated now count
        // as today's records.
        store.insertRecordWithAlarm(3, "", 24, System.currentTimeMillis());
        store.insertDeviceRecord(8, "", System.currentTimeMillis(), "", 29);
        tab(R.id.tab_ozet);
        View summary = shown().getView();
        // The empty-day placeholder hides once any record exists for today.
        assertEquals(View.GONE, summary.findViewById(R.id.cs_empty).getVisibility());
        assertEquals("Bez: 1 defa", ((TextView) summary.findViewById(R.id.csdiaper_count)).getText().toString());
        assertEquals("1", ((TextView) summary.findViewById(R.id.csdiaper_kakali)).getText().toString());
        assertEquals(View.VISIBLE, summary.findViewById(R.id.cs_bath).getVisibility());
    }

    @Test
    public void drawerItemsStartTheirScreens() throws Exception {
        // Each row holds a menu id, the activity it must start, the expected "tur" extra or null,
        // and, for rows with a "tur", the menu title; item[3] is read only when item[2] is
        // non-null.
        Object[][] items = {
                {R.id.laktasyonListesi, OrtakFragmentActivity.class, "1", "Haftalık gelişim"},
                {R.id.alisverisListesi, OrtakFragmentActivity.class, "2", "Haftanın ipuçları"},
                {R.id.ilacKayitlari, OrtakFragmentActivity.class, "3", "Günün soruları"},
                {R.id.ortakKayitlar, OrtakFragmentActivity.class, "4", "Aylık gelişim"},
                {R.id.geceLambasi, geceLambasi.class, null},
                {R.id.bebekMuzik, act_music.class, null},
                {R.id.kayitlar, tarif_list.class, null},
                {R.id.notlar, not_list.class, null},
                {R.id.ayarlarMenu, ayarlar.class, null},
                {R.id.abouts, hakkimizda.class, null},
                {R.id.proSatinalma, satinalma.class, null},
        };
        NavigationView nav = main.findViewById(R.id.nav_view);
        for (Object[] item : items) {
            // performIdentifierAction fires the navigation listener the way a tap would.
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            // Each pass takes the next started intent, so every row is checked against the
            // activity its own item launched.
            Intent started = AndroidHost.nextStartedActivity(app);
            assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            if (item[2] != null) {
                assertEquals(item[3], nav.getMenu().findItem((Integer) item[0]).getTitle().toString());
                assertEquals(item[2], started.getStringExtra("tur"));
                assertEquals("1", started.getStringExtra("kacinci"));
            }
        }
        // This item starts no activity; it swaps CategoryFragment into the main screen in place.
        nav.getMenu().performIdentifierAction(R.id.faydalibilgiler, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof CategoryFragment);
    }

    @Test
    public void screensShowTitleAndBackArrowUnderBothDefaultThemes() throws Exception {
        for (String gender : new String[]{"1", "0"}) {
            // Default preferences are cleared before each gender pass, so the second pass does not
            // inherit settings from the first.
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
            AndroidHost.profile(app, 30, gender);
            Intent bottle = new Intent(app, biberon.class).putExtra("arac_id", "2").putExtra("islem", "acilis");
            // Each screen is built from an explicit intent and handed to
            // ArticlesTest.leavesByItsBackArrow with the title text it must show.
            ArticlesTest.leavesByItsBackArrow(Robolectric.buildActivity(biberon.class, bottle).setup().get(), "Bebek Takibi");
            Intent records = new Intent(app, arac_list.class).putExtra("aracId", "1001");
            ArticlesTest.leavesByItsBackArrow(Robolectric.buildActivity(arac_list.class, records).setup().get(), "Bebek Takibi");
            Intent weeks = new Intent(app, OrtakFragmentActivity.class).putExtra("tur", "1").putExtra("kacinci", "1");
            ArticlesTest.leavesByItsBackArrow(Robolectric.buildActivity(OrtakFragmentActivity.class, weeks).setup().get(), "Haftalık");
        }
    }

    @Test
    public void categoryGridListsTheCategoriesAndOpensOne() throws Exception {
        tab(R.id.tab_bilgiler);
        GridView grid = main.findViewById(R.id.gridCategory);
        assertEquals(8, grid.getAdapter().getCount());
        // sorted by kturkce: Anne, Bakim, Beslenme, Gelisim, Guvenlik, Oyun, Saglik, Uyku
        TextView first = grid.getAdapter().getView(0, null, grid).findViewById(R.id.category_TextView);
        assertEquals("Anne", first.getText().toString());
        // Position 7 is the last entry in the sorted order above, so it opens "Uyku" with kategori
        // "23".
        grid.performItemClick(null, 7, 7);
        Intent list = AndroidHost.nextStartedActivity(app);
        assertEquals(List_yazilar.class.getName(), list.getComponent().getClassName());
        assertEquals("23", list.getStringExtra("kategori"));
        assertEquals("Uyku", list.getStringExtra("baslik"));
    }
}
