/*
 * Records and lists measurements for one tracker kind. onCreate opens both stores, fills the form
 * with the current date and time, and wires the spinner, the save button, the picker dialogs and
 * the list; onResume then calls refreshList, which rebuilds items through loadRecords. Saving
 * inserts a row and refreshes at once; a long press stores the record id in recordId and offers
 * edit through RecordEditDialog, or delete, which refreshes again.
 */
package com.calrefen.bebektakibi.araclar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.adapters.FeedingRecord;
import app.adapters.VehicleAdapter;
import app.dialogs.RecordEditDialog;
import app.tracker.RecordStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for height, weight and head circumference records (kind 11). The spinner picks the
 * measured quantity: positions 0, 1 and 2 are saved as 35, 36 and KafaCapi's id, the codes the
 * edit dialog and the growth charts read. The value goes to "sure" and the quantity's name to
 * "deger".
 */
public class olcum extends AppCompatActivity {
    /**
     * Kind code passed to every query, insert and dialog call on this screen.
     */
    int recordType = 11;
    DAO dao;
    RecordStore helper;
    RecordEditDialog editor;
    RecyclerView recyclerView;
    VehicleAdapter adapter;
    /**
     * Holds the last row built by loadRecords; only loadRecords writes it.
     */
    FeedingRecord lastItem;
    private List<Object> items = new ArrayList<>();
    /**
     * Starts as the intent's arac_id and is overwritten by each long press, so the dialog
     * callbacks read the record chosen last.
     */
    int recordId;
    String action = "";

    private MaterialEditText dateField, timeField, noteField, valueField;
    private Spinner typeSpinner;
    private Button saveButton;

    /**
     * Appends the recent records of this kind to items; any error keeps the rows already added.
     */
    private void loadRecords() {
        Cursor cursor = null;
        try {
            // dao.defaultCount is passed as the count; rows are grouped by day in the order the
            // cursor returns them.
            cursor = helper.queryRecentRecords(recordType, dao.defaultCount);
            String lastDate = "11";
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String notu = cursor.getString(cursor.getColumnIndex("notu"));
                String value = cursor.getString(cursor.getColumnIndex("sure"));
                Long tarih_bit = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
                int subtype = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
                String deger = cursor.getString(cursor.getColumnIndex("deger"));
                String resim = cursor.getString(cursor.getColumnIndex("resim"));
                String time = helper.formatTimestamp(String.valueOf(tarih_bit), "saat");
                // Weight (36) is shown in grams, height and head circumference in centimetres.
                String amount = value + (subtype == 36 ? " gr" : " cm");
                int header;
                // Consecutive rows of one date share a header: the first gets 1 and stores its
                // date in lastDate, the following rows of that date get 0.
                if (helper.formatTimestamp(String.valueOf(tarih_bit), "tarih").equals(lastDate)) {
                    header = 0;
                } else {
                    header = 1;
                    lastDate = helper.formatTimestamp(String.valueOf(tarih_bit), "tarih");
                }
                // Title is the quantity name saved in deger, the date slot holds the elapsed text,
                // the extra slot the time and the amount the value with its unit, such as "52 cm".
                lastItem = new FeedingRecord(String.valueOf(id), deger, notu, RecordStore.formatElapsed(tarih_bit, this), time, amount, resim, header, helper.formatDayLabel(getApplicationContext(), tarih_bit));
                items.add(lastItem);
            }
        } catch (Exception e) {
        } finally {
            // Closed in finally so a failed read does not leave the cursor open.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public String padTwoDigits(int num) {
        // Pads single digits: 5 gives "05" and 12 stays "12"; any value up to 9, negatives
        // included, gets a leading zero.
        return (num <= 9) ? ("0" + num) : String.valueOf(num);
    }

