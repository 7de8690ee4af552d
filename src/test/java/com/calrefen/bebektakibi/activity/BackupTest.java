/*
 * Backs up and restores database.db through the yedekleme screen: a named backup goes into
 * Downloads through an in-test MediaStore provider, is shared, listed, restored and deleted, and a
 * document picked through ACTION_OPEN_DOCUMENT is restored too. records builds a new RecordStore
 * on every call, so each count opens the database file as it is after a restore has replaced it. A
 * record added after the backup is the change that a restore must undo, bringing the count back to
 * its earlier value.
 */
package com.calrefen.bebektakibi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.database.*;
import android.net.*;
import android.os.*;
import android.provider.*;
import android.widget.*;
import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;
import java.io.*;
import java.nio.file.*;
import app.tracker.*;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /** Android's MediaStore as far as a Downloads insert goes: a file under its RELATIVE_PATH. */
    public static class MediaStoreHost extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * No file is created here: the RELATIVE_PATH folder is made under the Downloads parent,
         * and a file Uri for DISPLAY_NAME in it is returned.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile();
            File dir = new File(root, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            return Uri.fromFile(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        }
        /**
         * The remaining operations do nothing and return null or 0.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        new AssetDatabaseHelper(app).updateDatabase();
        new UserDatabaseHelper(app).ensureDatabase();
        // Inserts aimed at MediaStore now reach MediaStoreHost.
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        // As on Android: one primary volume, holding the public Download folder.
        ShadowEnvironment.addExternalDir("emulated");
        // External storage is set to the Download folder's parent, the same root that
        // MediaStoreHost resolves RELATIVE_PATH against.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    }

    private int records() {
        RecordStore store = new RecordStore(app);
        store.openWritableDb();
        // Type 1001 with a limit of 1000; the number of rows returned is the count.
        Cursor c = store.queryRecentRecords(1001, 1000);
        int n = c.getCount();
        c.close();
        return n;
    }

    private void addRecord() {
        RecordStore store = new RecordStore(app);
        // One type-3 note stamped now, the row that a restore is expected to remove.
        store.insertNoteRecord(3, "after the backup", System.currentTimeMillis());
    }

    private void confirmSweetDialog() {
        // Presses the confirm button of the latest SweetAlert dialog.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    @Test
    public void backupThenRestoreFromTheListReplacesTheRecords() {
        int before = records();
        ActivityController<yedekleme> controller = Robolectric.buildActivity(yedekleme.class).setup();
        yedekleme screen = controller.get();
        // The backup button asks for a name in an AlertDialog whose view is a LinearLayout holding
        // the EditText as its first child.
        screen.findViewById(R.id.yedekOlustur).performClick();
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout form = (LinearLayout) shadowOf(nameDialog).getView();
        ((EditText) form.getChildAt(0)).setText("ilk");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second AlertDialog follows the save, and its positive button leads to the share; the
        // looper is idled after each click so the next dialog or activity has appeared.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share arrives wrapped in a chooser; the inner ACTION_SEND streams the file whose
        // name ends in -ilk.db.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(true, share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("-ilk.db"));
        assertEquals("Backup Tamamlandı", ShadowToast.getTextOfLatestToast());
        // After the pause and resume, the list holds the one new backup.
        controller.pause().resume();

        ListView list = screen.findViewById(R.id.backupListView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(true, ((String) list.getAdapter().getItem(0)).endsWith("-ilk.db"));

        addRecord();
        assertEquals(before + 1, records());
        // Picking the backup and confirming restores it over the newer database, dropping the
        // record added after it.
        list.performItemClick(null, 0, 0);
        confirmSweetDialog();
        assertEquals(before, records());

        // On the long-click dialog, cancel_button is the one that removes the backup, leaving the
        // list empty.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void restoreFromAPickedDocumentReplacesTheRecords() throws Exception {
        int before = records();
        // Copied before addRecord, so the copy holds the state that a restore should return to.
        File copy = new File(app.getCacheDir(), "picked.db");
        Files.copy(app.getDatabasePath("database.db").toPath(), copy.toPath());
        addRecord();

        yedekleme screen = Robolectric.buildActivity(yedekleme.class).setup().get();
        screen.findViewById(R.id.yedekGeriyukle).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // a document that cannot be opened is reported in the dialog, and nothing is restored
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "gone.db"))));
        // The error dialog is dismissed with its confirm button, and the added record is still
        // present.
        confirmSweetDialog();
        assertEquals(before + 1, records());
        // A readable copy through the same result path restores it, and the count goes back to its
        // earlier value.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(copy)));
        confirmSweetDialog();
        assertEquals(before, records());
    }
}
