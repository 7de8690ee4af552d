/*
 * Builds the recipe rows once, in onCreate, from a DAO cursor and hands them to a RecipeAdapter.
 * There is no reload on resume, so the list reflects the database as it was when the screen
 * opened. A tap starts the detail screen with the article id and a fixed mode marker.
 */
package com.calrefen.bebektakibi.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import app.adapters.RecipeAdapter;
import app.adapters.RecipeItem;
import app.tracker.RecordStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Recipe list: the articles with kat_id=5 (DAO.getSpecialArticles), ordered by alt_kat, the age
 * in months a recipe suits. A tapped row opens the recipe in yazilar_detay in recipe mode.
 */
public class tarif_list extends AppCompatActivity {
    DAO dao;
    RecordStore settings;
    RecyclerView recyclerView;
    RecipeAdapter adapter;
    private List<Object> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme read through RecordStore is set before setContentView so the inflated layout
        // uses it.
        dao = new DAO(this);
        dao.openDatabase();
        settings = new RecordStore(this);
        settings.openWritableDb();
        setTheme(settings.getTheme(this));
        setContentView(R.layout.activity_tarif_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Cursor cursor = dao.getSpecialArticles();
        while (cursor.moveToNext()) {
            String altKat = cursor.getString(cursor.getColumnIndex("alt_kat"));
            // The subtitle is the alt_kat number followed by a resource string; "06" parses to 6,
            // so leading zeros are dropped, and a non-numeric or null alt_kat throws
            // NumberFormatException and stops onCreate.
            items.add(new RecipeItem(cursor.getString(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("baslik")),
                    Integer.parseInt(altKat) + getString(R.string.gunluk_tarifler),
                    cursor.getString(cursor.getColumnIndex("resim"))));
        }
        cursor.close();

        recyclerView = findViewById(R.id.recipeRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecipeAdapter(this, items, new RecipeAdapter.RecipeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter reports the recipe's article id, not the row position.
                Intent intent = new Intent(tarif_list.this, yazilar_detay.class);
                // The id travels as text, and "baslik" carries the fixed "tarifdetayi" marker that
                // selects recipe mode.
                intent.putExtra("id", String.valueOf(position));
                intent.putExtra("baslik", "tarifdetayi");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so it behaves like the system back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
