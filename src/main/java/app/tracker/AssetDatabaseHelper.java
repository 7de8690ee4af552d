package app.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {
    private static String assetName = "roboto.ttf";
    private static String databasePath;
    public Context appContext;
    private final Context context;

    private SQLiteDatabase database;

    /**
     * Constructor takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     */
    public AssetDatabaseHelper(Context context) {
        // The asset name doubles as the database file name, so the copied asset and the helper's
        // own file share one path. With version 1 and empty onCreate/onUpgrade, the helper never
        // builds a schema itself.
        super(context, assetName, null, 1);
        this.context = context;
        this.appContext = context;
        // databasePath is static, so each new instance resets it for every instance.
        databasePath = context.getDatabasePath(assetName).toString();
        FirebaseCrashlytics.getInstance().setCustomKey("DataBaseHandler", "Context:" + context);
    }

    /**
     * Creates an empty database on the system and rewrites it with your own
     * database. If it already exists, resets the "veritabaniyeni" preference.
     */
    public void updateDatabase() throws IOException {
        boolean isExisting = this.isDatabaseExisting();
        if (isExisting) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.appContext.getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("veritabaniyeni", 0);
            editor.commit();
        } else {
            // getReadableDatabase creates the empty file and its directory before the copy.
            // Closing it first lets the byte copy overwrite the file.
            this.getReadableDatabase();
            this.close();
            try {
                this.copyDatabaseFromAssets();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, which callers catching IOException or
                // Exception do not catch.
                throw new Error("Error copying database");
            }
        }

    }

    /**
     * Returns whether the database file exists and can be opened.
     */
    private boolean isDatabaseExisting() {
        SQLiteDatabase db = null;
        try {
            // Any open failure, not only a missing file, counts as "not existing" and leads to a
            // fresh copy from assets.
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
     * Copies the database from the application assets into the newly created
     * empty database in the system. It is done by transferring the byte stream.
     */
    private void copyDatabaseFromAssets() throws IOException {
        try (InputStream inputDBStream = context.getAssets().open(assetName);
             OutputStream outputDBStream = new FileOutputStream(databasePath)) {
            byte buffer[] = new byte[1024];
            int size;
            // read returns -1 at end of stream. The loop also stops on a read of 0.
            while ((size = inputDBStream.read(buffer)) > 0) {
                outputDBStream.write(buffer, 0, size);
            }
            outputDBStream.flush();
        }
    }

    /**
     * Opens the database.
     */
    public void openDatabase() throws SQLException {
        database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Closes the database.
     */
    @Override
    public synchronized void close() {
        // database is set only by openDatabase, so it is null if that was never called.
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
