package com.calrefen.bebektakibi.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.activity.MainActivity;
import com.calrefen.bebektakibi.activity.MainActivityTest;
import com.calrefen.bebektakibi.activity.OrtakFragmentActivity;
import com.calrefen.bebektakibi.araclar.biberon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tracker.RecordStore;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private Application app;

    private View home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_view).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void todayShowsCountsAndCardsOfTheBabysAge() throws Exception {
        app = MainActivityTest.profile(30);
        RecordStore store = new RecordStore(app);
        long now = System.currentTimeMillis();
        store.insertSumRecord(2, "", 120, now, 34);
        store.insertSumRecord(2, "", 90, now, 33);
        store.insertSumRecord(2, "", 50, now - 2 * 86_400_000L, 33);
        store.insertRecordWithAlarm(3, "", 23, now);
        View root = home();

        assertEquals(View.GONE, root.findViewById(R.id.veri_yok_view).getVisibility());
        assertEquals("Biberon: 2 defa (210 ml)", text(root, R.id.biberon_bilgi));
        assertEquals("Bez: 1 defa", text(root, R.id.bez_bilgi));
        assertEquals("1", text(root, R.id.bezcislili_bilgi));
        assertEquals("30.", text(root, R.id.home_gun_sayisi));
        assertEquals("30. günün sorusu: Bebeğim bugün neler yapabilir?", text(root, R.id.tvgununsorusu));

        root.findViewById(R.id.haftaninGelisimBilgisiLink).performClick();
        Intent week = AndroidHost.nextStartedActivity(app);
        assertEquals(OrtakFragmentActivity.class.getName(), week.getComponent().getClassName());
        assertEquals("1", week.getStringExtra("tur"));
        assertEquals("4", week.getStringExtra("kacinci"));
        root.findViewById(R.id.lineearhaftaninsorusu).performClick();
        Intent day = AndroidHost.nextStartedActivity(app);
        assertEquals("3", day.getStringExtra("tur"));
        assertEquals("30", day.getStringExtra("kacinci"));

        GridView tools = root.findViewById(R.id.gridView1);
        tools.performItemClick(null, 1, 1);
        Intent tool = AndroidHost.nextStartedActivity(app);
        assertEquals(biberon.class.getName(), tool.getComponent().getClassName());
        assertEquals("2", tool.getStringExtra("arac_id"));
        assertEquals("acilis", tool.getStringExtra("islem"));
    }

    @Test
    public void dailyQuestionFollowsTheAge() throws Exception {
        app = MainActivityTest.profile(0);
        View root = home();
        assertEquals(View.VISIBLE, root.findViewById(R.id.veri_yok_view).getVisibility());
        assertEquals("İlk Günün Sorusu", text(root, R.id.tvgununsorusubaslik));
        assertEquals("1. günün sorusu: Bebeğim bugün neler yapabilir?", text(root, R.id.tvgununsorusu));

        app = MainActivityTest.profile(400);
        root = home();
        assertEquals(View.GONE, root.findViewById(R.id.gunluksorusatiritable).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.haftaninGelisimBilgisiLink).getVisibility());
    }
}
