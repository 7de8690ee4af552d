/*
 * Lists the rows from DAO.getFeaturedArticles in a grid, each cell showing an age with its unit
 * and a text, and opens an info dialog with the article text when a cell is tapped. onCreate opens
 * DAO and RecordStore, applies the stored theme before inflating the layout, and when ads are
 * enabled shows one banner (Ad Manager or AdMob, per DAO) and increments DAO's ad counter.
 * VaccineAdapter reads columns 1, 3 and 4 of each row, and the click handler reads column 0 as the
 * article id.
 */
package com.calrefen.bebektakibi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import app.dialogs.RecordEditDialog;
import app.tracker.RecordStore;

public class asi_list extends AppCompatActivity {
RecordStore settings;
DAO dao;

RecordEditDialog infoDialog;

    /**
     * Rows from getFeaturedArticles: column 0 is the article id, 1 is the text shown in textView6,
     * 3 is the age value and 4 is the unit marker compared with "yil".
     */
    String[][] records;

    private void loadBannerAd() {
        // Set the ad view visibility to visible and load the ad request
        AdView adView = findViewById(R.id.adView2);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new DAO(this);
        dao.openDatabase();
        settings = new RecordStore(this);
        settings.openWritableDb();
        int tema = settings.getTheme(this);
        setTheme(tema);
        setContentView(R.layout.activity_asi_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        infoDialog = new RecordEditDialog(this);

        if (settings.isAdEnabled()) {

            // The Ad Manager banner hides itself if loading fails, and exceptions during setup are
            // swallowed; the AdMob path keeps its view visible.
            if (dao.isBanner100AdEnabled(this)) {
                try {
                    AdManagerAdView adView = findViewById(R.id.adManagerView);
                    adView.setVisibility(View.VISIBLE);
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    adView.loadAd(adRequest);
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

            // Incremented once per creation, and only when ads are enabled.
            dao.incrementAdCounter(getApplicationContext());

        }

        records = dao.getFeaturedArticles();

        GridView gridview = (GridView) findViewById(R.id.gridView1);
        gridview.setAdapter(new VaccineAdapter(getApplicationContext(), records));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Column 0 must be numeric because it is parsed for the title lookup; the content
                // and title are then passed to the infoview dialog under "bilgilendirme".
                String sayi = records[position][0].toString();
                String content = dao.getArticleById(sayi);
                String title = dao.getArticleField(Integer.parseInt(sayi), "baslik");

                infoDialog.showRecordDialog(R.layout.infoview, "bilgilendirme", title, -1, -1,content);

            }
        });




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {

        if(menuItem.getItemId()==android.R.id.home) {

            // The home button behaves exactly like back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);

    }

    /**
     * Binds each row to one grid cell; getItem and getItemId both return the position rather than
     * the row.
     */
    public class VaccineAdapter extends BaseAdapter {
        private Context context;
        private String[][] keyValue;
        public VaccineAdapter(Context c, String[][] Items){
            context = c;
            keyValue = Items;
        }
        @Override
        public int getCount() {
            return keyValue.length;
        }
        @Override
        public Object getItem(int i) {
            return i;
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView;
            // Reuses a recycled cell when given one and inflates baskartview only when there is
            // none.
            if(view==null){
                gridView = layoutInflater.inflate(R.layout.baskartview, null);

            }
            else{
                gridView = (View)view;
            }
            // Example: value "2" with a marker other than "yil" shows vaccine_age_month with "2",
            // "2" and "ay". Value "0" shows the birth text instead. With the marker "yil", the
            // cell shows the raw value and two dashes.
            String value = keyValue[i][3].toString();
            String overlay = keyValue[i][4].toString();

            TextView textView2 = (TextView) gridView.findViewById(R.id.textView2);
            textView2.setText(getString(R.string.vaccine_age_month, value));

            TextView textView4 = (TextView) gridView.findViewById(R.id.textView4);
            textView4.setText(value);
            TextView textView5 = (TextView) gridView.findViewById(R.id.textView5);

            if (overlay.equals("yil")) {



                textView2.setText(value);
                textView4.setText("-");
                textView5.setText("-");
            } else
            {
                textView5.setText("ay");
            }

            // This runs after the month text is set so that the birth text can override it; value
            // must parse as an integer whenever the marker is not "yil".
            if (!overlay.equals("yil"))
            {
                if (Integer.parseInt(value) == 0) {

                    textView2.setText(getString(R.string.vaccine_age_birth));
                }
            }


            TextView textView = (TextView) gridView.findViewById(R.id.textView6);
            textView.setText(keyValue[i][1].toString());


            return gridView;
        }
    }



}
