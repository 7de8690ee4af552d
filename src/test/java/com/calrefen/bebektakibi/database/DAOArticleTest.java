/*
 * Checks DAO lookups against the asset database that AssetDatabaseHelper prepares. The lookups
 * covered are a name-to-id lookup with its fallback and article text lookups by name, id and
 * title, including the values they return on a miss.
 */
package com.calrefen.bebektakibi.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calrefen.bebektakibi.AndroidHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tracker.AssetDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class DAOArticleTest {

    private DAO dao;

    @Before
    public void setUp() throws Exception {
        Application app = AndroidHost.start();
        new AssetDatabaseHelper(app).updateDatabase();
        dao = new DAO(app);
        dao.openDatabase();
    }

    @Test
    public void vehicleIdIsFoundByNameInAnyCaseElse18() {
        // Name matching ignores case, and a name with no match returns 18.
        assertEquals(5, dao.getVehicleId("mama"));
        assertEquals(5, dao.getVehicleId("Mama"));
        assertEquals(24, dao.getVehicleId("BezKakali"));
        assertEquals(18, dao.getVehicleId("yok"));
    }

    @Test
    public void articleLookupsJoinTheExtraPartsAndReportAMiss() {
        String week = dao.getArticleByName("52", "1");
        assertTrue(week, week.startsWith("<p>Bebeğiniz 52 haftalık."));
        assertTrue(week, week.endsWith("doktorunuza danışın."));
        // The article for "52" under "1" is the same text as the one for id "252".
        assertEquals(week, dao.getArticleById("252"));
        // An unmatched name yields "Hata", and the title lookup for "366" under "4" yields an
        // empty string.
        assertEquals("Hata", dao.getArticleByName("53", "1"));
        assertEquals("", dao.getArticleTitle("366", "4"));
        String sign = dao.getArticleByTitle("Koç", "7");
        // In a multi-part article, "-<br><br>" follows a closing paragraph tag where the parts are
        // joined.
        assertTrue(sign, sign.startsWith("<p>Koç burcunda") && sign.contains("</p>-<br><br>Bu bölüm"));
    }
}
