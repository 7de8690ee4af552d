/*
 * Times and logs activity records of one fixed record type (tip_id), each tagged with a sub type
 * picked from three buttons, either by running a timer or by typing a start and end. Starting a
 * timer stores it through RecordStore under the prefName key and starts aktiviteService. The
 * service's UPDATE_CR broadcasts put the elapsed milliseconds into sure, which updateTimerText
 * shows and the cancel button saves as a record. onCreate restores a running or paused timer from
 * SharedPreferences, wires every control and builds the list, and onResume reloads that list
 * through LoadTask. The receiver is registered in onStart and removed in onStop, so timer updates
 * arrive only while the screen is visible.
 */
package com.calrefen.bebektakibi.araclar;

import android.Manifest;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import app.adapters.FeedingRecord;
import app.adapters.VehicleAdapter;
import app.dialogs.RecordEditDialog;
import app.tracker.RecordStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class aktivite extends AppCompatActivity {
    private int year, month, day;
    private MaterialEditText baslatarih;
    private MaterialEditText baslasaat;
    private MaterialEditText notField;
    private MaterialEditText bitistarih;
    private MaterialEditText bitissaat;
    /**
     * List given to VehicleAdapter. It is changed only on the main thread, in
     * LoadTask.onPreExecute and onPostExecute, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Filled by loadItems on the background thread and replaced with a new list on every load, so
     * the list shown to the adapter is not touched while rows are read.
     */
    private List<Object> yuklenen = new ArrayList<>();
    private Button kaydet;
    ImageButton cancel, pause, yeniden;
    StickySwitch stickySwitch;
    private Button manuel_ekle;
    TextView timerText;
    CheckBox manuel_var;
    LinearLayout checkedLayout, timerLayout, manuelLayout, timerIsle, infoPanel;
    /**
     * Elapsed timer time in milliseconds, held as a decimal string. updateTimerText and the cancel
     * handler both pass it to Long.parseLong, so it must stay numeric. TimerReceiver checks each
     * incoming value before assigning it.
     */
    String sure;
    DAO dao;
    RecordStore settings;
    /**
     * Intent that starts and stops aktiviteService. dur() sets it to null so a later stop is
     * skipped, and onStart rebuilds it so the service can still be stopped after the activity is
     * recreated.
     */
    Intent timerService = null;
    /**
     * Selected sub type id, compared with dao.getVehicleId results. getTur reads it for the save
     * button label, and both the timer start and the insert calls store it with the record.
     */
    int subTipi;
    LinearLayout progressbar;
    int elpased = 0;
    FeedingRecord lastItem;
    /**
     * Shared key prefix. It is used for the SharedPreferences entries (_sure, _milis, _alttur,
     * _duraklat) and as the suffix of every broadcast action exchanged with the service.
     */
    String prefName = "aktivite";
    LinearLayout c_toplamaLayout, c_genisLayout, c_carpmaLayout, tip_selector;
    ImageButton toplamaBtn, mamaBtn, carpmaBtn;
    /**
     * Adapter position of the last long-pressed row, read by both buttons of the edit/delete
     * dialog.
     */
    int secilen_konum;
    VehicleAdapter adapter;
    RecyclerView recyclerView;
    RecordEditDialog baslaDialog;
    TimerReceiver receiver;
    /**
     * acik is true while tip_selector is expanded. secim and the scroll listener both read it and
     * flip it, so they agree on whether the next step is an expand or a collapse.
     */
    Boolean acik = false, tacik = false;
    /**
     * Record type used both to query the list and to insert records, so the list shows exactly
     * what this screen saves.
     */
    int tip_id = 12;
    /**
     * Sub type button highlighted most recently. secim compares it with the pressed button to
     * choose between switching the selection and closing the selector.
     */
    ImageButton suselected;


    /**
     * Closes the screen at once. A running timer is not stopped here, because only the cancel
     * button calls dur().
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Sets the selector state from deger. "kapat" collapses it and "ac" expands it. Any other
     * value treats b and l as a pressed sub type. c_toplamaBackBtn runs first in every case, so at
     * most one button is highlighted afterwards. The caller must set subTipi before calling,
     * because getTur builds the button label from it.
     */
    private void secim(ImageButton b, LinearLayout l, String deger) {

        c_toplamaBackBtn();
        if (deger.equals("kapat")) {
            DAO.collapseView(tip_selector);
            acik = false;
        } else if (deger.equals("ac")) {
            DAO.expandView(tip_selector);
            acik = true;
        } else {
            TypedValue typedValue = new TypedValue();
            TypedValue typedValueBack = new TypedValue();
            Resources.Theme theme = getTheme();
            // Theme attributes resolve to colour resource ids, which ContextCompat.getColor turns
            // into colours, so the highlight follows the theme chosen in onCreate.
            theme.resolveAttribute(R.attr.colorSecim, typedValue, true);
            theme.resolveAttribute(R.attr.colorWindowBg, typedValueBack, true);
            // While the selector is closed, any pick opens it, highlights b and remembers it as
            // suselected.
            if (!acik) {
                DAO.expandView(tip_selector);

                l.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));
                b.setBackgroundResource(R.drawable.round_selected);
                suselected = b;
                kaydet.setText(getString(R.string.kaydet) + " " + getTur());
                acik = true;
            } else if (!(suselected == b) && acik) {
                DAO.collapseView(tip_selector);

                l.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));
                b.setBackgroundResource(R.drawable.round_selected);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        DAO.expandView(tip_selector);
                        kaydet.setText(getString(R.string.kaydet) + " " + getTur());
                    }
                }, 300);
                suselected = b;
                acik = true;
            } else {
                DAO.collapseView(tip_selector);

                l.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValueBack.resourceId));
                acik = false;
            }
        }

    }

    /**
     * Resets all three sub type buttons to the plain drawable and all three layouts to the window
     * background colour.
     */
    private void c_toplamaBackBtn() {

        toplamaBtn.setBackgroundResource(R.drawable.round_24);
        mamaBtn.setBackgroundResource(R.drawable.round_24);
        carpmaBtn.setBackgroundResource(R.drawable.round_24);
        TypedValue typedValueBack = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.colorWindowBg, typedValueBack, true);
        c_carpmaLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValueBack.resourceId));
        c_genisLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValueBack.resourceId));
        c_toplamaLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValueBack.resourceId));

    }

    /**
     * Starts aktiviteService and keeps the intent in timerService so dur() can stop the same
     * service later.
     */
    private void baslat() {
        startService(timerService = new Intent(this, aktiviteService.class));
    }

    private void dur() {
        if (timerService != null) {
            stopService(timerService);
        }
        timerService = null;
    }

    /**
     * Pads values 0 to 9 with a leading zero, so 7 becomes "07" and 12 stays "12". Used for time
     * and date fields, which the pickers later split and parse.
     */
    public String rakam(int rakam) {
        String response;
        if (rakam <= 9) {
            response = "0" + rakam;
        } else {
            response = "" + rakam;
        }
        return response;
    }

    /**
     * Reloads the list asynchronously. Called from onResume and after every insert, edit or
     * delete.
     */
    public void yenile() {
        new LoadTask().execute();
    }

    /**
     * Splits sure into hours, minutes and seconds. For example, 3,725,000 ms gives 1 h, leaving
     * 125,000 ms, then 2 min, leaving 5,000 ms, then 5 s, shown as "01:02:05". Hours are left out
     * when zero, so 125,000 ms shows as "02:05".
     */
    public void updateTimerText() {

        long duration = Long.parseLong(sure);

        int hours = (int) (duration / 3_600_000);
        duration = duration - (hours * 3_600_000);
        int minutes = (int) duration / 60_000;
        duration = duration - (minutes * 60_000);
        int seconds = (int) (duration / 1_000);
        String obseronden_updatetext = "";

        if (hours == 0) {
            obseronden_updatetext = "";
        } else {
            obseronden_updatetext = rakam(hours) + ":";
        }
        obseronden_updatetext += rakam(minutes) + ":" + rakam(seconds);
        timerText.setText(String.valueOf(obseronden_updatetext));

        // When the service is not running, the computed text is replaced with "00:00".
        if (isServiceRunning() == false) {
            timerText.setText("00:00");
        }

    }

    /**
     * Scans the running services for the aktiviteService class name. onCreate uses the result to
     * decide whether to restore a timer, and the sub type buttons use it to decide whether a
     * change is allowed.
     */
    public boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (aktiviteService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the four date and time fields act as pickers. Gaining focus hides the keyboard and
     * opens a dialog. Set and cancel both move focus to kaydet, because the listener fires only
     * when focus is gained, so without that move a second tap on the same field would open
     * nothing.
     */
    public void setupFocusListeners() {

        baslatarih.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(baslatarih.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(baslasaat.getWindowToken(), 0);

                    baslatarih.setTextIsSelectable(true);


                    if (hasFocus) {
                        // The dialog starts from the field's own text. It is split on dots into
                        // day [0], month [1] and year [2], and the month is lowered by one because
                        // DatePickerDialog counts months from zero, so "03" opens on index 2. The
                        // field must therefore always hold that dotted form.
                        DatePickerDialog dialog = new DatePickerDialog(aktivite.this,
                                R.style.MyDatePickerDialogPickerTheme,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        // arrange the string representing Date
                                        baslatarih.setText(rakam(dayOfMonth) + "." +
                                                rakam(+monthOfYear + 1) + "." + year);
                                        // Choosing a start date also copies it to the end date, so
                                        // a manual entry is on one day unless the end date is
                                        // changed afterwards.
                                        bitistarih.setText(rakam(dayOfMonth) + "." +
                                                rakam(+monthOfYear + 1) + "." + year);
                                        try {

                                            InputMethodManager imm =
                                                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(baslatarih.getWindowToken(),
                                                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
                                        } catch (Exception e) {
                                        }
                                        baslatarih.clearFocus();
                                        kaydet.setFocusable(true);
                                        kaydet.setFocusableInTouchMode(true);
                                        kaydet.requestFocus();
                                    }
                                }, Integer.parseInt(baslatarih.getText().toString().split("\\.")[2].toString()), (Integer.parseInt(baslatarih.getText().toString().split("\\.")[1].toString()) - 1), (Integer.parseInt(baslatarih.getText().toString().split("\\.")[0].toString())));

                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                baslatarih.clearFocus();
                                kaydet.setFocusable(true);
                                kaydet.setFocusableInTouchMode(true);
                                kaydet.requestFocus();
                            }
                        });
                        // Limits the picker to now plus one second, so future dates cannot be
                        // chosen.
                        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        dialog.show();
                    }
                }
            }
        });


        bitistarih.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(bitistarih.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(bitissaat.getWindowToken(), 0);

                    bitistarih.setTextIsSelectable(true);


                    if (hasFocus) {
                        DatePickerDialog dialog = new DatePickerDialog(aktivite.this,
                                R.style.MyDatePickerDialogPickerTheme,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        // arrange the string representing Date
                                        bitistarih.setText(rakam(dayOfMonth) + "." +
                                                rakam(+monthOfYear + 1) + "." + year);
                                        try {

                                            InputMethodManager imm =
                                                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(bitistarih.getWindowToken(),
                                                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
                                        } catch (Exception e) {
                                        }
                                        bitistarih.clearFocus();
                                        kaydet.setFocusable(true);
                                        kaydet.setFocusableInTouchMode(true);
                                        kaydet.requestFocus();
                                    }
                                }, Integer.parseInt(bitistarih.getText().toString().split("\\.")[2].toString()), (Integer.parseInt(bitistarih.getText().toString().split("\\.")[1].toString()) - 1), (Integer.parseInt(bitistarih.getText().toString().split("\\.")[0].toString())));

                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                bitistarih.clearFocus();
                                kaydet.setFocusable(true);
                                kaydet.setFocusableInTouchMode(true);
                                kaydet.requestFocus();
                            }
                        });
                        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        dialog.show();
                    }

                }
            }

        });
        // The initial hour and minute come from the field text split on ":", so the field must
        // hold "HH:mm".
        baslasaat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(baslasaat.getWindowToken(),
                            0);
                    baslasaat.setTextIsSelectable(true);


                    if (hasFocus) {
                        // Initialize a new time picker dialog instance and show it
                        final Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);

                        TimePickerDialog timePickerDialog = new TimePickerDialog(
                                aktivite.this,
                                R.style.MyDatePickerDialogPickerTheme,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                        // Called when the user selects a time from time picker dialog
                                        baslasaat.setText(rakam(hour) + ":" + rakam(minute));
                                        baslasaat.clearFocus();

                                        kaydet.setFocusable(true);
                                        kaydet.setFocusableInTouchMode(true);
                                        kaydet.requestFocus();
                                        // Elapsed time from the picked start to now, formatted
                                        // with hours always shown and seconds fixed at "00". For
                                        // example, a start 90 minutes ago gives 5,400,000 ms,
                                        // which is 1 h and 30 min, shown as "01:30:00".
                                        long duration = Long.parseLong(settings.formatNow("milis")) - Long.parseLong(settings.parseDateOrNow(baslatarih.getText() + " " + baslasaat.getText()));
                                        int hours = (int) (duration / 3_600_000);
                                        duration = duration - (hours * 3_600_000);
                                        int minutes = (int) duration / 60_000;
                                        duration = duration - (minutes * 60_000);
                                        int seconds = (int) (duration / 1_000);
                                        String obseronden_updatetext = "";

                                        if (hours == 0) {
                                            obseronden_updatetext = "00:";
                                        } else {
                                            obseronden_updatetext = rakam(hours) + ":";
                                        }
                                        obseronden_updatetext += rakam(minutes) + ":" + "00";
                                        // The preview goes into timerText only while the manual
                                        // start checkbox is ticked, because only then does kaydet
                                        // start the timer from this time.
                                        if (manuel_var.isChecked()){
                                            timerText.setText(String.valueOf(obseronden_updatetext));
                                        }
                                    }
                                },
                                Integer.parseInt(baslasaat.getText().toString().split(":")[0].toString()),
                                Integer.parseInt(baslasaat.getText().toString().split(":")[1].toString()),
                                true // Is 24 hour view
                        );
                        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                kaydet.setFocusable(true);
                                kaydet.setFocusableInTouchMode(true);
                                kaydet.requestFocus();

                            }
                        });
                        // TimePickerDialog is itself the click listener, so these calls replace
                        // only the button labels with app strings and keep the dialog's own set
                        // and cancel handling.
                        timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.tamam), timePickerDialog);
                        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.iptal), timePickerDialog);
                        // Finally, show the time picker dialog
                        timePickerDialog.show();

                    }
                }
            }
        });
        bitissaat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(bitissaat.getWindowToken(),
                            0);
                    bitissaat.setTextIsSelectable(true);


                    if (hasFocus) {
                        // Initialize a new time picker dialog instance and show it
                        final Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);

                        TimePickerDialog timePickerDialog = new TimePickerDialog(
                                aktivite.this,
                                R.style.MyDatePickerDialogPickerTheme,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                        // Called when the user selects a time from time picker dialog
                                        bitissaat.setText(rakam(hour) + ":" + rakam(minute));
                                        bitissaat.clearFocus();

                                        kaydet.setFocusable(true);
                                        kaydet.setFocusableInTouchMode(true);
                                        kaydet.requestFocus();

                                        // After an end time is picked, validate shows either the
                                        // duration or an error for an end before the start.
                                        validate();

                                    }
                                },
                                Integer.parseInt(bitissaat.getText().toString().split(":")[0].toString()),
                                Integer.parseInt(bitissaat.getText().toString().split(":")[1].toString()),
                                true // Is 24 hour view
                        );
                        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                kaydet.setFocusable(true);
                                kaydet.setFocusableInTouchMode(true);
                                kaydet.requestFocus();

                            }
                        });
                        timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.tamam), timePickerDialog);
                        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.iptal), timePickerDialog);
                        // Finally, show the time picker dialog
                        timePickerDialog.show();

                    }
                }
            }
        });
    }

    /**
     * Reads the latest dao.defaultCount records of tip_id and turns each row into a FeedingRecord
     * in yuklenen. Runs on LoadTask's background thread and closes the cursor at the end.
     */
    private void loadItems() {

        yuklenen = new ArrayList<>();
        Cursor cursor = settings.queryRecentRecordsByTypes(String.valueOf(tip_id), dao.defaultCount);

        // Last header date seen. When a row's formatted date differs from it, that row gets flag 1
        // instead of 0 and becomes the new header date, so each new date in the result starts a
        // group.
        String s_headerDate = "11";
        String icon = "a_oyun";
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int tur = cursor.getInt(cursor.getColumnIndex("tur"));
            String degertur = cursor.getString(cursor.getColumnIndex("arac_adi"));
            String not = cursor.getString(cursor.getColumnIndex("notu"));
            Long sure = cursor.getLong(cursor.getColumnIndex("sure"));
            Long tarih_bit = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
            Long tarih_bas = cursor.getLong(cursor.getColumnIndex("tarih_bas"));
            int miktar = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
            String deger = cursor.getString(cursor.getColumnIndex("deger"));
            String resim_yolu = (cursor.getString(cursor.getColumnIndex("resim")));


            String tarihsaat = "";
            // Rows with a start time and a positive duration show "start - end", and all other
            // rows show only the end time.
            if ((tarih_bas > 0) & (sure > 0)) {
                tarihsaat = (settings.formatTimestamp(String.valueOf(tarih_bas), "saat") + " - " + settings.formatTimestamp(String.valueOf(tarih_bit), "saat"));
            } else {
                tarihsaat = settings.formatTimestamp(String.valueOf(tarih_bit), "saat");
            }


            // The sure column is stored in seconds (both insert calls divide by 1,000), so it is
            // multiplied back to milliseconds for formatDuration.
            String sur = settings.formatDuration(sure * 1_000);
            // Picks the row icon by matching the stored sub type with the three vehicle ids. An
            // unmatched id falls back to "a_oyun".
            if (miktar==dao.getVehicleId("Oyun")){
                icon = "a_oyun";
            }
            else if (miktar==dao.getVehicleId("Gezinti")){
                icon = "a_gezme";
            }


            else if (miktar==dao.getVehicleId("Emekleme")){
                icon = "akitap";
            }

            else{
                icon = "a_oyun";
            }
            boolean isNewDate = !settings.formatTimestamp(String.valueOf(tarih_bit), "tarih").equals(s_headerDate);

            if (isNewDate) {
                s_headerDate = settings.formatTimestamp(String.valueOf(tarih_bit), "tarih");

                lastItem = new FeedingRecord(String.valueOf(id), deger, not, RecordStore.formatElapsed(tarih_bit, this),
                        tarihsaat, sur, icon, 1, settings.formatDayLabel(getApplicationContext(), tarih_bit));
                yuklenen.add(lastItem);
            } else {
                lastItem = new FeedingRecord(String.valueOf(id), deger, not, RecordStore.formatElapsed(tarih_bit, this),
                        tarihsaat, sur, icon, 0, settings.formatDayLabel(getApplicationContext(), tarih_bit));
                yuklenen.add(lastItem);
            }

        }
        cursor.close();
    }

    private void showBannerAd() {
        AdView adView = findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Reloads the whole list. onPreExecute empties it, doInBackground reads the database, and
     * onPostExecute refills it and refreshes the adapter and the empty-state message.
     */
    private class LoadTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Result handed from doInBackground to onPostExecute, which copies it into items on the
         * main thread.
         */
        List<Object> sonuc;

        @Override
        protected Void doInBackground(Void... voids) {
            loadItems();
            sonuc = yuklenen;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Refills the adapter's list, scrolls to the newest entry, and shows the empty message
            // when the adapter has no rows.
            items.clear();
            items.addAll(sonuc);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            // show/hide msgEmptyView
            TextView msgEmptyView = findViewById(R.id.msgEmptyView);
            if (recyclerView.getAdapter().getItemCount() == 0) {
                msgEmptyView.setVisibility(View.VISIBLE);
            } else {
                msgEmptyView.setVisibility(View.GONE);
            }
            progressbar.setVisibility(View.GONE);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPreExecute() {
            // Clears the list before loading so stale rows are not shown while the query runs.
            progressbar.setVisibility(View.VISIBLE);
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both stores are opened before setTheme, because the theme id comes from settings.
        dao = new DAO(this);
        dao.openDatabase();

        settings = new RecordStore(this);
        settings.openWritableDb();

        // The theme must be applied before setContentView so the layout inflates with it. secim
        // also resolves colours from this theme.
        setTheme(settings.getTheme(this));
        setContentView(R.layout.main_aktivite);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        baslaDialog = new RecordEditDialog(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Seeds sure before any broadcast arrives. The else branch sets "0", and the restore paths
        // below overwrite it with the stored _sure value.
        if (prefs.getString(prefName + "_milis", "") == null && prefs.getString(prefName + "_sure", "").equals("")) {
            sure = prefs.getString(prefName + "_sure", "");
        } else {
            sure = "0";
        }


        // When ads are on, uses the Ad Manager banner if dao allows it, hiding it on load failure
        // and ignoring setup exceptions. Otherwise it uses the plain AdView.
        if (settings.isAdEnabled()) {
            if (dao.isBanner100AdEnabled(this)) {
                try {
                    AdManagerAdView mAdView = findViewById(R.id.adManagerView);
                    mAdView.setVisibility(View.VISIBLE);

                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    mAdView.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError)
                        {
                            mAdView.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {

                }
            } else {
                showBannerAd();
            }
        }

        baslatarih = (MaterialEditText) findViewById(R.id.baslatarih);
        baslasaat = (MaterialEditText) findViewById(R.id.baslasaat);
        bitistarih = (MaterialEditText) findViewById(R.id.bitistarih);
        bitissaat = (MaterialEditText) findViewById(R.id.bitissaat);
        notField = (MaterialEditText) findViewById(R.id.not);

        timerLayout = (LinearLayout) findViewById(R.id.timerLayout);
        timerIsle = (LinearLayout) findViewById(R.id.timerIsle);
        infoPanel = (LinearLayout) findViewById(R.id.infoPanel);
        checkedLayout = (LinearLayout) findViewById(R.id.checkedLayout);
        manuelLayout = (LinearLayout) findViewById(R.id.manuelLayout);

        c_genisLayout = (LinearLayout) findViewById(R.id.c_genisLayout);
        c_toplamaLayout = (LinearLayout) findViewById(R.id.c_toplamaLayout);
        c_carpmaLayout = (LinearLayout) findViewById(R.id.c_carpmaLayout);
        tip_selector = (LinearLayout) findViewById(R.id.tip_selector);
        kaydet = (Button) findViewById(R.id.kaydet);
        cancel = (ImageButton) findViewById(R.id.cancel);
        manuel_ekle = (Button) findViewById(R.id.manuel_ekle);
        pause = (ImageButton) findViewById(R.id.pause);
        yeniden = (ImageButton) findViewById(R.id.yeniden);
        timerText = (TextView) findViewById(R.id.timerText);
        stickySwitch = (StickySwitch) findViewById(R.id.sticky_switch);
        // Starts in the LEFT (timer) position.
        stickySwitch.setDirection(StickySwitch.Direction.LEFT, false);
        progressbar = (LinearLayout) findViewById(R.id.progressbar);
        manuel_var = (CheckBox) findViewById(R.id.manuel_var);
        LinearLayout hintPanel = (LinearLayout) findViewById(R.id.hintPanel);

        toplamaBtn = (ImageButton) findViewById(R.id.c_toplamaBtn);
        mamaBtn = (ImageButton) findViewById(R.id.c_mamaBtn);
        carpmaBtn = (ImageButton) findViewById(R.id.c_carpmaBtn);


        year = Integer.parseInt(settings.formatNow("yil"));
        month = Integer.parseInt(settings.formatNow("ay"));
        day = Integer.parseInt(settings.formatNow("gun"));





        // Labels the save button with the current sub type name, or R.string.toplama when the
        // lookup throws.
        kaydet.setText(getString(R.string.kaydet) + " " + getTur());

        Intent m = getIntent();
        // LEFT shows the timer controls and the manual start checkbox. The other side unticks that
        // checkbox and switches to full manual entry with manuel_ekle and the start and end
        // fields.
        stickySwitch.setOnSelectedChangeListener(new StickySwitch.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(StickySwitch.Direction direction, String text) {

                if (direction.name() == "LEFT") {
                    manuel_var.setVisibility(View.VISIBLE);
                    kaydet.setVisibility(View.VISIBLE);
                    checkedLayout.setVisibility(View.GONE);
                    timerIsle.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.VISIBLE);
                    manuel_ekle.setVisibility(View.GONE);

                } else {
                    manuel_var.setChecked(false);
                    manuel_var.setVisibility(View.GONE);
                    hintPanel.setVisibility(View.VISIBLE);
                    kaydet.setVisibility(View.GONE);
                    checkedLayout.setVisibility(View.VISIBLE);
                    timerIsle.setVisibility(View.GONE);
                    timerText.setVisibility(View.GONE);
                    manuel_ekle.setVisibility(View.VISIBLE);
                }
            }
        });
        // With no service running, all fields default to now. If the stored flag says a timer was
        // active, its start time, elapsed time and sub type are restored, and the timer and
        // service are started again.
        if (!isServiceRunning()) {
            timerLayout.setVisibility(View.GONE);
            manuelLayout.setVisibility(View.VISIBLE);
            baslasaat.setText(settings.formatNow("saat"));
            baslatarih.setText(settings.formatNow("tarih"));
            bitissaat.setText(settings.formatNow("saat"));
            bitistarih.setText(settings.formatNow("tarih"));

            // The sub type highlight is restored through secim while the selector is closed, which
            // opens it with the right button marked. Ids matching none of the three buttons fall
            // back to carpmaBtn.
            if (prefs.getBoolean(prefName, false)) {

                baslasaat.setText(settings.formatTimestamp(settings.getStartMillis(this, prefName), "saat"));
                baslatarih.setText(settings.formatTimestamp(settings.getStartMillis(this, prefName), "tarih"));
                bitissaat.setText(settings.formatNow("saat"));
                bitistarih.setText(settings.formatNow("tarih"));

                timerLayout.setVisibility(View.VISIBLE);
                manuelLayout.setVisibility(View.GONE);
                sure = prefs.getString(prefName + "_sure", "");
                stickySwitch.setEnabled(false);

                subTipi = prefs.getInt(prefName + "_alttur", 1);
                tip_selector.setVisibility(View.VISIBLE);

                if (subTipi == dao.getVehicleId("Oyun")){
                    secim(toplamaBtn, c_toplamaLayout, "");
                }else if(subTipi==dao.getVehicleId("Gezinti")){
                    secim(mamaBtn, c_genisLayout, "");
                }
                else if(subTipi==dao.getVehicleId("Emekleme")){
                    secim(carpmaBtn, c_carpmaLayout, "");
                }
                else{
                    secim(carpmaBtn, c_carpmaLayout, "");
                }

                // Re-registers the timer with the stored start (_milis) before baslat() starts the
                // service again.
                settings.startTimer(this, prefName, prefs.getString(prefName + "_milis", ""), subTipi);
                baslat();
                manuel_var.setVisibility(View.GONE);
            }
        } else {
            // The service is still running, so the display is rebuilt from the stored start
            // without restarting anything. The switch is disabled so the mode cannot change
            // mid-timer.
            baslasaat.setText(settings.formatTimestamp(settings.getStartMillis(this, prefName), "saat"));
            baslatarih.setText(settings.formatTimestamp(settings.getStartMillis(this, prefName), "tarih"));
            bitissaat.setText(settings.formatNow("saat"));
            bitistarih.setText(settings.formatNow("tarih"));

            timerLayout.setVisibility(View.VISIBLE);
            manuelLayout.setVisibility(View.GONE);
            sure = prefs.getString(prefName + "_sure", "");
            stickySwitch.setEnabled(false);
            subTipi = prefs.getInt(prefName + "_alttur", 1);
            tip_selector.setVisibility(View.VISIBLE);
            if (subTipi == dao.getVehicleId("Oyun")){
                secim(toplamaBtn, c_toplamaLayout, "");
            }else if(subTipi==dao.getVehicleId("Gezinti")){
                secim(mamaBtn, c_genisLayout, "");
            }
            else{
                secim(carpmaBtn, c_carpmaLayout, "");
            }

            manuel_var.setVisibility(View.GONE);
        }

        // contains is checked first so a missing key counts as not paused. Otherwise the default
        // true would show every fresh screen as paused.
        if (prefs.contains(prefName + "_duraklat") && prefs.getBoolean(prefName + "_duraklat", true)) {
            Toast.makeText(getApplicationContext(), "duraklatildi", Toast.LENGTH_SHORT).show();
            pause.setVisibility(View.GONE);
            yeniden.setVisibility(View.VISIBLE);
            // A paused timer sends no updates, so the stored elapsed value is drawn once here.
            updateTimerText();

        } else {
            pause.setVisibility(View.VISIBLE);
            yeniden.setVisibility(View.GONE);
        }
        // Starts a timer. In LEFT mode it starts now unless the manual checkbox is ticked, in
        // which case it starts from the typed date and time. The other mode also uses the typed
        // start.
        kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stickySwitch.getDirection().toString() == "LEFT") {
                    if (!manuel_var.isChecked()) {
                        settings.startTimer(aktivite.this, prefName, settings.formatNow("milis"),subTipi);
                        }
                        else{
                        settings.startTimer(aktivite.this, prefName, settings.parseDateOrNow(baslatarih.getText() + " " + baslasaat.getText()), subTipi);
                    }
                }else{
                    settings.startTimer(aktivite.this, prefName, settings.parseDateOrNow(baslatarih.getText() + " " + baslasaat.getText()), subTipi);

                }
                // After the start is stored, the service is started and the screen switches to the
                // timer layout. The switch stays disabled until cancel.
                baslat();
                manuel_var.setVisibility(View.GONE);
                timerLayout.setVisibility(View.VISIBLE);
                manuelLayout.setVisibility(View.GONE);
                stickySwitch.setEnabled(false);

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the service first so no further update changes sure while the record is
                // saved.
                dur();
                timerLayout.setVisibility(View.GONE);
                manuelLayout.setVisibility(View.VISIBLE);
                stickySwitch.setEnabled(true);


                // Saves the finished timer session. The start comes from the stored prefName
                // value, the end is now, and the duration is in seconds (sure ms / 1,000). This
                // call must run before stopTimer, which clears the state it reads.
                settings.insertDurationRecord(tip_id,notField.getText().toString(),
                        Long.parseLong(settings.getStartMillis(aktivite.this, prefName)),
                        Long.parseLong(settings.formatNow("milis")), subTipi,
                        Long.parseLong(sure) / 1_000, getTur());

                // After saving, the note and the four fields are reset to now, the list is
                // reloaded and the selector is closed.
                notField.setText("");
                elpased = 5;
                settings.stopTimer(aktivite.this, prefName);
                dao.showSnackbar(aktivite.this, getString(R.string.ekle), 3000, R.drawable.ic_danger_3);
                baslasaat.setText(settings.formatNow("saat"));
                baslatarih.setText(settings.formatNow("tarih"));
                bitissaat.setText(settings.formatNow("saat"));
                bitistarih.setText(settings.formatNow("tarih"));
                yenile();
                secim(carpmaBtn, c_carpmaLayout, "kapat");
                manuel_var.setVisibility(View.VISIBLE);
            }
        });
        // Sends the pause broadcast to the service, then stores the pause through pauseTimer
        // together with the current elapsed value, and swaps pause for resume.
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("MSG_TO_SERVICE_" + prefName);
                String ogeDegeri = "ddd";
                intent.putExtra("KEY_MSG_TO_SERVICE_" + prefName, ogeDegeri);
                sendBroadcast(intent);

                settings.pauseTimer(aktivite.this, prefName, sure);

                pause.setVisibility(View.GONE);
                yeniden.setVisibility(View.VISIBLE);


            }
        });
        // Mirror of pause: sends the BASLAT_ broadcast, clears the stored pause through
        // resumeTimer, and shows pause again.
        yeniden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setAction("BASLAT_" + prefName);
                String ogeDegeri = "ddd";
                intent.putExtra("KEY_MSG_TO_SERVICE_" + prefName, ogeDegeri);
                sendBroadcast(intent);

                settings.resumeTimer(aktivite.this, prefName);
                pause.setVisibility(View.VISIBLE);
                yeniden.setVisibility(View.GONE);
            }
        });
        manuel_ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual duration is end minus start in milliseconds. A negative value is
                // rejected, and so is anything above 86,300,000 ms, which is 23 h 58 min 20 s.
                // Otherwise it is saved in seconds.
                long duration = Long.parseLong(settings.parseDateOrNow(bitistarih.getText() + " " + bitissaat.getText())) - Long.parseLong(settings.parseDateOrNow(baslatarih.getText() + " " + baslasaat.getText()));
                if (duration < 0) {
                    new SweetAlertDialog(aktivite.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.toplama) + "...")
                            .setContentText(getString(R.string.toplama_hata))
                            .show();
                } else if (duration > 86_300_000) {
                    new SweetAlertDialog(aktivite.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(settings.formatDuration(duration))
                            .setContentText(getString(R.string.uyku_buyuk))
                            .show();
                }
                else{
                    // Saves with the typed start and end, and with the duration divided by 1,000
                    // to match the seconds unit that loadItems reads back.
                    settings.insertDurationRecord(tip_id, notField.getText().toString(),
                            Long.parseLong(settings.parseDateOrNow(baslatarih.getText() + " " + baslasaat.getText())),
                            Long.parseLong(settings.parseDateOrNow(bitistarih.getText() + " " + bitissaat.getText())),
                            subTipi,
                            duration / 1000, getTur());
                            new SweetAlertDialog(aktivite.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getString(R.string.tamam))
                            .setContentText(getString(R.string.ekle))
                            .show();
                    yenile();
                    secim(carpmaBtn, c_carpmaLayout, "kapat");
                }
            }
        });

        toplamaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sub type can be changed only while no timer runs. During a timer only the
                // already chosen sub type is accepted, so the running session keeps its type.
                if (subTipi == dao.getVehicleId("Oyun") || (!isServiceRunning())) {
                    subTipi = dao.getVehicleId("Oyun");
                    secim(toplamaBtn, c_toplamaLayout, "");
                } else {
                    new SweetAlertDialog(aktivite.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.toplama))
                            .setContentText(getString(R.string.ayni_aractan_ekleyebilirsin))
                            .show();
                }

            }
        });

        mamaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subTipi == dao.getVehicleId("Gezinti") || (!isServiceRunning())) {
                    subTipi = dao.getVehicleId("Gezinti");
                    secim(mamaBtn, c_genisLayout, "");
                } else {
                    new SweetAlertDialog(aktivite.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.toplama))
                            .setContentText(getString(R.string.ayni_aractan_ekleyebilirsin))
                            .show();
                }

            }
        });

        carpmaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subTipi == dao.getVehicleId("Emekleme") || (!isServiceRunning())) {
                    subTipi = dao.getVehicleId("Emekleme");
                    secim(carpmaBtn, c_carpmaLayout, "");
                } else {
                    new SweetAlertDialog(aktivite.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.toplama))
                            .setContentText(getString(R.string.ayni_aractan_ekleyebilirsin))
                            .show();
                }

            }
        });
        // The checkbox switches between showing the start fields with the "set" label and the hint
        // with the "start" label on kaydet.
        manuel_var.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manuel_var.isChecked()) {

                    checkedLayout.setVisibility(View.VISIBLE);
                    hintPanel.setVisibility(View.GONE);
                    kaydet.setText(getString(R.string.ayarla));

                }
                else {
                    checkedLayout.setVisibility(View.GONE);
                    hintPanel.setVisibility(View.VISIBLE);
                    kaydet.setText(getString(R.string.baslat));
                }
            }
        });


        setupFocusListeners();

        // prepare recycler view
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);


        // The list is built on items, which LoadTask fills. A long press opens a dialog whose
        // confirm button edits the row and whose cancel button, labelled delete, removes it.
        adapter = new VehicleAdapter(aktivite.this, items, new VehicleAdapter.VehicleClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, final int position) {

                secilen_konum = position;
                new SweetAlertDialog(aktivite.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.sil_onay))
                        .setConfirmText(getString(R.string.duzenle))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Opens the edit dialog for the pressed position and reloads the
                                // list.
                                baslaDialog.showRecordDialog(R.layout.dialog_duraklat_edit, "aktivite_duzenle", "", secilen_konum, tip_id, "");
                                sDialog.dismissWithAnimation();
                                yenile();
                            }
                        })
                        .setCancelButton(getString(R.string.sil), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Deletes from table "veriler" using the pressed position as the
                                // id string, then reloads.
                                settings.deleteRow(String.valueOf(secilen_konum), "veriler");
                                sDialog.dismissWithAnimation();
                                yenile();
                            }
                        })
                        .show();
            }
        }
        );

        recyclerView.setAdapter(adapter);

        // Hides the selector when scrolling down and shows it again after an upward scroll ends
        // with the first row visible.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // show the type selector again once the list is back at its top
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int position = layoutManager.findFirstVisibleItemPosition();

                    // All four conditions are needed: the list is at its top, the selector is
                    // closed, the last scroll step went up, and this listener was the one that hid
                    // it.
                    if (position == 0 && !acik  && last < 0 && hid) {

                        DAO.expandView(tip_selector);
                        acik = true;
                        hid = false;
                    }
                }

            }
            // Per-listener state: last holds the latest dy, and hid records that the scroll hid
            // the selector, so a selector closed by the user is not reopened.
            int last = 0;
            boolean hid = false;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                last = dy;
                // Scrolling down more than 5 px while open collapses the selector.
                if (dy > 5 && acik ) {
                    DAO.collapseView(tip_selector);
                    acik = false;
                    hid=true;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // handle home button present in menu
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Reloads the list every time the screen returns to the foreground, which also covers the
     * first display after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        yenile();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On API 33 and above, asks for notification permission through a dialog when it has not
        // been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setTitleText("Bildirim izni")
                        .setCustomImage(R.drawable.ic_bell)
                        .setContentText(getString(R.string.izin_notification))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                ActivityCompat.requestPermissions(aktivite.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        }

        timerService = new Intent(this, aktiviteService.class);
        receiver = new TimerReceiver();
        // Listens for the service's update, pause and stop actions. Only UPDATE_CR_ with the
        // prefName suffix is acted on by TimerReceiver.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_CNT");
        intentFilter.addAction("UPDATE_MSG");
        intentFilter.addAction("UPDATE_CR_" + prefName);
        intentFilter.addAction("DURAKLAT_" + prefName);
        intentFilter.addAction("DURDUR_" + prefName);
        // Register broadcast receivers
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the
            // receiver.
            registerReceiver(receiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Matches the registration in onStart. Updates sent while the screen is stopped are lost, and
     * onCreate redraws from the stored state.
     */
    @Override
    protected void onStop() {
        // Unregister broadcast receivers
        unregisterReceiver(receiver);
        super.onStop();
    }

    /**
     * Same end-minus-start check as manuel_ekle, but it only reports the result: an error dialog
     * for a negative value, otherwise a toast with the formatted duration.
     */
    public void validate() {
        long duration = Long.parseLong(settings.parseDateOrNow(bitistarih.getText() + " " + bitissaat.getText())) - Long.parseLong(settings.parseDateOrNow(baslatarih.getText() + " " + baslasaat.getText()));
        if (duration < 0) {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.toplama))
                    .setContentText(getString(R.string.toplama_hata))
                    .show();
        } else
        {
            Toast.makeText(aktivite.this, settings.formatDuration(duration), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Name of the current sub type from dao. If the lookup throws, the generic R.string.toplama
     * text is used instead.
     */
    public String getTur(){
        String deger = "";
        try{
            deger = dao.getVehicleValue(subTipi,"arac");
        } catch (Exception e){
            deger = getString(R.string.toplama);
        }
        return deger;
    }

    /**
     * Receives the service's broadcasts while the screen is visible and updates the timer display.
     */
    private class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only the elapsed-time action changes state. A missing or non-numeric extra is
            // ignored so sure always stays parseable.
            if (action.equals("UPDATE_CR_" + prefName)) {
                String value = intent.getStringExtra("KEY_INT_FROM_SERVICE_" + prefName);
                if (value == null) {
                    return;
                }
                try {
                    Long.parseLong(value);
                } catch (NumberFormatException e) {
                    return;
                }
                sure = value;
                updateTimerText();
            } else if (("DURDUR_" + prefName).equals(action)) {
                // nothing to do when the service reports a stop
            }
        }
    }

}
