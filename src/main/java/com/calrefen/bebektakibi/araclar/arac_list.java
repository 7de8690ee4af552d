/*
 * Shows a filterable, day-grouped list of tracked records and lets the user edit or delete one by
 * long-pressing it. onCreate opens the DAO and RecordStore, resets the filter state, takes the
 * starting filter from the "aracId" intent extra, and wires the RecyclerView and filter buttons.
 * onResume and every filter change call refresh, which runs LoadRecordsTask to query rows in the
 * background and swap them into the adapter's list on the main thread. Filter state is kept in
 * three parallel pieces per category: a 0/1 flag, the button background, and a slot in
 * filterValues. buildFilterQuery joins those slots into the comma-separated filterQuery that
 * loadRecords passes to the store.
 */
package com.calrefen.bebektakibi.araclar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

import app.dialogs.RecordEditDialog;
import app.adapters.ItemAdapter;
import app.adapters.Record;
import app.tracker.RecordStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The background task reads filterQuery, helper and dao and writes loadedItems and lastItem; the
 * rest of the state is changed from main-thread listeners, posted runnables and lifecycle
 * callbacks.
 */
public class arac_list extends androidx.appcompat.app.AppCompatActivity {

    /**
     * 1 when the notes filter is on and 0 when it is off; it moves together with filterValues[13]
     * and the notes button background, like the other ...Selected flags below.
     */
    int notesSelected;


    /**
     * Source of the records, their formatting helpers, and the ad and theme settings; opened for
     * writing in onCreate before anything queries it.
     */
    RecordStore helper;
    RecyclerView recyclerView;
    /**
     * Built over items in onCreate; LoadRecordsTask refills items in place and then notifies it.
     */
    ItemAdapter adapter;
    /**
     * Set to each Record as loadRecords builds it, so after a load it holds the last row read from
     * the cursor, or keeps its previous value if the cursor returned no rows.
     */
    Record lastItem;
    /**
     * Holds the value ItemAdapter passes as position on a long click; the dialog callbacks read it
     * later, when a dialog button is tapped.
     */
    int selectedIndex;
    RecordEditDialog actionHelper;
    /**
     * Maps category names to type ids through getVehicleId; those ids fill filterValues and select
     * special cases in loadRecords and in the edit dialog.
     */
    DAO dao;
    /**
     * The list given to the adapter; it is only cleared and refilled, never reassigned, so this
     * field keeps referring to the same object that was handed to the ItemAdapter constructor.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Filled by loadRecords off the main thread and copied into items on the main thread.
     */
    private List<Object> loadedItems = new ArrayList<>();

    /**
     * 0/1 toggles, one per category button; each is flipped together with its button background
     * and its filterValues slot.
     */
    int feedingSelected = 0;
    int bottleSelected = 0;
    int diaperSelected = 0;
    int sleepSelected = 0;
    int mealSelected = 0;
    int carrySelected = 0;


    int counter = 0;
    int bathSelected = 0;
    int medicineSelected = 0;
    int feverSelected = 0;
    int measureSelected = 0;
    int activitySelected = 0;
    int allSelected = 0;
    ImageView feedingButton;
    ImageView bottleButton;
    ImageView diaperButton;
    ImageView sleepButton;
    ImageView mealButton;
    ImageView carryButton;
    ImageView bathButton;
    ImageView medicineButton;
    ImageView feverButton;
    ImageView measureButton;
    ImageView activityButton;
    ImageView allButton;
    ImageView notesButton;
    /**
     * One slot per category, joined in index order by buildFilterQuery: 1 feedingButton, 2
     * bottleButton, 3 diaperButton, 4 sleepButton, 5 mealButton, 7 carryButton, 8 bathButton, 9
     * medicineButton, 10 feverButton, 11 measureButton, 12 activityButton, 13 notesButton. Slot 6
     * is set only by selectAll. A null slot leaves that category out of the query.
     */
    String[] filterValues = new String[20];

    String filterText = "";
    String pendingText = "";

    ListView listView;