    public void refreshList() {
        // Cleared first because loadRecords only appends; without it each refresh would repeat the
        // rows.
        items.clear();
        loadRecords();
        adapter.notifyDataSetChanged();
        // Returns the view to the first row after each rebuild.
        recyclerView.scrollToPosition(0);
        TextView emptyView = findViewById(R.id.olcum_kayit_yok);
        // Uses the adapter's count, so the empty text shows exactly when loadRecords produced no
        // rows.
        if (recyclerView.getAdapter().getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Date and time are set only through picker dialogs, seeded from the fields' dd.MM.yyyy and
     * HH:mm text.
     */
    private void setupPickers() {
        dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Opens only on gaining focus; the keyboard is hidden first because the picker
                // replaces typing.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                    // The seed values are parsed from the field text, so it must hold
                    // day.month.year with numeric parts; other text throws NumberFormatException
                    // or ArrayIndexOutOfBoundsException.
                    DatePickerDialog dialog = new DatePickerDialog(olcum.this, R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // The picker's month is zero-based: a field whose month part is 3
                            // opens the picker at index 2, and choosing index 2 writes 03 back.
                            dateField.setText(padTwoDigits(dayOfMonth) + "." + padTwoDigits(monthOfYear + 1) + "." + year);
                            // Moving focus to the save button lets the next tap on the field gain
                            // focus again and reopen the picker.
                            dateField.clearFocus();
                            saveButton.requestFocus();
                        }
                    }, Integer.parseInt(dateField.getText().toString().split("\\.")[2]),
                            Integer.parseInt(dateField.getText().toString().split("\\.")[1]) - 1,
                            Integer.parseInt(dateField.getText().toString().split("\\.")[0]));
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface d) {
                            dateField.clearFocus();
                            saveButton.requestFocus();
                        }
                    });
                    // The picker cannot go past now plus one second, so later days cannot be
                    // chosen while today stays available.
                    dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                    dialog.show();
                }
            }
        });
        timeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
                    TimePickerDialog dialog = new TimePickerDialog(olcum.this, R.style.datepicker, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // Writes 24-hour HH:mm, matching the true flag below and the colon
                            // split used for seeding.
                            timeField.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minute));
                            timeField.clearFocus();
                            saveButton.requestFocus();
                        }
                    }, Integer.parseInt(timeField.getText().toString().split(":")[0]), Integer.parseInt(timeField.getText().toString().split(":")[1]), true);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface d) {
                            // Moving focus away lets a later tap on the time field reopen the
                            // picker.
                            saveButton.requestFocus();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new DAO(this);
        dao.openDatabase();
        helper = new RecordStore(this);
        helper.openWritableDb();
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(helper.getTheme(this));
        setContentView(R.layout.olcum);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        editor = new RecordEditDialog(this);

        Intent intent = getIntent();
        // arac_id must be a numeric string; a missing or non-numeric extra makes parseInt throw
        // and the screen fails to open.
        recordId = Integer.parseInt(intent.getStringExtra("arac_id"));
        action = intent.getStringExtra("islem");

        dateField = findViewById(R.id.et_olcum_date);
        timeField = findViewById(R.id.et_olcum_time);
        noteField = findViewById(R.id.et_olcum_note);
        valueField = findViewById(R.id.et_olcum_deger);
        typeSpinner = findViewById(R.id.spn_olcum_tur);
        saveButton = findViewById(R.id.btn_olcum_kaydet);
        // Both fields start from the store's current time and date text, which the pickers later
        // parse.
        timeField.setText(helper.formatNow("saat"));
        dateField.setText(helper.formatNow("tarih"));

        String[] options = {"Boy", "Kilo", "Kafa Çapı"};
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, options);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A blank or whitespace-only value stops the save with an error dialog; no other
                // field is checked.
                if (valueField.getText().toString().trim().length() == 0) {
                    new SweetAlertDialog(olcum.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.olcum_hata)).setContentText(getString(R.string.olcum_deger_girin)).show();
                    return;
                }
                // Position 1 (Kilo) gives 35 + 1 = 36, the code loadRecords shows in grams;
                // position 2 looks up KafaCapi's id by name instead.
                int type = typeSpinner.getSelectedItemPosition() == 2 ? dao.getVehicleId("KafaCapi") : 35 + typeSpinner.getSelectedItemPosition();
                // Date and time are joined with a space and passed to parseDateOrNow, whose result
                // must parse as a long; the spinner's text is stored as the quantity name.
                helper.insertTimedRecord(recordType, noteField.getText().toString(), valueField.getText().toString(), Long.parseLong(helper.parseDateOrNow(dateField.getText() + " " + timeField.getText())), type, typeSpinner.getSelectedItem().toString());
                // Value and note are cleared for the next entry; date, time and quantity keep
                // their values.
                valueField.setText("");
                noteField.setText("");
                new SweetAlertDialog(olcum.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.tamam)).setContentText(getString(R.string.olcum_kaydedildi)).show();
                // Refreshed here because saving does not leave the screen, so onResume would not
                // run.
                refreshList();
            }
        });
        setupPickers();

        recyclerView = findViewById(R.id.olcum_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Short taps do nothing; records are edited or deleted only from the long-press dialog.
        adapter = new VehicleAdapter(this, items, new VehicleAdapter.VehicleClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // As in the sibling screens, the adapter hands over the record id as position.
                recordId = position;
                new SweetAlertDialog(olcum.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.olcum_islem_sec))
                        .setConfirmText(getString(R.string.olcum_duzenle))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The last argument is empty, where not_list passes its screen
                                // name.
                                editor.showRecordDialog(2131558454, "olcum_duzenle", "", recordId, recordType, "");
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelButton(getString(R.string.olcum_sil), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Deletes the row with this id from "veriler" and refreshes the
                                // list, with no further confirmation step.
                                helper.deleteRow(String.valueOf(recordId), "veriler");
                                sDialog.dismissWithAnimation();
                                refreshList();
                            }
                        }).show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Public because the edit dialog calls it after saving or deleting a record.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }
}
