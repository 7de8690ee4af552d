/*
 * Activity that records entries of three button-chosen types and lists recent records of one
 * category. Each of three buttons stores a record-type id in bezmiyim and opens, closes or swaps a
 * slide-down entry panel through transitionPanel; panelAcik and selectedButton track whether the
 * panel is open and which button opened it. The panel's date and time fields are filled only
 * through picker dialogs. Saving inserts a record through RecordStore, closes the panel and calls
 * refreshList, which runs LoadTask to empty items, refill them from the database and refresh the
 * adapter. Long-pressing a row offers edit or delete, and scrolling or the back key collapse and
 * reopen the panel.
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
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.adapters.FeedingRecord;
import app.adapters.VehicleAdapter;
import org.joda.time.format.DateTimeFormat;
import app.dialogs.RecordEditDialog;
import app.tracker.RecordStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * onCreate must run before any handler here, since it opens both database helpers and binds every
 * view field the other methods use; onResume then reloads the list each time the screen returns.
 */
public class bez_degistirme extends AppCompatActivity {

    DAO dao;
    RecordStore helper;
    /**
     * selectedButton remembers which of the three buttons opened the panel, so transitionPanel can
     * tell a second press on the same button from a press on another one.
     */
    ImageButton cisliButton, kakaliButton, karisikButton, extraButton, selectedButton;
    TextView titleText;
    LinearLayout panelLayout, cisliLayout, kakaliLayout, karisikLayout, progressLayout;
    RecordEditDialog navigator;
    int aracId;
    String islem = "";
    RecyclerView recyclerView;
    private int year, month, day;
    /**
     * Category value passed both to queryRecentRecords and to insertRecordWithAlarm, so a new
     * entry is saved under the same category that the list shows.
     */
    int category = 3;
    private MaterialEditText editTextTarih, editTextSaat, editTextAciklama;

    private Button buttonKaydet;
    /**
     * Shared open/closed flag for panelLayout; transitionPanel, the save button, onBackPressed and
     * the scroll listener all read and update it, so each expand or collapse call must set it to
     * match.
     */
    Boolean panelAcik = false;
    String title = "\u00c7i\u015fli Bez";
    /**
     * Record-type id of the button pressed last, filled from dao.getVehicleId in the click
     * handlers; it starts at 23 until a button is pressed and is used both for the panel title and
     * for the saved record.
     */
    private int bezmiyim = 23;
    /**
     * Backing list shared with the adapter; LoadTask clears it and loadItems appends to it, after
     * which the adapter must be notified.
     */
    private List<Object> items = new ArrayList<>();
    VehicleAdapter adapter;
    /**
     * Set to each record as it is appended, so after a load it holds the final row added.
     */
    FeedingRecord lastItem;