    /**
     * Comma-separated type ids sent to queryRecentRecordsByTypes. Both "1001" and "" make refresh
     * highlight the all button, and onCreate overwrites this initial value with the intent extra.
     */
    String filterQuery = "1001";

    /**
     * Turns up to 5000 rows for the current filterQuery into Record items and appends them to
     * loadedItems. It does not clear the list itself.
     */
    private void loadRecords() {
        Cursor cursor2;

        int tur;
        String aracAdi;
        String Not;
        long sure;
        float sureFloat;
        long tarihBit;
        long tarihBas;
        int bezTur;
        String resimpath;
        String deger;

        int id;
        // Asks the store for at most 5000 rows matching the type list in filterQuery, so a longer
        // history is cut off at that count.
        cursor2 = helper.queryRecentRecordsByTypes(filterQuery, 5000);
        // Holds the formatted day of the previous row, starting from a fixed seed before the first
        // row is read.
        String lastDate = "11";
        while (cursor2.moveToNext()) {
            String value = "";

            // Columns are looked up by name on every row. sure is read twice: as a long for whole
            // counts and as a float for readings with decimals.
            id = cursor2.getInt(cursor2.getColumnIndex("_id"));
            tur = cursor2.getInt(cursor2.getColumnIndex("tur"));
            aracAdi = cursor2.getString(cursor2.getColumnIndex("arac_adi"));
            Not = cursor2.getString(cursor2.getColumnIndex("notu"));
            sure = cursor2.getLong(cursor2.getColumnIndex("sure"));
            sureFloat = cursor2.getFloat(cursor2.getColumnIndex("sure"));
            tarihBit = cursor2.getLong(cursor2.getColumnIndex("tarih_bit"));
            tarihBas = cursor2.getLong(cursor2.getColumnIndex("tarih_bas"));
            bezTur = cursor2.getInt(cursor2.getColumnIndex("bez_mama_tur_sol_sag"));
            deger = cursor2.getString(cursor2.getColumnIndex("deger"));
            resimpath = cursor2.getString(cursor2.getColumnIndex("resim"));

            String duration;
            // A positive start time gives a "start - end" range, with both ends formatted with the
            // "saat" pattern; otherwise only the end time is shown.
            if (tarihBas > 0) {
                duration = helper.formatTimestamp(String.valueOf(tarihBas), "saat") + " - " + helper.formatTimestamp(String.valueOf(tarihBit), "saat");
            } else {
                duration = helper.formatTimestamp(String.valueOf(tarihBit), "saat");
            }

            // Picks the value text by type id. Types 1, 4, 90 and 12 keep sure in seconds and pass
            // milliseconds to formatDuration, so a sure of 90 becomes 90000.
            if (tur == 1 || tur == 4 || tur == 90 || tur == 12) {

                value = helper.formatDuration(sure * 1000L);

            } else if (tur == 8) {
                // Type 8 appends deger to the title and leaves value empty.
                aracAdi += " " + deger;
            } else if (tur == 2 || tur == 7) {

                // A sure of 120 gives "120 ml".
                value = String.valueOf(sure + " ml");

            } else if (tur == 10) {

                // Read as a float, so a stored 37.5 keeps its decimal and shows as "37.5°C".
                value = String.valueOf(sureFloat + "°C");

            } else if (tur == 11) {

                // Type 11 rows whose bez_mama_tur_sol_sag equals the Kilo id print the
                // whole-number sure as grams (3500 gives "3500 gr"). Every other type 11 row
                // prints the float as centimetres (52.5 gives "52.5 cm").
                if (bezTur == dao.getVehicleId("Kilo")) {
                    value = String.valueOf(sure + " gr");
                } else {
                    value = String.valueOf(sureFloat + " cm");
                }

            } else if (tur == 5) {
                value = String.valueOf(deger);

            } else if (tur == 3) {
                value = String.valueOf(deger);
            } else if (tur == 9) {
                // Type 9 shows the store's name for the subtype held in bez_mama_tur_sol_sag.
                value = helper.getRecordSubtype(bezTur);
            } else if (tur == 19) {
                // Type 19 moves the note into the value column and blanks the note, so its text is
                // not shown twice.
                value = Not;
                Not = "";

            } else {

                // Any type id not handled above shows the baslayin string resource as its value.
                value = getString(R.string.baslayin);
            }


            // Flag passed into Record: 1 when this row's day differs from the previous row's, 0
            // when it repeats it. For three rows on one day followed by one row on another day,
            // the flags are 1, 0, 0, 1.
            int showDateSeparator = 1;

            if (helper.formatTimestamp(String.valueOf(tarihBit), "tarih").equals(lastDate)) {
                showDateSeparator = 0;
            } else {
                lastDate = helper.formatTimestamp(String.valueOf(tarihBit), "tarih");
            }


            // The elapsed text and the day label are both derived from the end time tarihBit, and
            // the record id is passed as a string.
            Record item = new Record(String.valueOf(id), aracAdi, Not, RecordStore.formatElapsed(tarihBit, this), duration, value, resimpath, showDateSeparator, helper.formatDayLabel(getApplicationContext(), tarihBit));
            loadedItems.add(item);
            lastItem = item;
        }

        cursor2.close();
    }

