/*
 * Follows the app's start. The launcher dbyiaktar opens baslangic_ayar on first start, where
 * saving a profile opens MainActivity. Once a profile is saved, the launcher opens MainActivity
 * directly. RecordStore is then read to confirm the stored setting and name.
 */
package com.calrefen.bebektakibi.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.activity.MainActivity;
import com.calrefen.bebektakibi.activity.baslangic_ayar;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tracker.RecordStore;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private Application app;

    @Before
    public void startApp() throws Exception {
        app = AndroidHost.start();
    }

    private Intent launch() throws Exception {
        Robolectric.buildActivity(dbyiaktar.class).setup();
        // Returns the intent dbyiaktar started, which the test then builds itself.
        return AndroidHost.nextStartedActivity(app);
    }

    @Test
    public void firstStartOpensSetupAndASetUpProfileOpensMain() throws Exception {
        Intent setup = launch();
        assertEquals(baslangic_ayar.class.getName(), setup.getComponent().getClassName());

        baslangic_ayar screen = Robolectric.buildActivity(baslangic_ayar.class, setup).setup().get();
        ((TextView) screen.findViewById(R.id.isim)).setText("Deniz");
        ((TextView) screen.findViewById(R.id.doğumTarihi)).setText(DateTime.now().minusDays(30).toString("dd.MM.yyyy"));
        // A name and a birth date 30 days back are accepted. MainActivity is started,
        // kayityapildimi becomes "1" and bebek_isim holds the name.
        screen.findViewById(R.id.kaydet).performClick();

        Intent main = AndroidHost.nextStartedActivity(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        RecordStore store = new RecordStore(app);
        store.openWritableDb();
        assertEquals("1", store.getSetting("kayityapildimi"));
        assertEquals("Deniz", store.getBabyField("bebek_isim"));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Building MainActivity from that intent has to set up its action bar, drawer and bottom
        // bar.
        assertNotNull(home.getSupportActionBar());
        assertNotNull(home.findViewById(R.id.drawerLayout));
        assertNotNull(home.findViewById(R.id.bottomBar));

        // Once the profile is saved, a second launch skips setup.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void birthDateInTheFutureIsRefused() throws Exception {
        baslangic_ayar screen = Robolectric.buildActivity(baslangic_ayar.class, launch()).setup().get();
        ((TextView) screen.findViewById(R.id.doğumTarihi)).setText(DateTime.now().plusDays(3).toString("dd.MM.yyyy"));
        // A birth date three days ahead starts no activity and leaves kayityapildimi at "0".
        screen.findViewById(R.id.kaydet).performClick();

        assertEquals(null, AndroidHost.nextStartedActivity(app));
        RecordStore store = new RecordStore(app);
        store.openWritableDb();
        assertEquals("0", store.getSetting("kayityapildimi"));
    }
}
