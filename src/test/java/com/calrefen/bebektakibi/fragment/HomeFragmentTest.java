/*
 * Robolectric tests of the home tab that MainActivity shows in R.id.content_view. Each test seeds
 * a profile and records, builds the activity and idles the main looper. It then reads the views,
 * or the intents that clicks start. The feed test serves generated RSS from a local HttpServer and
 * points a new HomeFragment at it through its private RSS_URL field. The app field is reassigned
 * per profile, because AndroidHost reads started activities from it.
 */
package com.calrefen.bebektakibi.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.activity.MainActivity;
import com.calrefen.bebektakibi.activity.MainActivityTest;
import com.calrefen.bebektakibi.activity.OrtakFragmentActivity;
import com.calrefen.bebektakibi.araclar.biberon;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.tracker.RecordStore;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private Application app;

    /**
     * Builds a new MainActivity on each call and idles the main looper so posted fragment work
     * runs. It then returns the view of the fragment in content_view, so callers create the
     * profile first.
     */
    private View home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_view).getView();
    }

    /**
     * Fails the test with NullPointerException if root lacks id, or ClassCastException if that
     * view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void todayShowsCountsAndCardsOfTheBabysAge() throws Exception {
        app = MainActivityTest.profile(30);
        RecordStore store = new RecordStore(app);
        long now = System.currentTimeMillis();
        // The two type-2 records stamped now add to 120 + 90 = 210 ml, which the bottle line
        // expects. The 50 ml one two days back (2 × 86,400,000 ms) must stay out of today, or the
        // line would read 3 times and 260 ml.
        store.insertSumRecord(2, "", 120, now, 34);
        store.insertSumRecord(2, "", 90, now, 33);
        store.insertSumRecord(2, "", 50, now - 2 * 86_400_000L, 33);
        store.insertRecordWithAlarm(3, "", 23, now);
        View root = home();

        // One record today is enough to hide the empty-state view.
        assertEquals(View.GONE, root.findViewById(R.id.veri_yok_view).getVisibility());
        assertEquals("Biberon: 2 defa (210 ml)", text(root, R.id.biberon_bilgi));
        assertEquals("Bez: 1 defa", text(root, R.id.bez_bilgi));
        assertEquals("1", text(root, R.id.bezcislili_bilgi));
        assertEquals("30.", text(root, R.id.home_gun_sayisi));
        assertEquals("30. günün sorusu: Bebeğim bugün neler yapabilir?", text(root, R.id.tvgununsorusu));

        // Under Robolectric a click only records the started intent, so each one is read right
        // after its click.
        root.findViewById(R.id.haftaninGelisimBilgisiLink).performClick();
        Intent week = AndroidHost.nextStartedActivity(app);
        assertEquals(OrtakFragmentActivity.class.getName(), week.getComponent().getClassName());
        // For day 30 the weekly link is expected to carry type "1" and week "4"; the daily
        // question opens type "3" at day "30".
        assertEquals("1", week.getStringExtra("tur"));
        assertEquals("4", week.getStringExtra("kacinci"));
        root.findViewById(R.id.lineearhaftaninsorusu).performClick();
        Intent day = AndroidHost.nextStartedActivity(app);
        assertEquals("3", day.getStringExtra("tur"));
        assertEquals("30", day.getStringExtra("kacinci"));

        GridView tools = root.findViewById(R.id.gridView1);
        // With a null view the grid hands its listener only position 1 and id 1, which is expected
        // to open biberon with tool id "2".
        tools.performItemClick(null, 1, 1);
        Intent tool = AndroidHost.nextStartedActivity(app);
        assertEquals(biberon.class.getName(), tool.getComponent().getClassName());
        assertEquals("2", tool.getStringExtra("arac_id"));
        assertEquals("acilis", tool.getStringExtra("islem"));
    }

    @Test
    public void emptyStateComesBackWhenTodaysRecordsAreDeleted() throws Exception {
        app = MainActivityTest.profile(30);
        RecordStore store = new RecordStore(app);
        store.insertRecordWithAlarm(3, "", 23, System.currentTimeMillis());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.get().getSupportFragmentManager().findFragmentById(R.id.content_view).getView();
        assertEquals(View.GONE, root.findViewById(R.id.veri_yok_view).getVisibility());

        // Removes the only record. The assertion then reads the root view kept from before, so the
        // resume must refresh the home tab in place for the empty-state view to show again.
        store.deleteRow("1", "veriler");
        main.pause().resume();
        assertEquals(View.VISIBLE, root.findViewById(R.id.veri_yok_view).getVisibility());
    }

    @Test
    public void dailyQuestionFollowsTheAge() throws Exception {
        // Age 0 is expected to number the question as day 1, not day 0, under the first-day
        // heading.
        app = MainActivityTest.profile(0);
        View root = home();
        assertEquals(View.VISIBLE, root.findViewById(R.id.veri_yok_view).getVisibility());
        assertEquals("İlk Günün Sorusu", text(root, R.id.tvgununsorusubaslik));
        assertEquals("1. günün sorusu: Bebeğim bugün neler yapabilir?", text(root, R.id.tvgununsorusu));

        // At 400 days both the daily-question row and the weekly link are expected to be gone.
        app = MainActivityTest.profile(400);
        root = home();
        assertEquals(View.GONE, root.findViewById(R.id.gunluksorusatiritable).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.haftaninGelisimBilgisiLink).getVisibility());
    }

    /** An RSS feed as the questions site serves it: the channel's own entry, then n questions. */
    private static String feed(int n) {
        // Item i links to /soru/i. With n = 0 the channel keeps its title, link and description
        // but has no item.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><rss><channel><title>Sorular</title>"
                + "<link>http://localhost/</link><description>Anne soruları</description>");
        for (int i = 1; i <= n; i++) {
            xml.append("<item><title>Soru ").append(i).append("</title><link>http://localhost/soru/").append(i)
                    .append("</link><description>").append(i).append(" cevap</description>")
                    .append("<pubDate>Tue, 15 Dec 2026 10:00:00 +0000</pubDate></item>");
        }
        return xml.append("</channel></rss>").toString();
    }

    /** Shows the home tab with its feed downloaded from url, and returns the questions list once loaded. */
    private RecyclerView questions(MainActivity main, String url) throws Exception {
        // A new fragment per call makes each call download again. The field is set before
        // commitNow, because commitNow runs the fragment's lifecycle at once.
        HomeFragment home = new HomeFragment();
        Field feedUrl = HomeFragment.class.getDeclaredField("RSS_URL");
        feedUrl.setAccessible(true);
        feedUrl.set(home, url);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.content_view, home).commitNow();
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        // Polls up to 200 times with 25 ms sleeps, about 5 s, idling the looper so work posted
        // back from the download runs. If no adapter appears, the caller's getItemCount throws
        // NullPointerException.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A manual measure and layout makes the RecyclerView create and bind rows, which
        // getChildAt needs.
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void questionsFeedListsEveryQuestionAndOpensOne() throws Exception {
        app = MainActivityTest.profile(30);
        // The handler lambda can only capture effectively final locals, so a one-element array
        // lets the test swap the served body later.
        String[] served = {feed(4)};
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/feed", exchange -> {
            byte[] body = served[0].getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the string length, since the feed holds
            // non-ASCII letters.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/feed";
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = questions(main, url);
            assertEquals(4, list.getAdapter().getItemCount());
            for (int i = 0; i < 4; i++) {
                assertEquals("Soru " + (i + 1), text(list.getChildAt(i), R.id.title));
            }
            // The third row is expected to open /soru/3 with a trailing slash and a ref query;
            // only that prefix is checked.
            list.getChildAt(2).performClick();
            Intent opened = AndroidHost.lastStartedActivity(app);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(true, opened.getDataString().startsWith("http://localhost/soru/3/?ref="));

            // A second load of an empty feed must give an empty list.
            served[0] = feed(0);
            assertEquals(0, questions(main, url).getAdapter().getItemCount());
        } finally {
            // Runs even when an assertion failed, so the port is released.
            server.stop(0);
        }
    }
}
