/*
 * Manages the app's user database file, database.db, in the app's database folder. ensureDatabase
 * seeds the file from an asset of the same name when the file cannot be opened. backupToDownloads
 * copies the raw file to Downloads/<app_name>, and the two restore methods overwrite the file in
 * place, from a path or from a stream, then ask the user to restart. The static databasePath is
 * set by each constructor and read by the existence check, the asset copy, openDatabase and the
 * -shm/-wal cleanup; the other methods compute the path locally. onOpen turns off write-ahead
 * logging on API 28 and higher, which keeps the data in the main file that these byte copies read
 * and write.
 */
package app.tracker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.calrefen.bebektakibi.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UserDatabaseHelper extends SQLiteOpenHelper {
    private static String databaseName = "database.db";
    private static int databaseVersion = 1;
    /**
     * Static, so every constructor call overwrites it and all instances share the last value set.
     */
    private static String databasePath;
    private final Context context;
    private SQLiteDatabase database;

    public UserDatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
        this.context = context;
        databasePath = this.context.getDatabasePath(databaseName).toString();
        FirebaseCrashlytics.getInstance().setCustomKey("DataBaseHandlerKullanici", "Context:" + context);

    }

    /**
     * If the file opens read-only, nothing happens. Otherwise getReadableDatabase lets
     * SQLiteOpenHelper create an empty file and its folder, and close releases that file before
     * the asset bytes overwrite it. A copy failure surfaces as an Error, not an IOException.
     */
    public void ensureDatabase() throws IOException {
        boolean isExisting = this.isDatabaseExisting();

        if (!isExisting) {
            this.getReadableDatabase();
            this.close();
            try {
                this.copyDatabaseFromAssets();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * The parameter databaseName is the backup's display name and hides the static field.
     * this.databaseName still reads the static field, which is the source file that gets copied.
     */
    public void backupToDownloads(String databaseName) {

        String primaryStorageRoot = context.getString(R.string.app_name);
        String databasePath = this.context.getDatabasePath(this.databaseName).toString();

        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File folder = new File(downloadsDir, primaryStorageRoot);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, databaseName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/x-sqlite3");
        // On API 29 and higher, this row goes into MediaStore Downloads under RELATIVE_PATH
        // Downloads/<app_name>. MediaStore creates the file there, so the File object built
        // earlier is used only for mkdirs.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + primaryStorageRoot);

        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        } else {
            // Android 9 ve öncesi: klasik yol
            File classicFolder = new File(Environment.getExternalStorageDirectory()
                    + java.io.File.separator + Environment.DIRECTORY_DOWNLOADS
                    + "/" + primaryStorageRoot);
            if (!classicFolder.exists()) {
                classicFolder.mkdirs();
            }
            uri = android.net.Uri.fromFile(new java.io.File(classicFolder, databaseName));
        }

        // Copies in 8 KB chunks until read returns -1. Any failure opening either stream or
        // writing is caught and shown in a short toast with the exception text, and no rethrow
        // reaches the caller.
        try (OutputStream out = resolver.openOutputStream(uri);
             FileInputStream fis = new FileInputStream(new File(databasePath))) {

            byte[] buf = new byte[8192];
            int len;
            while ((len = fis.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            Toast.makeText(context, "Backup Tamamland\u0131", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Toast.makeText(context, "Hata: " + e.toString(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Deletes the -shm and -wal files next to the database before overwriting it, so shared-memory
     * and log state left from the old content does not sit beside the new bytes. The copy runs in
     * 1 KB chunks. Only the file is replaced, and the success dialog tells the user to restart the
     * app. Any failure is caught and shown in a short toast.
     */
    public void restoreFromFile(String filepath) {
        String databasePath = this.context.getDatabasePath(this.databaseName).toString();


        try {
            File journalFile = new File(this.databasePath + "-shm");
            File walFile = new File(this.databasePath + "-wal");
            if (journalFile.exists()) journalFile.delete();
            if (walFile.exists()) walFile.delete();
            File databaseFile = new File(filepath);
            try (FileInputStream inputDBStream = new FileInputStream(databaseFile);
                 OutputStream outputDBStream = new FileOutputStream(databasePath)) {
                byte buffer[] = new byte[1024];
                int size;

                while ((size = inputDBStream.read(buffer)) > 0) {
                    outputDBStream.write(buffer, 0, size);
                }
                outputDBStream.flush();
            }


            new SweetAlertDialog(this.context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(this.context.getString(R.string.game_end_text))
                    .setContentText(this.context.getString(R.string.restart_your_appp))
                    .show();

        } catch (Exception e) {
            Toast.makeText(this.context, this.context.getString(R.string.hata_meydana_geldi), Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }
    }

    /**
     * Same overwrite as restoreFromFile, but the caller's stream is the source and the -shm/-wal
     * files are left in place. The stream is closed here after a successful copy.
     */
    public void restoreFromStream(InputStream inputDBStream) {
        String databasePath = this.context.getDatabasePath(this.databaseName).toString();


        try {

            try (OutputStream outputDBStream = new FileOutputStream(databasePath)) {
                byte buffer[] = new byte[1024];
                int size;

                while ((size = inputDBStream.read(buffer)) > 0) {
                    outputDBStream.write(buffer, 0, size);
                }
                outputDBStream.flush();
            }
            inputDBStream.close();


            new SweetAlertDialog(this.context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(this.context.getString(R.string.game_end_text))
                    .setContentText(this.context.getString(R.string.restart_your_appp))
                    .show();

        } catch (Exception e) {
            Toast.makeText(this.context, this.context.getString(R.string.hata_meydana_geldi), Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }
    }

    /**
     * Opening read-only throws SQLiteException when the file is missing or unreadable. The handle
     * is closed at once, so the method only answers yes or no.
     */
    private boolean isDatabaseExisting() {
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database doesn't exist yet
        }
        if (db != null) {
            db.close();
        }
        return (db == null) ? false : true;
    }

    /**
     * The asset has the same name as the database file. Its bytes replace whatever the file held,
     * in 1 KB chunks.
     */
    private void copyDatabaseFromAssets() throws IOException {
        try (InputStream inputDBStream = context.getAssets().open(databaseName);
             OutputStream outputDBStream =
                     new FileOutputStream(databasePath)) {

            // copy the asset file into the database file
            byte buffer[] = new byte[1024];
            int size;
            while ((size = inputDBStream.read(buffer)) > 0) {
                outputDBStream.write(buffer, 0, size);
            }

            // finally, flush data to writer; the open streams are closed when the block exits
            outputDBStream.flush();
        }
    }

    /**
     * Keeps a read-only handle in database, which close() releases before the helper's own
     * connection.
     */
    public void openDatabase() throws SQLException {
        database =
                SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs on every open from API 28 onward, so connections from this helper use a non-WAL
        // journal mode.
        if (Build.VERSION.SDK_INT >= 28) {
            db.disableWriteAheadLogging();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
