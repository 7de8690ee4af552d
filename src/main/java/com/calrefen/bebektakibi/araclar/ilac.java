/*
 * Screen that lists recent records of one kind, adds new ones with a chosen medicine, date, time
 * and note, and manages the medicine names in a second panel. onCreate opens the DAO and
 * RecordStore first, because the theme, the ad check and every list read go through them. The
 * RecyclerView adapter reads the shared items list, which listeyiTazele clears and refills through
 * listeCek on every resume, save and long-press delete. The panel's ListView is rebuilt by
 * cursoradapterCagir, and this package's listener classes call back into the activity's helper,
 * its dao and that method. Back and the home button close the panel before leaving the screen.
 */
package com.calrefen.bebektakibi.araclar;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FeedingRecord;
import app.adapters.VehicleAdapter;
import app.dialogs.MedicineSpinnerAdapter;
import app.tracker.RecordStore;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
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

public class ilac extends AppCompatActivity {
    /**
     * Record kind used both to query the list and to tag every inserted record.
     */
    int kind = 9;
    TextView baslikText;
    RecyclerView recyclerView;
    VehicleAdapter recyclerAdapter;
    private int year;
    /**
     * Last record built by listeCek; each pass through the loop overwrites it.
     */
    FeedingRecord sonkayit;
    private int month;
    private int day;
    private MaterialEditText dateField;
    private MaterialEditText timeField;
    private MaterialEditText noteField;
    private BootstrapButton recordButton;
    ListView listView;
    SimpleCursorAdapter cursorAdapter;
    Spinner drugSpinner;
    Button yeniIlacCommit;
    DAO dao;
    RecordStore helper;
    ImageButton solistart, sagistart;
    BootstrapButton begenmemeyeniyaz;
    LinearLayout baglilayout, listeleyici;
    /**
     * Starts as the arac_id extra and is used in edit mode to load the record; a long press on the
     * list later overwrites it with the pressed position.
     */
    int recordId;
    CardView aciklama;
    /**
     * Backing list shared with recyclerAdapter; it is changed in place, so notifyDataSetChanged is
     * enough to show the new contents.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Set from the islem extra; the value duzenle switches the screen into edit mode and turns off
     * ads.
     */
    String action = "";
    private int listeyiAcik = 1;

