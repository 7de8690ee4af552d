/*
 * Times breastfeeding sessions for the side id looked up with the keys "Sol", "SolveSag" or "Sag",
 * and lists the recent records of type tur. A session is started with RecordStore.startTimer and
 * the emzirmeService service; the service sends elapsed-millisecond broadcasts that TimerReceiver
 * writes into sure and shows on zamanBaz. Pausing, resuming and stopping go back to the service
 * through broadcasts or stopService. Stopping saves a duration record. A second mode saves a
 * record from typed start and end fields without a timer. The fields sure, emzirmeturuSolSag,
 * isOpen and selectedButton are shared by the click handlers, the scroll listener and
 * navigateVeri. The receiver must be registered in onStart and unregistered in onStop, and each
 * onResume reloads the list through LoadRecordsTask.
 */
package com.calrefen.bebektakibi.araclar;

import android.Manifest;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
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
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beardedhen.androidbootstrap.BootstrapButton;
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

import io.ghyeok.stickyswitch.widget.StickySwitch;

import app.adapters.FeedingRecord;
import app.adapters.VehicleAdapter;
import app.dialogs.RecordEditDialog;
import app.tracker.RecordStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Activity for one breastfeeding screen. The session state survives restarts through preferences
 * prefixed with prefKey and through the running emzirmeService.
 */
public class emzirme extends AppCompatActivity {
	TextView zamanBaz;

	RecyclerView listemiz;
	RecordStore dataHelper;
	ImageButton stopBtn, solBtn, ortaBtn, sagBtn;
	DAO dao;
	private MaterialEditText baslaTarih, baslaSaat, notEditText, bitisTarih, bitisSaat;
	ImageButton baslaDuraklatBtn, duraklatBaslat;
	LinearLayout manuelVeri, baslaBasla,
			baslamaPanel, dolguPanel, ortaPanel, solPanel, ortakPanel, sagPanel,
			kontrolpanel, solPanelNavigate, yukleniyorLayout;

	/**
	 * Reassigned for every cursor row in veriListesi, so after a load it holds the last row built.
	 */
	FeedingRecord lastRecord;
	/**
	 * emzirmeturuSolSag is the side id of the current selection; it is replaced by the stored
	 * _alttur value or by a side button click before any record uses it. selectedPosition holds
	 * the adapter position from the last long press.
	 */
	int loadStep = 0, emzirmeturuSolSag = 30, selectedPosition;
	Intent myIntent = null;
	TimerReceiver receiver;
	VehicleAdapter adapter;
	/**
	 * Prefix for the preference keys read here (_milis, _sure, _alttur, _duraklat) and the key
	 * handed to every RecordStore timer call.
	 */
	String prefKey = "emzirme";
	/**
	 * arac_listesi backs the adapter and is changed only in LoadRecordsTask's UI-thread callbacks.
	 * yuklenenListe is filled on the background thread and copied over afterwards.
	 */
	private List<Object> arac_listesi = new ArrayList<>();
	private List<Object> yuklenenListe = new ArrayList<>();
	/**
	 * Elapsed session time in milliseconds, kept as a string. The service broadcast updates it,
	 * showDuration formats it, and the stop handler divides it by 1000 to store seconds.
	 */
	String sure;
	/**
	 * Record type used both to query the list and to insert timed records.
	 */
	int tur = 1;
	String notField = "";
	RecordEditDialog navigator;

	/**
	 * Tracks whether kontrolpanel is expanded. Every expand or collapse call in this class updates
	 * it, so navigateVeri and the scroll listener can decide whether to open or close the panel.
	 */
	Boolean isOpen = false;
	CheckBox manuelSaat;
	StickySwitch yonSwitch;
	TextView baslikYazi;
	CardView kartMenuMain;
	private BootstrapButton basla, bitisBasla;
	/**
	 * Side button last highlighted by navigateVeri. Comparing against it tells a switch to another
	 * side apart from a second tap on the same side.
	 */
	ImageButton selectedButton;

	/**
	 * Pads values 0 to 9 with a leading zero, so 7 gives "07" and 12 gives "12". It is used for
	 * the date, time and duration text.
	 */
	public String twoDigits(int n) {
		return (n <= 9) ? ("0" + n) : String.valueOf(n);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The database is opened before setTheme because the theme id comes from
		// RecordStore.getTheme. setTheme has to run before setContentView for the inflated layout
		// to use it.
		super.onCreate(savedInstanceState);
		navigator = new RecordEditDialog(this);
		dao = new DAO(this);
		dao.openDatabase();

		dataHelper = new RecordStore(this);
		dataHelper.openWritableDb();

		setTheme(dataHelper.getTheme(this));
		setContentView(R.layout.activity_emzirme);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(getString(R.string.emzirme));
		}
		Bundle params = new Bundle();
		FirebaseAnalytics.getInstance(this).logEvent("emzirme_view", params);
		Log.d("avent", "emzirme_view: ");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Sets a starting value for sure; the session-restore branches below reload it from the
		// _sure preference.
		if (prefs.getString(prefKey + "_milis", "") == null && prefs.getString(prefKey + "_sure", "").equals("")) {
			sure = prefs.getString(prefKey + "_sure", "");
		} else {
			sure = "0";
		}

