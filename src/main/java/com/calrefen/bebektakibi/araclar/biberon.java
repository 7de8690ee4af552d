/*
 * Screen for logging bottle feeds. The user picks one of two feeding buttons, which sets
 * feedingType and opens the bottom entry panel, then enters an amount, note, date and time and
 * saves through RecordStore.insertSumRecord with recordType 2. The list below is rebuilt by
 * LoadRecordsTask, which clears items, fills them from loadRecords and notifies VehicleAdapter;
 * this runs on resume, after a save and after a delete. The panelOpen flag is shared by
 * togglePanel, the save handler, the back handler and the scroll listener, and each must keep it
 * in step with the expand or collapse call it makes.
 */
package com.calrefen.bebektakibi.araclar;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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

import app.adapters.FeedingRecord;
import app.adapters.VehicleAdapter;
import app.dialogs.RecordEditDialog;
import app.tracker.RecordStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class biberon extends AppCompatActivity {
    private MaterialEditText dateField;
    private MaterialEditText timeField;
    private MaterialEditText noteField;
    private MaterialEditText amountField;
    private Button saveButton;
    ImageButton formulaButton;
    ImageButton breastMilkButton;
    /**
     * Backing list handed to VehicleAdapter; LoadRecordsTask clears it in onPreExecute and refills
     * it in onPostExecute, both on the UI thread.
     */
    private List<Object> items = new ArrayList<>();

    LinearLayout formulaPanel;
    LinearLayout breastMilkPanel;
    LinearLayout loadingIndicator;

    DAO database;
    RecyclerView recyclerView;
    /**
     * Record kind passed to both the query in loadRecords and the insert on save, so newly saved
     * rows appear in this list.
     */
    int recordType = 2;
    String action = "";
    VehicleAdapter recordAdapter;
    CardView adCard;
    /**
     * Set from the "arac_id" extra in onCreate, then overwritten with the long-clicked list
     * position, which the edit and delete actions pass on.
     */
    int vehicleId;
    FeedingRecord lastItem;
    RecordEditDialog navigator;
    TextView titleText;
    RecordStore appHelper;
    /**
     * Stored with each insert; it starts at 33 and is replaced by database.getVehicleId when
     * either feeding button is clicked.
     */
    private int feedingType = 33;
    LinearLayout bottomPanel;
    /**
     * The button togglePanel last highlighted; compared by reference to tell a tap on the other
     * button from a second tap on the same one.
     */
    ImageButton selectedButton;
    /**
     * Whether bottomPanel is expanded; every expand or collapse call in this class is paired with
     * an update of this flag.
     */
    Boolean panelOpen = false;

    // state "kapat" closes the bottom panel, "ac" opens it, anything else toggles the selection of the given button
    private void togglePanel(final ImageButton button, final LinearLayout panel, String state) {
        if (state.equals("kapat")) {
            resetPanelColors();
            DAO.collapseView(bottomPanel);
            panelOpen = false;
        } else if (state.equals("ac")) {
            resetPanelColors();
            DAO.expandView(bottomPanel);
            panelOpen = true;
        } else {
            // Colors come from theme attributes, so the resolved resource ids follow whichever
            // theme onCreate set before inflating the layout.
            final TypedValue selectedColorValue = new TypedValue();
            final TypedValue defaultColorValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.defaultPanel2Color, selectedColorValue, true);
            getTheme().resolveAttribute(R.attr.defaultPanel1Color, defaultColorValue, true);
            // Closed panel: clear any old highlight, expand, and highlight this button and its
            // panel.
            if (!panelOpen) {
                resetPanelColors();
                DAO.expandView(bottomPanel);
                panel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), selectedColorValue.resourceId));
                button.setBackgroundResource(R.drawable.button_kare_secili);
                selectedButton = button;
                panelOpen = true;
            } else if (selectedButton != button && panelOpen) {
                // another button was picked while open: close, then reopen with the new selection
                DAO.collapseView(bottomPanel);
                // The repaint and expand wait 300 ms after collapseView, so the panel starts
                // closing before the new selection is shown; selectedButton and panelOpen are set
                // at once, so a tap during the wait already sees the new button as selected.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        resetPanelColors();
                        panel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), selectedColorValue.resourceId));
                        button.setBackgroundResource(R.drawable.button_kare_secili);
                        DAO.expandView(bottomPanel);
                        amountField.requestFocus();
                    }
                }, 300);
                selectedButton = button;
                panelOpen = true;
            } else {
                // Same button tapped again while open: collapse and return its panel to the
                // default color.
                resetPanelColors();
                DAO.collapseView(bottomPanel);
                panel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), defaultColorValue.resourceId));
                panelOpen = false;
            }
        }
    }
    /**
     * items is cleared and the adapter notified on the UI thread, and refilled on the UI thread
     * in onPostExecute, so the RecyclerView never works from positions that are changing; it is
     * notified again only once loading is done.
     */
    private class LoadRecordsTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            loadingIndicator.setVisibility(View.VISIBLE);
            items.clear();
            recordAdapter.notifyDataSetChanged();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            // No background work happens here; the cursor query in loadRecords runs in
            // onPostExecute on the UI thread.
            return null;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
        @Override
        protected void onPostExecute(Void result) {
            loadRecords();
            recordAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            TextView emptyView = findViewById(R.id.kayit_yok);
            // The empty-state view shows only when the reload produced no rows, for example after
            // the last record is deleted.
            if (recyclerView.getAdapter().getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            loadingIndicator.setVisibility(View.GONE);
        }
    }
    /**
     * Whitespace-only text counts as blank, so an amount of spaces fails the save check.
     */
    private boolean isBlank(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }
    /**
     * Plain banner used when ads are on but isBanner100AdEnabled is false; it is made visible
     * before the ad loads.
     */
    private void loadBannerAd() {
        AdView adView = findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Returns both buttons and both panels to the unselected look; togglePanel calls it before
     * applying a new selection, so at most one pair stays highlighted.
     */
    private void resetPanelColors() {
        formulaButton.setBackgroundResource(R.drawable.button_kare);
        breastMilkButton.setBackgroundResource(R.drawable.button_kare);
        TypedValue defaultColorValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.defaultPanel1Color, defaultColorValue, true);
        formulaPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), defaultColorValue.resourceId));
        breastMilkPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), defaultColorValue.resourceId));
    }
    /**
     * Reads up to database.defaultCount rows of recordType and appends one FeedingRecord per row;
     * it never clears items, so callers must clear first, as LoadRecordsTask does.
     */
    private void loadRecords() {
        // Any exception during the read ends it quietly, leaving the rows added so far in items.
        try {
            Cursor cursor = appHelper.queryRecentRecords(recordType, database.defaultCount);
            String lastDate = "11";
            int isNewDate = 0;
            while (cursor.moveToNext()) {
                int recordId = cursor.getInt(cursor.getColumnIndex("_id"));
                int recordTur = cursor.getInt(cursor.getColumnIndex("tur"));
                String arac_adi = cursor.getString(cursor.getColumnIndex("arac_adi"));
                String notu = cursor.getString(cursor.getColumnIndex("notu"));
                Long sure = cursor.getLong(cursor.getColumnIndex("sure"));
                Long tarih_bit = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
                Long tarih_bas = cursor.getLong(cursor.getColumnIndex("tarih_bas"));
                int bez_mama_tur_sol_sag = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
                String value = cursor.getString(cursor.getColumnIndex("deger"));
                String resim = cursor.getString(cursor.getColumnIndex("resim"));
                String time;
                // With a start time and a positive "sure", the time reads as a start - end range;
                // otherwise only the end time is shown.
                if (tarih_bas > 0 && sure > 0) {
                    time = appHelper.formatTimestamp(String.valueOf(tarih_bas),"saat") + " - " + appHelper.formatTimestamp(String.valueOf(tarih_bit),"saat");
                } else {
                    time = appHelper.formatTimestamp(String.valueOf(tarih_bit),"saat");
                }
                // The "sure" value is shown as the amount, e.g. 120 becomes "120 ml".
                String duration = String.valueOf(sure + " ml");
                String arac = database.getVehicleValue(bez_mama_tur_sol_sag,"arac");
                // flag the first record of each day so the list shows a date header
                if (appHelper.formatTimestamp(String.valueOf(tarih_bit),"tarih").equals(lastDate)) {
                    isNewDate = 0;
                } else {
                    isNewDate = 1;
                    lastDate = appHelper.formatTimestamp(String.valueOf(tarih_bit),"tarih");
                }
                // Each row gets an elapsed label from RecordStore.formatElapsed and a day label
                // used by the date header; lastItem holds the most recent one.
                lastItem = new FeedingRecord(String.valueOf(recordId), arac, notu, RecordStore.formatElapsed(tarih_bit, this), time, duration, resim, isNewDate, appHelper.formatDayLabel(getApplicationContext(), tarih_bit));
                items.add(lastItem);
            }
            cursor.close();
        } catch (Exception e) {
        }
    }

    /**
     * Turns the date and time fields into picker triggers: gaining focus hides the keyboard and
     * opens a dialog seeded from the field's text, and choosing or cancelling moves focus to the
     * save button so the same field can open the picker again.
     */
    private void setupPickers(){
        dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                    inputManager.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
                    dateField.setTextIsSelectable(true);
                    if (hasFocus) {
                        // The dialog starts at the date in the field, which must read dd.MM.yyyy:
                        // part 2 is the year, part 1 the month minus one because DatePicker months
                        // run 0 to 11, and part 0 the day.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(biberon.this, R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // Written back in the same dd.MM.yyyy form; monthOfYear + 1
                                // restores the 1 to 12 month, e.g. day 5 with month index 2
                                // becomes "05.03." followed by the year.
                                dateField.setText(padTwoDigits(dayOfMonth) + "." + padTwoDigits(monthOfYear + 1) + "." + year);
                                try {
                                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputManager.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                                } catch (Exception e) {
                                }
                                dateField.clearFocus();
                                saveButton.requestFocus();

                            }
                        }, Integer.parseInt(dateField.getText().toString().split("\\.")[2].toString()),
                                Integer.parseInt(dateField.getText().toString().split("\\.")[1].toString())-1,
                                Integer.parseInt(dateField.getText().toString().split("\\.")[0].toString()));
                        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                dateField.clearFocus();
                                saveButton.requestFocus();
                            }
                        });
                        // The max date is one second past now, so future days can't be picked.
                        datePickerDialog.getDatePicker().setMaxDate((new Date()).getTime() + 1000);
                        datePickerDialog.show();
                    }
                }
            }
        });
        timeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                    inputManager.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
                    timeField.setTextIsSelectable(true);
                    final Calendar c = Calendar.getInstance();
                    int hour = c.get(Calendar.HOUR_OF_DAY);
                    int currentMinute = c.get(Calendar.MINUTE);
                    // Opens in 24-hour mode at the HH:mm time in the field, part 0 being hours and
                    // part 1 minutes.
                    TimePickerDialog timePickerDialog = new TimePickerDialog(biberon.this, R.style.datepicker,new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            timeField.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minute));
                            timeField.clearFocus();
                            saveButton.requestFocus();
                        }
                    }, Integer.parseInt(timeField.getText().toString().split(":")[0].toString()), Integer.parseInt(timeField.getText().toString().split(":")[1].toString()), true);
                    timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            saveButton.requestFocus();
                        }
                    });
                    // The dialog stays the listener for both relabelled buttons, so the positive
                    // one still delivers onTimeSet.
                    timePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.log_tamam), timePickerDialog);
                    timePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.log_iptal), timePickerDialog);
                    timePickerDialog.show();
                }
            }
        });
    }
    /**
     * Pads single digits with a leading zero, e.g. 7 gives "07" while 12 stays "12"; both pickers
     * build their text with it.
     */
    public String padTwoDigits(int num) {
        return (num <= 9 ? ("0" + num) : String.valueOf(num));
    }

    /**
     * A new task is made for each call because an AsyncTask instance can be executed only once.
     */
    public void refreshList() {
        LoadRecordsTask task = new LoadRecordsTask();
        task.execute();
    }
    /**
     * When the panel is closed and the first visible position of the layout manager is positive, back reopens
     * the panel and reloads instead of leaving.
     */
    public void onBackPressed() {
        if (!panelOpen && ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0) {
            DAO.expandView(bottomPanel);
            refreshList();
            panelOpen = true;
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both database helpers are opened first because the theme, the ad setting and the list
        // all read from them.
        database = new DAO(this);
        database.openDatabase();
        appHelper = new RecordStore(this);
        appHelper.openWritableDb();
        // The theme must be set before setContentView for the inflated views and the theme
        // attributes read in togglePanel to use it.
        setTheme(appHelper.getTheme(this));
        setContentView(R.layout.biberon);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        navigator = new RecordEditDialog(this);
        // With ads on, either the ad manager banner is shown and hidden again if it fails to load,
        // or loadBannerAd's banner is used; any exception while setting up the first is ignored.
        if (appHelper.isAdEnabled()) {
            if (database.isBanner100AdEnabled(this)) {
                try {
                    AdManagerAdView adView = findViewById(R.id.adViewManager);
                    adView.setVisibility(View.VISIBLE);
                    AdManagerAdRequest adRequestAdMob = new AdManagerAdRequest.Builder().build();
                    adView.loadAd(adRequestAdMob);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            adView.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                }
            } else {
                loadBannerAd();
            }
        }
        Intent intent = getIntent();
        // The "arac_id" extra must be a numeric string, otherwise parseInt throws and the screen
        // fails to open.
        vehicleId = Integer.parseInt(intent.getStringExtra("arac_id"));
        action = intent.getStringExtra("islem");
        dateField = (MaterialEditText) findViewById(R.id.et_biberon_date);
        timeField = (MaterialEditText) findViewById(R.id.et_biberon_time);
        noteField = (MaterialEditText) findViewById(R.id.et_biberon_note);
        amountField = (MaterialEditText) findViewById(R.id.et_biberon_miktar);
        formulaButton = (ImageButton) findViewById(R.id.btn_biberon_formula);
        breastMilkButton = (ImageButton) findViewById(R.id.btn_biberon_annesuti);
        // Date and time start at the current moment, in the forms the picker listeners later split
        // and parse.
        timeField.setText(appHelper.formatNow("saat"));
        dateField.setText(appHelper.formatNow("tarih"));
        saveButton = (Button) findViewById(R.id.btn_biberon_kaydet);
        adCard = findViewById(R.id.card_emzirme_ad);
        titleText = findViewById(R.id.tv_biberon_title);
        formulaPanel = (LinearLayout) findViewById(R.id.panel_biberon_formula);
        breastMilkPanel = (LinearLayout) findViewById(R.id.panel_biberon_annesuti);
        bottomPanel = (LinearLayout) findViewById(R.id.panel_biberon);
        loadingIndicator = (LinearLayout) findViewById(R.id.panel_loading);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A save needs a non-blank amount; the date and time texts are joined with a space
                // and turned into a timestamp by parseDateOrNow, and feedingType records the
                // button clicked last.
                if (!isBlank(amountField)) {
                    appHelper.insertSumRecord(recordType, noteField.getText().toString(), Integer.parseInt(amountField.getText().toString()), Long.parseLong(appHelper.parseDateOrNow(dateField.getText() + " " + timeField.getText())), feedingType);
                    // After inserting, the form is cleared, the list reloads and the panel closes,
                    // with panelOpen set false to match.
                    amountField.setText("");
                    noteField.setText("");
                    SweetAlertDialog pDialog = new SweetAlertDialog(biberon.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.log_tamam)).setContentText(getString(R.string.data_saved));
                    pDialog.show();
                    amountField.setHintTextColor(Color.parseColor("#55ffffff"));
                    amountField.clearFocus();
                    refreshList();
                    DAO.collapseView(bottomPanel);
                    panelOpen = false;
                } else {
                    Toast.makeText(biberon.this, getString(R.string.req_field, amountField.getHint()), Toast.LENGTH_SHORT).show();
                    SweetAlertDialog pDialog = new SweetAlertDialog(biberon.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Hata...").setContentText(getString(R.string.req_field, amountField.getHint()));
                    pDialog.show();
                    // The hint keeps the error color until the next successful save sets it back.
                    amountField.setHintTextColor(getResources().getColor(R.color.errorColor));
                }
            }
        });
        formulaButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each feeding button sets feedingType before togglePanel, so a later save uses
                // the type of the button clicked last, even if that click closed the panel.
                feedingType = database.getVehicleId("HazirMama");
                amountField.requestFocus();
                togglePanel(formulaButton, formulaPanel,"");
            }
        });
        breastMilkButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                feedingType = database.getVehicleId("AnneSutu");
                amountField.requestFocus();
                togglePanel(breastMilkButton, breastMilkPanel,"");
            }
        });
        setupPickers();
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Only long clicks act: they offer edit or delete for the entry at that position.
        recordAdapter = new VehicleAdapter(this, items, new VehicleAdapter.VehicleClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
            }
            @Override
            public void onItemLongClick(View view, int position) {
                vehicleId = position;
                new SweetAlertDialog(biberon.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.action_desc))
                        .setConfirmText(getString(R.string.action_edit))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                navigator.showRecordDialog(R.layout.activity_biberon_duzenle, "biberon_duzenle", "", vehicleId, recordType,"");
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).setCancelButton(getString(R.string.action_delete), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Deletes from the "veriler" table by that value, then reloads so the list
                        // matches the table.
                        appHelper.deleteRow(String.valueOf(vehicleId), "veriler");
                        sweetAlertDialog.dismissWithAnimation();
                        database.showSnackbar(biberon.this, getString(R.string.log_silindi), 3000, R.drawable.toast_kirmizi);
                        refreshList();
                    }
                }).show();
            }
        });
        recyclerView.setAdapter(recordAdapter);
        // hide the entry panel while scrolling down, show it again once the list is back at the top
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean reopenOnTop = false;
            int lastDy;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The reopen needs the scroll to have stopped, the last movement to be upward,
                    // and the first visible position to equal 0.
                    if (((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0 && !panelOpen && lastDy<0 && reopenOnTop) {
                        database.expandView(bottomPanel);
                        panelOpen = true;
                        reopenOnTop = false;
                    }                     }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastDy = dy;
                // Only downward moves of more than 5 pixels close the panel, so small jitters
                // don't; reopenOnTop then lets the idle handler reopen it at the top.
                if (dy > 5 && panelOpen) {
                    database.collapseView(bottomPanel);
                    panelOpen = false;
                    reopenOnTop = true;
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate just finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also covers the first display after onCreate and every return to this
        // screen.
        refreshList();
    }
}