    /**
     * kapatmi chooses the mode: "kapat" closes, "ac" opens, and any other value, such as the empty
     * string the button handlers pass, toggles based on panelAcik and selectedButton.
     */
    private void transitionPanel(final ImageButton button, final LinearLayout layoutClick, String kapatmi) {
        if (kapatmi.equals("kapat")) {
            clearBackground();
            DAO.collapseView(panelLayout);
            panelAcik = false;
        } else if (kapatmi.equals("ac")) {
            clearBackground();
            titleText.setText(dao.getVehicleValue(bezmiyim, "arac_tr"));
            DAO.expandView(panelLayout);
            panelAcik = true;

        } else {
            // typedValue is the highlighted panel colour and typedValue2 the default one, both
            // resolved from the current theme so the colours follow the theme chosen in onCreate.
            TypedValue typedValue = new TypedValue();
            TypedValue typedValue2 = new TypedValue();
            getTheme().resolveAttribute(R.attr.defaultPanel2Color, typedValue, true);
            getTheme().resolveAttribute(R.attr.defaultPanel1Color, typedValue2, true);
            //Uygulamanın herhangi bir panelde olup olmadığını kontrol et.
            if (!panelAcik) {
                //Jenerik Hareketler
                clearBackground();
                DAO.expandView(panelLayout);
                titleText.setText(dao.getVehicleValue(bezmiyim, "arac_tr"));
                //Butonlara Özel Hareketler
                layoutClick.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));
                button.setBackgroundResource(2131231915);

                selectedButton = button;
                panelAcik = true;
            } else if (selectedButton == button) {
                clearBackground();
                titleText.setText(dao.getVehicleValue(bezmiyim, "arac_tr"));
                //Jenerik Hareketler
                DAO.collapseView(panelLayout);
                //Butonlara Özel Hareketler
                layoutClick.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue2.resourceId));
                panelAcik = false;
            } else if (selectedButton != button && panelAcik) {
                clearBackground();
                //Jenerik Hareketler
                DAO.collapseView(panelLayout);
                //Butonlara Özel Hareketler
                layoutClick.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));
                button.setBackgroundResource(2131231915);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The title is read when the delayed task runs, so it shows whatever
                        // bezmiyim holds at that moment.
                        titleText.setText(dao.getVehicleValue(bezmiyim, "arac_tr"));
                        DAO.expandView(panelLayout);
                    }
                }, 300);

                // selectedButton and panelAcik are set at once, not after the delay, so a further
                // press during the 300 ms is treated as a press while open.
                selectedButton = button;
                panelAcik = true;
            }
        }
    }

    /**
     * Reads up to dao.defaultCount recent records of this category and appends them to items. It
     * runs from LoadTask.onPostExecute. Any exception ends the loop and keeps the items already
     * added.
     */
    private void loadItems() {
        try {
            Cursor cursor = helper.queryRecentRecords(category, dao.defaultCount);
            // lastDate holds the date text of the previous row; a row gets showDateHeader 1 only
            // when its date text differs, so rows on days A, A, B get flags 1, 0, 1 and each day
            // group starts with a header.
            String lastDate = "11";
            while (cursor.moveToNext()) {
                int recordId = cursor.getInt(cursor.getColumnIndex("_id"));
                int recordType = cursor.getInt(cursor.getColumnIndex("tur"));
                String vehicleName = cursor.getString(cursor.getColumnIndex("arac_adi"));
                String notes = cursor.getString(cursor.getColumnIndex("notu"));
                Long duration = cursor.getLong(cursor.getColumnIndex("sure"));
                Long endTime = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
                Long startTime = cursor.getLong(cursor.getColumnIndex("tarih_bas"));
                int direction = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
                String mamaValue = cursor.getString(cursor.getColumnIndex("deger"));
                String imagePath = cursor.getString(cursor.getColumnIndex("resim"));
                String timeRange;
                // With both a start time and a positive duration the row shows "start - end";
                // otherwise only the end time is shown, as when a record has no start time.
                if (startTime > 0 && duration > 0) {
                    timeRange = helper.formatTimestamp(String.valueOf(startTime), "saat") + " - " + helper.formatTimestamp(String.valueOf(endTime), "saat");
                } else {
                    timeRange = helper.formatTimestamp(String.valueOf(endTime), "saat");
                }
                int showDateHeader = 0;
                if (helper.formatTimestamp(String.valueOf(endTime), "tarih").equals(lastDate)) {
                    showDateHeader = 0;
                } else {
                    lastDate = helper.formatTimestamp(String.valueOf(endTime), "tarih");
                    showDateHeader = 1;
                }
                // Each row carries the id as a string, value, notes, elapsed time since endTime,
                // the time range, image path, header flag and a day label from formatDayLabel.
                FeedingRecord newItem = new FeedingRecord(String.valueOf(recordId), mamaValue, notes, RecordStore.formatElapsed(endTime, this), timeRange, "", imagePath, showDateHeader, helper.formatDayLabel(getApplicationContext(), endTime));
                lastItem = newItem;
                items.add(newItem);
            }
            cursor.close();
        } catch (Exception e) {
        }
    }

    /**
     * Resets all three type buttons and their rows to the unselected look; transitionPanel calls
     * it before highlighting a button, so at most one row stays highlighted.
     */
    private void clearBackground() {
        //Renk Kontrol için temaya göre burada uyguluyoruz.
        TypedValue typedValue2 = new TypedValue();
        getTheme().resolveAttribute(R.attr.defaultPanel1Color, typedValue2, true);

        cisliButton.setBackgroundResource(2131231924);
        kakaliButton.setBackgroundResource(2131231924);
        karisikButton.setBackgroundResource(2131231924);

        cisliLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue2.resourceId));
        kakaliLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue2.resourceId));
        karisikLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue2.resourceId));
    }

    private void setupFocusListeners() {
        // Focusing the date field hides the soft keyboard and opens a date picker instead, so the
        // text is only set from the picker.
        editTextTarih.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextTarih.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(editTextSaat.getWindowToken(), 0);
                    editTextTarih.setTextIsSelectable(true);
                    if (hasFocus) {
                        // The picker starts at the date already in the field, which must be
                        // day.month.year text: part 2 is the year, part 1 the month, part 0 the
                        // day.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(bez_degistirme.this, 2132018479, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear from the picker is zero-based, hence the + 1; day 7
                                // and picker month 2 give "07.03." before the year.
                                editTextTarih.setText(padTwoDigits(dayOfMonth) + "." + padTwoDigits(monthOfYear + 1) + "." + year);
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(editTextTarih.getWindowToken(), 0);
                                } catch (Exception e) {
                                }
                                // Moving focus to the save button after picking or cancelling lets
                                // the next tap on the field raise a focus change again and reopen
                                // the picker.
                                editTextTarih.clearFocus();
                                buttonKaydet.requestFocus();
                            }
                        }, Integer.parseInt(editTextTarih.getText().toString().split("\\.")[2].toString()), Integer.parseInt(editTextTarih.getText().toString().split("\\.")[1].toString()) - 1,
                                Integer.parseInt(editTextTarih.getText().toString().split("\\.")[0].toString()));
                        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                editTextTarih.clearFocus();
                                buttonKaydet.requestFocus();
                            }
                        });
                        // Limiting the picker to the current time plus one second keeps days after
                        // today from being chosen.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        datePickerDialog.show();

                    }
                }
            }
        });
        editTextSaat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextSaat.getWindowToken(), 0);
                    editTextSaat.setTextIsSelectable(true);

                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker;
                    // The time picker starts from the hour and minute in the field, split on ":",
                    // and uses 24-hour mode; the Calendar values read above are not passed to it.
                    mTimePicker = new TimePickerDialog(bez_degistirme.this, 2132018479, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            // padTwoDigits keeps the text in HH:mm form, which the picker parsing
                            // above and the save button's pattern rely on: 7 and 5 become "07:05".
                            editTextSaat.setText(padTwoDigits(selectedHour) + ":" + padTwoDigits(selectedMinute));
                            editTextSaat.clearFocus();
                            buttonKaydet.requestFocus();
                        }
                    }, Integer.parseInt(editTextSaat.getText().toString().split(":")[0].toString()), Integer.parseInt(editTextSaat.getText().toString().split(":")[1].toString()), true);//Yes 24 hour time
                    mTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            buttonKaydet.requestFocus();
                        }
                    });
                    // Both buttons are set with the dialog itself as click listener, so
                    // TimePickerDialog handles them and its positive button still calls onTimeSet.
                    mTimePicker.setButton(TimePickerDialog.BUTTON_POSITIVE, getString(2131952366), mTimePicker);
                    mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(2131952009), mTimePicker);
                    mTimePicker.show();
                }
            }
        });
    }

    /**
     * Used when ads are enabled but the AdManager banner is not; it places a new AdView in
     * ad_view_container, replacing any earlier one, sized by createAdSize.
     */
    public void loadBannerAd() {
        AdView mAdView = findViewById(R.id.adView);
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.setVisibility(View.VISIBLE);
        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(2131951763));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //reklamın yüklenmesi için listener ekledik
        //istersek reklam yüklenmezse başkaca bir işlem yapabiliriz. (kapalı reklam gösterme gibi)
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        });
    }

    /**
     * Prefixes one zero to values of 9 or less: 5 gives "05", 10 gives "10".
     */
    public String padTwoDigits(int num) {
        return (num <= 9) ? ("0" + num) : String.valueOf(num);
    }

    /**
     * Entry point for every reload (onResume, save, delete and the back key); each call starts a
     * new LoadTask that empties and refills items.
     */
    public void refreshList() {// REFRESH LIST

        new LoadTask().execute();
    }// REFRESH LIST END

    @Override
    public void onBackPressed() {
        // If the panel is closed and the list is scrolled past its first row, back reopens the
        // panel and reloads the list, which scrolls to the top; otherwise, including when the
        // panel is already open, the activity finishes.
        int positionAt = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (!panelAcik && positionAt > 0) {
            titleText.setText(dao.getVehicleValue(bezmiyim, "arac"));
            DAO.expandView(panelLayout);
            refreshList();
            panelAcik = true;
        } else {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dao = new DAO(this);
        dao.openDatabase();

        //Temayı yükleme
        helper = new RecordStore(this);
        helper.openWritableDb();
        setTheme(helper.getTheme(this));

        setContentView(2131558452);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }// SHOWING THE BACK BUTTON IN ACTION BAR

        navigator = new RecordEditDialog(this);

        // When ads are enabled, one of two banner kinds is shown; the AdManager view hides itself
        // if its ad fails to load, and any exception while setting it up is dropped.
        if (helper.isAdEnabled()) {
            if (dao.isBanner100AdEnabled(this)) {
                try {
                    AdManagerAdView mAdView = findViewById(R.id.admanager100);
                    mAdView.setVisibility(View.VISIBLE);
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    mAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            mAdView.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                }
            } else {
                loadBannerAd();
            }
        }

        Intent intent = getIntent();
        // The intent must carry "arac_id" as a decimal integer string, since Integer.parseInt
        // throws on null or non-numeric text.
        aracId = Integer.parseInt(intent.getStringExtra("arac_id"));
        islem = intent.getStringExtra("islem");

        editTextTarih = findViewById(R.id.editTextTarih);
        editTextSaat = findViewById(R.id.editTextSaat);
        editTextAciklama = findViewById(R.id.editTextAciklama);

        titleText = findViewById(R.id.tv_bottom_dialog_title);
        cisliButton = findViewById(R.id.addCisliButton);
        kakaliButton = findViewById(R.id.addKakaliButton);
        karisikButton = findViewById(R.id.addKarkisikButton);
        extraButton = findViewById(R.id.addExtraButton);


        year = Integer.parseInt(helper.formatNow("yil"));
        month = Integer.parseInt(helper.formatNow("ay"));
        day = Integer.parseInt(helper.formatNow("gun"));

        // Both fields start at the current time and date from formatNow, so the picker parsing
        // above always finds text in the expected form until the user changes it.
        editTextSaat.setText(helper.formatNow("saat"));
        editTextTarih.setText(helper.formatNow("tarih"));

        buttonKaydet = findViewById(R.id.buttonKaydet);
        panelLayout = findViewById(R.id.addingPanel);
        cisliLayout = findViewById(R.id.layoutCisliButton);
        kakaliLayout = findViewById(R.id.layoutKakaliButton);
        karisikLayout = findViewById(R.id.layoutKarisikButton);
        progressLayout = findViewById(R.id.progress_layout);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("bez_view", bundle);
        Log.d("avent", "bez_view: ");

        buttonKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dateFromEditText = editTextTarih.getText() + " " + editTextSaat.getText();
                // Tarihi sisteme kaydet
                if (DateTimeFormat.forPattern("dd.MM.yyyy HH:mm").parseDateTime(dateFromEditText) != null) {
                    helper.insertRecordWithAlarm(category, editTextAciklama.getText().toString(), bezmiyim, Long.parseLong(helper.parseDateOrNow(editTextTarih.getText() + " " + editTextSaat.getText())));
                }
//clear all inputs
                editTextAciklama.setText("");
                DAO.collapseView(panelLayout);
                panelAcik = false;
                titleText.setText("");
                // A success dialog is shown and the list is reloaded after every press, inside or
                // outside the insert check above.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(bez_degistirme.this, SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText(getString(2131952366));
                sweetAlertDialog.setContentText(getString(2131952024));
                sweetAlertDialog.show();
                refreshList();
            }
        });

        cisliButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each type button first stores its id in bezmiyim and then toggles the panel, so
                // transitionPanel reads the new id when setting the title.
                bezmiyim = dao.getVehicleId("BezCisli");
                transitionPanel(cisliButton, cisliLayout, "");
            }
        });

        kakaliButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bezmiyim = dao.getVehicleId("BezKakali");
                transitionPanel(kakaliButton, kakaliLayout, "");
            }
        });

        karisikButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bezmiyim = dao.getVehicleId("BezKarisik");
                transitionPanel(karisikButton, karisikLayout, "");
            }
        });

        setupFocusListeners();
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new VehicleAdapter(this, items, new VehicleAdapter.VehicleClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, final int position) {
                // The long-pressed adapter position is stored in aracId and later passed to the
                // edit dialog and to deleteRow.
                aracId = position;
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(bez_degistirme.this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText(getString(2131951825));
                sweetAlertDialog.setConfirmText(getString(2131951905));
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The confirm button opens the edit dialog in "bez_duzenle" mode for this
                        // category.
                        navigator.showRecordDialog(2131558454, "bez_duzenle", "", aracId, category, "");
                        sDialog.dismissWithAnimation();
                    }
                }).setCancelButton(getString(2131952324), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        helper.deleteRow(String.valueOf(aracId), "veriler");
                        sDialog.dismissWithAnimation();
                        dao.showSnackbar(bez_degistirme.this, getString(2131952031), 3000, 2131231165);
                        refreshList();
                    }
                }).show();
            }
        });

        recyclerView.setAdapter(adapter);

        // ---- PANEL COLLAPSE ON SCROLL DOWN, EXPAND ON IDLE AT TOP ----
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // lastDy keeps the latest scroll delta so the idle callback knows the direction;
            // wasFabCollapsedDuringDrag marks that this listener, not a button, closed the panel.
            int lastDy;
            boolean wasFabCollapsedDuringDrag = false;

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                lastDy = dy;
                // Collapse the panel instantly on downward scroll
                if (dy > 5 && panelAcik) {
                    DAO.collapseView(panelLayout);
                    panelAcik = false;
                    wasFabCollapsedDuringDrag = true;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // When user stops scrolling (IDLE) and is at the very top (position 0) and scrolling direction was up,
                // expand the panel again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // The panel reopens only when scrolling stops at the first row after an upward
                    // scroll and only if scrolling closed it, so a panel closed by its button or
                    // by saving stays closed.
                    if (firstVisible == 0 && !panelAcik && lastDy < 0 && wasFabCollapsedDuringDrag) {
                        DAO.expandView(panelLayout);
                        panelAcik = true;
                        wasFabCollapsedDuringDrag = false;
                    }
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow follows the same rule as the back key, including reopening
            // the panel when the list is scrolled down.
            case android.R.id.home: {// ICON CLICKED
                onBackPressed();
                return true;
            }// END OF ICON CLICKED
        }
        return super.onOptionsItemSelected(item);
    }// END OF OPTIONS ITEM SELECTED

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    private AdSize createAdSize() {
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The container width is 0 before the first layout pass, so the screen width is used
        // instead; the value is turned into dp by dividing by density, e.g. 1080 px at density
        // 2.75 gives 392 dp.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * onPreExecute clears items on the UI thread, and onPostExecute refills them there with
     * loadItems, then refreshes the adapter and the empty-state text.
     */
    private class LoadTask extends AsyncTask<Void, Integer, Void> {// ASYNCTASK TO GET DATA FROM DB

        @Override
        protected void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            // Clearing and notifying before the reload keeps the adapter from showing stale rows
            // while the progress layout is visible.
            items.clear();
            adapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // No work happens off the UI thread; the database read is done in onPostExecute
            // through loadItems.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Void result) {
            loadItems();
            adapter.notifyDataSetChanged(); // NOTIFYING THE RECYCLER VIEW ADAPTER
            // After each reload the list jumps to the top, so the first row the query returned is
            // visible.
            recyclerView.scrollToPosition(0);
            TextView textView = findViewById(R.id.no_record_text);
            // The empty-state text is shown only when the reload produced no rows, for example
            // when the query fails right away or returns nothing.
            if (recyclerView.getAdapter().getItemCount() == 0) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            progressLayout.setVisibility(View.GONE);
        }
    }// END OF ASYNCTASK TO GET DATA FROM DB

}
