package com.calrefen.bebektakibi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;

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
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryListShowsItsArticlesAndOpensOne() throws Exception {
        Intent intent = new Intent(app, List_yazilar.class).putExtra("kategori", "23").putExtra("baslik", "Uyku");
        List_yazilar screen = Robolectric.buildActivity(List_yazilar.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Uyku düzeni nasıl kurulur?", ((TextView) row.findViewById(R.id.title)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent detail = AndroidHost.nextStartedActivity(app);
        assertEquals(yazilar_detay.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
        assertEquals("Uyku", detail.getStringExtra("baslik"));
    }

    @Test
    public void articleScreenShowsTitleTextAndExtraParts() {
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
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        assertEquals(4, rows.getAdapter().getItemCount());
        View last = rows.getLayoutManager().findViewByPosition(3);
        assertEquals("Sebze Çorbası", ((TextView) last.findViewById(R.id.alert_item_title)).getText().toString());
        assertEquals("9. aydan itibaren uygun tarif", ((TextView) last.findViewById(R.id.subtitle_text)).getText().toString());
        last.performClick();
        Intent detail = AndroidHost.nextStartedActivity(app);
        assertEquals(yazilar_detay.class.getName(), detail.getComponent().getClassName());
        assertEquals("54", detail.getStringExtra("id"));
        assertEquals("tarifdetayi", detail.getStringExtra("baslik"));

        yazilar_detay recipe = Robolectric.buildActivity(yazilar_detay.class, detail).setup().get();
        assertEquals("Sebze Çorbası", recipe.getSupportActionBar().getTitle().toString());
        assertTrue(text(recipe, R.id.lead_text).contains("Kabak, patates ve havucu"));
    }

    /** Title and text of the page OrtakFragmentActivity opens on. */
    private String[] page(String tur, String kacinci) {
        Intent intent = new Intent(app, OrtakFragmentActivity.class).putExtra("tur", tur).putExtra("kacinci", kacinci);
        OrtakFragmentActivity screen = Robolectric.buildActivity(OrtakFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.pager2);
        assertEquals(Integer.parseInt(kacinci) - 1, pager.getCurrentItem());
        OrtakFragment shown = (OrtakFragment) ((FragmentStatePagerAdapter) pager.getAdapter())
                .instantiateItem(pager, pager.getCurrentItem());
        View v = shown.getView();
        return new String[]{((TextView) v.findViewById(R.id.yazibaslik)).getText().toString(),
                ((TextView) v.findViewById(R.id.yaziicerik)).getText().toString()};
    }

    @Test
    public void seriesPagesShowTheArticleOfTheirWeekDayOrMonth() {
        String[] week = page("1", "3");
        assertEquals("3. Haftada Gelişim", week[0]);
        assertTrue(week[1], week[1].startsWith("Bebeğiniz 3 haftalık."));
        String[] day = page("3", "30");
        assertEquals("30. günün sorusu: Bebeğim bugün neler yapabilir?", day[0]);
        assertTrue(day[1], day[1].startsWith("30. gün için örnek cevap metni."));
        String[] month = page("4", "2");
        assertTrue(month[1], month[1].startsWith("Bebeğiniz 2 aylık."));
    }
}
