/*
 * Walks the article screens of the app: a category list and its click into the detail screen,
 * search from the info tab under both gender values, the article screen's text parts, the recipe
 * list, and the paged week, day and month series with their share action. setUp gets the
 * application from MainActivityTest.profile(30). A click is followed through
 * AndroidHost.nextStartedActivity, and the started intent is then built into the next screen by
 * hand, since Robolectric records started activities without launching them. The static helpers
 * find a view by class, read a text by id, and check a screen's back arrow.
 */
package com.calrefen.bebektakibi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import com.roughike.bottombar.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = MainActivityTest.profile(30);
    }

    private static String text(android.app.Activity a, int id) {
        // The view with that id must be a TextView; a missing id throws a NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryListShowsItsArticlesAndOpensOne() throws Exception {
        // Category 23 titled Uyku holds three articles; the first is article 7, and its id goes to
        // yazilar_detay together with the category title.
        Intent intent = new Intent(app, List_yazilar.class).putExtra("kategori", "23").putExtra("baslik", "Uyku");
        List_yazilar screen = Robolectric.buildActivity(List_yazilar.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        // getView with a null convertView inflates the row as the ListView would, so its title can
        // be read without a layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Uyku düzeni nasıl kurulur?", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // performItemClick runs the list's item listener, which starts the detail screen.
        list.performItemClick(row, 0, 0);
        Intent detail = AndroidHost.nextStartedActivity(app);
        assertEquals(yazilar_detay.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
        assertEquals("Uyku", detail.getStringExtra("baslik"));
    }

    /** The first view of the type in the window, or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, checking each view before its children, so the first match in child order
        // wins.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen shows its title and a back arrow in its action bar, and the arrow leaves it. */
    public static void leavesByItsBackArrow(AppCompatActivity screen, String title) {
        ActionBar bar = screen.getSupportActionBar();
        assertEquals(title, bar.getTitle().toString());
        // DISPLAY_HOME_AS_UP is one bit of the display options, so it is masked out rather than
        // compared.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Clicking android.R.id.home goes through the activity's options-item handling, after
        // which the screen must be finishing.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchFromTheInfoTabFindsArticlesByTitleUnderBothDefaultThemes() throws Exception {
        // Gender "1" and then "0"; preferences are cleared and the profile rebuilt on each round
        // so that the second MainActivity doesn't see settings left by the first.
        for (String gender : new String[]{"1", "0"}) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
            AndroidHost.profile(app, 30, gender);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomBar) main.findViewById(R.id.bottomBar)).getTabWithId(R.id.tab_bilgiler).performClick();
            // Idling the main looper lets the tab switch finish before the toolbar menu is used.
            shadowOf(Looper.getMainLooper()).idle();
            ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
            Intent started = AndroidHost.nextStartedActivity(app);
            // The search intent is built into List_yazilar by hand, and the looper is idled so the
            // search field is already expanded rather than iconified.
            List_yazilar search = Robolectric.buildActivity(List_yazilar.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            SearchView field = find(search.getWindow().getDecorView(), SearchView.class);
            assertTrue(field.isShown());
            assertFalse(field.isIconified());
            ListView list = search.findViewById(R.id.listView);
            // setQuery with submit false filters as typing does: "uyku" matches two titles and
            // "xyzq" none.
            field.setQuery("uyku", false);
            assertEquals(2, list.getAdapter().getCount());
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            Intent article = AndroidHost.nextStartedActivity(app);
            yazilar_detay detail = Robolectric.buildActivity(yazilar_detay.class, article).setup().get();
            // An article opened from search carries Search as its bar title, the same title that
            // the search screen shows.
            assertEquals("Search", detail.getSupportActionBar().getTitle().toString());
            field.setQuery("xyzq", false);
            assertEquals(0, list.getAdapter().getCount());
            leavesByItsBackArrow(search, "Search");
        }
    }

    @Test
    public void articleScreenShowsTitleTextAndExtraParts() {
        // Article 7 under category title Uyku: the heading comes from the article and the bar
        // title from the baslik extra; lead and body are checked together, so each phrase may sit
        // in either.
        Intent intent = new Intent(app, yazilar_detay.class).putExtra("id", "7").putExtra("baslik", "Uyku");
        yazilar_detay screen = Robolectric.buildActivity(yazilar_detay.class, intent).setup().get();
        assertEquals("Uyku düzeni nasıl kurulur?", text(screen, R.id.text_title));
        String shown = text(screen, R.id.lead_text) + text(screen, R.id.body_text);
        assertTrue(shown, shown.contains("gece ve gündüz uykusunu düzenlemek"));
        assertTrue(shown, shown.contains("örnek bir ek bilgi metnidir"));
        assertTrue(shown, shown.contains("doktorunuza danışın"));
        assertEquals("Uyku", screen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void recipeListShowsRecipesByMonthAndOpensOne() throws Exception {
        tarif_list screen = Robolectric.buildActivity(tarif_list.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recipeRecyclerView);
        // A RecyclerView creates rows only during layout; 4000 px of height fits all four, so
        // position 3 has a view to find.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        assertEquals(4, rows.getAdapter().getItemCount());
        View last = rows.getLayoutManager().findViewByPosition(3);
        assertEquals("Sebze Çorbası", ((TextView) last.findViewById(R.id.alert_item_title)).getText().toString());
        assertEquals("9. aydan itibaren uygun tarif", ((TextView) last.findViewById(R.id.subtitle_text)).getText().toString());
        last.performClick();
        Intent detail = AndroidHost.nextStartedActivity(app);
        assertEquals(yazilar_detay.class.getName(), detail.getComponent().getClassName());
        // A recipe opens the same yazilar_detay screen with baslik tarifdetayi, and that screen
        // then shows the recipe's own name as its bar title.
        assertEquals("54", detail.getStringExtra("id"));
        assertEquals("tarifdetayi", detail.getStringExtra("baslik"));

        yazilar_detay recipe = Robolectric.buildActivity(yazilar_detay.class, detail).setup().get();
        assertEquals("Sebze Çorbası", recipe.getSupportActionBar().getTitle().toString());
        assertTrue(text(recipe, R.id.lead_text).contains("Kabak, patates ve havucu"));
    }

    /** The page OrtakFragmentActivity opens on. */
    private View page(String tur, String kacinci) {
        // kacinci counts from 1, so the pager's current item is kacinci minus 1.
        Intent intent = new Intent(app, OrtakFragmentActivity.class).putExtra("tur", tur).putExtra("kacinci", kacinci);
        OrtakFragmentActivity screen = Robolectric.buildActivity(OrtakFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.pager2);
        assertEquals(Integer.parseInt(kacinci) - 1, pager.getCurrentItem());
        // For a position that already has a fragment, instantiateItem returns that fragment, so
        // its view is the page on screen.
        OrtakFragment shown = (OrtakFragment) ((FragmentStatePagerAdapter) pager.getAdapter())
                .instantiateItem(pager, pager.getCurrentItem());
        return shown.getView();
    }

    private static String[] texts(View page) {
        // The page's heading and body, read by id.
        return new String[]{((TextView) page.findViewById(R.id.yazibaslik)).getText().toString(),
                ((TextView) page.findViewById(R.id.yaziicerik)).getText().toString()};
    }

    @Test
    public void seriesPagesShowTheArticleOfTheirWeekDayOrMonth() throws Exception {
        // tur "1" gives the week heading, "3" the question of the day and "4" the month, each at
        // the page kacinci names.
        String[] week = texts(page("1", "3"));
        assertEquals("3. Haftada Gelişim", week[0]);
        assertTrue(week[1], week[1].startsWith("Bebeğiniz 3 haftalık."));
        String[] day = texts(page("3", "30"));
        assertEquals("30. günün sorusu: Bebeğim bugün neler yapabilir?", day[0]);
        assertTrue(day[1], day[1].startsWith("30. gün için örnek cevap metni."));
        View monthPage = page("4", "2");
        String[] month = texts(monthPage);
        assertEquals("2. ay", month[0]);
        assertTrue(month[1], month[1].startsWith("Bebeğiniz 2 aylık."));
        // The share goes through a chooser whose EXTRA_INTENT holds the send intent; its text is
        // the heading, a newline, then the trimmed body.
        monthPage.findViewById(R.id.txt_mesajipaylas).performClick();
        Intent shared = AndroidHost.lastStartedActivity(app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("2. ay\n" + month[1].trim(), shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