    /**
     * Runs loadRecords off the main thread and publishes the result in onPostExecute. refresh
     * creates a new instance for every reload, because an AsyncTask instance can be executed only
     * once.
     */
    private class LoadRecordsTask extends AsyncTask<Void, Integer, Void> {
        ProgressDialog progressDialog;
        int previousCount;
        boolean started = false;
        /**
         * This run's own result list, kept so that onPostExecute copies what this run built even
         * if a later task has since pointed loadedItems at a new list.
         */
        List<Object> loaded;

        @Override
        protected Void doInBackground(Void... params) {

            // Each run gets a fresh list, because loadRecords only appends to it.
            loadedItems = new ArrayList<>();
            loadRecords();
            loaded = loadedItems;

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPreExecute() {
            previousCount = items.size();
            // The background load fills a separate list. The shown list is replaced and the
            // adapter notified in onPostExecute, once the whole load has finished.
            recyclerView.scrollToPosition(0);
            // The progress dialog is shown on the main thread before the query starts;
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(arac_list.this);
            progressDialog.setMessage("Kayıtlarınız Getiriliyor...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            // Refills the shared list in place and notifies the adapter of a full change, since
            // the whole content may differ after a filter change.
            items.clear();
            items.addAll(loaded);
            recyclerView.scrollToPosition(0);
            adapter.notifyDataSetChanged();
            TextView textView = (TextView) findViewById(R.id.empty);
            // The empty-state text is shown only when the adapter reports no items after the
            // refill.
            if (recyclerView.getAdapter().getItemCount() == 0) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Marks the button for a type id, as received through the intent extra in onCreate: it
     * highlights the button, sets its flag, fills its filterValues slot with the DAO id, and
     * centres it in the scroll strip. The work is posted to the main looper, so it runs in a later
     * message. Only the 1001 branch calls buildFilterQuery; the other branches leave filterQuery
     * holding the raw extra until a button is tapped.
     */
    private void applyFilter(int type) {

        if (type == 1) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    feedingButton.setBackgroundResource(R.drawable.button_select);
                    feedingSelected = 1;

                    filterValues[1] = String.valueOf(dao.getVehicleId("emzirme"));
                    scrollToButton(feedingButton);
                }
            });

        } else if (type == 2) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToButton(bottleButton);
                    bottleButton.setBackgroundResource(R.drawable.button_select);
                    bottleSelected = 1;
                    filterValues[2] = String.valueOf(dao.getVehicleId("biberon"));
                }
            });

        } else if (type == 3) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToButton(diaperButton);
                    diaperButton.setBackgroundResource(R.drawable.button_select);

                    diaperSelected = 1;

                    filterValues[3] = String.valueOf(dao.getVehicleId("bez"));

                }
            });

        } else if (type == 4) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToButton(sleepButton);
                    sleepButton.setBackgroundResource(R.drawable.button_select);

                    sleepSelected = 1;

                    filterValues[4] = String.valueOf(dao.getVehicleId("uyku"));

                }
            });

        } else if (type == 5) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToButton(mealButton);
                    mealButton.setBackgroundResource(R.drawable.button_select);

                    mealSelected = 1;

                    filterValues[5] = String.valueOf(dao.getVehicleId("mama"));

                }
            });

        } else if (type == 6) {
            // Type 6 has no filter button.
        } else if (type == 7) {

            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToButton(carryButton);
                    carryButton.setBackgroundResource(R.drawable.button_select);

                    carrySelected = 1;

                    filterValues[7] = String.valueOf(dao.getVehicleId("sagma"));

                }
            });

        } else if (type == 8) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToButton(bathButton);
                    bathButton.setBackgroundResource(R.drawable.button_select);

                    bathSelected = 1;

                    filterValues[8] = String.valueOf(dao.getVehicleId("banyo"));

                }
            });

        } else if (type == 9) {
            // Type 9 also posts a performClick on the medicine button before the runnable below.
            // The listener therefore turns the filter on and reloads first, and the runnable then
            // sets the same flag and slot again.
            clickButton(medicineButton);
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToButton(medicineButton);
                    medicineButton.setBackgroundResource(R.drawable.button_select);

                    medicineSelected = 1;

                    filterValues[9] = String.valueOf(dao.getVehicleId("ilac"));

                }
            });

        } else if (type == 10) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    scrollToButton(feverButton);
                    feverButton.setBackgroundResource(R.drawable.button_select);

                    feverSelected = 1;

                    filterValues[10] = String.valueOf(dao.getVehicleId("ates"));

                }
            });
        } else if (type == 11) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToButton(measureButton);
                    measureButton.setBackgroundResource(R.drawable.button_select);

                    measureSelected = 1;

                    filterValues[11] = String.valueOf(dao.getVehicleId("olcum"));

                }
            });
        } else if (type == 12) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    scrollToButton(activityButton);
                    activityButton.setBackgroundResource(R.drawable.button_select);

                    activitySelected = 1;

                    filterValues[12] = String.valueOf(dao.getVehicleId("aktivite"));

                }
            });
        } else if (type == 19) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToButton(notesButton);
                    notesButton.setBackgroundResource(R.drawable.button_select);

                    notesSelected = 1;

                    // Type 19 maps to slot 13, the notes slot, not to index 19.
                    filterValues[13] = String.valueOf(dao.getVehicleId("notlar"));

                }
            });
        } else if (type == 1001) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    allButton.setBackgroundResource(R.drawable.button_select);
                    allSelected = 1;


                    // On the onCreate path, clearAll has just emptied every slot, so this sets
                    // filterQuery to "" and reloads.
                    buildFilterQuery();
                }
            });
        } else {

            // A type id not listed above only highlights the all button; filterQuery keeps the raw
            // extra.
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    allButton.setBackgroundResource(R.drawable.button_select);
                    allSelected = 1;


                }
            });
        }
    }

    private void scrollToButton(ImageView button) {

        // Posted once more, so the measurement runs in a later message than the caller's own
        // runnable.
        new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HorizontalScrollView scrollView = findViewById(R.id.scrollView);
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                // Centres the button in the screen width. For a 1080 px screen and a 120 px button
                // at left 600, x is 480 and the strip scrolls to 120, which puts the button at 480
                // to 600 on screen, centred on 540.
                int x = (width - button.getWidth()) / 2;

                scrollView.scrollTo(button.getLeft() - x, button.getTop());


            }
        });

    }

    /**
     * Fallback used when the ad manager banner fails to load in onCreate: it shows the plain
     * AdView and requests a standard ad.
     */
    private void showBannerAd() {

        AdView adView = findViewById(R.id.banner_ad_view);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Wires the twelve category toggles and the all button. Each toggle flips its 0/1 flag,
     * switches between the button_select and button_select_bg backgrounds, and sets or nulls its
     * filterValues slot. It then calls buildFilterQuery, so every tap rebuilds filterQuery and
     * starts a reload.
     */
    private void setupListeners() {

        feedingButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (feedingSelected == 0) {
                    feedingButton.setBackgroundResource(R.drawable.button_select);
                    feedingSelected = 1;
                    // The slot holds the id that the DAO returns for the category, not a fixed
                    // number.
                    filterValues[1] = String.valueOf(dao.getVehicleId("emzirme"));

                } else {
                    feedingButton.setBackgroundResource(R.drawable.button_select_bg);
                    feedingSelected = 0;
                    // Nulling the slot is what drops the category from the joined query.
                    filterValues[1] = null;

                }

                buildFilterQuery();
            }
        });

        bottleButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (bottleSelected == 0) {
                    bottleButton.setBackgroundResource(R.drawable.button_select);

                    bottleSelected = 1;
                    filterValues[2] = String.valueOf(dao.getVehicleId("biberon"));

                } else {
                    bottleButton.setBackgroundResource(R.drawable.button_select_bg);
                    bottleSelected = 0;
                    filterValues[2] = null;

                }

                buildFilterQuery();
            }
        });

        diaperButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (diaperSelected == 0) {
                    diaperButton.setBackgroundResource(R.drawable.button_select);

                    diaperSelected = 1;
                    filterValues[3] = String.valueOf(dao.getVehicleId("bez"));

                } else {
                    diaperButton.setBackgroundResource(R.drawable.button_select_bg);
                    diaperSelected = 0;
                    filterValues[3] = null;

                }

                buildFilterQuery();
            }
        });

        sleepButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (sleepSelected == 0) {
                    sleepButton.setBackgroundResource(R.drawable.button_select);

                    sleepSelected = 1;
                    filterValues[4] = String.valueOf(dao.getVehicleId("uyku"));

                } else {
                    sleepButton.setBackgroundResource(R.drawable.button_select_bg);
                    sleepSelected = 0;
                    filterValues[4] = null;

                }

                buildFilterQuery();
            }
        });
        mealButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (mealSelected == 0) {
                    mealButton.setBackgroundResource(R.drawable.button_select);

                    mealSelected = 1;
                    filterValues[5] = String.valueOf(dao.getVehicleId("mama"));

                } else {
                    mealButton.setBackgroundResource(R.drawable.button_select_bg);
                    mealSelected = 0;
                    filterValues[5] = null;

                }

                buildFilterQuery();
            }
        });
        carryButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (carrySelected == 0) {
                    carryButton.setBackgroundResource(R.drawable.button_select);

                    carrySelected = 1;
                    // carryButton is tied to slot 7 and the "sagma" id.
                    filterValues[7] = String.valueOf(dao.getVehicleId("sagma"));

                } else {
                    carryButton.setBackgroundResource(R.drawable.button_select_bg);
                    carrySelected = 0;
                    filterValues[7] = null;

                }

                buildFilterQuery();
            }
        });
        bathButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (bathSelected == 0) {
                    bathButton.setBackgroundResource(R.drawable.button_select);

                    bathSelected = 1;
                    filterValues[8] = String.valueOf(dao.getVehicleId("banyo"));
                    Toast.makeText(arac_list.this, "banyo if 1", Toast.LENGTH_SHORT).show();

                } else {
                    bathButton.setBackgroundResource(R.drawable.button_select_bg);
                    bathSelected = 0;
                    filterValues[8] = null;

                }

                buildFilterQuery();
            }
        });
        medicineButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (medicineSelected == 0) {
                    medicineButton.setBackgroundResource(R.drawable.button_select);

                    medicineSelected = 1;
                    filterValues[9] = String.valueOf(dao.getVehicleId("ilac"));

                } else {
                    medicineButton.setBackgroundResource(R.drawable.button_select_bg);
                    medicineSelected = 0;
                    filterValues[9] = null;

                }

                buildFilterQuery();
            }
        });
        feverButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (feverSelected == 0) {
                    feverButton.setBackgroundResource(R.drawable.button_select);

                    feverSelected = 1;
                    filterValues[10] = String.valueOf(dao.getVehicleId("ates"));

                } else {
                    feverButton.setBackgroundResource(R.drawable.button_select_bg);
                    feverSelected = 0;
                    filterValues[10] = null;

                }

                buildFilterQuery();
            }
        });
        measureButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (measureSelected == 0) {
                    measureButton.setBackgroundResource(R.drawable.button_select);

                    measureSelected = 1;
                    filterValues[11] = String.valueOf(dao.getVehicleId("olcum"));

                } else {
                    measureButton.setBackgroundResource(R.drawable.button_select_bg);
                    measureSelected = 0;
                    filterValues[11] = null;

                }

                buildFilterQuery();
            }
        });

        activityButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (activitySelected == 0) {
                    activityButton.setBackgroundResource(R.drawable.button_select);

                    activitySelected = 1;
                    filterValues[12] = String.valueOf(dao.getVehicleId("aktivite"));

                } else {
                    activityButton.setBackgroundResource(R.drawable.button_select_bg);
                    activitySelected = 0;
                    filterValues[12] = null;

                }

                buildFilterQuery();
            }
        });
        notesButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (notesSelected == 0) {
                    notesButton.setBackgroundResource(R.drawable.button_select);

                    notesSelected = 1;
                    // Notes use slot 13.
                    filterValues[13] = String.valueOf(dao.getVehicleId("notlar"));

                } else {
                    notesButton.setBackgroundResource(R.drawable.button_select_bg);
                    notesSelected = 0;
                    filterValues[13] = null;

                }

                buildFilterQuery();
            }
        });
        allButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // When the all button is off, selectAll turns every category on; when it is on,
                // clearAll turns every category off. In both cases buildFilterQuery then replaces
                // the "1001" these methods leave in filterQuery with the joined slots.
                if (allSelected == 0) {

                    selectAll();
                    allSelected = 1;

                } else {
                    allSelected = 0;
                    clearAll();
                }

                buildFilterQuery();
            }
        });
    }

    /**
     * Posts a performClick, so the button's listener runs in a later main-thread message with the
     * same effects as a user tap.
     */
    private void clickButton(ImageView button) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                button.performClick();
            }
        });
    }

    /**
     * Joins the non-null filterValues in index order with ", " and reloads. For example, slots 1
     * and 3 holding "1" and "3" give "1, 3", and no filled slots give "". The local counter only
     * decides whether a separator is needed, and it shadows the field of the same name.
     */
    private void buildFilterQuery() {
        filterText = "";
        int counter = 0;

        for (int i = 0; i < filterValues.length; i++) {
            String comma = (counter == 0) ? "" : ", ";
            if (filterValues[i] != null) {
                filterText += comma + filterValues[i].toString();
                counter++;
            }
        }
        filterQuery = filterText;
        refresh();
    }

    public void refresh() {
        // Both the 1001 marker and an empty query count as showing everything for the all button's
        // background; any other value unhighlights it.
        if ("1001".equals(filterQuery) || "".equals(filterQuery)) {
            allButton.setBackgroundResource(R.drawable.button_select);
        } else {
            allButton.setBackgroundResource(R.drawable.button_select_bg);
        }

        // Each call starts its own task, and each task replaces the list's contents when it
        // finishes.
        new LoadRecordsTask().execute();
    }

    /**
     * Turns every category on using fixed ids rather than DAO lookups: "1" to "12" in slots 1 to
     * 12 and "19" in slot 13. It highlights all thirteen buttons and sets every flag to 1. After
     * the all-button listener calls buildFilterQuery, filterQuery becomes "1, 2, 3, 4, 5, 6, 7, 8,
     * 9, 10, 11, 12, 19".
     */
    public void selectAll() {
        // A new array is assigned, so no earlier slot value survives.
        filterValues = new String[20];
        filterValues[1] = "1";
        filterValues[2] = "2";
        filterValues[3] = "3";
        filterValues[4] = "4";
        filterValues[5] = "5";
        filterValues[6] = "6";
        filterValues[7] = "7";
        filterValues[8] = "8";
        filterValues[9] = "9";
        filterValues[10] = "10";
        filterValues[11] = "11";
        filterValues[12] = "12";
        filterValues[13] = "19";

        feedingButton.setBackgroundResource(R.drawable.button_select);
        bottleButton.setBackgroundResource(R.drawable.button_select);
        diaperButton.setBackgroundResource(R.drawable.button_select);
        sleepButton.setBackgroundResource(R.drawable.button_select);
        mealButton.setBackgroundResource(R.drawable.button_select);
        carryButton.setBackgroundResource(R.drawable.button_select);
        bathButton.setBackgroundResource(R.drawable.button_select);
        medicineButton.setBackgroundResource(R.drawable.button_select);
        feverButton.setBackgroundResource(R.drawable.button_select);
        measureButton.setBackgroundResource(R.drawable.button_select);
        activityButton.setBackgroundResource(R.drawable.button_select);
        notesButton.setBackgroundResource(R.drawable.button_select);
        allButton.setBackgroundResource(R.drawable.button_select);

        feedingSelected = 1;
        bottleSelected = 1;
        diaperSelected = 1;
        sleepSelected = 1;
        mealSelected = 1;
        carrySelected = 1;
        bathSelected = 1;
        medicineSelected = 1;
        feverSelected = 1;
        measureSelected = 1;
        activitySelected = 1;
        notesSelected = 1;
        allSelected = 1;

        filterQuery = "1001";
    }

    /**
     * Turns every category off by emptying the slots and resetting the twelve category buttons and
     * flags. The all button's background is not touched, allSelected is set to 1, and filterQuery
     * is set to the 1001 marker.
     */
    public void clearAll() {
        filterValues = new String[20];

        feedingButton.setBackgroundResource(R.drawable.button_select_bg);
        bottleButton.setBackgroundResource(R.drawable.button_select_bg);
        diaperButton.setBackgroundResource(R.drawable.button_select_bg);
        sleepButton.setBackgroundResource(R.drawable.button_select_bg);
        mealButton.setBackgroundResource(R.drawable.button_select_bg);
        carryButton.setBackgroundResource(R.drawable.button_select_bg);
        bathButton.setBackgroundResource(R.drawable.button_select_bg);
        medicineButton.setBackgroundResource(R.drawable.button_select_bg);
        feverButton.setBackgroundResource(R.drawable.button_select_bg);
        measureButton.setBackgroundResource(R.drawable.button_select_bg);
        activityButton.setBackgroundResource(R.drawable.button_select_bg);
        notesButton.setBackgroundResource(R.drawable.button_select_bg);


        feedingSelected = 0;
        bottleSelected = 0;
        diaperSelected = 0;
        sleepSelected = 0;
        mealSelected = 0;
        carrySelected = 0;
        bathSelected = 0;
        medicineSelected = 0;
        feverSelected = 0;
        measureSelected = 0;
        activitySelected = 0;
        notesSelected = 0;
        allSelected = 1;

        filterQuery = "1001";
    }
    /**
     * Order matters here. The database helpers open first because the theme comes from
     * RecordStore, and setTheme must run before setContentView inflates the layout. The buttons
     * must be found before clearAll, which sets their backgrounds, and before setupListeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new DAO(this);
        dao.openDatabase();
        helper = new RecordStore(this);
        helper.openWritableDb();
        setTheme(helper.getTheme(this));
        setContentView(R.layout.activity_arac_list2);



        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        actionHelper = new RecordEditDialog(this);





        // Banner setup runs only when the store enables ads. If the ad fails to load, the ad
        // manager view is hidden and showBannerAd loads the plain banner; any exception during
        // setup is caught, so the screen still opens.
        if (helper.isAdEnabled()) {
            try {
                final AdManagerAdView adView = (AdManagerAdView) findViewById(R.id.banner_ad_view_container);
                adView.setVisibility(View.VISIBLE);
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adView.loadAd(adRequest);    // Start loading the ad in the background.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        adView.setVisibility(View.GONE);
                        showBannerAd();
                    }
                });
            } catch (Exception e) {
            }
        }

        feedingButton = (ImageView) findViewById(R.id.emzirme_button);
        bottleButton = (ImageView) findViewById(R.id.biberon_button);
        diaperButton = (ImageView) findViewById(R.id.bez_button);
        sleepButton = (ImageView) findViewById(R.id.uyku_button);
        mealButton = (ImageView) findViewById(R.id.mama_button);
        carryButton = (ImageView) findViewById(R.id.sagma_button);
        bathButton = (ImageView) findViewById(R.id.banyo_button);
        medicineButton = (ImageView) findViewById(R.id.ilac_button);
        feverButton = (ImageView) findViewById(R.id.ates_button);
        measureButton = (ImageView) findViewById(R.id.olcum_button);
        activityButton = (ImageView) findViewById(R.id.aktivite_button);
        allButton = (ImageView) findViewById(R.id.all_button);
        notesButton = (ImageView) findViewById(R.id.notlar_button);

        Intent receivedIntent = getIntent();
        // clearAll resets the slots and buttons; its "1001" is then replaced by the aracId extra,
        // a single type id held as a string.
        clearAll();
        filterQuery = receivedIntent.getStringExtra("aracId");

        // Posted so the button highlighting runs after onCreate returns. Integer.parseInt throws
        // NumberFormatException at that point if the extra is missing or is not a number.
        new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                applyFilter(Integer.parseInt(filterQuery));
            }
        });

        listView = findViewById(R.id.list);

        recyclerView = findViewById(R.id.simpleRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // The adapter receives the items list that LoadRecordsTask refills. A plain tap does
        // nothing, and a long press opens the edit-or-delete choice.
        adapter = new ItemAdapter(this, items, new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, final int position) {
                // The position from the callback is stored and then used as the record key for
                // getRecordField, showRecordDialog, the edit intent and deleteRow.
                selectedIndex = position;

                SweetAlertDialog pDialog = new SweetAlertDialog(arac_list.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText(getString(R.string.ekle_duzenle_sil));
                pDialog.setConfirmText(getString(R.string.duzenle))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The record's type picks the editor. Type 5 opens the mama
                                // activity in "duzenle" mode; any other type opens
                                // RecordEditDialog, in "not_duzenle" mode when the type equals the
                                // DAO's notes id.
                                int tur = Integer.parseInt(helper.getRecordField(selectedIndex, "tur"));

                                if (tur != 5) {
                                    actionHelper.showRecordDialog(R.layout.action_dialog, tur == dao.getVehicleId("notlar") ? "not_duzenle" : "", "", selectedIndex, Integer.parseInt(helper.getRecordField(selectedIndex, "tur")), "arac_list");


                                } else {
                                    Intent intent = new Intent(arac_list.this, mama.class);
                                    intent.putExtra("arac_id", String.valueOf(selectedIndex));
                                    intent.putExtra("islem", "duzenle");
                                    startActivity(intent);
                                }
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelButton(getString(R.string.btn_cancel), new SweetAlertDialog.OnSweetClickListener() {


                            // The first dialog's cancel button leads to a delete confirmation
                            // rather than simply closing.
                            @Override
                            public void onClick(final SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                new SweetAlertDialog(arac_list.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(getString(R.string.sil_onay))
                                        .setContentText(getString(R.string.sil_yazi))
                                        .setCancelButton("Sil!", new SweetAlertDialog.OnSweetClickListener() {

                                            // In this second dialog, the cancel button labelled
                                            // "Sil!" deletes the row from "veriler", shows a
                                            // success snackbar and reloads; the confirm button
                                            // only closes the dialog.
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                helper.deleteRow(String.valueOf(selectedIndex), "veriler");
                                                dao.showSnackbar(arac_list.this, getString(R.string.basarili), 3000, R.drawable.ic_action_check);

                                                sDialog.dismissWithAnimation();
                                                refresh();
                                            }
                                        })
                                        .setConfirmText(getString(2131952009))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        })
                                        .show();
                            }
                        })
                        .show();
            }
        });
        recyclerView.setAdapter(adapter);

        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, behaves like Back.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads with the current filterQuery every time the screen resumes, including on return from
     * the mama activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * A LinearLayoutManager that returns false from supportsPredictiveItemAnimations, so a
     * RecyclerView using it runs no predictive item animations. Its constructor passes a null
     * context to the superclass.
     */
    public class LinearLayoutManagerWrapper extends LinearLayoutManager {

        protected LinearLayoutManagerWrapper() {
            super(null);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }


}
