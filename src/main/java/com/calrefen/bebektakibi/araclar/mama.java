/*
 * An Android screen that logs feeding entries of a single record type (feedingType) and lists
 * recent entries of that type. The top form has a date, a time, a note and eight toggleable option
 * images. Each option tap updates selectedValues, and updateSelectionText turns that array into
 * the selectedIds string and a visible label line; the submit or update button then passes these,
 * with the parsed date-time, to RecordStore. The list below is rebuilt through LoadItemsTask,
 * which clears the shared items list and refills it via loadItems on the UI thread; this runs on
 * every resume and after each save or delete. When started with islem "duzenle", the screen
 * prefills the form from the record named by arac_id, skips ads, swaps the submit button for an
 * update button, and finishes after the update.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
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
import app.tracker.RecordStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class mama extends AppCompatActivity {
    DAO dao;

    /**
     * Set from the arac_id extra in onCreate. A long press on the list later overwrites it with
     * the pressed adapter position, and the edit and delete actions then read that value.
     */
    int vehicleId;
    Button updateButton;
    TextView titleView;
    LinearLayout formLayout;

    /**
     * Both fields are filled with "dd.MM.yyyy" and "HH:mm" text; the pickers and the save buttons
     * split or parse them in that form.
     */
    private MaterialEditText dateField, timeField, noteField;
    private BootstrapButton submitButton;
    TextView selectedText;

    ImageButton leftButton, rightButton;
    RecyclerView recyclerView;
    VehicleAdapter adapter;
    FeedingRecord lastItem;
    RecordStore helper;
    LinearLayout adContainer, contentLayout, progressLayout;

    ImageView option1Image, option2Image, option3Image, option4Image, option5Image, option6Image, option7Image, option8Image;
    /**
     * Comma-separated option ids, rebuilt from selectedValues by updateSelectionText and emptied
     * by resetForm. It is stored with the record on insert and update, so it is empty when no
     * option is chosen.
     */
    String selectedIds = "";
    /**
     * 0 marks an option as unselected; any other value is the id dao returned for that option's
     * key. The toggle listeners test for 0 to decide which way to flip.
     */
    int option1Id = 0, option2Id = 0, option3Id = 0, option4Id = 0, option5Id = 0, option6Id = 0, option7Id = 0, option8Id = 0;
    /**
     * Slot N, for N from 1 to 8, holds option N's id as a string or null. Slot 0 is never written,
     * so the length of 9 lets the indices match the option numbers, and the array order fixes the
     * order of ids in selectedIds.
     */
    String[] selectedValues = new String[9];
    /**
     * Passed to every query, insert and update here, so the list and the saved records always
     * share this one type.
     */
    int feedingType = 5;

    /**
     * The islem intent extra; "duzenle" switches onCreate into edit mode. equals is called on it
     * in onCreate, so the extra has to be present.
     */
    String action = "";

    /**
     * True while the ad container is expanded. A downward scroll collapses the container and sets
     * this to false; scrolling back to the top or pressing back expands it and sets it to true
     * again.
     */
    Boolean adHidden = true;

    /**
     * Appends one FeedingRecord to items for each row the query returns. Each record carries a
     * time text, an elapsed-time text and a header flag; header is 1 when the row's formatted date
     * differs from the previous row's. The method does not clear items, so callers clear the list
     * first.
     */
    private void loadItems() {

        try {
            // Reads the rows of this screen's type, with dao.defaultCount as the second argument.
            Cursor cursor = helper.queryRecentRecords(feedingType, dao.defaultCount);
            // The date of the previous row, used for grouping. Its starting value only has to
            // differ from a real formatted date for the first row to get a header.
            String eski_tarih = "11";
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int type = cursor.getInt(cursor.getColumnIndex("tur"));
                String image = cursor.getString(cursor.getColumnIndex("arac_adi"));
                String description = cursor.getString(cursor.getColumnIndex("notu"));
                Long duration = cursor.getLong(cursor.getColumnIndex("sure"));
                Long endDate = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
                Long startDate = cursor.getLong(cursor.getColumnIndex("tarih_bas"));
                int category = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
                String emoji = cursor.getString(cursor.getColumnIndex("deger"));
                String photo = cursor.getString(cursor.getColumnIndex("resim"));
                String finalEndDate = "";
                // A row with a positive start and duration shows as "start - end" clock times; any
                // other row shows only its end time.
                if (startDate > 0 && duration > 0) {
                    finalEndDate = helper.formatTimestamp(String.valueOf(startDate), "saat") +
                            " - " + helper.formatTimestamp(String.valueOf(endDate), "saat");
                } else {
                    finalEndDate = helper.formatTimestamp(String.valueOf(endDate), "saat");
                }

                // Always empty here, but still passed into each FeedingRecord.
                String detail = "";

                int header;
                // liste basligi
                if (helper.formatTimestamp(String.valueOf(endDate), "tarih").equals(eski_tarih)) {
                    // eskisinin tarihi ile yeni kaydin tarihi ayni ise baslik 0 olacak
                    header = 0;
                } else {
                    //degilse 1 yani basliga tarihi yaz diyecek
                    header = 1;
                    eski_tarih = helper.formatTimestamp(String.valueOf(endDate), "tarih");
                }

                // Computed for every row, whatever its header value is.
                String header_title = helper.formatDayLabel(getApplicationContext(), endDate);

                // The elapsed text is measured from the end timestamp, and lastItem always holds
                // the most recently built record.
                lastItem = new FeedingRecord(String.valueOf(id), emoji, description, RecordStore.formatElapsed(endDate, this), finalEndDate, detail, photo, header, header_title);
                items.add(lastItem);

            }
            // Only reached when the loop finishes. Any exception, for example from a missing
            // column, jumps to the empty catch, and the rows added so far remain in items.
            cursor.close();
        } catch (Exception e) {
        }

    }

    /**
     * The list shared with VehicleAdapter. The activity clears and refills it in place and then
     * calls notifyDataSetChanged, so the adapter has to be built before any reload runs.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Loads the list in three steps: onPreExecute empties it and shows the progress layout,
     * doInBackground does nothing, and onPostExecute reads the database on the UI thread.
     */
    private class LoadItemsTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            // Task başladığında çağrılır
            items.clear();
            // Notifying right after the clear keeps the RecyclerView from binding positions that
            // no longer exist.
            adapter.notifyDataSetChanged();

            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // No work runs off the UI thread; the database read happens in onPostExecute.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Yoğun işlemler tamamlandıktan sonra çağrılır (görünüm burada güncellenmeli)
            // The shared list is filled on the UI thread, just before the adapter is told.
            loadItems();
            adapter.notifyDataSetChanged();

            // Returns the view to the first row after each reload.
            recyclerView.scrollToPosition(0);

            TextView emptyView = findViewById(R.id.empty_view);

            // Counts the adapter's items, so the empty view appears whenever the query produced no
            // rows or loadItems stopped before adding one.
            if (recyclerView.getAdapter().getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            progressLayout.setVisibility(View.GONE);


        }


    }

    /**
     * Fallback banner, used when dao does not select the ad manager banner. No failure listener is
     * set on it, so the view stays visible even if the ad does not load.
     */
    private void loadBannerAd() {
        AdView cAd = findViewById(R.id.cAd);

        // Show banner ad
        cAd.setVisibility(View.VISIBLE);
        // Load banner ad
        cAd.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this call performs the first load of the list as well
        // as every load after returning from another screen, such as the edit copy of this
        // activity.
        reloadItems();


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both database helpers are opened first because helper.getTheme and the later prefill
        // queries read through them.
        dao = new DAO(this);
        dao.openDatabase();
        helper = new RecordStore(this);
        helper.openWritableDb();
        // The theme is set before setContentView so that the inflated views use it.
        setTheme(helper.getTheme(this));
        setContentView(R.layout.mama);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TypefaceProvider.registerDefaultIconSets();


        Intent intent = getIntent();
        // The extra arrives as a string and is parsed to an int. A missing or non-numeric value
        // throws here and onCreate does not complete.
        vehicleId = Integer.parseInt(intent.getStringExtra("arac_id"));

        action = intent.getStringExtra("islem");


        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle_screen = new Bundle();
        // Logs three screen events, two under the same name, each with an empty bundle.
        mFirebaseAnalytics.logEvent("Mama_detay_Screen", bundle_screen);

        mFirebaseAnalytics.logEvent("Mama_detay_Screen", bundle_screen);

        mFirebaseAnalytics.logEvent("Mama_detay_Screen2", bundle_screen);


        //reklam

        if (helper.isAdEnabled() && !action.equals("duzenle")) {

            // Chooses between the ad manager banner and the AdMob banner; exceptions while setting
            // up the ad manager view are swallowed, leaving that banner in whatever state it
            // reached.
            if (dao.isBanner100AdEnabled(this)) {

                try {
                    final AdManagerAdView adManagerView = findViewById(R.id.adManagerView);
                    adManagerView.setVisibility(View.VISIBLE);

                    final AdManagerAdRequest adGptRequest = new AdManagerAdRequest.Builder().build();
                    adManagerView.loadAd(adGptRequest);


                    // The listener is attached after loadAd and only hides the view on a load
                    // failure.
                    adManagerView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Hide the banner if the ad failed to load
                            adManagerView.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {

                }

            } else {
                loadBannerAd();
            }
        }


        dateField = findViewById(R.id.edit_start_date);
        timeField = findViewById(R.id.edit_start_time);

        noteField = findViewById(R.id.edit_note);


        updateButton = findViewById(R.id.yukseklifut);
        titleView = findViewById(R.id.edit_title);
        formLayout = findViewById(R.id.lin_bos);

        leftButton = findViewById(R.id.sol2);
        rightButton = findViewById(R.id.sag2);

        // New entries default to the current clock time and date; edit mode overwrites both below.
        timeField.setText(helper.formatNow("saat"));
        dateField.setText(helper.formatNow("tarih"));

        selectedText = findViewById(R.id.secilen);

        submitButton = findViewById(R.id.mama_button);

        option1Image = findViewById(R.id.option1Image);
        option2Image = findViewById(R.id.option2Image);
        option3Image = findViewById(R.id.option3Image);
        option4Image = findViewById(R.id.option4Image);
        option5Image = findViewById(R.id.option5Image);
        option6Image = findViewById(R.id.option6Image);
        option7Image = findViewById(R.id.option7Image);
        option8Image = findViewById(R.id.option8Image);

        adContainer = findViewById(R.id.ll_ad);
        // Both fields are looked up with the same id, so adContainer and contentLayout refer to
        // one view; the edit-mode height change below therefore applies to the view the scroll
        // listener collapses.
        contentLayout = findViewById(R.id.ll_ad);

        progressLayout = findViewById(R.id.progressLayout);

        // Düzenleme modunda kaydın bilgilerini doldur
        if (action.equals("duzenle")) {
            // Edit mode shows the update button and title and hides the lin_bos layout and the
            // submit button, so only an update can be saved from this copy of the screen.
            updateButton.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            formLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);

            // Date and time are both taken from the record's tarih_bit field and formatted
            // separately, so they match the patterns the pickers and the save code expect.
            timeField.setText(helper.formatTimestamp(helper.getRecordField(vehicleId, "tarih_bit"), "saat"));
            dateField.setText(helper.formatTimestamp(helper.getRecordField(vehicleId, "tarih_bit"), "tarih"));

            noteField.setText(helper.getRecordField(vehicleId, "notu"));


            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT; requestLayout makes the new height take
            // effect.
            layoutParams.height = -1;
            contentLayout.requestLayout();

            // Each of the eight checks marks an option as chosen when the record has that option's
            // id. It sets the image, the id field and the slot of selectedValues exactly as a user
            // tap would, so the toggle listeners later deselect these options correctly.
            if (helper.recordHasType(vehicleId, dao.getVehicleId("mama1"))) {
                option1Image.setImageResource(R.drawable.option1_secili);
                option1Id = dao.getVehicleId("mama1");
                selectedValues[1] = String.valueOf(option1Id);
            }
            if (helper.recordHasType(vehicleId, dao.getVehicleId("mama2"))) {
                option2Image.setImageResource(R.drawable.option2_secili);
                option2Id = dao.getVehicleId("mama2");
                selectedValues[2] = String.valueOf(option2Id);
            }
            if (helper.recordHasType(vehicleId, dao.getVehicleId("mama3"))) {
                option3Image.setImageResource(R.drawable.option3_secili);
                option3Id = dao.getVehicleId("mama3");
                selectedValues[3] = String.valueOf(option3Id);
            }
            if (helper.recordHasType(vehicleId, dao.getVehicleId("mama4"))) {
                option4Image.setImageResource(R.drawable.option4_secili);
                option4Id = dao.getVehicleId("mama4");
                selectedValues[4] = String.valueOf(option4Id);
            }
            if (helper.recordHasType(vehicleId, dao.getVehicleId("mama5"))) {
                option5Image.setImageResource(R.drawable.option5_secili);
                option5Id = dao.getVehicleId("mama5");
                selectedValues[5] = String.valueOf(option5Id);
            }
            if (helper.recordHasType(vehicleId, dao.getVehicleId("mama6"))) {
                option6Image.setImageResource(R.drawable.option6_secili);
                option6Id = dao.getVehicleId("mama6");
                selectedValues[6] = String.valueOf(option6Id);
            }
            if (helper.recordHasType(vehicleId, dao.getVehicleId("mama7"))) {
                option7Image.setImageResource(R.drawable.option7_secili);
                option7Id = dao.getVehicleId("mama7");
                selectedValues[7] = String.valueOf(option7Id);
            }
            if (helper.recordHasType(vehicleId, dao.getVehicleId("mama8"))) {
                option8Image.setImageResource(R.drawable.option8_secili);
                option8Id = dao.getVehicleId("mama8");
                selectedValues[8] = String.valueOf(option8Id);
            }

            // Builds selectedIds and the label line from the prefilled slots; without this call an
            // update with no further taps would save an empty id list.
            updateSelectionText();
        }

        // The toggle listeners are attached in both modes, after any prefill, so they start from
        // the prefilled state.
        setupOptionClickListeners();

        // Butonlar için tıklama dinleyicisi ekle
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Butona tıklandığında yapılacak işlemler
                String dateTimeString = dateField.getText() + " " + timeField.getText();
                String pattern = "dd.MM.yyyy HH:mm";

                // The result is discarded. Joda throws on text that does not match the pattern,
                // which ends the click before anything is written.
                DateTimeFormat.forPattern(pattern).parseDateTime(dateTimeString);

                // Saves a new record of feedingType with the note, the timestamp that
                // parseDateOrNow returns for the combined date and time text, the id list and the
                // label text.
                helper.insertTextRecord(feedingType, noteField.getText().toString(),
                        Long.parseLong(helper.parseDateOrNow(dateField.getText() + " " + timeField.getText())),
                        selectedIds, selectedText.getText().toString());

                noteField.setText("");
                // Clears the options and the label; the date and time fields keep their values for
                // the next entry.
                resetForm();

                SweetAlertDialog pDialog = new SweetAlertDialog(mama.this, SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setTitleText(getString(R.string.congratulations));
                pDialog.setContentText(getString(R.string.mama_saved));
                pDialog.show();
                // Refreshes the list synchronously on the UI thread instead of through
                // LoadItemsTask, so the progress layout is not shown for this refresh.
                items.clear();
                loadItems();
                recyclerView.scrollToPosition(0);
                adapter.notifyDataSetChanged();


            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String dateTimeString = dateField.getText() + " " + timeField.getText();
                String pattern = "dd.MM.yyyy HH:mm";

                // Same format check as on submit; a mismatch throws before the update runs.
                DateTimeFormat.forPattern(pattern).parseDateTime(dateTimeString);

                // Rewrites the record with id vehicleId using the current form values and the same
                // fields that an insert stores.
                helper.updateRecordNoDevice(vehicleId, feedingType, noteField.getText().toString(),
                        Long.parseLong(helper.parseDateOrNow(dateField.getText() + " " + timeField.getText())),
                        selectedIds, selectedText.getText().toString());

                noteField.setText("");
                resetForm();

                SweetAlertDialog pDialog = new SweetAlertDialog(mama.this, SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setTitleText(getString(R.string.congratulations)).setContentText(getString(R.string.vaccine_updated));
                pDialog.setConfirmText(getString(R.string.congratulations));
                // The dialog cannot be dismissed by back or an outside tap, so its confirm button,
                // which finishes the activity, is the only way to leave it.
                pDialog.setCancelable(false);
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        finish();

                    }
                }).show();

            }
        });

        // ----------------RECYCLER KODLARI-------------------------------------------------------


        recyclerView = findViewById(R.id.kd_feed);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Item taps do nothing; only long presses open the edit-or-delete dialog.
        adapter = new VehicleAdapter(this, items, new VehicleAdapter.VehicleClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The adapter position is stored in vehicleId, and both dialog buttons pass it on
                // as the record id.
                vehicleId = position;

                SweetAlertDialog pDialog = new SweetAlertDialog(mama.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.tek_sec))
                        .setConfirmText(getString(R.string.mama_deit))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Opens a new copy of this activity in edit mode for that id; when
                                // the copy finishes, onResume here reloads the list.
                                Intent intent = new Intent(getApplicationContext(), mama.class);


                                intent.putExtra("arac_id", String.valueOf(vehicleId));
                                intent.putExtra("islem", "duzenle");
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelButton(getString(R.string.message_delete), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Deletes the row whose id string is vehicleId from the "veriler"
                                // table, then rebuilds the list through LoadItemsTask.
                                helper.deleteRow(String.valueOf(vehicleId), "veriler");
                                reloadItems();

                                dao.showSnackbar(mama.this, getString(R.string.message_deleted), 3000, R.drawable.ic_delete);


                                sDialog.dismissWithAnimation();
                            }
                        });

                pDialog.show();
            }
        });
        recyclerView.setAdapter(adapter);


        // isScrolling records that a collapse happened during a drag, and lastDy keeps the latest
        // vertical delta, whose sign tells onScrollStateChanged the direction of the last
        // movement.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isScrolling = false;
            int lastDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The expand check runs only once scrolling stops, so the container does not
                // change height in the middle of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // RecyclerView listenin en üst satırında veya üst sınıra yakın bir alanda mı?
                    if (firstVisibleItem == 0) {

                        if (!adHidden) {

                            // Example: the user scrolls down 20 px and the container collapses;
                            // after scrolling back up, the last delta is -8 and the list stops at
                            // item 0, so the container expands again.
                            if (isScrolling && lastDy < 0) {
                                // RecyclerView listenin en üstüne ulaşıldğında kod çalışacak
                                DAO.expandView(adContainer);
                                adHidden = true;
                                isScrolling = false;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastDy = dy;
                // Movements of 5 px or less are ignored, which keeps small jitters from collapsing
                // the container. A collapse happens only while the container is expanded.
                if (dy > 5) {
                    // Aşağı kaydırıldığında reklam alanını daralt
                    if (adHidden) {
                        DAO.collapseView(adContainer);
                        adHidden = false;
                        isScrolling = true;
                    }

                }

            }


        });


        setupFieldListeners();
    }


    public void reloadItems() {

        // A new task is created on each call because an AsyncTask instance can be executed only
        // once.
        new LoadItemsTask().execute();

    }


    @Override
    public void onBackPressed() {
        // While the ad container is collapsed, back expands it and reloads the list instead of
        // leaving; a second back press then finishes the activity.
        if (!adHidden)
        {
            DAO.expandView(adContainer);

            reloadItems();
            adHidden = true;


        }
        else
        {
            finish();
        }
    }
    /**
     * Each listener flips one option: from unselected (id 0) to selected, with the dao id stored
     * in both the id field and its selectedValues slot, or back to unselected with the slot set to
     * null. It then rebuilds the selection text. Option N uses key "mamaN" and slot N.
     */
    private void setupOptionClickListeners() {

        // Butonlara tıklama dinleyicisi ekleyerek tıklandığında yapılacak işlemleri belirle
        option1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // İlk butona tıklandığında yapılacak işlemler
                if (option1Id == 0)
                {
                    option1Image.setImageResource(R.drawable.option1_secili);
                    option1Id = dao.getVehicleId("mama1");
                    selectedValues[1] = String.valueOf(option1Id);
                }
                else
                {
                    option1Image.setImageResource(R.drawable.option1_secilmemis);
                    option1Id = 0;
                    selectedValues[1] = null;
                }
                updateSelectionText();
            }
        });

        option2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option2Id == 0)
                {
                    option2Image.setImageResource(R.drawable.option2_secili);
                    option2Id = dao.getVehicleId("mama2");
                    selectedValues[2] = String.valueOf(option2Id);
                }
                else
                {
                    option2Image.setImageResource(R.drawable.option2_secilmemis);
                    option2Id = 0;
                    selectedValues[2] = null;
                }
                updateSelectionText();
            }
        });

        option3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option3Id == 0)
                {
                    option3Image.setImageResource(R.drawable.option3_secili);
                    option3Id = dao.getVehicleId("mama3");
                    selectedValues[3] = String.valueOf(option3Id);
                }
                else
                {
                    option3Image.setImageResource(R.drawable.option3_secilmemis);
                    option3Id = 0;
                    selectedValues[3] = null;
                }
                updateSelectionText();
            }
        });

        option4Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option4Id == 0)
                {
                    option4Image.setImageResource(R.drawable.option4_secili);
                    option4Id = dao.getVehicleId("mama4");
                    selectedValues[4] = String.valueOf(option4Id);
                }
                else
                {
                    option4Image.setImageResource(R.drawable.option4_secilmemis);
                    option4Id = 0;
                    selectedValues[4] = null;
                }
                updateSelectionText();
            }
        });

        option5Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option5Id == 0)
                {
                    option5Image.setImageResource(R.drawable.option5_secili);
                    option5Id = dao.getVehicleId("mama5");
                    selectedValues[5] = String.valueOf(option5Id);
                }
                else
                {
                    option5Image.setImageResource(R.drawable.option5_secilmemis);
                    option5Id = 0;
                    selectedValues[5] = null;
                }
                updateSelectionText();
            }
        });

        option6Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option6Id == 0)
                {
                    option6Image.setImageResource(R.drawable.option6_secili);
                    option6Id = dao.getVehicleId("mama6");
                    selectedValues[6] = String.valueOf(option6Id);
                }
                else
                {
                    option6Image.setImageResource(R.drawable.option6_secilmemis);
                    option6Id = 0;
                    selectedValues[6] = null;
                }
                updateSelectionText();
            }
        });
        option7Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option7Id == 0)
                {
                    option7Image.setImageResource(R.drawable.option7_secili);
                    option7Id = dao.getVehicleId("mama7");
                    selectedValues[7] = String.valueOf(option7Id);
                }
                else
                {
                    option7Image.setImageResource(R.drawable.option7_secilmemis);
                    option7Id = 0;
                    selectedValues[7] = null;
                }
                updateSelectionText();
            }
        });
        option8Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option8Id == 0)
                {
                    option8Image.setImageResource(R.drawable.option8_secili);
                    option8Id = dao.getVehicleId("mama8");
                    selectedValues[8] = String.valueOf(option8Id);
                }
                else
                {
                    option8Image.setImageResource(R.drawable.option8_secilmemis);
                    option8Id = 0;
                    selectedValues[8] = null;
                }
                updateSelectionText();
            }
        });

    }

    /**
     * Rebuilds selectedIds and the label line from scratch by walking selectedValues in index
     * order and skipping null slots. The label line stays hidden when nothing is selected.
     */
    private void updateSelectionText() {
        try {


            selectedText.setText("");
            selectedIds = "";
            selectedText.setVisibility(View.GONE);

            // Counts the entries added so far, so the first entry gets no separator. Example:
            // slots 2 and 5 holding "12" and "15" give selectedIds "12, 15", and the labels are
            // joined the same way.
            int shot = 0;
            for (int i = 0; i < selectedValues.length; i++) {
                String prefix = "";
                if (shot == 0) {
                    prefix = "";
                } else {
                    prefix = ", ";
                }

                if (selectedValues[i] != null) {
                    selectedIds += prefix + selectedValues[i].toString();
                    // Each label is looked up in dao by the parsed id under the "arac_tr" field.
                    // Any exception, such as a non-numeric slot, lands in the empty catch and
                    // keeps the partial text built so far.
                    selectedText.setText(selectedText.getText().toString() + prefix + dao.getVehicleValue(Integer.parseInt(selectedValues[i].toString()), "arac_tr"));

                    shot = shot + 1;
                    selectedText.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Pads values from 0 to 9 to two characters for the date and time text: 7 gives "07" and 12
     * gives "12".
     */
    public String padTwoDigits(int number) {
        if (number <= 9) {
            return "0" + number;
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Clears the option state for the next entry: a fresh selectedValues array, id fields back to
     * 0, unselected images, and an empty hidden label line. The date, time and note fields are not
     * touched.
     */
    public void resetForm() {
        selectedText.setText("");
        selectedIds = "";

        selectedValues = new String[9];

        option1Image.setImageResource(R.drawable.option1_secilmemis);
        option2Image.setImageResource(R.drawable.option2_secilmemis);
        option3Image.setImageResource(R.drawable.option3_secilmemis);
        option4Image.setImageResource(R.drawable.option4_secilmemis);
        option5Image.setImageResource(R.drawable.option5_secilmemis);
        option6Image.setImageResource(R.drawable.option6_secilmemis);
        option7Image.setImageResource(R.drawable.option7_secilmemis);
        option8Image.setImageResource(R.drawable.option8_secilmemis);

        option1Id = 0;
        option2Id = 0;
        option3Id = 0;
        option4Id = 0;
        option5Id = 0;
        option6Id = 0;
        option7Id = 0;
        option8Id = 0;


        selectedText.setVisibility(View.GONE);


    }

    public void setupFieldListeners() {
        // Each field opens a picker on gaining focus instead of accepting typed input. After a
        // choice or a cancel, focus moves to the submit button, so the next tap on the field gains
        // focus again and fires this listener.
        dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden for both fields because the picker supplies the
                    // value.
                    imm.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0);

                    dateField.setTextIsSelectable(true);

                    // EditText'e odaklanıldığında yapılacak işlemler
                    if (hasFocus) {
                        // The picker starts at the date in the field: the text is split on "."
                        // into day, month and year, and the month is lowered by 1 because
                        // DatePicker months are zero-based. Text that is not in "dd.MM.yyyy" form
                        // throws here.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(mama.this,
                                R.style.DialogTheme,
                                new DatePickerDialog.OnDateSetListener() {


                                    @Override
                                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                        // The arguments are year, zero-based month and day; day 5
                                        // with month index 2 gives "05.03." followed by the year.
                                        String date = padTwoDigits(i2) + "." + padTwoDigits(i1 + 1) + "." + i;
                                        dateField.setText(date);

                                        try {
                                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                                        } catch (Exception ex) {

                                        }

                                        dateField.clearFocus();
                                        submitButton.setFocusable(true);
                                        submitButton.setFocusableInTouchMode(true);
                                        submitButton.requestFocus();
                                    }
                                }, Integer.parseInt(dateField.getText().toString().split("\\.")[2].toString()),
                                Integer.parseInt(dateField.getText().toString().split("\\.")[1].toString()) - 1,
                                Integer.parseInt(dateField.getText().toString().split("\\.")[0].toString()));

                        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dateField.clearFocus();
                                submitButton.setFocusable(true);
                                submitButton.setFocusableInTouchMode(true);
                                submitButton.requestFocus();


                            }
                        });
                        // Dates after now cannot be chosen; the extra second keeps today
                        // selectable.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        datePickerDialog.show();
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

                    // EditText'e odaklanıldığında yapılacak işlemler
                    if (hasFocus) {
                        Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);

                        // The picker starts at the time in the field, split on ":" into hour and
                        // minute, and runs in 24-hour mode.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(mama.this,
                                R.style.DialogTheme,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                                        // Example: hour 9 and minute 5 give "09:05", the form the
                                        // save code parses.
                                        String time = padTwoDigits(i) + ":" + padTwoDigits(i1);
                                        timeField.setText(time);
                                        timeField.clearFocus();

                                        submitButton.setFocusable(true);
                                        submitButton.setFocusableInTouchMode(true);
                                        submitButton.requestFocus();
                                    }
                                }, Integer.parseInt(timeField.getText().toString().split(":")[0].toString()),
                                Integer.parseInt(timeField.getText().toString().split(":")[1].toString()), true);


                        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                                submitButton.setFocusable(true);
                                submitButton.setFocusableInTouchMode(true);
                                submitButton.requestFocus();

                            }
                        });
                        // Relabels both buttons but passes the dialog itself as their listener, so
                        // the positive button still delivers the chosen time to onTimeSet.
                        timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.congratulations), timePickerDialog);
                        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), timePickerDialog);
                        timePickerDialog.show();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow goes through onBackPressed, so a collapsed ad container is expanded first,
        // just as with the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
