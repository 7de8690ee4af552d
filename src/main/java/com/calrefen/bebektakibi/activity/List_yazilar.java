/*
 * Shows the articles that DAO returns for the category passed in the launching intent, and opens
 * yazilar_detay for a tapped row. onCreate opens the DAO and the RecordStore, applies the stored
 * theme, may load a banner ad, then binds a cursor from getArticlesByCategory to a
 * SimpleCursorAdapter. The options menu adds a SearchView whose listeners close the current
 * cursor, query searchArticles within the same category, and swap in a new adapter. The category,
 * title and columnNames fields are set in onCreate and read later by the search and menu
 * callbacks.
 */
package com.calrefen.bebektakibi.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import app.tracker.RecordStore;

public class List_yazilar extends AppCompatActivity {

    ListView listView;
    TextView selectedIdView;
    TextView selectedTitleView;
    DAO dao;
    private SimpleCursorAdapter adapter;
    /**
     * Replaced in onCreate by the "kategori" extra; getStringExtra returns null when that extra is
     * absent.
     */
    private String category = "";
    private String title;
    /**
     * Cursor behind the current adapter; each search callback closes it before querying again.
     */
    private Cursor cursor;
    /**
     * Order must match the view id array given to every adapter: _id goes to R.id.id and baslik to
     * R.id.title.
     */
    private String[] columnNames;
    RecordStore preferences;
    private SearchView searchView;
    Intent intent;

    /**
     * Used when dao.isBanner100AdEnabled returns false; shows the plain AdView and requests an ad
     * with default settings.
     */
    private void loadBannerAd() {
        AdView mAdView;
        mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dao = new DAO(this);
        dao.openDatabase();
        preferences = new RecordStore(this);
        preferences.openWritableDb();
        // Needs the RecordStore opened just above, and must come before setContentView so the
        // inflated layout picks up the theme.
        setTheme(preferences.getTheme(this));
        setContentView(R.layout.list_haberler_layout);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The ad counter is bumped only when ads are enabled, whichever banner path ran.
        if(preferences.isAdEnabled()){
            if (dao.isBanner100AdEnabled(this)){
                try{
                    AdManagerAdView adView;
                    adView = findViewById(R.id.publisherAdViewId);
                    adView.setVisibility(View.VISIBLE);
                    AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                    adView.loadAd(adManagerAdRequest);
                    // GONE also frees the layout space the banner would occupy when no ad arrives.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            adView.setVisibility(View.GONE);
                        }
                    });
                }catch (Exception e){

                }
            }
            else{
                loadBannerAd();
            }
            this.dao.incrementAdCounter(this.getApplicationContext());
        }
        intent = getIntent();
        category = intent.getStringExtra("kategori");
        title = intent.getStringExtra("baslik");
        if(getSupportActionBar() != null) getSupportActionBar().setTitle(String.valueOf(intent.getStringExtra("baslik")));
        listView = findViewById(R.id.listView);
        // The DAO was opened above; this query depends on that.
        cursor = dao.getArticlesByCategory(category);
        columnNames = new String[]{"_id", "baslik"};
        // Both the query and the adapter use the DAO opened earlier, so this binding must stay
        // after dao.openDatabase.
        adapter = new SimpleCursorAdapter(this, R.layout.item_layout, cursor, columnNames, new int[]{R.id.id, R.id.title});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                // The id sent on is the text shown in the row's id view, and baslik is this
                // screen's own title, not the tapped row's title.
                selectedIdView = v.findViewById(R.id.id);
                selectedTitleView = v.findViewById(R.id.title);
                String selectedId = selectedIdView.getText().toString();
                String selectedTitle = selectedTitleView.getText().toString();
                Intent intent = new Intent(List_yazilar.this, yazilar_detay.class);
                intent.putExtra("id", selectedIdView.getText().toString());
                intent.putExtra("baslik", title);
                startActivity(intent);
                // Must follow startActivity to apply the slide animation to that transition.
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Search configuration comes from this activity's component, so the searchable setup is
        // tied to List_yazilar.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // Each callback rebuilds the adapter from a fresh searchArticles cursor in the same
        // category. Submit passes the query text as typed, while text change upper-cases it:
        // typing "ab" runs searchArticles(category, "AB").
        SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                adapter.getFilter().filter(s.toUpperCase());
                if (cursor != null) cursor.close();
                cursor = dao.searchArticles(category, s);
                adapter = new SimpleCursorAdapter(List_yazilar.this, R.layout.item_layout, cursor, columnNames, new int[]{R.id.id, R.id.title});
                listView.setAdapter(adapter);
                return true;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                adapter.getFilter().filter(s);
                System.out.println("on text chnge text: "+s);
                if (cursor != null) cursor.close();
                cursor = dao.searchArticles(category, s.toUpperCase());
                adapter = new SimpleCursorAdapter(List_yazilar.this, R.layout.item_layout, cursor, columnNames, new int[]{R.id.id, R.id.title});
                listView.setAdapter(adapter);
                return true;
            }
        };
        searchView.setOnQueryTextListener(listener);
        // With baslik "Search", the search field opens expanded and focused instead of waiting for
        // a tap.
        if(title.equals("Search")){
            menu.findItem(R.id.search).expandActionView();
            searchView.onActionViewExpanded();
            searchView.setQuery("", true);
            searchView.setFocusable(true);
            searchView.setIconified(false);
            searchView.requestFocusFromTouch();
        }
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Up navigation leaves this screen; for the "Search" title onBackPressed runs three
            // times in total.
            case android.R.id.home:
                onBackPressed();
                if(title.equals("Search")){
                    onBackPressed();
                    onBackPressed();
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