    /**
     * Appends one FeedingRecord per cursor row to items, giving position 1 to each row whose
     * formatted date differs from the last date seen, so the adapter can draw a date header there;
     * the first row compares against the initial value of gun. For example, rows dated D1, D1, D2
     * in cursor order get positions 1, 0, 1. The number of rows requested comes from
     * dao.defaultCount.
     */
    private void listeCek() {
        Cursor cursor = null;
        try {
            cursor = helper.queryRecentRecords(kind, dao.defaultCount);
            String gun = "11";
            while ((cursor.moveToNext())) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int tur = cursor.getInt(cursor.getColumnIndex("tur"));
                String arac_adi = cursor.getString(cursor.getColumnIndex("arac_adi"));
                String notu = cursor.getString(cursor.getColumnIndex("notu"));
                Double sure = cursor.getDouble(cursor.getColumnIndex("sure"));
                Long tarih_bit = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
                Long tarih_bas = cursor.getLong(cursor.getColumnIndex("tarih_bas"));
                String deger = cursor.getString(cursor.getColumnIndex("deger"));
                int hatirlatici = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
                String resim = cursor.getString(cursor.getColumnIndex("resim"));

                int position = 0;
                String gosterilecekZaman = "";


                // A record with both a start time and a positive duration shows as a start - end
                // range; otherwise only its end time is shown.
                if (tarih_bas > 0 && sure > 0)
                    gosterilecekZaman = helper.formatTimestamp(String.valueOf(tarih_bas), "saat") + " - " + helper.formatTimestamp(String.valueOf(tarih_bit), "saat");
                else gosterilecekZaman = helper.formatTimestamp(String.valueOf(tarih_bit), "saat");
                // Only the first record of each day starts a new date header.
                if (helper.formatTimestamp(String.valueOf(tarih_bit), "tarih").equals(gun)) position = 0;
                else {
                    gun = helper.formatTimestamp(String.valueOf(tarih_bit), "tarih");
                    position = 1;
                }
                // The day label and the elapsed text from RecordStore.formatElapsed are both
                // derived from the end timestamp, and the title field is left empty.
                String deltaStr = helper.formatDayLabel(getApplicationContext(), tarih_bit);
                sonkayit = new FeedingRecord(String.valueOf(id), "", notu, RecordStore.formatElapsed(tarih_bit, this), gosterilecekZaman, deger, resim, position, deltaStr);
                items.add(sonkayit);

            }
        } catch (Exception ignore) {

        } finally {
            // Any exception ends the loop silently and keeps the rows added so far in items; the
            // cursor is closed either way.
            if (cursor != null) cursor.close();
        }
    }


    /**
     * Converts the banner container's width from pixels to density-independent units for the
     * adaptive banner. For example, 1080 pixels at density 2.625 give 411 after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        FrameLayout layout = findViewById(R.id.ad_view_container);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = layout.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Reloads the medicine names stored under the ilaclistesi entry and installs a fresh adapter,
     * so names inserted since the last call become choices. MedicineSpinnerAdapter wraps the list
     * and uses a separate layout for the no-selection state.
     */
    private void clearDrugSpinner() {
        List<String> list = helper.listSubtypes(dao.getVehicleId("ilaclistesi"));
        ArrayAdapter<String> aracAdapter = new ArrayAdapter<String>(this, R.layout.list_item, list);
        aracAdapter.setDropDownViewResource(R.layout.list_item_items);
        aracAdapter.notifyDataSetChanged();
        String prompt = this.getString(R.string.select_medicine);
        drugSpinner.setPrompt(prompt);
        drugSpinner.setAdapter(new MedicineSpinnerAdapter(aracAdapter, R.layout.spinner_row_nothing_selected, this));

    }

    /**
     * Replaces the contents of the ad container with a newly created adaptive banner and requests
     * an ad for it. It is called from onCreate, before the container has been laid out, so
     * getAdSize falls back to the screen width.
     */
    public void loadBannerAd() {
        AdView mAdView = (AdView) findViewById(R.id.banner_adView);

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.setVisibility(View.VISIBLE);

// Create a new ad view.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner1));

// Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {


            }
        });
    }

    /**
     * Pads a date or time part to two digits for display: 5 becomes 05, and 12 stays 12.
     */
    public String sifirlaDuzelt(int s) {
        String donut;
        if (s <= 9) donut = "0" + s;
        else donut = String.valueOf(s);
        return donut;
    }

    /**
     * Clears and refills the shared items list in place, notifying the adapter after each step,
     * then scrolls to the first item. The empty label is shown exactly when the adapter reports
     * zero items, which includes the case where listeCek fails on its first row.
     */
    public void listeyiTazele() {
        items.clear();
        recyclerAdapter.notifyDataSetChanged();
        listeCek();
        recyclerAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        TextView bossLabel = (TextView) findViewById(R.id.activity_vehicle_list_empty_label);
        if (recyclerView.getAdapter().getItemCount() == 0) bossLabel.setVisibility(View.VISIBLE);
        else bossLabel.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the medicine panel's list from helper.queryLatestTypeRecord, mapping _id into the
     * title view and the name column into detail_value. changeCursor(null) on the old adapter
     * closes its cursor before the new one is opened. The click listener is attached again on each
     * call, and its follow-up dialogs call back here after a rename or delete.
     */
    public void cursoradapterCagir() {

        if (cursorAdapter != null) cursorAdapter.changeCursor(null);
        cursorAdapter = new SimpleCursorAdapter(this, R.layout.spinner_standart_small,
                helper.queryLatestTypeRecord(), new String[]{"_id", "bez_mama_tur_sol_sag"},
                new int[]{R.id.title, R.id.detail_value});

        listView.setAdapter(cursorAdapter);
        listView.setOnItemClickListener(new RecordItemClickListener(this));

    }

    /**
     * Turns the date and time fields into picker triggers: gaining focus hides the keyboard and
     * opens a dialog seeded from the field's current text. Each field must already hold text in
     * its expected form, dd.MM.yyyy or HH:mm, or the parse throws.
     */
    public void ayarla() {
        dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
                    dateField.setTextIsSelectable(true);
                    if (hasFocus) {
                        DatePickerDialog dialog = new DatePickerDialog(ilac.this, R.style.MySpinnerDatePickerStyle, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // DatePicker months are zero-based, so one is added for display
                                // and one is subtracted when seeding the dialog; for example, day
                                // 7 of month 3 is written as 07.03 and seeds the picker with month
                                // 2.
                                dateField.setText(sifirlaDuzelt(dayOfMonth) + "." + sifirlaDuzelt((monthOfYear + 1)) + "." + year);
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                                } catch (Exception els) {

                                }
                                // Focus moves to the save button because the listener only fires
                                // when the field gains focus; without this, a second tap on the
                                // field would not reopen the picker.
                                dateField.clearFocus();
                                recordButton.setFocusable(true);
                                recordButton.setFocusableInTouchMode(true);
                                recordButton.requestFocus();

                            }
                        }, Integer.parseInt(dateField.getText().toString().split("\\.")[2].toString()), Integer.parseInt(dateField.getText().toString().split("\\.")[1].toString()) - 1, Integer.parseInt(dateField.getText().toString().split("\\.")[0].toString()));
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface arg0) {

                                dateField.clearFocus();
                                recordButton.setFocusable(true);
                                recordButton.setFocusableInTouchMode(true);
                                recordButton.requestFocus();
                            }
                        });

                        // The upper limit is one second past now, so future dates cannot be picked
                        // while today still can.
                        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        dialog.show();
                    }

                }
            }
        });

        timeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
                    timeField.setTextIsSelectable(true);
                    Calendar cal = Calendar.getInstance();
                    int mHour = cal.get(Calendar.HOUR_OF_DAY);
                    int mMinute = cal.get(Calendar.MINUTE);
                    TimePickerDialog dialog = new TimePickerDialog(ilac.this, R.style.MySpinnerDatePickerStyle, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view,
                                              int hourOfDay, int minute) {
                            // Writes the picked time as HH:mm, which is also the form the next
                            // dialog parses when it seeds itself.
                            timeField.setText(sifirlaDuzelt(hourOfDay) + ":" + sifirlaDuzelt(minute));
                            timeField.clearFocus();
                            recordButton.setFocusable(true);
                            recordButton.setFocusableInTouchMode(true);
                            recordButton.requestFocus();

                        }
                    }, Integer.parseInt(timeField.getText().toString().split(":")[0].toString()), Integer.parseInt(timeField.getText().toString().split(":")[1].toString()), true);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface arg0) {
                            recordButton.setFocusable(true);
                            recordButton.setFocusableInTouchMode(true);
                            recordButton.requestFocus();
                        }
                    });
                    // TimePickerDialog is its own button listener, so passing it again only
                    // relabels the buttons, and the positive one still delivers onTimeSet.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), dialog);
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), dialog);
                    dialog.show();
                }

            }


        });


    }

    /**
     * Back first closes the medicine panel and reloads the spinner, so names added through the
     * panel's add button become choices; only when the panel is hidden does it finish the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (baglilayout.getVisibility() == View.VISIBLE) {
            listeleyici.setVisibility(View.VISIBLE);
            baglilayout.setVisibility(View.GONE);
            clearDrugSpinner();

        } else {
            finish();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both stores are opened before the theme is chosen, because helper supplies the theme and
        // every later list read and insert goes through them.
        dao = new DAO(this);
        dao.openDatabase();
        helper = new RecordStore(this);
        helper.openWritableDb();

        // setTheme must run before setContentView for the theme to apply to the inflated layout.
        int tema = helper.getTheme(this);
        setTheme(tema);
        setContentView(R.layout.activity_ilac);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        TypefaceProvider.registerDefaultIconSets();
        final Intent intent = getIntent();
        // The arac_id extra must be an integer string and islem must be present, or these lines or
        // the later action.equals calls throw.
        recordId = Integer.parseInt(intent.getStringExtra("arac_id"));
        action = intent.getStringExtra("islem");

        // Ads load only when they are enabled and the screen is not in edit mode; one flag chooses
        // the fixed ad manager view, which hides itself on failure, and otherwise an adaptive
        // banner is built.
        if (helper.isAdEnabled() && !action.equals("duzenle")) {
            if (dao.isBanner100AdEnabled(this)) {

                try {
                    final AdManagerAdView mAdView = (AdManagerAdView) findViewById(R.id.adView);
                    mAdView.setVisibility(View.VISIBLE);
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    mAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError i) {


                            mAdView.setVisibility(View.GONE);


                        }
                    });
                } catch (Exception gms) {

                }
            } else {
                loadBannerAd();
            }
        }
        dateField = (MaterialEditText) findViewById(R.id.ilac_tarih);
        timeField = (MaterialEditText) findViewById(R.id.ilac_saat);
        noteField = (MaterialEditText) findViewById(R.id.ilac_notu);
        drugSpinner = (Spinner) findViewById(R.id.ilac_adi);
        sagistart = (ImageButton) findViewById(R.id.saga_bas);
        solistart = (ImageButton) findViewById(R.id.sola_bas);
        // Today's year, month and day are read as numbers from helper's formatted current time,
        // and the fields start with the current time and date.
        year = Integer.parseInt(helper.formatNow("yil"));
        month = Integer.parseInt(helper.formatNow("ay"));
        day = Integer.parseInt(helper.formatNow("gun"));
        timeField.setText(helper.formatNow("saat"));
        dateField.setText(helper.formatNow("tarih"));
        listeleyici = (LinearLayout) findViewById(R.id.bebek_liste_listeleyici);
        baglilayout = (LinearLayout) findViewById(R.id.bebek_liste_veri);
        recordButton = (BootstrapButton) findViewById(R.id.bebek_liste_mamasavebutton);
        begenmemeyeniyaz = (BootstrapButton) findViewById(R.id.bebek_liste_begenmeyenovverformuacbutonu);
        baslikText = (TextView) findViewById(R.id.list_title);
        aciklama = (CardView) findViewById(R.id.aciklama_karti);
        listView = (ListView) findViewById(R.id.recylerdeger);
        yeniIlacCommit = (Button) findViewById(R.id.ilac_ekle);
        // Edit mode shows the title, hides the description card and the save button, and fills the
        // fields from the stored record's end time and note.
        if (action.equals("duzenle")) {
            baslikText.setVisibility(View.VISIBLE);
            aciklama.setVisibility(View.GONE);
            recordButton.setVisibility(View.GONE);
            timeField.setText(helper.formatTimestamp(helper.getRecordField(recordId, "tarih_bit"), "saat"));
            dateField.setText(helper.formatTimestamp(helper.getRecordField(recordId, "tarih_bit"), "tarih"));
            noteField.setText(helper.getRecordField(recordId, "notu"));
        }

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A negative selected id counts as no medicine chosen, and the save stops with an
                // error dialog.
                if (drugSpinner.getSelectedItemId() < 0) {
                    new SweetAlertDialog(ilac.this, SweetAlertDialog.ERROR_TYPE)

                            .setTitleText(getString(R.string.error))
                            .setContentText(getString(R.string.chose_medicine))
                            .show();
                    return;
                }
                // The date and time texts are joined with a space and converted by parseDateOrNow;
                // both the medicine's subtype id and its name are stored with the record.
                helper.insertAlarmedRecord(kind, noteField.getText().toString(), Long.parseLong(helper.parseDateOrNow(dateField.getText() + " " + timeField.getText())), helper.getIdBySubtype(drugSpinner.getSelectedItem().toString()), drugSpinner.getSelectedItem().toString());
                noteField.setText("");

                new SweetAlertDialog(ilac.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.ok))
                        .setContentText(getString(R.string.added))
                        .show();
                // The list is refreshed after the insert so the new record shows, and the spinner
                // returns to its first position.
                listeyiTazele();
                drugSpinner.setSelection(0);
            }
        });


        begenmemeyeniyaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the panel hides the record list and rebuilds the medicine list from the
                // database.
                listeleyici.setVisibility(View.GONE);
                baglilayout.setVisibility(View.VISIBLE);
                cursoradapterCagir();


            }
        });
        clearDrugSpinner();

        drugSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The count is taken before any insert, so the selection below uses the old size;
                // with 4 entries, index 3 is selected in the reloaded 5-entry list.
                final int itemCount = drugSpinner.getAdapter().getCount();
                // The last entry of the spinner opens the dialog for a new medicine.
                if (position == itemCount - 1) {

                    LinearLayout layout = new LinearLayout(ilac.this);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(50, 5, 20, 50);
                    final EditText input = new EditText(ilac.this);
                    input.setLayoutParams(params);
                    input.setGravity(Gravity.TOP | Gravity.LEFT);
                    input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    input.setLines(1);
                    input.setMaxLines(1);
                    input.setBackgroundColor(ilac.this.getResources().getColor(R.color.transparan));
                    input.setHint(ilac.this.getString(R.string.name));
                    input.setPadding(20, 10, 10, 15);
                    layout.addView(input, params);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ilac.this, R.style.AlertDialogCustom);

                    builder.setTitle(ilac.this.getString(R.string.new_medicine));
                    builder.setMessage(ilac.this.getString(R.string.enter_medicine_name));
                    builder.setView(layout);
                    builder.setPositiveButton(getString(R.string.add),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // The new name is saved under the ilaclistesi entry, then both
                                    // the panel list and the spinner are rebuilt so it appears in
                                    // each.
                                    helper.insertSubtype(dao.getVehicleId("ilaclistesi"), input.getText().toString());
                                    cursoradapterCagir();
                                    dialog.cancel();
                                    clearDrugSpinner();
                                    drugSpinner.setSelection(itemCount - 1);


                                }
                            });

                    builder.setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    builder.show();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        // The panel's add button saves a new medicine name and rebuilds only the panel list; the
        // spinner picks the name up when back closes the panel.
        yeniIlacCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout layout = new LinearLayout(ilac.this);
                layout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(50, 5, 20, 50);
                final EditText input = new EditText(ilac.this);
                input.setLayoutParams(params);
                input.setGravity(Gravity.TOP | Gravity.LEFT);
                input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                input.setLines(1);
                input.setMaxLines(1);
                input.setBackgroundColor(ilac.this.getResources().getColor(R.color.transparan));
                input.setHint(ilac.this.getString(R.string.name));
                input.setPadding(20, 10, 10, 15);
                layout.addView(input, params);
                AlertDialog.Builder builder = new AlertDialog.Builder(ilac.this, R.style.AlertDialogCustom);

                builder.setTitle(ilac.this.getString(R.string.new_medicine));
                builder.setMessage(ilac.this.getString(R.string.enter_medicine_name));
                builder.setView(layout);
                builder.setPositiveButton(getString(R.string.add),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                helper.insertSubtype(dao.getVehicleId("ilaclistesi"), input.getText().toString());
                                cursoradapterCagir();

                            }
                        });

                builder.setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                builder.show();

            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.liste_recycler);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A plain tap on a record does nothing; a long press asks for confirmation and then
        // deletes the row.
        recyclerAdapter = new VehicleAdapter(this, items, new VehicleAdapter.VehicleClickListener() {

            @Override
            public void onItemClick(View view, int position) {
            }


            @Override
            public void onItemLongClick(View view, final int position) {
                // recordId is overwritten with the database id of the long-pressed row.
                recordId = position;

                new SweetAlertDialog(ilac.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.deleteq))
                        .setConfirmText(getString(R.string.delete))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The delete reads recordId when it is confirmed, so it uses
                                // whatever value the field holds at that moment, then refreshes
                                // the list.
                                helper.deleteRow(String.valueOf(recordId), "veriler");
                                sDialog.dismissWithAnimation();
                                dao.showSnackbar(ilac.this, getString(R.string.deleted), 3000, R.drawable.snackbar_default);
                                listeyiTazele();
                            }
                        })
                        .setCancelButton(ilac.this.getString(R.string.cancel), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();

            }

        });

        // ayarla must run after the field lookups above, because its listeners use dateField,
        // timeField and recordButton; the record list itself is filled by onResume, which runs
        // after onCreate.
        recyclerView.setAdapter(recyclerAdapter);
        ayarla();
        cursoradapterCagir();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            // The home arrow goes through onBackPressed, so it closes the medicine panel before
            // leaving the screen.
            case android.R.id.home:
                onBackPressed();
                return true;
        }


        return super

                .onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the list current whenever the screen returns to the
        // foreground.
        listeyiTazele();
    }
}
