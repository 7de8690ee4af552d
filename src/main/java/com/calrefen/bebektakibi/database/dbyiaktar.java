/*
 * Prepares the app's databases behind a progress dialog, then opens the next screen. onCreate
 * adjusts a preference, makes a folder named after the app on external storage and starts
 * ImportTask. Its background step sets "veritabaniyeni" to 1, runs the asset helper's update and
 * the user helper's ensure step, and opens and closes each database. onPostExecute, on the UI
 * thread, clears that flag, refreshes the home-screen widgets and opens MainActivity or
 * baslangic_ayar according to the stored setting "kayityapildimi", then finishes this activity.
 */
package com.calrefen.bebektakibi.database;

import android.app.Activity;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.calrefen.bebektakibi.activity.MainActivity;
import com.calrefen.bebektakibi.activity.baslangic_ayar;
import com.calrefen.bebektakibi.siniflar.Widget;

import app.tracker.AssetDatabaseHelper;
import app.tracker.RecordStore;
import app.tracker.UserDatabaseHelper;

import com.calrefen.bebektakibi.R;

import java.io.File;
import java.io.IOException;


public class dbyiaktar extends Activity {

    Cursor cursor = null;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor myEdit = sharedPref.edit();


        // Only an existing "sayi" entry is overwritten with 11; when the key is absent it stays
        // absent.
        if (sharedPref.contains("sayi")) {
            myEdit.putInt("sayi", 11);
            myEdit.apply();
        }


        // The folder sits at the root of external storage under the app's display name and is made
        // only if missing.
        File folder = new File(Environment.getExternalStorageDirectory()
                + File.separator + getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The database work runs off the UI thread; onPostExecute later needs this activity to
        // start the next screen.
        new ImportTask().execute();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window if the activity is
        // destroyed while it is still shown.
        if (progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }




    private class ImportTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            SharedPreferences.Editor myEdit = sharedPref.edit();

            // commit writes synchronously, so the flag is stored as 1 before the database work
            // starts and is still 1 if the process ends before onPostExecute.
            myEdit.putInt("veritabaniyeni", 1);
            myEdit.commit();


            AssetDatabaseHelper assetDatabaseHelper = new AssetDatabaseHelper(dbyiaktar.this);

            try {

                // An IOException is turned into an Error, which ends the task, so onPostExecute
                // does not run and no next screen is opened.
                assetDatabaseHelper.updateDatabase();

            } catch (IOException mIOException) {
                throw new Error("Database is not created!");
            }

            try {
                assetDatabaseHelper.openDatabase();
            } catch (SQLException mSQLException) {
                throw mSQLException;
            }
            // The helper is closed right after opening, so this step only proves the database can
            // be opened; later reads go through RecordStore.
            assetDatabaseHelper.close();


            UserDatabaseHelper userDatabaseHelper = new UserDatabaseHelper(dbyiaktar.this);

            try {

                userDatabaseHelper.ensureDatabase();

            } catch (IOException mIOException) {
                throw new Error("Database is not created!");
            }

            try {
                userDatabaseHelper.openDatabase();
            } catch (SQLException mSQLException) {
                throw mSQLException;
            }
            userDatabaseHelper.close();


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            RecordStore recordStore = new RecordStore(dbyiaktar.this);
            // RecordStore is opened writable before "kayityapildimi" is read below.
            recordStore.openWritableDb();


            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            SharedPreferences.Editor myEdit = sharedPref.edit();

            myEdit.putInt("veritabaniyeni", 0);
            myEdit.commit();




            // This reads back the 0 committed just above, so the widget refresh follows the
            // import.
            if (sharedPref.getInt("veritabaniyeni" , 1) == 0 ) { //widgeti güncelleyelim

                // Collects the ids of every placed instance of Widget and calls its onUpdate
                // directly, not through a broadcast.
                int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), Widget.class));
                Widget myWidget = new Widget();
                myWidget.onUpdate(dbyiaktar.this, AppWidgetManager.getInstance(dbyiaktar.this), ids);

            }

            // The setting is parsed as an int: 1 opens MainActivity and any other number opens
            // baslangic_ayar; a non-numeric value would throw NumberFormatException.
            if(Integer.parseInt(recordStore.getSetting("kayityapildimi")) == 1){
                Intent main = new Intent(dbyiaktar.this, MainActivity.class);
                dbyiaktar.this.startActivity(main);
            }
            else{
                Intent batla = new Intent(dbyiaktar.this, baslangic_ayar.class);
                dbyiaktar.this.startActivity(batla);
            }


            // Finishing removes this screen, so going back from the next one does not return to
            // the import.
            dbyiaktar.this.finish();
            overridePendingTransition(2130772026, 2130772026);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(dbyiaktar.this);
            progressDialog = ProgressDialog.show(dbyiaktar.this, getString(2131952555), getString(2131952308));
        }
    }
}
