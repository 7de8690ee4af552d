/*
 * An activity that records entries of type 8 and lists the most recent ones. Each entry has a
 * date, a time, a note and the two checkbox states, combined into one string. onCreate opens both
 * stores, applies the theme, may load a banner ad, and wires the fields, pickers, save button and
 * list adapter. The checkbox listeners update shampooFilter and hairFilter, and the save handler
 * reads them. The items list is shared with the adapter and is rebuilt by loadItems after a save,
 * in onResume, and after an edit or delete.
 */
package com.calrefen.bebektakibi.araclar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FeedingRecord;
import app.adapters.VehicleAdapter;
import org.joda.time.format.DateTimeFormat;
import app.dialogs.RecordEditDialog;
import app.tracker.RecordStore;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class banyo extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Record type this screen reads and writes; it is passed to queryRecentRecords,
     * insertDeviceRecord and showRecordDialog, so changing it moves the whole screen to another
     * category.
     */
    int typeId = 8;

    private  int currentPage = 1;

    private MaterialEditText dateField, timeField, noteField ;
    private Button saveButton ;
    /**
     * Starting selection for the DatePickerDialog, filled once in onCreate from prefs.formatNow
     * and not updated after a pick.
     */
    private int pickerYear, pickerMonth, pickerDay;
    LinearLayout loadingLayout ;
    ImageButton dateButton, timeButton ;
    CheckBox shampooCheck, hairCheck ;
    /**
     * These two strings are concatenated into the value stored with each new record: both set
     * gives "sampuan,sac", only the first gives "sampuan", only the second gives ",sac", neither
     * gives "". The starting values are the both-set case.
     */
    String shampooFilter = "sampuan", hairFilter=",sac" ;
    RecyclerView recyclerView ;

    /**
     * The adapter holds this same list object, so it must be cleared and refilled in place and
     * then followed by notifyDataSetChanged; assigning a new list would leave the adapter showing
     * the old one.
     */
    private List<Object> items = new ArrayList<>();
     VehicleAdapter adapter ;
    DAO database ;
    TextView emptyView ;
    FeedingRecord lastItem ;
    RecordStore prefs ;
    CardView summaryCard ;

    /**
     * Set first from the "arac_id" intent extra, then overwritten with the adapter position on
     * each long click.
     */
    int selectedId ;
    RecordEditDialog router ;
    String action = "" ;
    /**
     * doInBackground does nothing, so the whole reload runs in onPostExecute on the main thread,
     * with the loading layout shown in onPreExecute and hidden at the end.
     */
    private class LoadTask extends AsyncTask<Void, Integer, Void> {
        @Override protected void onPreExecute() {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override protected Void doInBackground(Void... voids) {

            return null;
        }

        @Override protected void onPostExecute(Void result) {
            // loadItems only appends, so without this clear every refresh would duplicate the
            // rows.
            items.clear();
            loadItems();
            recyclerView.scrollToPosition(0);
            adapter.notifyDataSetChanged();
            TextView emptyText = findViewById(R.id.tv_empty_records);
            // The empty-records label is switched from the adapter's count after the reload, so it
            // stays in step with what the list actually shows.
            if (recyclerView.getAdapter().getItemCount() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
            loadingLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Reads up to database.defaultCount recent records of typeId and appends one FeedingRecord per
     * cursor row, in cursor order, marking the first row of each day label as a header row.
     */
    private void loadItems() {
        Cursor cursor = null;
        try {

            // Holds the day label of the previous row; the first row gets a header unless its
            // label equals this starting value.
            String tarih = "11";
            Long tarihbas, tarihbit;
            String deger ;
            int bezturusolsag ;

            cursor = prefs.queryRecentRecords(typeId, database.defaultCount) ;
            while (cursor.moveToNext()) {
                int index = cursor.getInt(cursor.getColumnIndex("_id"));
                int aractur = cursor.getInt(cursor.getColumnIndex("tur"));
                String aracad = cursor.getString(cursor.getColumnIndex("arac_adi"));
                String notu = cursor.getString(cursor.getColumnIndex("notu"));
                double sure = cursor.getDouble(cursor.getColumnIndex("sure"));
                tarihbit = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
                tarihbas = cursor.getLong(cursor.getColumnIndex("tarih_bas"));
                deger = cursor.getString(cursor.getColumnIndex("deger"));
                bezturusolsag = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
                String resim = cursor.getString(cursor.getColumnIndex("resim"));
                String tarim, zamani, formatlanmistarih;
                int ustbar ;

                // A time range is shown only when both the start timestamp and the duration are
                // positive; a row with tarih_bas 0 or sure 0 shows just its end time.
                if (tarihbas > 0 && sure > 0) {
                    tarim = prefs.formatTimestamp(String.valueOf(tarihbas), "saat") + " - " + prefs.formatTimestamp(String.valueOf(tarihbit), "saat");
                } else {
                    tarim = prefs.formatTimestamp(String.valueOf(tarihbit), "saat");
                }

                // a header row is shown only when the day changes
                if (prefs.formatTimestamp(String.valueOf(tarihbit), "tarih").equals(tarih)) {
                    // Rows that share the previous row's day label get 0. Headers group correctly
                    // only if the cursor returns each day's rows together.
                    ustbar = 0;
                } else {
                    tarih = prefs.formatTimestamp(String.valueOf(tarihbit), "tarih");
                    ustbar = 1;
                }
                // The elapsed-time and day labels are both computed from the end timestamp, not
                // the start.
                zamani = RecordStore.formatElapsed(tarihbit, this);
                formatlanmistarih = prefs.formatDayLabel(getApplicationContext(), tarihbit);
                items.add(lastItem = new FeedingRecord(String.valueOf(index), "", notu, zamani, tarim, deger, resim, ustbar, formatlanmistarih));

            }
        }
        catch (Exception ignored){
        }
        finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            if (cursor != null) cursor.close();
        }
    }


    /**
     * Fallback banner used when the Ad Manager banner is not enabled; it makes the view visible
     * before the request completes.
     */
    private void loadBannerAd() {

        AdView mAdView;
        mAdView = findViewById(R.id.adView_banyo);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }
    /**
     * Focus on the date or time field opens a picker dialog instead of the keyboard. Every exit
     * path moves focus to the save button, so a later tap on the field gains focus again and
     * reopens the dialog.
     */
    private void setupPickers() {
        dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager keyboard = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE );
                    // Both fields' windows are asked to hide the keyboard, because focus may
                    // arrive from the other field while the keyboard is still up.
                    keyboard.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                    keyboard.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
                    dateField.setTextIsSelectable(true);
                    if (hasFocus) {
                        DatePickerDialog datePicker= new DatePickerDialog(banyo.this, R.style.DateDialogTheme, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // DatePicker months count from zero, hence the +1; dayOfMonth 5
                                // with monthOfYear 2 gives "05.03." followed by the year, the
                                // dd.MM.yyyy shape parsed on save.
                                String selecteddate = padTwoDigits(dayOfMonth) + "." + padTwoDigits(monthOfYear + 1) + "." + year;
                                dateField.setText(selecteddate);
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                                } catch (Exception e) {
                                }
                                dateField.clearFocus();
                                saveButton.setFocusable(true);
                                saveButton.setFocusableInTouchMode(true);
                                saveButton.requestFocus();
                            }
                        },pickerYear, pickerMonth, pickerDay) ;

                        datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dateField.clearFocus();
                                saveButton.setFocusable(true);
                                saveButton.setFocusableInTouchMode(true);
                                saveButton.requestFocus();
                            }
                        });

                        // Caps the picker at the present moment plus one second, so future days
                        // cannot be chosen.
                        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        datePicker.show();
                    }

                }

            }
        });
        timeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
                    timeField.setTextIsSelectable(true);

                    // The time dialog always starts at the current clock time in 24-hour mode, not
                    // at the time already in the field.
                    Calendar mcurrentTime = Calendar.getInstance();

                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);

                    TimePickerDialog timepicker = new TimePickerDialog(banyo.this, R.style.DateDialogTheme, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            timeField.setText(padTwoDigits(selectedHour) + ":" + padTwoDigits(selectedMinute));
                            timeField.clearFocus();
                            saveButton.setFocusable(true);
                            saveButton.setFocusableInTouchMode(true);
                            saveButton.requestFocus();
                        }
                    }, hour, minute, true);
                    timepicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel( DialogInterface dialogInterface) {
                            saveButton.setFocusable(true);
                            saveButton.setFocusableInTouchMode(true);
                            saveButton.requestFocus();
                        }
                    });
                    // The dialog is passed as the listener for both relabelled buttons, so they
                    // keep the dialog's own handling: positive delivers onTimeSet, negative
                    // dismisses.
                    timepicker.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.cuma_yazi), timepicker);
                    timepicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.bir_yazi), timepicker);
                    timepicker.show();

                }
            }
        });

    }

    /**
     * Left-pads to two digits: 7 gives "07", 12 gives "12".
     */
    public  String padTwoDigits(int num) {
        return (num <= 9) ? ("0" + num) : String.valueOf(num);
    }



    /**
     * Each call builds a new task, since an AsyncTask instance can be executed only once.
     */
    public void refreshList() {
        new LoadTask().execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both stores are opened before setTheme because the theme is read from prefs; setTheme
        // must come before setContentView to affect the inflated views.
        database = new DAO(this);
        database.openDatabase();
        prefs = new RecordStore(this);
        prefs.openWritableDb();


        setTheme(prefs.getTheme(this)) ;
        setContentView(R.layout.activity_banyo) ;

        if( getSupportActionBar() != null )
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        router = new RecordEditDialog(this);



        Intent icerik3 = getIntent() ;
        // Integer.parseInt throws NumberFormatException if "arac_id" is absent or not numeric,
        // which stops onCreate.
        selectedId = Integer.parseInt(icerik3.getStringExtra("arac_id"));
        action = icerik3.getStringExtra("islem") ;



        // At most one banner is requested: the Ad Manager view when its flag is on, otherwise the
        // AdView fallback.
        if(prefs.isAdEnabled()) {

            if (database.isBanner100AdEnabled(this)) {
                try {

                    AdManagerAdView adManagerAdView = findViewById(R.id.adView_banyo_100);
                    adManagerAdView.setVisibility(View.VISIBLE);
                    AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                    adManagerAdView.loadAd(adManagerAdRequest);
                    // The listener is attached after loadAd and hides the Ad Manager view if
                    // loading fails.
                    adManagerAdView.setAdListener(new AdListener(){
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            adManagerAdView.setVisibility(View.GONE);
                        }
                    });

                } catch (Exception ignored) {
                }
            }
            else
                loadBannerAd();
        }



        dateField = findViewById(R.id.et_date);
        timeField = findViewById(R.id.et_time);
        noteField = findViewById(R.id.et_note);
        dateButton = findViewById(R.id.btn_date_picker);
        timeButton = findViewById(R.id.btn_time_picker);

        // Seeds the date picker and pre-fills both fields with the current date and time, so a
        // save without picking records "now".
        pickerYear = Integer.parseInt(prefs.formatNow("yil"));
        pickerMonth = Integer.parseInt(prefs.formatNow("ay"));
        pickerDay = Integer.parseInt(prefs.formatNow("gun"));
        timeField.setText(prefs.formatNow("saat"));
        dateField.setText(prefs.formatNow("tarih"));

        saveButton = findViewById(R.id.btn_save);
        summaryCard = findViewById(R.id.card_summary);
        emptyView = findViewById(R.id.tv_vehicle_empty);
        shampooCheck = findViewById(R.id.checkbox_shampoo);
        hairCheck = findViewById(R.id.checkbox_hair);

        loadingLayout = findViewById(R.id.loading_layout) ;
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int secilenarac;
                // Picks the stored vehicle id from the two filter strings as set by the checkbox
                // listeners; when both are empty, the last branch uses 29 directly.
                if(shampooFilter=="sampuan" & hairFilter == ",sac")
                    secilenarac = database.getVehicleId("BanyoHepsi") ;
                else if(shampooFilter=="sampuan" & hairFilter == "")
                    secilenarac = database.getVehicleId("BanyoSampuan") ;
                else if(shampooFilter=="" & hairFilter == ",sac")
                    secilenarac = database.getVehicleId("BanyoSaclar") ;
                else
                    secilenarac = 29;

                String selected = dateField.getText() + " " + timeField.getText();
                // The parsed value is not kept; text that does not match "dd.MM.yyyy HH:mm" makes
                // this throw, ending the click before anything is inserted.
                DateTimeFormat.forPattern("dd.MM.yyyy HH:mm").parseDateTime(selected);

                // The timestamp comes back from parseDateOrNow as a string and is parsed to a
                // long; the note, the combined filter string and the chosen id are stored with it.
                prefs.insertDeviceRecord(typeId, noteField.getText().toString(), Long.parseLong(prefs.parseDateOrNow(dateField.getText() + " " + timeField.getText())), shampooFilter+hairFilter, secilenarac);
                noteField.setText("");
                database.showSnackbar(banyo.this, getString(R.string.eklendi_yazi), 3000, R.drawable.success);

                // Reloads directly rather than through refreshList, so the new row appears without
                // the loading layout being shown.
                items.clear();
                loadItems();
                recyclerView.scrollToPosition(0);
                adapter.notifyDataSetChanged();

            }
        });

        // Each click only updates the filter string; nothing is saved until the save button is
        // pressed.
        shampooCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shampooCheck.isChecked())
                    shampooFilter = "sampuan" ;
                else
                    shampooFilter = "" ;
            }
        });

        hairCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hairCheck.isChecked())
                    hairFilter = ",sac" ;
                else
                    hairFilter = "" ;
            }
        });

        setupPickers();



        // The adapter is created last and receives the shared items list, which is still empty
        // until onResume runs the first refresh.
        recyclerView = findViewById(R.id.recycler_view_vehicles);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new VehicleAdapter(banyo.this, items, new VehicleAdapter.VehicleClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
            @Override
            public void onItemLongClick(View view, int position) {
                // The adapter position is stored in selectedId and passed both to the edit dialog
                // and to deleteRow as the row identifier.
                selectedId = position ;
                SweetAlertDialog sDialog = new SweetAlertDialog(banyo.this, SweetAlertDialog.WARNING_TYPE);

                sDialog.setTitleText(getString(R.string.password_dialog_mesaj6))
                        .setConfirmText(getString(R.string.password_dialog_secenek1))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // refreshList runs right after the edit dialog is shown, not after
                                // it is closed.
                                router.showRecordDialog(R.layout.banyo_duzenle, "banyo_duzenle", "", selectedId, typeId, "") ;
                                sDialog.dismissWithAnimation();
                                refreshList();
                            }
                        })
                        .setCancelButton(getString(R.string.password_dialog_title4), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                // The cancel-side button deletes from the "veriler" table, then
                                // shows a snackbar and reloads the list.
                                prefs.deleteRow(String.valueOf(selectedId), "veriler");
                                sDialog.dismissWithAnimation();
                                database.showSnackbar(banyo.this, getString(R.string.password_dialog_message4), 3000, R.drawable.delete_dark);
                                refreshList();

                            }
                        })
                        .show();
            }
        });

        recyclerView.setAdapter(adapter);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow, enabled in onCreate, behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();


        // onCreate never fills the list, so this refresh is also the first load; it runs again
        // each time the screen returns to the foreground.
        refreshList();
    }
}