		// Banners load only when ads are enabled. The dao flag picks the Ad Manager banner or the
		// AdMob banner, and a failed Ad Manager load hides its view so it takes no space.
		if (dataHelper.isAdEnabled()) {
			if (dao.isBanner100AdEnabled(this)) {
				try {
					final AdManagerAdView adView = (AdManagerAdView) findViewById(R.id.adView100);
					adView.setVisibility(View.VISIBLE);
					adView.loadAd(new AdManagerAdRequest.Builder().build());
					adView.setAdListener(new AdListener() {
						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) { adView.setVisibility(View.GONE); }
					});
				} catch (Exception e) { /* banner yüklenemedi */ }
			} else {
				// AdMob banner yükle
				this.loadBannerAd();
			}
		}

		baslaTarih = findViewById(R.id.baslamaTarih);
		baslaSaat = findViewById(R.id.baslamaSaat);
		bitisTarih = findViewById(R.id.bitisTarih);
		bitisSaat = findViewById(R.id.bitisSaat);

		notEditText = findViewById(R.id.editText2);
		baslamaPanel = findViewById(R.id.baslama);
		dolguPanel = findViewById(R.id.dolgu);
		ortaPanel = findViewById(R.id.ortaPanel);
		manuelVeri = findViewById(R.id.manuelveri);
		baslaBasla = findViewById(R.id.baslabasla);

		basla = findViewById(R.id.basla);
		stopBtn = findViewById(R.id.btnBitir);
		bitisBasla = findViewById(R.id.navigate);
		baslaDuraklatBtn = findViewById(R.id.duraklat);
		duraklatBaslat = findViewById(R.id.durabastir);
		zamanBaz =  findViewById(R.id.zaman);
		yonSwitch = findViewById(R.id.switchyon);
		// The switch starts in LEFT, the live-timer mode, which matches the visibility set just
		// below.
		yonSwitch.setDirection(StickySwitch.Direction.LEFT, false);
		kartMenuMain = findViewById(R.id.kartMenuMain);
		baslikYazi = findViewById(R.id.baslikYazi);
		solBtn = findViewById(R.id.btnSol);
		ortaBtn = findViewById(R.id.btnOrta);
		sagBtn = findViewById(R.id.btnSag);
		solPanel = findViewById(R.id.solPanel);
		ortakPanel = findViewById(R.id.ortakPanel);
		sagPanel = findViewById(R.id.sagPanel);
		kontrolpanel = findViewById(R.id.kontrolpanel);
		yukleniyorLayout = findViewById(R.id.yukleniyorPanel);
		solPanelNavigate = findViewById(R.id.solPanelNavigate);
		manuelSaat = findViewById(R.id.cbManuel);
		LinearLayout manuelIseGizlenecek = findViewById(R.id.manuelGizlenecekPanel);
		manuelVeri.setVisibility(View.GONE);
		dolguPanel.setVisibility(View.VISIBLE);
		zamanBaz.setVisibility(View.VISIBLE);
		ortaPanel.setVisibility(View.GONE);
		basla.setText(getString(R.string.yeniVeriEkle) + " " + getSideName());
		// LEFT shows the live timer and the manual-start checkbox. The other direction hides the
		// timer and shows the start and end fields with the manual save button. The checkbox is
		// cleared there so the timer mode later starts unchecked.
		yonSwitch.setOnSelectedChangeListener((direction, text) -> {
            if(direction.name()=="LEFT") {
                manuelSaat.setVisibility(View.VISIBLE);
                manuelVeri.setVisibility(View.GONE);
                dolguPanel.setVisibility(View.VISIBLE);
                zamanBaz.setVisibility(View.VISIBLE);
                ortaPanel.setVisibility(View.GONE);
            } else{
                manuelSaat.setChecked(false);
                manuelSaat.setVisibility(View.GONE);
                manuelIseGizlenecek.setVisibility(View.VISIBLE);
                manuelVeri.setVisibility(View.VISIBLE);
                dolguPanel.setVisibility(View.GONE);
                zamanBaz.setVisibility(View.GONE);
                ortaPanel.setVisibility(View.VISIBLE);
            }

        });

		// Three start-up cases. Service not running and no stored flag gives an empty form filled
		// with the current time. Service not running but the flag stored under prefKey set
		// restores the session and restarts the timer and service. Service running restores only
		// the UI.
		if (!isServiceRunning()) {

			baslamaPanel.setVisibility(View.GONE);
			baslaBasla.setVisibility(View.VISIBLE);
  			baslaSaat.setText(dataHelper.formatNow("saat"));
			baslaTarih.setText(dataHelper.formatNow("tarih"));
			bitisSaat.setText(dataHelper.formatNow("saat"));
			bitisTarih.setText(dataHelper.formatNow("tarih"));

			// A session flagged in preferences whose service is not running. The start fields show
			// the stored start millis, and the end fields show now.
			if (prefs.getBoolean("emzirme", false)) {
				//#Fill textbox
				baslaSaat.setText(dataHelper.formatTimestamp(dataHelper.getStartMillis(this, prefKey), "saat"));
				baslaTarih.setText(dataHelper.formatTimestamp(dataHelper.getStartMillis(this, prefKey), "tarih"));
				bitisSaat.setText(dataHelper.formatNow("saat"));
				bitisTarih.setText(dataHelper.formatNow("tarih"));
				baslamaPanel.setVisibility(View.VISIBLE);
				baslaBasla.setVisibility(View.GONE);
				sure = prefs.getString(prefKey + "_sure", "");
				// Side id saved when the session began. Any id other than the "Sol" or "SolveSag"
				// ids falls through to the right-side button below.
				emzirmeturuSolSag = prefs.getInt(prefKey + "_alttur", 1);
				kontrolpanel.setVisibility(View.VISIBLE);
				yonSwitch.setEnabled(false);
				if (emzirmeturuSolSag == dao.getVehicleId("Sol")) {
					navigateVeri(solBtn, solPanel, "");
				} else if (emzirmeturuSolSag == dao.getVehicleId("SolveSag")) {
					navigateVeri(ortaBtn, ortakPanel, "");
				} else {
					navigateVeri(sagBtn, sagPanel, "");
				}

				// The timer restarts from the stored _milis value rather than now, so the original
				// start time is kept.
				dataHelper.startTimer(this, "emzirme", prefs.getString("emzirme_milis", ""), emzirmeturuSolSag);
				startTimerService();
				manuelSaat.setVisibility(View.GONE);
			}

		} else {
			baslaSaat.setText(dataHelper.formatTimestamp(dataHelper.getStartMillis(this, prefKey), "saat"));
			baslaTarih.setText(dataHelper.formatTimestamp(dataHelper.getStartMillis(this, prefKey), "tarih"));
			bitisSaat.setText(dataHelper.formatNow("saat"));
			bitisTarih.setText(dataHelper.formatNow("tarih"));
			baslamaPanel.setVisibility(View.VISIBLE);
			baslaBasla.setVisibility(View.GONE);
			sure = prefs.getString(prefKey + "_sure", "");
			emzirmeturuSolSag = prefs.getInt(prefKey + "_alttur", 1);
			kontrolpanel.setVisibility(View.VISIBLE);
			yonSwitch.setEnabled(false);
			if (emzirmeturuSolSag == dao.getVehicleId("Sol")) {
				navigateVeri(solBtn, solPanel, "");
			} else if (emzirmeturuSolSag == dao.getVehicleId("SolveSag")) {
				navigateVeri(ortaBtn, ortakPanel, "");
			} else {
				navigateVeri(sagBtn, sagPanel, "");
			}

			manuelSaat.setVisibility(View.GONE);

		}

		// A missing _duraklat key is treated as running. When it is true, the resume button
		// replaces pause and the last stored duration is shown.
		if (prefs.contains(prefKey + "_duraklat")) {
			Boolean duraklat = prefs.getBoolean(prefKey + "_duraklat", true);
			if (duraklat) {
				Toast.makeText(getApplicationContext(), getString(R.string.service_stoped), Toast.LENGTH_SHORT).show();
				baslaDuraklatBtn.setVisibility(View.GONE);
				duraklatBaslat.setVisibility(View.VISIBLE);
				showDuration();
			} else {
				baslaDuraklatBtn.setVisibility(View.VISIBLE);
				duraklatBaslat.setVisibility(View.GONE);
			}
		} else {

			baslaDuraklatBtn.setVisibility(View.VISIBLE);
			duraklatBaslat.setVisibility(View.GONE);
		}

		//emzirmeyi baslatir
		basla.setOnClickListener(v -> {

			// In LEFT mode without the checkbox the start is the current time; with it checked, or
			// in the other mode, the typed start date and time are parsed. The side chosen at this
			// moment is passed to the timer.
			if (yonSwitch.getDirection().name() == "LEFT") {
				if (!manuelSaat.isChecked()) {
					dataHelper.startTimer(this, prefKey, dataHelper.formatNow("milis"), emzirmeturuSolSag);
				} else {
					dataHelper.startTimer(this, prefKey, dataHelper.parseDateOrNow(baslaTarih.getText() + " " + baslaSaat.getText()), emzirmeturuSolSag);
				}
			} else {
				dataHelper.startTimer(this, prefKey, dataHelper.parseDateOrNow(baslaTarih.getText() + " " + baslaSaat.getText()), emzirmeturuSolSag);
			}

			// Once the start is stored, the service runs and the form switches to the running
			// panel. The switch is disabled so the mode cannot change during a session.
			startTimerService();
			manuelSaat.setVisibility(View.GONE);
			baslamaPanel.setVisibility(View.VISIBLE);
			baslaBasla.setVisibility(View.GONE);
			yonSwitch.setEnabled(false);
		});

		//emzirmeyi bitirir
		stopBtn.setOnClickListener(v -> {
			// The record uses the start from getStartMillis and the end as now. Its duration is
			// sure in seconds, so a sure of "754000" stores 754. The insert reads the stored start
			// before stopTimer runs, and getSideName labels the record with the current side.
			stopTimerService();
			baslamaPanel.setVisibility(View.GONE);
			baslaBasla.setVisibility(View.VISIBLE);
			dataHelper.insertDurationRecordWithAlarm(tur, notEditText.getText().toString(), Long.parseLong(dataHelper.getStartMillis(this, prefKey)), Long.parseLong(dataHelper.formatNow("milis")), emzirmeturuSolSag, Long.parseLong(sure) / 1000, getSideName());
			notEditText.setText("");

			loadStep = 5;
			refreshList();
			Toast.makeText(this, getString(R.string.addNew), Toast.LENGTH_LONG).show();
			dataHelper.stopTimer(this, prefKey);
			dao.showSnackbar(this, getString(R.string.addNew), 3000, R.drawable.remove_3);
			baslaSaat.setText(dataHelper.formatNow("saat"));
			baslaTarih.setText(dataHelper.formatNow("tarih"));
			bitisSaat.setText(dataHelper.formatNow("saat"));
			bitisTarih.setText(dataHelper.formatNow("tarih"));
			// After stopping, the fields reset to now and the checkbox and mode switch are usable
			// again.
			manuelSaat.setVisibility(View.VISIBLE);
			yonSwitch.setEnabled(true);
		});

		// Pause tells the service through a MSG_TO_SERVICE_emzirme broadcast, then records the
		// pause in RecordStore with the current sure value.
		baslaDuraklatBtn.setOnClickListener(v -> {

			Intent intent = new Intent();

			intent.setAction("MSG_TO_SERVICE_emzirme");

			intent.putExtra("KEY_MSG_TO_SERVICE_emzirme", "ddd");

			sendBroadcast(intent);

			dataHelper.pauseTimer(emzirme.this, prefKey, sure);
			dataHelper.pauseTimer(emzirme.this, prefKey, sure);

			baslaDuraklatBtn.setVisibility(View.GONE);
			duraklatBaslat.setVisibility(View.VISIBLE);

		});

		// Resume sends the BASLAT_emzirme action to the service and clears the paused state
		// through resumeTimer.
		duraklatBaslat.setOnClickListener(v -> {

			Intent intent = new Intent();

			intent.setAction("BASLAT_emzirme");

			intent.putExtra("KEY_MSG_TO_SERVICE_emzirme", "ddd");

			sendBroadcast(intent);

			dataHelper.resumeTimer(emzirme.this, prefKey);

			baslaDuraklatBtn.setVisibility(View.VISIBLE);
			duraklatBaslat.setVisibility(View.GONE);

		});

		//manuel
		bitisBasla.setOnClickListener(v -> {
			// gecen is the typed span in milliseconds. Negative spans and spans over 86300000 ms
			// are rejected with an error dialog. Otherwise a type 1 record is stored with gecen /
			// 1000 seconds, so 08:00 to 08:25 on the same day gives 1500000 ms and 1500 seconds.
			long gecen = Long.parseLong(dataHelper.parseDateOrNow(bitisTarih.getText() + " " + bitisSaat.getText())) -
					Long.parseLong(dataHelper.parseDateOrNow(baslaTarih.getText() + " " + baslaSaat.getText()));

			if (gecen < 0) {
				new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
						.setTitleText("Hata...")
						.setContentText(getString(R.string.gelecekteBaslayamaz)).show();
			} else if (gecen > 86300000) {

				new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
						.setTitleText(dataHelper.formatDuration(gecen) + "")
						.setContentText(getString(R.string.enfazla24SaatEklenebilir)).show();

			} else {

				dataHelper.insertDurationRecordWithAlarm(1, notEditText.getText().toString(),
						Long.parseLong(dataHelper.parseDateOrNow(baslaTarih.getText() + " " + baslaSaat.getText())),
						Long.parseLong(dataHelper.parseDateOrNow(bitisTarih.getText() + " " + bitisSaat.getText())),
						emzirmeturuSolSag, gecen / 1000, getSideName());
				refreshList();
				new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
						.setTitleText(getString(R.string.kaydetildi))
						.setContentText(getString(R.string.addNew)).show();
				// The panel collapses after a manual save, and isOpen is cleared to stay in step
				// with it.
				DAO.collapseView(kontrolpanel);
				isOpen = false;
			}

		});


		// While the service runs, only the side of the running session can be picked; another side
		// shows an error and returns before emzirmeturuSolSag changes. Tapping the current side
		// again goes to navigateVeri, which then closes the panel.
		solBtn.setOnClickListener(v -> {
			Log.d("pompa yonu", String.valueOf(emzirmeturuSolSag));
			if (isServiceRunning()) {

				if (emzirmeturuSolSag != dao.getVehicleId("Sol")) {
					new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
							.setTitleText(getString(R.string.No_Vehicle))
							.setContentText(getString(R.string.timerRunning)).show();
					return;
				}
			}

			emzirmeturuSolSag = dao.getVehicleId("Sol");
			navigateVeri(solBtn, solPanel, "");
		});

		ortaBtn.setOnClickListener(v -> {
			if (isServiceRunning()) {
				if (emzirmeturuSolSag != dao.getVehicleId("SolveSag")) {
					new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
							.setTitleText(getString(R.string.No_Vehicle))
							.setContentText(getString(R.string.timerRunning)).show();
					return;
				}
			}
			emzirmeturuSolSag = dao.getVehicleId("SolveSag");
			navigateVeri(ortaBtn, ortakPanel, "");
		});

		sagBtn.setOnClickListener(v -> {
			if (isServiceRunning()) {
				if (emzirmeturuSolSag != dao.getVehicleId("Sag")) {
					new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
							.setTitleText(getString(R.string.No_Vehicle))
							.setContentText(getString(R.string.timerRunning)).show();
					return;
				}
			}
			emzirmeturuSolSag = dao.getVehicleId("Sag");
			navigateVeri(sagBtn, sagPanel, "");

		});


		// Checked shows the manual start fields, hides the panel that is hidden in manual mode,
		// and relabels basla.
		manuelSaat.setOnClickListener(v -> {

			if (manuelSaat.isChecked()) {
				manuelVeri.setVisibility(View.VISIBLE);
				manuelIseGizlenecek.setVisibility(View.GONE);
				basla.setText(getString(R.string.manuelMolaEkle));
			} else {
				manuelVeri.setVisibility(View.GONE);
				manuelIseGizlenecek.setVisibility(View.VISIBLE);
				basla.setText(getString(2131952548));
			}
		});


		listemiz = findViewById(R.id.rView);
		listemiz.setLayoutManager(new LinearLayoutManager(this));
		listemiz.setItemAnimator(new DefaultItemAnimator());
		// A long press stores the position, then offers edit (confirm) or delete (cancel button).
		// Edit opens the record dialog with selectedPosition. Delete passes it as a string to
		// deleteRow on the "veriler" table, then reloads the list.
		adapter = new VehicleAdapter(emzirme.this, arac_listesi, new VehicleAdapter.VehicleClickListener() {
			@Override
			public void onItemClick(View view, int position) {
			}

			@Override
			public void onItemLongClick(View view, int position) {
				selectedPosition = position;
				new SweetAlertDialog(emzirme.this, SweetAlertDialog.WARNING_TYPE)
						.setTitleText(getString(R.string.secilen_bu_kaydi_secim_kaydet))
						.setConfirmText(getString(R.string.yes_edit))
						.setConfirmClickListener(sDialog -> {

							navigator.showRecordDialog(2131558454, "emzirme_duzenle", "", selectedPosition, tur,"");
							sDialog.dismissWithAnimation();
						})
						.setCancelButton(getString(R.string.no_edit),
								sDialog -> {

									dataHelper.deleteRow(String.valueOf(selectedPosition), "veriler");
									dao.showSnackbar(emzirme.this, getString(R.string.kayitSilindi), 3000, R.drawable.delete);

                                    sDialog.dismissWithAnimation();
                                    refreshList();
						})
						.show();
			}
		});
		listemiz.setAdapter(adapter);
		// Scrolling down more than 5 px closes an open panel and sets pendingOpen. The panel
		// reopens only when scrolling stops at the top after an upward move and pendingOpen is
		// set, so a panel the user closed stays closed.
		listemiz.addOnScrollListener(new RecyclerView.OnScrollListener() {
			int lastDy;
			boolean pendingOpen = false;

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
				super.onScrollStateChanged(rv, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					LinearLayoutManager lm = (LinearLayoutManager) listemiz.getLayoutManager();
					// En başa döndük ve yukarı kaydırıyorduk -> panel açılabilir
					if (lm.findFirstVisibleItemPosition() == 0 && !isOpen && lastDy < 0 && pendingOpen) {
						DAO.expandView(kontrolpanel);
						isOpen = true;
						pendingOpen = false;
					}
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
				super.onScrolled(rv, dx, dy);
				lastDy = dy;

				// Aşağı kaydırıyorsa (dy > 5) panel açıksa kapat
				if (dy > 5 && isOpen) {
					DAO.collapseView(kontrolpanel);
					isOpen = false;
					pendingOpen = true; // en üste dönünce açma izni
				}
			}
		});

		// Must run after the date and time fields are assigned above, because it attaches
		// listeners to them.
		setupPickers();


	}

	/**
	 * Every call first resets all three sides through renkDegistir. "kapat" collapses the panel
	 * and "ac" expands it. Any other value, such as the "" every caller passes, toggles: closed
	 * expands and highlights status; open on another button collapses, then re-expands after 300
	 * ms; open on the same button collapses and restores the list background.
	 */
	private void navigateVeri(ImageButton status, LinearLayout yesil, String sol) {
		renkDegistir();
		if (sol.equals("kapat")) {
			DAO.collapseView(kontrolpanel);
			isOpen = false;
		}else if (sol.equals("ac")) {
			basla.setText(getString(R.string.yeniVeriEkle) + " " + getSideName());
			DAO.expandView(kontrolpanel);
			isOpen = true;
		} else {
			TypedValue typedValue = new TypedValue();
			TypedValue typedValue2 = new TypedValue();

			getTheme().resolveAttribute(R.attr.colorOnSecondary, typedValue, true);
			getTheme().resolveAttribute(R.attr.mylistbackground, typedValue2, true);

			if (!isOpen) {
				basla.setText(getString(R.string.yeniVeriEkle) + " " + getSideName());
				DAO.expandView(kontrolpanel);
				yesil.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));
				status.setBackgroundResource(R.drawable.selected_cell);
				selectedButton = status;
				isOpen = true;
			} else if (selectedButton != status && isOpen) {
				DAO.collapseView(kontrolpanel);
				yesil.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));
				status.setBackgroundResource(R.drawable.selected_cell);
				// The no-argument Handler posts to the current thread's looper, here the main
				// thread, so the delayed expand runs on the UI thread.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						DAO.expandView(kontrolpanel);
						basla.setText(getString(R.string.yeniVeriEkle) + " " + getSideName());
					}
				}, 300);
				selectedButton = status;
				isOpen = true;
			} else {
				DAO.collapseView(kontrolpanel);
				yesil.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue2.resourceId));
				isOpen = false;
			}

		}
	}

	/**
	 * Appends records of type tur to yuklenenListe without clearing it. LoadRecordsTask gives it a
	 * new list first and copies it into arac_listesi on the UI thread. It runs on the background
	 * thread.
	 */
	private void veriListesi() {
		// Rows arrive in the query's order, limited to dao.defaultCount. The day grouping below
		// depends on that order, since it compares each row only with the previous one.
		Cursor kayitlar = dataHelper.queryRecentRecordsByTypes(String.valueOf(tur), dao.defaultCount);
		String last_day = "11";

		while (kayitlar.moveToNext()) {
			final int id = kayitlar.getInt(kayitlar.getColumnIndex("_id"));
			kayitlar.getInt(kayitlar.getColumnIndex("tur"));
			kayitlar.getString(kayitlar.getColumnIndex("arac_adi"));
			final String miktar = kayitlar.getString(kayitlar.getColumnIndex("notu"));
			final Long sure = kayitlar.getLong(kayitlar.getColumnIndex("sure"));
			final Long bitis_tarih = kayitlar.getLong(kayitlar.getColumnIndex("tarih_bit"));
			final Long baslama_tarih = kayitlar.getLong(kayitlar.getColumnIndex("tarih_bas"));
			int turSolSag = kayitlar.getInt(kayitlar.getColumnIndex("bez_mama_tur_sol_sag"));
			final String tarihKutusu = kayitlar.getString(kayitlar.getColumnIndex("deger"));
			kayitlar.getString(kayitlar.getColumnIndex("resim"));
			String zaman;
			// A record with a start time and a positive duration shows a "start - end" range of
			// clock times. Otherwise only its end time is shown.
			if (baslama_tarih > 0 && sure > 0) {
				zaman = dataHelper.formatTimestamp(String.valueOf(baslama_tarih), "saat") + " - " + dataHelper.formatTimestamp(String.valueOf(bitis_tarih), "saat");
			} else {
				zaman = dataHelper.formatTimestamp(String.valueOf(bitis_tarih), "saat");
			}
			// Durations are stored in seconds but formatDuration takes milliseconds, as the manual
			// save check also shows, so 754 becomes 754000.
			String sureler = dataHelper.formatDuration(sure * 1000);
			String resim2 = "";
			// Picks the icon name from the row's side id. An id that matches none of the three
			// keys gets the generic icon.
			if (turSolSag == dao.getVehicleId("Sol")) {
				resim2 = "a_emzirme_left";
			} else if (turSolSag == dao.getVehicleId("SolveSag")) {
				resim2 = "a_emzirme_sagvesol";
			} else if (turSolSag == dao.getVehicleId("Sag")) {
				resim2 = "a_emzirme_right";
			} else {
				resim2 = "a_emzirme";
			}

			// Yeni bir güne geçildiğinde gün başlığı gösterilir
			int gunSayisi;
			// last_day holds the date label of the previous row. A row whose date differs starts a
			// new day group with gunSayisi 1, and later rows on the same date get 0.
			if (dataHelper.formatTimestamp(String.valueOf(bitis_tarih), "tarih").equals(last_day)) {
				gunSayisi = 0;
			} else {
				last_day = dataHelper.formatTimestamp(String.valueOf(bitis_tarih), "tarih");
				gunSayisi = 1;
			}


			lastRecord = new FeedingRecord(String.valueOf(id),
					tarihKutusu,
					miktar,
					RecordStore.formatElapsed(bitis_tarih, this),
					zaman,
					sureler, resim2, gunSayisi, dataHelper.formatDayLabel(getApplicationContext(), bitis_tarih));
			yuklenenListe.add(lastRecord);
		}
		// Closed after the loop so the cursor is not left open once every row has been read.
		kayitlar.close();


	}

	/**
	 * Shows and loads the standard AdMob banner used when the Ad Manager banner is not enabled.
	 */
	private void loadBannerAd() {
		AdView  adViewDolum = (AdView) findViewById(R.id.adView);
		adViewDolum.setVisibility(View.VISIBLE);
				adViewDolum.loadAd(new AdRequest.Builder().build());


	}

	/**
	 * Gives all three side buttons the unselected cell and all three panels the list background
	 * colour from the theme, so navigateVeri can then highlight one side.
	 */
	private void renkDegistir() {

		solBtn.setBackgroundResource(R.drawable.unselected_cell);
		ortaBtn.setBackgroundResource(R.drawable.unselected_cell);
		sagBtn.setBackgroundResource(R.drawable.unselected_cell);

		TypedValue typedValue = new TypedValue();
		getTheme().resolveAttribute(R.attr.mylistbackground, typedValue, true);
		sagPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));
		ortakPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));
		solPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));

	}

	/**
	 * Starts the timer service.
	 */
	private void startTimerService() {
		// A fresh explicit intent is built each time. stopTimerService builds its own, so the
		// stored myIntent is not needed to stop the service.
		myIntent = new Intent(this, emzirmeService.class);
		startService(myIntent);
	}

	/**
	 * Stops the timer service.
	 */
	private void stopTimerService() {
		myIntent = new Intent(this, emzirmeService.class);
		stopService(myIntent);
		Log.d("bilgi", "stopService(myintent) calisti");
		myIntent = null;
	}

	/**
	 * Reloads the records from the database into the RecyclerView.
	 */
	public void refreshList() {
		// Each call runs a new LoadRecordsTask. AsyncTask.execute runs tasks one after another on
		// its serial executor, so overlapping reloads do not fill the list at the same time.
		new LoadRecordsTask().execute();
	}

	public void setupPickers() {
		// Date fields open a picker when they gain focus. The text is read as day.month.year split
		// on ".", and the month is reduced by one because the picker counts months from 0. Focus
		// then moves to basla so the next tap on the field fires the focus listener again.
		baslaTarih.setOnFocusChangeListener((view, hasFocus) -> {
			if (hasFocus) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(baslaTarih.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(baslaSaat.getWindowToken(), 0);
				baslaTarih.setTextIsSelectable(true);
				if (hasFocus) {
					DatePickerDialog dialog = new DatePickerDialog(this, 2132018479, (picker, year, month, day) -> {
						// A new start date is copied into the end date as well, so a same-day
						// manual entry needs only the start date changed.
						baslaTarih.setText(twoDigits(day) + "." + twoDigits(month + 1) + "." + year);
						bitisTarih.setText(twoDigits(day) + "." + twoDigits(month + 1) + "." + year);
						try {
							((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(baslaTarih.getWindowToken(), 0);
						} catch (Exception e) {
						}
						baslaTarih.clearFocus();
						basla.setFocusable(true);
						basla.setFocusableInTouchMode(true);
						basla.requestFocus();
					}, Integer.parseInt(baslaTarih.getText().toString().split("\\.")[2]),
							Integer.parseInt(baslaTarih.getText().toString().split("\\.")[1]) - 1,
							Integer.parseInt(baslaTarih.getText().toString().split("\\.")[0]));
					dialog.setOnCancelListener(dialogInterface -> {
						baslaTarih.clearFocus();
						basla.setFocusable(true);
						basla.setFocusableInTouchMode(true);
						basla.requestFocus();
					});
					// Days after today cannot be picked; the extra second keeps today inside the
					// limit.
					dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000L);
					dialog.show();
				}
			}
		});

		bitisTarih.setOnFocusChangeListener((view, hasFocus) -> {
			if (hasFocus) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(bitisTarih.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(bitisSaat.getWindowToken(), 0);
				bitisTarih.setTextIsSelectable(true);
				if (hasFocus) {
					DatePickerDialog dialog = new DatePickerDialog(this, 2132018479, (picker, year, month, day) -> {
						bitisTarih.setText(twoDigits(day) + "." + twoDigits(month + 1) + "." + year);
						try {
							((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(bitisTarih.getWindowToken(), 0);
						} catch (Exception e) {
						}
						bitisTarih.clearFocus();
						basla.setFocusable(true);
						basla.setFocusableInTouchMode(true);
						basla.requestFocus();
					}, Integer.parseInt(bitisTarih.getText().toString().split("\\.")[2]),
							Integer.parseInt(bitisTarih.getText().toString().split("\\.")[1]) - 1,
							Integer.parseInt(bitisTarih.getText().toString().split("\\.")[0]));
					dialog.setOnCancelListener(dialogInterface -> {
						bitisTarih.clearFocus();
						basla.setFocusable(true);
						basla.setFocusableInTouchMode(true);
						basla.requestFocus();
					});
					dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000L);
					dialog.show();
				}
			}
		});

		// The time text is read as hours:minutes. After a start time is picked in manual mode, the
		// timer shows the elapsed time since then with seconds fixed at 00. For example, a 09:30
		// start at 10:45:20 gives 4520000 ms, which is 1 hour and 920000 ms left, so 15 minutes
		// and "01:15:00".
		baslaSaat.setOnFocusChangeListener((view, hasFocus) -> {
			if (hasFocus) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(baslaSaat.getWindowToken(), 0);
				baslaSaat.setTextIsSelectable(true);
				Calendar now = Calendar.getInstance();
				now.get(Calendar.HOUR_OF_DAY);
				now.get(Calendar.MINUTE);
				TimePickerDialog dialog = new TimePickerDialog(this, 2132018479, (picker, hourOfDay, minute) -> {
					baslaSaat.setText(twoDigits(hourOfDay) + ":" + twoDigits(minute));
					baslaSaat.clearFocus();
					basla.setFocusable(true);
					basla.setFocusableInTouchMode(true);
					basla.requestFocus();
					// Manuel başlangıçta geçen süre sayaçta gösterilir
					long gecen = Long.parseLong(dataHelper.formatNow("milis"))
							- Long.parseLong(dataHelper.parseDateOrNow(baslaTarih.getText() + " " + baslaSaat.getText()));
					int hours = (int) (gecen / 3600000L);
					long rest = gecen - 3600000 * hours;
					int minutes = (int) rest / 60000;
					int seconds = (int) (rest - 60000 * minutes) / 1000;
					String hh = hours == 0 ? "00:" : twoDigits(hours) + ":";
					if (manuelSaat.isChecked()) {
						zamanBaz.setText(hh + twoDigits(minutes) + ":00");
					}
				}, Integer.parseInt(baslaSaat.getText().toString().split(":")[0]),
						Integer.parseInt(baslaSaat.getText().toString().split(":")[1]), true);
				dialog.setOnCancelListener(dialogInterface -> {
					basla.setFocusable(true);
					basla.setFocusableInTouchMode(true);
					basla.requestFocus();
				});
				// TimePickerDialog is its own click listener, so passing it keeps the positive
				// button confirming the time while only the button labels change.
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.kaydetildi), dialog);
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(2131952009), dialog);
				dialog.show();
			}
		});

		bitisSaat.setOnFocusChangeListener((view, hasFocus) -> {
			if (hasFocus) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(bitisSaat.getWindowToken(), 0);
				bitisSaat.setTextIsSelectable(true);
				Calendar now = Calendar.getInstance();
				now.get(Calendar.HOUR_OF_DAY);
				now.get(Calendar.MINUTE);
				TimePickerDialog dialog = new TimePickerDialog(this, 2132018479, (picker, hourOfDay, minute) -> {
					bitisSaat.setText(twoDigits(hourOfDay) + ":" + twoDigits(minute));
					bitisSaat.clearFocus();
					basla.setFocusable(true);
					basla.setFocusableInTouchMode(true);
					basla.requestFocus();
					// Picking an end time shows the current start-to-end span, or an error when
					// the end is before the start.
					showDurationRange();
				}, Integer.parseInt(bitisSaat.getText().toString().split(":")[0]),
						Integer.parseInt(bitisSaat.getText().toString().split(":")[1]), true);
				dialog.setOnCancelListener(dialogInterface -> {
					basla.setFocusable(true);
					basla.setFocusableInTouchMode(true);
					basla.requestFocus();
				});
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.kaydetildi), dialog);
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(2131952009), dialog);
				dialog.show();
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 1 matches the notification permission request made in onStart.
		if (requestCode == 1) {
			if (grantResults.length > 0) {
				int i = grantResults[0];
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume shows records edited or deleted elsewhere when the user
		// returns.
		refreshList();
	}

	/**
	 * Background task that loads the records from the database and adds them to the list.
	 */
	private class LoadRecordsTask extends AsyncTask<Void, Integer, Void> {
		private List<Object> sonuc = new ArrayList<>();

		@Override
		protected void onPreExecute() {

			// The loading panel shows and the list empties at once, before the query starts.
			yukleniyorLayout.setVisibility(View.VISIBLE);

			// Clear the current list and notify the adapter
			arac_listesi.clear();
			adapter.notifyDataSetChanged();
		}

		@Override
		protected Void doInBackground(Void... voids) {
			// A new list is made for each run because veriListesi only appends. sonuc keeps a
			// reference to the list this run filled.
			yuklenenListe = new ArrayList<>();
			veriListesi();
			sonuc = yuklenenListe;
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(Void result) {
			// Notify the adapter that data has changed and scroll to the top of the list
			arac_listesi.clear();
			arac_listesi.addAll(sonuc);
			adapter.notifyDataSetChanged();
			listemiz.scrollToPosition(0);
			TextView bosTxt = (TextView) findViewById(R.id.niciVeri);
			if (listemiz.getAdapter().getItemCount() == 0) {
				bosTxt.setVisibility(View.VISIBLE);
			} else {
				bosTxt.setVisibility(View.GONE);
			}

			yukleniyorLayout.setVisibility(View.GONE);


		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void showDuration() {
		// sure is read as milliseconds and split into hours, minutes and seconds; the hour part is
		// left out when it is zero. So "3725000" gives "01:02:05" and "65000" gives "01:05". The
		// text is replaced by "00:00" when the service is not running.
		long time = Long.parseLong(sure);
		// Calculating the hour
		int hours = (int) (time / (1000 * 60 * 60));
		time -= (hours * 1000 * 60 * 60);
		// Calculating the minute
		int minutes = (int) time / (1000 * 60);
		// Calculating the seconds
		int seconds = (int) (time - (minutes * 1000 * 60)) / 1000;
		String hh = hours == 0 ? "" : twoDigits(hours) + ':';
		String timeInHMS = hh + twoDigits(minutes) + ':' + twoDigits(seconds);

		zamanBaz.setText(timeInHMS + "");
		if (!isServiceRunning()) {
			zamanBaz.setText("00:00");
		}

	}

	/**
	 * Matches running services by the emzirmeService class name. On newer Android versions
	 * getRunningServices still lists the app's own services, which is all this check looks at.
	 */
	public boolean isServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(
				Context.ACTIVITY_SERVICE);
		for( ActivityManager.RunningServiceInfo service : manager.getRunningServices(
				Integer.MAX_VALUE)) {
			if(emzirmeService.class.getName().equals(
					service.service.getClassName())) {
				Log.d("bilgi", "Servis çalışıyor");
				return true;
			}
		}
		return false;
	}

	public void showDurationRange() {

		// Same start-to-end difference as the manual save, but here it is only shown as a toast,
		// or as an error when negative.
		long gecen = Long.parseLong(dataHelper.parseDateOrNow(bitisTarih.getText() + " " + bitisSaat.getText())) -
				Long.parseLong(dataHelper.parseDateOrNow(baslaTarih.getText() + " " + baslaSaat.getText()));

		if (gecen < 0) {
			new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
					.setTitleText(getString(R.string.No_Vehicle))
					.setContentText(getString(R.string.gelecekteBaslayamaz)).show();
		} else {

			Toast.makeText(this, dataHelper.formatDuration(gecen) + "", Toast.LENGTH_SHORT).show();

		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		// From API 33, notifications need a runtime permission. A dialog explains this first, then
		// the request runs with code 1 when the user confirms.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
				new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
						.setTitleText("Bildirim izni")
						.setCustomImage(R.drawable.alert_video)
						.setContentText(getString(R.string.yedeklemeYukleme))
						.setConfirmClickListener(sweetAlertDialog -> {
							// Request permission from the user
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
							sweetAlertDialog.dismissWithAnimation();
						})
						.show();
			}
		}


		//Register BroadcastReceiver
		//to receive event from our service
		receiver = new TimerReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("UPDATE_CR_emzirme");
		intentFilter.addAction("DURDUR_emzirme");



		// From API 33, RECEIVER_NOT_EXPORTED means broadcasts from other apps are not delivered to this
		// receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, intentFilter, RECEIVER_NOT_EXPORTED); else registerReceiver(receiver, intentFilter);

	}

	/**
	 * UPDATE_CR_emzirme carries the elapsed milliseconds as a string, which becomes the new sure
	 * value and is shown at once. DURDUR_emzirme only shows a toast.
	 */
	private class TimerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String serviceMessage = intent.getAction();
			if (serviceMessage.equals("UPDATE_CR_emzirme")) {
				sure = intent.getStringExtra("KEY_INT_FROM_SERVICE_emzirme");
				Log.d("sayac degeri", sure.toString());
				showDuration();
			} else if ("DURDUR_emzirme".equals(serviceMessage)) {
				Toast.makeText(emzirme.this, getString(R.string.service_stoped), Toast.LENGTH_LONG).show();
			}
		}
	}


	/**
	 * Looks up the label for the current side id through the dao. Any exception during the lookup
	 * falls back to the default string.
	 */
	public String getSideName() {
		String plaka;
		try {
			plaka = dao.getVehicleValue(emzirmeturuSolSag, "arac");
		} catch (Exception ex) {
			// Fall back to the default name
			plaka = getString(R.string.No_Vehicle);
		}
		return plaka;

	}


	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the registration in onStart, so each receiver instance is registered once and
		// removed once.
		unregisterReceiver(receiver);
	}
}
