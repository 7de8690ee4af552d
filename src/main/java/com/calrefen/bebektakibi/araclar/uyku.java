/*
 * Runs a screen that records timed spans of record type tur and lists recent records below them. A
 * span is either timed live through uykuService or typed in as a start and end date and time.
 * onCreate wires the views, restores running or paused state from default SharedPreferences keys
 * beginning with "uyku" and from isServiceRunning, and installs click, toggle and scroll
 * listeners. While the timer runs, UPDATE_CR broadcasts reach StatusReceiver, which stores the
 * elapsed milliseconds in durationMillis and redraws timerText through updateTimerText. The stop
 * and save buttons pass spans to yy.insertSpanRecord and then call reloadList, whose
 * LoadRecordsTask clears veriler and refills it through loadItems on the UI thread.
 */
package com.calrefen.bebektakibi.araclar;

import android.Manifest;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FeedingRecord;
import app.adapters.VehicleAdapter;
import app.dialogs.RecordEditDialog;
import app.tracker.RecordStore;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class uyku extends AppCompatActivity {
    TextView timerText;
    ImageButton resumeButton;
    /**
     * Counts the dots StatusReceiver has appended to statusText. Values 0 to 2 add a dot, while 3
     * or more strip every dot and reset the counter to 0. The stop handler sets it to 5 so that
     * the next broadcast strips the dots.
     */
    int dotCount = 0;
    boolean isRunning = false;
    Intent serviceIntent = null;
    /**
     * Elapsed milliseconds as decimal text, set from the UPDATE_CR extra or from the uyku_sure
     * preference. updateTimerText and the stop handler both parse it with Long.parseLong, so it
     * must hold a number or they throw NumberFormatException.
     */
    String durationMillis;
    ImageButton pauseButton;
    CardView cardView;
    /**
     * End minus start in milliseconds from the last save click. It is checked against 0 and
     * 86,300,000 before a manual record is inserted.
     */
    long selectedDuration;
    LinearLayout mainLayout, formLayout,endTimeLayout, runningLayout, pausedLayout, timerLayout;

    /**
     * Adapter position of the last long-pressed row, read later by the edit and delete callbacks
     * of the alert.
     */
    int selectedPosition;
    private int listCount = 1;
    /**
     * Backing list shared with the adapter by reference. LoadRecordsTask clears it and loadItems
     * appends FeedingRecord rows; each change is followed by notifyDataSetChanged.
     */
    private List<Object> veriler = new ArrayList<>();
    RecyclerView rv;
    VehicleAdapter adapter;
    ImageButton stopButton;
    CheckBox dateCheckBox;
    ImageView iconLeft, iconRight;
    FeedingRecord lastItem;
    LinearLayout loadingView;
    TextView statusText;
    /**
     * 0 while the first segment is checked, where the start button calls yy.startTimer. 1 for the
     * second segment, where the end-time fields are shown and the start button makes no startTimer
     * call.
     */
    int mode = 0;
    DAO vt;
    RecordEditDialog dialog;
    LinearLayout kayitekranigsl;
    /**
     * Whether the record panel kayitekranigsl is expanded. setRecordPanel and the scroll listener
     * keep it in step, so collapse and expand are never repeated on a panel already in that state.
     */
    Boolean kayitEkraniAcikmi = true;
    /**
     * Record type passed to the list query, to both insertSpanRecord calls and to the edit dialog.
     */
    int tur = 4;
    StatusReceiver receiver;
    String islem = "";
    String son = "sampuan";
    String orta = ",sac";
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    MaterialButton tabsinif, tabbez;
    MaterialButtonToggleGroup tabsbtnGroup;
    BootstrapButton baslatdurdurButton;
    ImageButton decreaseButton, increaseButton;
    BootstrapButton saveButton;

    RecordStore yy;
    /**
     * txtGunTakip and txtSaatTakip hold the start as dd.MM.yyyy and HH:mm; etxtGunTakip and
     * etxtSaatTakip hold the end in the same formats. The pickers split and parse exactly these
     * formats, so other text in a field makes its picker throw when it gains focus.
     */
    private MaterialEditText txtSaatTakip;
    private MaterialEditText txtGunTakip;
    private MaterialEditText txtNotTakip;
    private MaterialEditText etxtSaatTakip;
    private MaterialEditText etxtGunTakip;


    // "kapat" collapses the record panel, "ac" expands it
    private void setRecordPanel(String action) {
        // Any action string other than "kapat" or "ac" leaves both the panel and kayitEkraniAcikmi
        // unchanged.
        if (action.equals("kapat")) {
            DAO.collapseView(kayitekranigsl);
            kayitEkraniAcikmi = false;
        } else if (action.equals("ac")) {
            DAO.expandView(kayitekranigsl);
            kayitEkraniAcikmi = true;
        }
    }

    /**
     * Reads the newest records of type tur, up to vt.defaultCount rows, and appends one
     * FeedingRecord per row to veriler. It does not clear veriler first;
     * LoadRecordsTask.onPreExecute does that.
     */
    private void loadItems() {


        // This runs in the AsyncTask's onPostExecute. Any exception ends the loop and leaves
        // veriler holding only the rows read so far.
        try {
            Cursor c;

            c = yy.queryRecentRecords(tur, vt.defaultCount);


            // Date label of the previous row. A row whose formatted date differs from it gets yeni
            // = 1 and becomes the new label, so in a run of same-day rows only the first is
            // flagged. The first row is flagged unless its formatted date equals this initial
            // value. Same-date rows share one flag only if the query returns them next to each
            // other.
            String tarih = "11";
            while (c.moveToNext()) {

                int id = c.getInt(c.getColumnIndex("_id"));
                // This local tur hides the field for the rest of the loop body; the query above
                // has already used the field's value.
                int tur = c.getInt(c.getColumnIndex("tur"));
                String aracAdi = c.getString(c.getColumnIndex("arac_adi"));
                String not = c.getString(c.getColumnIndex("notu"));
                Long sure = c.getLong(c.getColumnIndex("sure"));
                Long bitisTarihi = c.getLong(c.getColumnIndex("tarih_bit"));
                Long baslamaTarihi = c.getLong(c.getColumnIndex("tarih_bas"));
                int sl = c.getInt(c.getColumnIndex("bez_mama_tur_sol_sag"));
                String deger = c.getString(c.getColumnIndex("deger"));
                String res = c.getString(c.getColumnIndex("resim"));
                // A row with a positive start time and a positive duration shows "start - end" as
                // times of day. Any other row shows only its end time.
                String zaman = (baslamaTarihi > 0 && sure > 0) ? yy.formatTimestamp(String.valueOf(baslamaTarihi), "saat") +
                        " - " + yy.formatTimestamp(String.valueOf(bitisTarihi), "saat") : yy.formatTimestamp(String.valueOf(bitisTarihi), "saat");

                // sure is stored in seconds, so it is scaled to milliseconds for formatDuration:
                // 5400 becomes 5,400,000 ms.
                String sur = yy.formatDuration(sure * 1000L);

                // The date string is formatted twice, once for the comparison and once to store
                // the new label.
                int yeni = yy.formatTimestamp(String.valueOf(bitisTarihi), "tarih").equals(tarih) ? 0 : 1;
                if (yeni == 1) {
                    tarih = yy.formatTimestamp(String.valueOf(bitisTarihi), "tarih");
                }

                // lastItem is overwritten on every pass, so after the loop it holds the row built
                // last.
                lastItem = new FeedingRecord(String.valueOf(id), deger, not, RecordStore.formatElapsed(bitisTarihi, this), zaman, sur, res, yeni, yy.formatDayLabel(getApplicationContext(), bitisTarihi));
                veriler.add(lastItem);

            }
            // The cursor is closed only when the loop finishes; on an exception the catch below is
            // reached first.
            c.close();

        } catch (Exception e) {
        }

    }

    /**
     * Receives the broadcasts registered in onStart, on the UI thread. Only UPDATE_CR changes
     * timer state. DURDUR shows a fixed toast, and every other registered action is toasted by its
     * name.
     */
    private class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionx = intent.getAction();

            if (actionx.equals("UPDATE_CR")) {
                String value = intent.getStringExtra("KEY_INT_FROM_SERVICE");
                try {
                    // The value is parsed before it is stored, so a non-numeric or null extra
                    // raises NumberFormatException here and never reaches durationMillis or
                    // updateTimerText.
                    Long.parseLong(value);
                    uyku.this.durationMillis = value;
                    uyku.this.updateTimerText();
                } catch (NumberFormatException e) {
                }
            } else if ("DURDUR".equals(actionx)) {
                Toast.makeText(uyku.this, "duraklat", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(uyku.this, actionx, Toast.LENGTH_SHORT).show();
            }

            // Runs for every received action. Three calls turn "X" into "X.", then "X..", then
            // "X...", and the fourth call removes every dot in the text and resets the counter.
            if (dotCount < 3) {
                statusText.setText(statusText.getText() + ".");
                dotCount++;
            } else {
                dotCount = 0;
                statusText.setText(statusText.getText().toString().replace(".", ""));
            }

        }
    }


    /**
     * Converts the ad container's width from pixels to density-independent pixels for an adaptive
     * banner. For example, a 1080 px container at density 2.75 gives 392 dp after the int cast
     * drops 392.7's fraction.
     */
    private AdSize getAdSize() {
        View adContainer = findViewById(R.id.ad_view_container);
        FrameLayout adContainerView = (FrameLayout) adContainer;
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Returns the resource id that the theme attribute points to. It is 0 when the attribute
     * resolves to a plain value rather than a resource. The toggle listener passes the result to
     * getColorStateList.
     */
    private int resolveThemeAttr(int attr) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * Creates a fresh intent each time and starts uykuService. stopTimerService stops the service
     * through whichever intent was stored last.
     */
    private void startTimerService() {
        serviceIntent = new Intent(this, uykuService.class);

        startService(serviceIntent);

    }

    /**
     * Does nothing when no intent is stored, then clears the field. onStart always stores one, so
     * after onStart the stop button can stop a service started by an earlier instance.
     */
    private void stopTimerService() {
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
        serviceIntent = null;


    }


    /**
     * Shows the container, replaces whatever it holds with a new banner for the admob_e1_banner
     * unit sized by getAdSize, and starts loading it.
     */
    public void loadBannerAd() {
        AdView adView = findViewById(R.id.adView_e1);
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.setVisibility(View.VISIBLE);
        com.google.android.gms.ads.AdView adView2 = new com.google.android.gms.ads.AdView(this);
        adView2.setAdUnitId(getString(R.string.admob_e1_banner));
        adContainerView.removeAllViews();
        adContainerView.addView(adView2);
        // When this runs from onCreate no layout pass has happened yet, so the container width is
        // 0 and getAdSize falls back to the screen width.
        adView2.setAdSize(getAdSize());
        com.google.android.gms.ads.AdRequest adRequest2 =
                new com.google.android.gms.ads.AdRequest.Builder().build();
        adView2.loadAd(adRequest2);
        adView2.setAdListener(new com.google.android.gms.ads.AdListener() {
                                  @Override
                                  public void onAdLoaded() {
                                  }

                                  @Override
                                  public void onAdFailedToLoad(LoadAdError loadAdError) {
                                  }
                              }
        );

    }

    /**
     * Left-pads to two digits: 7 gives "07" and 12 gives "12". Numbers of three or more digits
     * come back unchanged.
     */
    public String padTwo(int value) {
        return value <= 9 ? "0" + value : String.valueOf(value);
    }

    /**
     * Starts a new LoadRecordsTask. It is called from onResume and after each insert or delete so
     * the list is rebuilt from the database.
     */
    public void reloadList() {


        LoadRecordsTask loadRecordsTask = new LoadRecordsTask();
        loadRecordsTask.execute();
    }

    /**
     * Splits durationMillis into hours, minutes and whole seconds, dropping leftover milliseconds,
     * and omits the hour part when it is 0. For example, 3,725,400 ms gives 1 h with 125,400 ms
     * left, then 2 min with 5,400 ms left, then 5 s, shown as "01:02:05". A value of 125,000 ms
     * shows "02:05".
     */
    public void updateTimerText() {
        long millis = Long.parseLong(durationMillis);

        int hours = (int) (millis / (1000 * 60 * 60)); // 1 saat = 3,600,000 ms
        // The product hours times 3,600,000 is computed in int and stays within int range up to
        // 596 hours.
        millis -= hours * (1000 * 60 * 60);

        int minutes = (int) (millis / (1000 * 60)); // 1 dakika = 60,000 ms
        millis -= minutes * (1000 * 60);

        int seconds = (int) (millis / 1000); // 1 saniye = 1000 ms

        String s = hours == 0 ? "" : padTwo(hours) + ":";
        s += padTwo(minutes) + ":" + padTwo(seconds);

        timerText.setText(String.valueOf(s));
    }

    /**
     * onPreExecute shows loadingView and empties the list, and doInBackground returns at once.
     * onPostExecute then loads the rows, refreshes the adapter, toggles the empty text and hides
     * loadingView, all on the UI thread.
     */
    private class LoadRecordsTask extends AsyncTask<Void, Integer, Void> {


        @Override
        protected void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
            // The list is cleared and the adapter notified on the UI thread; onPostExecute refills
            // veriler there.
            veriler.clear();
            adapter.notifyDataSetChanged();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            return null;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override

        protected void onPostExecute(Void result) {
            // loadItems has to refill veriler before notifyDataSetChanged, so the adapter redraws
            // with the new rows.
            loadItems();
            adapter.notifyDataSetChanged();
            // Jumps to the first row, which is the first row the query returned.
            rv.scrollToPosition(0);
            TextView empty = findViewById(R.id.TXTempty); // Boş metin görünümünü alın
            if (rv.getAdapter().getItemCount() == 0) {
                // Eğer RecyclerView boşsa, metin görünümünü görünür yapın
                empty.setVisibility(View.VISIBLE);
            } else {
                // Eğer RecyclerView boş değilse, metin görünümünü gizleyin
                empty.setVisibility(View.GONE);
            }

            loadingView.setVisibility(View.GONE);


        }

    }


    /**
     * Scans the running services for uykuService by class name; the state restore in onCreate and
     * the second segment's layout switch depend on it. From Android 8 on, getRunningServices
     * returns only the caller's own services, which still includes uykuService.
     */
    public boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (uykuService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Turns the four text fields into picker launchers. Gaining focus hides the keyboard and opens
     * a date or time dialog preset from the field's current text. Closing the dialog moves focus
     * to the start button, so the field can gain focus, and open the dialog, again.
     */
    public void setupPickers() {
        txtGunTakip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(txtGunTakip.getWindowToken(), 0);
                    mgr.hideSoftInputFromWindow(txtSaatTakip.getWindowToken(), 0);
                    txtGunTakip.setTextIsSelectable(true);

                    if (hasFocus) {

                        // The dialog's month is 0-based, so the constructor gets the field's month
                        // minus 1 and onDateSet adds 1 back. Day 5 with month index 2 of year Y
                        // becomes the text "05.03.Y".
                        DatePickerDialog dd = new DatePickerDialog(uyku.this, R.style.datepickerstyle, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                // Choosing a start date also copies it into the end-date field, so
                                // a same-day span needs only one pick. The end-date listener
                                // changes only its own field.
                                txtGunTakip.setText(padTwo(i2) + "." + padTwo(i1 + 1) + "." + i);
                                etxtGunTakip.setText(padTwo(i2) + "." + padTwo(i1 + 1) + "." + i);

                                try {
                                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    mgr.hideSoftInputFromWindow(txtGunTakip.getWindowToken(), 0);
                                } catch (Exception ex) {
                                }
                                txtGunTakip.clearFocus();
                                baslatdurdurButton.setFocusable(true);
                                baslatdurdurButton.setFocusableInTouchMode(true);
                                baslatdurdurButton.requestFocus();
                            }
                        }, Integer.parseInt(txtGunTakip.getText().toString().split("\\.")[2].toString()), Integer.parseInt(txtGunTakip.getText().toString().split("\\.")[1].toString()) - 1, Integer.parseInt(txtGunTakip.getText().toString().split("\\.")[0].toString()));
                        dd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {


                                txtGunTakip.clearFocus();
                                baslatdurdurButton.setFocusable(true);
                                baslatdurdurButton.setFocusableInTouchMode(true);
                                baslatdurdurButton.requestFocus();

                            }
                        });
                        // Caps the selectable date at now plus one second, so this dialog cannot
                        // set a future date.
                        dd.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        dd.show();
                    }


                }
            }
        });
        // Same flow as the start-date listener, but it writes only the end date and leaves the
        // start date alone.
        etxtGunTakip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(etxtGunTakip.getWindowToken(), 0);
                    mgr.hideSoftInputFromWindow(etxtSaatTakip.getWindowToken(), 0);
                    etxtGunTakip.setTextIsSelectable(true);

                    if (hasFocus) {

                        DatePickerDialog dd = new DatePickerDialog(uyku.this, R.style.datepickerstyle, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                etxtGunTakip.setText(padTwo(i2) + "." + padTwo(i1 + 1) + "." + i);
                                try {
                                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    mgr.hideSoftInputFromWindow(etxtGunTakip.getWindowToken(), 0);
                                } catch (Exception ex) {
                                }
                                etxtGunTakip.clearFocus();
                                baslatdurdurButton.setFocusable(true);
                                baslatdurdurButton.setFocusableInTouchMode(true);
                                baslatdurdurButton.requestFocus();

                            }
                        }, Integer.parseInt(etxtGunTakip.getText().toString().split("\\.")[2].toString()), Integer.parseInt(etxtGunTakip.getText().toString().split("\\.")[1].toString()) - 1, Integer.parseInt(etxtGunTakip.getText().toString().split("\\.")[0].toString()));
                        dd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {

                                etxtGunTakip.clearFocus();
                                baslatdurdurButton.setFocusable(true);
                                baslatdurdurButton.setFocusableInTouchMode(true);
                                baslatdurdurButton.requestFocus();

                            }
                        });
                        dd.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        dd.show();
                    }

                }
            }
        });
        txtSaatTakip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(txtSaatTakip.getWindowToken(), 0);
                    txtSaatTakip.setTextIsSelectable(true);

                    if (hasFocus) {
                        final Calendar cal = Calendar.getInstance();
                        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
                        int currentMinute = cal.get(Calendar.MINUTE);

                        // The preset hour and minute come from splitting the field's HH:mm text on
                        // ':'. The last argument selects 24-hour mode.
                        TimePickerDialog dt = new TimePickerDialog(uyku.this, R.style.datepickerstyle, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                                txtSaatTakip.setText(padTwo(i) + ":" + padTwo(i1));
                                txtSaatTakip.clearFocus();
                                baslatdurdurButton.setFocusable(true);
                                baslatdurdurButton.setFocusableInTouchMode(true);
                                baslatdurdurButton.requestFocus();

                                // After a start time is picked, the time from that start to now is
                                // computed and shown in timerText only when dateCheckBox is
                                // ticked. A start of 21:30 with the clock at 23:45 gives 8,100,000
                                // ms, which is 2 h and 15 min, shown as "02:15:00". Seconds are
                                // always written as 00, and a zero hour part is written as "00:".
                                long milisDevam = Long.parseLong(yy.formatNow("milis"));
                                long milisBaslangic = Long.parseLong(yy.parseDateOrNow(txtGunTakip.getText() + " " + txtSaatTakip.getText()));
                                long milis = milisDevam - milisBaslangic;

                                int hours = (int) (milis / (1000 * 60 * 60)); // 1 saat = 3,600,000 ms
                                milis -= hours * (1000 * 60 * 60);

                                int minutes = (int) (milis / (1000 * 60)); // 1 dakika = 60,000 ms
                                milis -= minutes * (1000 * 60);

                                int seconds = (int) (milis / 1000); // 1 saniye = 1000 ms

                                String s = hours == 0 ? "00:" : padTwo(hours) + ":";
                                s += padTwo(minutes) + ":00";
                                if (dateCheckBox.isChecked()) {
                                    timerText.setText(s);
                                }


                            }

                        }, Integer.parseInt(txtSaatTakip.getText().toString().split(":")[0].toString()), Integer.parseInt(txtSaatTakip.getText().toString().split(":")[1].toString()), true);
                        dt.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                baslatdurdurButton.setFocusable(true);
                                baslatdurdurButton.setFocusableInTouchMode(true);
                                baslatdurdurButton.requestFocus();
                            }
                        });
                        // Relabels both buttons with app strings. Passing dt itself as the click
                        // listener keeps the dialog's own button handling, which calls onTimeSet
                        // for the positive button.
                        dt.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.msg_ok), dt);
                        dt.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.msg_cancel), dt);
                        dt.show();

                    }
                }
            }
        });

        // The end-time picker uses the same preset and focus handling. After a pick it calls
        // updateSelectedDuration to check the span and show its length.
        etxtSaatTakip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(etxtSaatTakip.getWindowToken(), 0);
                    etxtSaatTakip.setTextIsSelectable(true);

                    if (hasFocus) {
                        final Calendar cal = Calendar.getInstance();
                        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
                        int currentMinute = cal.get(Calendar.MINUTE);

                        TimePickerDialog dt = new TimePickerDialog(uyku.this, R.style.datepickerstyle, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                                etxtSaatTakip.setText(padTwo(i) + ":" + padTwo(i1));
                                etxtSaatTakip.clearFocus();
                                baslatdurdurButton.setFocusable(true);
                                baslatdurdurButton.setFocusableInTouchMode(true);
                                baslatdurdurButton.requestFocus();
                                updateSelectedDuration();


                            }

                        }, Integer.parseInt(etxtSaatTakip.getText().toString().split(":")[0].toString()), Integer.parseInt(etxtSaatTakip.getText().toString().split(":")[1].toString()), true);
                        dt.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                baslatdurdurButton.setFocusable(true);
                                baslatdurdurButton.setFocusableInTouchMode(true);
                                baslatdurdurButton.requestFocus();
                            }
                        });
                        dt.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.msg_ok), dt);
                        dt.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.msg_cancel), dt);
                        dt.show();

                    }
                }
            }
        });

    }

    /**
     * Recomputes end minus start from the four fields. Each date and time pair is joined with a
     * space before yy.parseDateOrNow turns it into epoch milliseconds as text. The local
     * selectedDuration hides the field, so only the save button's own calculation updates the
     * field.
     */
    public void updateSelectedDuration() {
        // Tarih ve saatleri birleştirerek Unix milisaniye cinsinden karşılaştırma yapıyoruz.
        long nerden = Long.parseLong(yy.parseDateOrNow(etxtGunTakip.getText() + " " + etxtSaatTakip.getText()));
        long nereye = Long.parseLong(yy.parseDateOrNow(txtGunTakip.getText() + " " + txtSaatTakip.getText()));


        // Seçilen süreyi kontrol ediyoruz.
        long selectedDuration = nerden - nereye;

        // Eğer seçilen zaman baslangicdan küçükse hata mesajı gösteriyoruz.
        if (selectedDuration < 0) {
            // A negative span shows an error dialog and leaves statusText as it was.
            SweetAlertDialog pDialog = new SweetAlertDialog(uyku.this, SweetAlertDialog.ERROR_TYPE);
            pDialog.setTitleText(getString(R.string.hata))
                    .setContentText(getString(R.string.hatalisaatsecimi))
                    .show();

        } else {
            statusText.setText("Se$ilen s$re " + yy.formatDuration(selectedDuration));

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        islem = getIntent().getStringExtra("islem");


        dialog = new RecordEditDialog(this);

        // Both helpers are opened before setTheme because the theme comes from yy.getTheme.
        // setTheme has to precede setContentView for the inflated views to use it.
        vt = new DAO(this);
        vt.openDatabase();
        yy = new RecordStore(this);
        yy.openWritableDb();
        setTheme(yy.getTheme(this));
        setContentView(R.layout.activity_uyku);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.menu_drawer_title_uyku));
        }

        // Ads load only when yy.isAdEnabled returns true. vt.isBanner100AdEnabled then chooses
        // between the fixed adView100e view and the adaptive banner built by loadBannerAd.
        if (yy.isAdEnabled()) {
            if (vt.isBanner100AdEnabled(this)) {
                try {
                    com.google.android.gms.ads.admanager.AdManagerAdView adView = findViewById(R.id.adView100e);
                    adView.setVisibility(View.VISIBLE);
                    com.google.android.gms.ads.admanager.AdManagerAdRequest adRequest = new com.google.android.gms.ads.admanager.AdManagerAdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load hides the view so it takes no space in the layout.
                            adView.setVisibility(View.GONE);
                        }
                    });

                } catch (Exception e) {
                }

            } else {
                loadBannerAd();
            }
        }


        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        if (prefs.getString("uyku_milis", "") == null && prefs.getString("uyku_sure", "").equals("")) {
            durationMillis = prefs.getString("uyku_sure", "");
        } else {
            durationMillis = "0";
        }

        txtGunTakip = findViewById(R.id.txtGunTakip);
        txtSaatTakip = findViewById(R.id.txtSaatTakip);
        etxtGunTakip = findViewById(R.id.etxtGunTakip);
        etxtSaatTakip = findViewById(R.id.etxtSaatTakip);
        txtNotTakip = findViewById(R.id.txtNotTakip);
        timerLayout = findViewById(R.id.timerLayout);
        runningLayout = findViewById(R.id.runningLayout);
        pausedLayout = findViewById(R.id.pausedLayout);
        endTimeLayout = findViewById(R.id.endTimeLayout);
        formLayout = findViewById(R.id.formLayout);
        baslatdurdurButton = findViewById(R.id.baslatdurdurButton);
        stopButton = findViewById(R.id.stopButton);
        saveButton = findViewById(R.id.saveButton);
        increaseButton = findViewById(R.id.increaseButton);
        decreaseButton = findViewById(R.id.decreaseButton);
        pauseButton = findViewById(R.id.pauseButton);
        resumeButton = findViewById(R.id.resumeButton);
        timerText = findViewById(R.id.timerText);
        statusText = findViewById(R.id.statusText);
        currentYear = Integer.parseInt(yy.formatNow("yil"));
        currentMonth = Integer.parseInt(yy.formatNow("ay"));
        currentDay = Integer.parseInt(yy.formatNow("gun"));
        // mainLayout and kayitekranigsl are looked up with the same id and refer to the same view.
        mainLayout = findViewById(R.id.kayitekranigsl);
        iconLeft = findViewById(R.id.iconLeft);
        iconRight = findViewById(R.id.iconRight);
        kayitekranigsl = findViewById(R.id.kayitekranigsl);
        loadingView = findViewById(R.id.loadingView);
        cardView = findViewById(R.id.carviewgrafik);
        dateCheckBox = findViewById(R.id.dateCheckBox);
        LinearLayout hintLayout = findViewById(R.id.hintLayout);
        // The initial visibility matches the first segment: the timer text and running layout are
        // shown, while the end-time and paused layouts are hidden.
        endTimeLayout.setVisibility(View.GONE);
        runningLayout.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);
        pausedLayout.setVisibility(View.GONE);

        tabsbtnGroup = findViewById(R.id.segment_control);
        tabsinif = findViewById(R.id.segment_one);
        tabbez = findViewById(R.id.segment_two);
        // Resource id of the theme's accent colour, used as the text colour of whichever segment
        // is checked.
        int ThemeTextColor = resolveThemeAttr(R.attr.colorAccent);

        // Switches between live timing (segment one, mode 0) and entering a finished span (segment
        // two, mode 1). The unchecking callback of the other button passes isChecked false and
        // matches neither branch.
        tabsbtnGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
                            @Override
                            public void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int idOfSelected, boolean isChecked) {
                                if (idOfSelected == R.id.segment_one && isChecked) {
                                    tabsinif.setBackgroundTintList(getResources().getColorStateList(R.color.white));
                                    tabbez.setBackgroundTintList(getResources().getColorStateList(R.color.md_blue_grey_50));

                                    tabsinif.setTextColor(getResources().getColorStateList(ThemeTextColor));
                                    tabbez.setTextColor(getResources().getColor(R.color.md_grey_100));

                                    mode = 0;
                                    dateCheckBox.setVisibility(View.VISIBLE);
                                    endTimeLayout.setVisibility(View.GONE);
                                    runningLayout.setVisibility(View.VISIBLE);
                                    timerText.setVisibility(View.VISIBLE);
                                    pausedLayout.setVisibility(View.GONE);
                                    iconRight.setColorFilter(ContextCompat.getColor(uyku.this, R.color.md_grey_100));
                                    iconLeft.setColorFilter(ContextCompat.getColor(uyku.this, R.color.white));
                                    endTimeLayout.setVisibility(View.GONE);
                                    runningLayout.setVisibility(View.VISIBLE);
                                    timerText.setVisibility(View.VISIBLE);
                                    pausedLayout.setVisibility(View.GONE);


                                } else if (idOfSelected == R.id.segment_two && isChecked) {
                                    tabbez.setBackgroundTintList(getResources().getColorStateList(R.color.white));
                                    tabsinif.setBackgroundTintList(getResources().getColorStateList(R.color.md_blue_grey_50));

                                    tabbez.setTextColor(getResources().getColorStateList(ThemeTextColor));
                                    tabsinif.setTextColor(getResources().getColor(R.color.md_grey_100));

                                    mode = 1;
                                    // Mode 1 unticks and hides the custom-start checkbox, so a
                                    // later return to mode 0 starts with the box unticked.
                                    dateCheckBox.setChecked(false);
                                    dateCheckBox.setVisibility(View.GONE);
                                    // While uykuService runs, the hint, button label and icon
                                    // colours keep their current state. The four visibility
                                    // settings after this block apply in either case.
                                    if (!isServiceRunning()) {
                                        hintLayout.setVisibility(View.VISIBLE);
                                        baslatdurdurButton.setText(getString(R.string.begin));
                                        endTimeLayout.setVisibility(View.VISIBLE);
                                        runningLayout.setVisibility(View.GONE);
                                        timerText.setVisibility(View.GONE);
                                        pausedLayout.setVisibility(View.VISIBLE);
                                        iconRight.setColorFilter(ContextCompat.getColor(uyku.this, R.color.white));
                                        iconLeft.setColorFilter(ContextCompat.getColor(uyku.this, R.color.md_grey_100));
                                    }
                                    endTimeLayout.setVisibility(View.VISIBLE);
                                    runningLayout.setVisibility(View.GONE);
                                    timerText.setVisibility(View.GONE);
                                    pausedLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
        );

        // There are three start states. With no service and no saved run, the entry form shows
        // with every field set to now. With no service but the uyku preference true, the run is
        // restored from the stored start and the service is restarted. With the service running,
        // only the timer view is shown, with the start fields taken from the stored start.
        if (!isServiceRunning()) {
            timerLayout.setVisibility(View.GONE);
            formLayout.setVisibility(View.VISIBLE);

            txtSaatTakip.setText(yy.formatNow("saat"));
            txtGunTakip.setText(yy.formatNow("tarih"));
            etxtSaatTakip.setText(yy.formatNow("saat"));
            etxtGunTakip.setText(yy.formatNow("tarih"));
            if (prefs.getBoolean("uyku", false)) {


                dateCheckBox.setVisibility(View.GONE);

                txtSaatTakip.setText(yy.formatTimestamp(yy.getStartMillis(this, "uyku"), "saat"));
                txtGunTakip.setText(yy.formatTimestamp(yy.getStartMillis(this, "uyku"), "tarih"));
                etxtSaatTakip.setText(yy.formatNow("saat"));
                etxtGunTakip.setText(yy.formatNow("tarih"));
                timerLayout.setVisibility(View.VISIBLE);

                formLayout.setVisibility(View.GONE);
                durationMillis = prefs.getString("uyku_sure", "");
                statusText.setText(getString(R.string.uykuTakibiDevamEdiyor));

                kayitekranigsl.setVisibility(View.VISIBLE);
                setRecordPanel("ac");
                // Hands the stored uyku_milis value back to yy.startTimer before the service is
                // restarted.
                yy.startTimer(this, "uyku", prefs.getString("uyku_milis", ""), 0);
                startTimerService();
            }
        } else {
            txtSaatTakip.setText(yy.formatTimestamp(yy.getStartMillis(this, "uyku"), "saat"));
            txtGunTakip.setText(yy.formatTimestamp(yy.getStartMillis(this, "uyku"), "tarih"));
            etxtSaatTakip.setText(yy.formatNow("saat"));
            etxtGunTakip.setText(yy.formatNow("tarih"));
            timerLayout.setVisibility(View.VISIBLE);

            formLayout.setVisibility(View.GONE);
            durationMillis = prefs.getString("uyku_sure", "");
            statusText.setText(getString(R.string.uykuTakibiDevamEdiyor));

            kayitekranigsl.setVisibility(View.VISIBLE);
            setRecordPanel("ac");


        }


        // A stored pause flag shows the resume button instead of the pause button and draws the
        // current durationMillis once.
        if (prefs.contains("uyku_duraklat") && prefs.getBoolean("uyku_duraklat", true)) {
            Toast.makeText(getApplicationContext(), "Paused", Toast.LENGTH_SHORT).show();
            pauseButton.setVisibility(View.GONE);
            resumeButton.setVisibility(View.VISIBLE);

            updateTimerText();
        } else {
            pauseButton.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.GONE);
        }


        // Only mode 0 calls yy.startTimer, with the current time or, when the checkbox is ticked,
        // the typed start date and time. In both modes the service then starts, the form gives way
        // to the timer, and the tab buttons are disabled and dimmed to 50% so the mode cannot
        // change while timing.
        baslatdurdurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mode == 0) {
                    if (!dateCheckBox.isChecked()) {
                        yy.startTimer(uyku.this, "uyku", yy.formatNow("milis"), 0);
                    } else {
                        yy.startTimer(uyku.this, "uyku", yy.parseDateOrNow(txtGunTakip.getText() + " " + txtSaatTakip.getText()), 0);
                    }
                }
                dateCheckBox.setVisibility(View.GONE);
                startTimerService();
                timerLayout.setVisibility(View.VISIBLE);
                formLayout.setVisibility(View.GONE);
                statusText.setText(getString(R.string.uykuTakibiDevamEdiyor));
                for (int i = 0; i < tabsbtnGroup.getChildCount(); i++) {
                    tabsbtnGroup.getChildAt(i).setEnabled(false);
                    tabsbtnGroup.getChildAt(i).setAlpha(0.5f);
                }

                // The checkbox is unticked only after its state was read above, so the custom
                // start is used for this run.
                dateCheckBox.setChecked(false);
            }
        });

        // Stops the service, restores the form and the tab buttons, saves a span from the stored
        // start to now, and resets every entry field to the current date and time.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTimerService();
                timerLayout.setVisibility(View.GONE);
                formLayout.setVisibility(View.VISIBLE);
                statusText.setText("");
                for (int i = 0; i < tabsbtnGroup.getChildCount(); i++) {
                    tabsbtnGroup.getChildAt(i).setEnabled(true);
                    tabsbtnGroup.getChildAt(i).setAlpha(1);
                }
                // The duration comes from durationMillis, the last value received or restored, cut
                // to whole seconds: 5,432,100 ms is saved as 5432. The start is read from
                // yy.getStartMillis before yy.stopTimer is called below.
                yy.insertSpanRecord(tur, txtNotTakip.getText().toString(), Long.parseLong(yy.getStartMillis(uyku.this, "uyku")), Long.parseLong(yy.formatNow("milis")), Long.parseLong(durationMillis) / 1000);

                reloadList();
                txtNotTakip.setText("");
                dotCount = 5;
                yy.stopTimer(uyku.this, "uyku");
                vt.showSnackbar(uyku.this, getString(R.string.verilernpkydtedildi), 3000, R.drawable.tamamlandi);
                statusText.setText(getString(R.string.uykuTakibi));


                txtSaatTakip.setText(yy.formatNow("saat"));
                txtGunTakip.setText(yy.formatNow("tarih"));
                etxtSaatTakip.setText(yy.formatNow("saat"));
                etxtGunTakip.setText(yy.formatNow("tarih"));


            }
        });

        // Sends MSG_TO_SERVICE, limited by setPackage to this app's own receivers. It then hands
        // the current durationMillis to yy.pauseTimer and swaps in the resume button.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("MSG_TO_SERVICE");
                intent.setPackage(getPackageName());
                intent.putExtra("KEY_MSG_TO_SERVICE", "ddd");
                sendBroadcast(intent);
                yy.pauseTimer(uyku.this, "uyku", durationMillis);
                pauseButton.setVisibility(View.GONE);
                resumeButton.setVisibility(View.VISIBLE);
            }
        });

        // Sends BASLAT to this app's package, calls yy.resumeTimer and swaps the two buttons back.
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("BASLAT");
                intent.setPackage(getPackageName());
                intent.putExtra("KEY_MSG_TO_SERVICE", "ddd");
                sendBroadcast(intent);
                yy.resumeTimer(uyku.this, "uyku");
                pauseButton.setVisibility(View.VISIBLE);
                resumeButton.setVisibility(View.GONE);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Span length is end minus start in milliseconds, each side parsed from its date
                // and time fields joined with a space.
                selectedDuration = Long.parseLong(yy.parseDateOrNow(etxtGunTakip.getText() + " " + etxtSaatTakip.getText())) - Long.parseLong(yy.parseDateOrNow(txtGunTakip.getText() + " " + txtSaatTakip.getText()));

                // Eğer seçilen zaman baslangicdan küçükse hata mesajı gösteriyoruz.
                if (selectedDuration < 0) {

                    SweetAlertDialog pDialog = new SweetAlertDialog(uyku.this, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText(getString(R.string.hata))
                            .setContentText(getString(R.string.hatalisaatsecimi))
                            .show();

                } else if (selectedDuration > 86300000) { //23:58 den fazla seçilmesi yasaklandı.

                    // 86,300,000 ms is 23 h 58 min 20 s, so any longer span is refused, with its
                    // formatted length as the dialog title. A span of exactly 86,300,000 ms is
                    // still accepted.
                    SweetAlertDialog pDialog = new SweetAlertDialog(uyku.this, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText(yy.formatDuration(selectedDuration))
                            .setContentText(getString(R.string.eklenemez24saatveya24saattenfazla))
                            .show();
                } else {

                    // Start and end are parsed again rather than reused, and the span is stored in
                    // whole seconds. For example, 22:00 to 06:30 the next day is 30,600,000 ms and
                    // is stored as 30600.
                    yy.insertSpanRecord(tur, txtNotTakip.getText().toString(), Long.parseLong(yy.parseDateOrNow(txtGunTakip.getText() + " " + txtSaatTakip.getText())), Long.parseLong(yy.parseDateOrNow(etxtGunTakip.getText() + " " + etxtSaatTakip.getText())), selectedDuration / 1000);
                    SweetAlertDialog pDialog = new SweetAlertDialog(uyku.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText(getString(R.string.msg_ok))
                            .setContentText(getString(R.string.verilernpkydtedildi))
                            .show();


                    // After a manual save the status line is cleared and the list reloaded, while
                    // the entry fields keep their values.
                    statusText.setText("");
                    reloadList();
                }

            }
        });
        // Ticking the box shows the end-time layout, hides the hint and relabels the start button;
        // unticking reverses all three.
        dateCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateCheckBox.isChecked()) {
                    endTimeLayout.setVisibility(View.VISIBLE);
                    hintLayout.setVisibility(View.GONE);
                    baslatdurdurButton.setText(getString(R.string.takibi_baslat));

                } else {
                    endTimeLayout.setVisibility(View.GONE);
                    hintLayout.setVisibility(View.VISIBLE);
                    baslatdurdurButton.setText(getString(R.string.begin));
                }
            }
        });


        iconRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rv = findViewById(R.id.rv_records);
        // Set the layout manager for the RecyclerView
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Set the item animator for the RecyclerView
        rv.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds veriler itself, so LoadRecordsTask only has to call
        // notifyDataSetChanged after changing the list.
        adapter = new VehicleAdapter(this, veriler, new VehicleAdapter.VehicleClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Saves the position because the alert's callbacks run later, after this method
                // has returned.
                selectedPosition = position;

                SweetAlertDialog alert = new SweetAlertDialog(uyku.this, SweetAlertDialog.WARNING_TYPE);
                alert.setTitleText(getString(R.string.secilen_kaydi_ne_yapmak_istiyorsunuz))
                        .setConfirmText(getString(R.string.duzenle))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Opens the edit dialog with the list position and tur under the
                                // key uyku_duzenle.
                                dialog.showRecordDialog(R.layout.listedekikaydiduzenle, "uyku_duzenle", "", selectedPosition, tur, "");
                                sDialog.dismissWithAnimation();
                            }
                        })

                        .setCancelButton("Sil!", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                // Calls deleteRow with the row's list position as text and the
                                // table name veriler, then reloads the list.
                                yy.deleteRow(String.valueOf(selectedPosition), "veriler");
                                reloadList();
                                sDialog.dismissWithAnimation();
                                vt.showSnackbar(uyku.this, getString(R.string.kayitbasariylasilindi), 3000, R.drawable.silindi);


                            }
                        })

                        .show();


            }

        });



        // Set the adapter for the RecyclerView
        rv.setAdapter(adapter);

        // Collapses the record panel on a downward scroll and re-expands it when an upward scroll
        // comes to rest at the top. hidden records that this listener did the collapse, so a
        // collapse made by setRecordPanel is not undone here.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean hidden = false;
            int lastDy;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state acts; the dragging and settling states just print a line.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        System.out.println("The RecyclerView is not scrolling");

                        // Re-expand the record panel once scrolled back to the top
                        if (((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() == 0 && !kayitEkraniAcikmi && lastDy < 0) {
                            // Reached only when the first row is visible, the panel is closed and
                            // the last scroll step was upward (negative dy).
                            if (hidden) {
                                DAO.expandView(kayitekranigsl);
                                kayitEkraniAcikmi = true;
                                hidden = false;
                            }
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        System.out.println("Scrolling now");

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        System.out.println("Scroll Settling");

                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // lastDy keeps the latest step so the idle callback knows the direction. A step
                // must move more than 5 px downward to collapse the panel, which ignores small
                // movements.
                lastDy = dy;
                // Collapse the record panel when scrolling down
                if (dy > 5 && kayitEkraniAcikmi) {
                    DAO.collapseView(kayitekranigsl);
                    kayitEkraniAcikmi = false;
                    hidden = true;
                }


            }
        });


        // Attaches the picker listeners once; they read the field text only when a field gains
        // focus.
        setupPickers();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 matches the notification permission request made in onStart.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt every time the screen returns to the foreground.
        reloadList();
    }


    @Override
    protected void onStart() {
        super.onStart();
        int sdk = Build.VERSION.SDK_INT;
        // On API 33 and later, a missing notification permission brings up a dialog whose confirm
        // button asks the system for it with request code 1.
        if (sdk >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                SweetAlertDialog pDialog = new SweetAlertDialog(uyku.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                pDialog
                        .setTitleText("Bildirim izni")
                        .setCustomImage(R.drawable.logo)
                        .setContentText(getString(R.string.bildirimizni))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                ActivityCompat.requestPermissions(uyku.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                                sDialog.dismissWithAnimation();
                            }
                        })

                        .show();


            }

        }

        // A fresh intent is stored so stopTimerService can stop uykuService even when this
        // instance did not start it.
        serviceIntent = new Intent(this, uykuService.class);
        receiver = new StatusReceiver();
        // Registers for five actions; StatusReceiver handles UPDATE_CR and DURDUR itself and
        // toasts the rest by name.
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_CNT");
        filter.addAction("UPDATE_MSG");
        filter.addAction("UPDATE_CR");
        filter.addAction("DURAKLAT");
        filter.addAction("DURDUR");
        // From API 33 the RECEIVER_NOT_EXPORTED flag limits delivery to broadcasts from this app;
        // older versions register without a flag.
        if (sdk >= 33) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so timerText and statusText are not updated
        // while the screen is stopped. The display catches up with the next UPDATE_CR after a
        // restart.
        unregisterReceiver(receiver);
    }


}
