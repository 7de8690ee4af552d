/*
 * Lists the notes kind as tracker rows and opens the shared record dialog to add or edit one.
 * onCreate opens both stores, looks up the notes kind id into notTur and wires the list and the
 * add button; the list stays empty until onResume runs loadNotes, which rebuilds items from the
 * store, flags the first row of each day for a header and toggles the empty text.
 */
package com.calrefen.bebektakibi.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import app.adapters.ItemAdapter;
import app.adapters.Record;
import app.dialogs.RecordEditDialog;
import app.tracker.RecordStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes list: the records of the notes type, newest first. A tapped note opens the edit dialog and
 * the button adds one; the dialog calls onResume, which reloads the list.
 */
public class not_list extends AppCompatActivity {
    RecordStore helper;
    DAO dao;
    RecyclerView recyclerView;
    ItemAdapter adapter;
    RecordEditDialog actionHelper;
    int notTur;
    private List<Object> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both stores are opened before use, and the theme read through RecordStore is set before
        // setContentView so the inflated layout picks it up.
        dao = new DAO(this);
        dao.openDatabase();
        helper = new RecordStore(this);
        helper.openWritableDb();
        setTheme(helper.getTheme(this));
        setContentView(R.layout.activity_not_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        actionHelper = new RecordEditDialog(this);
        // The notes kind id is looked up by name once; every dialog call and query below uses it.
        notTur = dao.getVehicleId("notlar");

        recyclerView = findViewById(R.id.notRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter(this, items, new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is the record id
                actionHelper.showRecordDialog(R.layout.action_dialog, "not_duzenle", "", position, notTur, "not_list");
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);

        FloatingActionButton notEkle = findViewById(R.id.not_ekle_button);
        notEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Id 0 with "not_ekle" asks the dialog for a new note rather than an edit.
                actionHelper.showRecordDialog(R.layout.action_dialog, "not_ekle", "", 0, notTur, "not_list");
            }
        });
    }

    private void loadNotes() {
        items.clear();
        // Passes -1 as the count argument, where olcum passes dao.defaultCount.
        Cursor cursor = helper.queryRecentRecords(notTur, -1);
        String lastDate = "";
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String aracAdi = cursor.getString(cursor.getColumnIndex("arac_adi"));
            String not = cursor.getString(cursor.getColumnIndex("notu"));
            long tarihBit = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
            String resim = cursor.getString(cursor.getColumnIndex("resim"));

            // a day header for the first note of each date
            int showDateSeparator = 1;
            // Rows are compared in cursor order, so two notes of the same day get flags 1 then 0,
            // and a following note of another day starts a new header.
            String tarih = helper.formatTimestamp(String.valueOf(tarihBit), "tarih");
            if (tarih.equals(lastDate)) {
                showDateSeparator = 0;
            } else {
                lastDate = tarih;
            }
            // The name goes in the title slot and the note text in the amount slot, with the note
            // slot empty; the date slot holds the elapsed text and the extra slot the time.
            items.add(new Record(String.valueOf(id), aracAdi, "", RecordStore.formatElapsed(tarihBit, this),
                    helper.formatTimestamp(String.valueOf(tarihBit), "saat"), not, resim, showDateSeparator,
                    helper.formatDayLabel(getApplicationContext(), tarihBit)));
        }
        cursor.close();
        // The cursor is closed before the adapter is told to redraw from the rebuilt list.
        adapter.notifyDataSetChanged();

        TextView empty = findViewById(R.id.empty);
        // The empty text shows exactly when the query returned no rows.
        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return and whenever the note dialog calls it after a change.
        loadNotes();
    }
}
