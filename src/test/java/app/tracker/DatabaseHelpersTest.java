/*
 * Checks, under Robolectric, how the two database helpers put their SQLite files in place: the
 * content database, stored as roboto.ttf, is copied from the assets only when it is absent, and
 * the user database database.db arrives with its settings and a baby row. Each test starts the
 * host through AndroidHost.start and then reads the files back through a plain SQLiteDatabase, so
 * the assertions see what is on disk rather than what a helper holds open. The single helper runs
 * one query and returns the first column of its first row.
 */
package app.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;


import com.calrefen.bebektakibi.AndroidHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelpersTest {

    private Context context;

    @Before
    public void startApp() throws Exception {
        // Creates the manifest's providers whose initOrder is above zero before any helper touches
        // the context.
        context = AndroidHost.start();
    }

    /**
     * Returns column 0 of the first row as a string; an empty result fails the test with the SQL
     * text as its message instead of throwing from getString, and the cursor is closed either way.
     */
    private static String single(SQLiteDatabase db, String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            assertTrue(sql, c.moveToFirst());
            return c.getString(0);
        }
    }

    @Test
    public void contentDatabaseIsCopiedFromAssetsOnFirstOpen() throws Exception {
        File file = context.getDatabasePath("roboto.ttf");
        // The file must be absent beforehand, so the test shows that the helper creates it.
        assertTrue(!file.exists());
        AssetDatabaseHelper helper = new AssetDatabaseHelper(context);
        // updateDatabase does the copy, and openDatabase and close follow in that order; the file
        // is then reopened read-only so the checks don't depend on the helper's own connection.
        helper.updateDatabase();
        helper.openDatabase();
        helper.close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // One known araclar row and a non-empty yazilar show that the asset content arrived, not
        // just an empty file of that name.
        assertEquals("emzirme", single(db, "SELECT arac_adi FROM araclar WHERE arac_adi = ?", "emzirme"));
        assertTrue(Integer.parseInt(single(db, "SELECT COUNT(*) FROM yazilar")) > 0);
        db.close();
    }

    @Test
    public void contentDatabaseThatExistsIsKeptAndMarkedNotNew() throws Exception {
        new AssetDatabaseHelper(context).updateDatabase();
        File file = context.getDatabasePath("roboto.ttf");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The marker table exists only in this copy; had the second updateDatabase overwritten the
        // file from the asset, the marker lookup below would find no row and fail.
        db.execSQL("CREATE TABLE marker(x)");
        db.close();
        // Set to 1 so that the later read shows the helper wrote 0; because that read also
        // defaults to 1, a missing key fails as well.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("veritabaniyeni", 1).commit();

        new AssetDatabaseHelper(context).updateDatabase();

        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals("marker", single(db, "SELECT name FROM sqlite_master WHERE name = ?", "marker"));
        db.close();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(context).getInt("veritabaniyeni", 1));
    }

    @Test
    public void userDatabaseIsCopiedWithSettingsAndBabyRow() throws Exception {
        UserDatabaseHelper helper = new UserDatabaseHelper(context);
        helper.ensureDatabase();
        helper.openDatabase();
        helper.close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("database.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // A fresh copy has kayityapildimi at "0", a first bebekler row with _id 1, and no rows in
        // veriler.
        assertEquals("0", single(db, "SELECT deger FROM ayarlar WHERE birim = ?", "kayityapildimi"));
        assertEquals("1", single(db, "SELECT _id FROM bebekler"));
        assertEquals("0", single(db, "SELECT COUNT(*) FROM veriler"));
        db.close();
    }
}
