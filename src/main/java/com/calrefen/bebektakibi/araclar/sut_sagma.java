/*
 * Shows and records one kind of entry (vehicleId 7) with a quantity, note, date and time, and
 * lists recent entries of that kind. Three side buttons each choose a slot id and open a
 * bottom-sheet form; saving inserts a row through RecordStore and reloads the list. Reloads run in
 * LoadRecordsTask: loadRecords builds a fresh list on a background thread, and onPostExecute
 * copies it into the list the adapter displays. Panel state (panelOpen, activeButton) is shared by
 * the buttons, the save handler and the scroll listener, so each one that collapses or expands the
 * sheet also updates panelOpen.
 */
package com.calrefen.bebektakibi.araclar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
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

import app.tracker.RecordStore;
import app.adapters.FeedingRecord;
import app.adapters.VehicleAdapter;
import app.dialogs.RecordEditDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class sut_sagma extends AppCompatActivity {

	/**
	 * Category id passed to the record query, the insert, and the edit dialog, so listing and
	 * saving stay on the same kind of entry.
	 */
	int vehicleId = 7;
	DAO database;
	ImageButton buttonFirst, buttonSecond, buttonThird;
	LinearLayout bottomSheet,loadingIndicator;
	LinearLayout panelFirst, panelSecond, panelThird;
	ImageButton activeButton;
	/**
	 * Tracks whether the bottom sheet is expanded; togglePanel and the scroll listener both decide
	 * what to do from it.
	 */
	Boolean panelOpen = false;
	private BootstrapButton saveButton;
	private MaterialEditText dateField;
	private MaterialEditText timeField;
	private MaterialEditText noteField;
	private MaterialEditText quantityField;
	/**
	 * Holds the parsed "arac_id" extra at start and later the id of the long-pressed record.
	 */
	int selectedPosition;
	RecordStore feedingHelper;
	RecordEditDialog intentNavigator;
	RecyclerView recordList;
	VehicleAdapter feedingAdapter;
	private List<Object> records = new ArrayList<>();
	/**
	 * Written by loadRecords on the background thread and read by the task in the same thread;
	 * volatile makes the assignment visible across threads.
	 */
	private volatile List<Object> loadedRecords = new ArrayList<>();
	String action = "";
	/**
	 * Slot id sent with each insert; stays 48 until one of the three buttons replaces it with an
	 * id looked up from DAO.
	 */
	private int slotCount = 48;
	FeedingRecord currentRecord;

	/**
	 * Three cases when command is neither "kapat" nor "ac": closed sheet opens with this panel
	 * highlighted; open sheet with another button collapses, then after 300 ms highlights the new
	 * panel and expands again; open sheet with the same button collapses. Example: first button
	 * pressed (opens), second pressed (collapse, then reopen on second), second pressed again
	 * (closes).
	 */
	private void togglePanel(ImageButton button, LinearLayout panel, String command) {
		// Bu metot, butonlara basıldığında veya belirli komutlara göre panelin
		// açılıp/kapanmasını yönetir.
		if (command.equals("kapat")) {
			resetPanelColors();
			database.collapseView(bottomSheet);
			panelOpen = false;
			return;
		}
		if (command.equals("ac")) {
			resetPanelColors();
			database.expandView(bottomSheet);
			panelOpen = true;
			return;
		}
		TypedValue selectedTypedValue = new TypedValue();
		TypedValue defaultTypedValue = new TypedValue();

		// Theme attributes are resolved to resource ids so that ContextCompat.getColor can read
		// the actual color for the current theme.
		getTheme().resolveAttribute(R.attr.defaultPanel2Color, selectedTypedValue, true);
		getTheme().resolveAttribute(R.attr.defaultPanel1Color, defaultTypedValue, true);

		// Eğer panel kapalıysa açar
		if (!panelOpen) {
			resetPanelColors();
			database.expandView(bottomSheet);
			panel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), selectedTypedValue.resourceId));
			button.setBackgroundResource(2131231915);

			// Remembered so that the next press can tell a different button from a repeat press of
			// this one.
			activeButton = button;
			panelOpen = true;
			// Eğer panel açıkken farklı bir butona basılırsa panel önce kapanır, sonra açılır
		} else if (activeButton != button && panelOpen == true) {
			// The sheet is collapsed first and the new highlight is applied only in the delayed
			// Runnable, so the color change happens while the sheet is hidden.
			database.collapseView(bottomSheet);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					resetPanelColors();

					panel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), selectedTypedValue.resourceId));

					button.setBackgroundResource(2131231915);

					database.expandView(bottomSheet);
					quantityField.requestFocus();
				}
				// Panelin açılmasını biraz geciktirmek için bekleme süresi
			}, 300);

			// Set right away, not in the Runnable, so a press within the 300 ms delay already sees
			// the new button as active.
			activeButton = button;
			panelOpen = true;
			// Eğer panel açıkken aynı butona basılırsa sadece kapatılır
		} else {
			// activeButton is left unchanged; because panelOpen becomes false, the next press of
			// any button goes through the opening case.
			resetPanelColors();
			database.collapseView(bottomSheet);
			panel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), defaultTypedValue.resourceId));
			panelOpen = false;
		}
	}






	// Metod, veritabanından kayıt bilgilerini yüklemek için kullanılır.
	private void loadRecords() {
		// Rows are collected into a local list and published to loadedRecords only in finally, so
		// the field is reassigned once per load even when reading a row throws.
		List<Object> loaded = new ArrayList<>();
		Cursor cursor = null;
		try {
			// Araca ait kayıtları alın
			cursor = feedingHelper.queryRecentRecords(vehicleId, database.defaultCount);

			// Son görülen tarih; tarih başlığının gösterilip gösterilmeyeceğini belirler
			String differenceDay = "11";

			// Sorgudan döndürülen satırları işleyin
			while (cursor.moveToNext()) {
				// Mevcut satırdan gerekli bilgileri alın
				int vId = cursor.getInt(cursor.getColumnIndex("_id"));
				// Each column is looked up by name; the cursor's order decides the list order.
				int type = cursor.getInt(cursor.getColumnIndex("tur"));
				String recordName = cursor.getString(cursor.getColumnIndex("arac_adi"));
				String notu = cursor.getString(cursor.getColumnIndex("notu"));
				Long sure = cursor.getLong(cursor.getColumnIndex("sure"));
				Long bitisTarihi = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
				Long baslangicTarihi = cursor.getLong(cursor.getColumnIndex("tarih_bas"));
				int side = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
				String deger = cursor.getString(cursor.getColumnIndex("deger"));
				String imagePath = cursor.getString(cursor.getColumnIndex("resim"));

				// Zaman aralıklarını ve detayları formatlanmış şekilde alın
				String durationInfo = baslangicTarihi > 0 && sure > 0 ?
						feedingHelper.formatTimestamp(String.valueOf(baslangicTarihi), "saat") + " - " +
								feedingHelper.formatTimestamp(String.valueOf(bitisTarihi), "saat") : feedingHelper.formatTimestamp(String.valueOf(bitisTarihi), "saat");

				// The sure column is shown as the quantity, e.g. sure 120 becomes "120 ml".
				String timeDetails =  String.valueOf( sure + " ml");

				// Tarih değiştiyse headerDate değişkenini güncelleyin
				boolean headerDate = false;
				// A date header is set when this row's formatted day differs from the previous
				// row's. Example: rows on days A, A, B get headerDate 1, 0, 1. The first row gets
				// a header unless its formatted day equals the starting value of differenceDay.
				if (!feedingHelper.formatTimestamp(String.valueOf(bitisTarihi), "tarih").equals(differenceDay)) {
					// Yeni tarih değişikliğini işaretleyin ve tarihi güncelleyin
					headerDate = true;
					differenceDay = feedingHelper.formatTimestamp(String.valueOf(bitisTarihi), "tarih");
				}

				// Yeni bir kayıt nesnesi oluşturun ve gerekli bilgilerini atayın
				currentRecord = new FeedingRecord(String.valueOf(vId), deger, notu, RecordStore.formatElapsed(bitisTarihi,  this), durationInfo,
						timeDetails, imagePath, headerDate ? 1 : 0, feedingHelper.formatDayLabel(getApplicationContext(), bitisTarihi));

				// Öğeyi listeye ekleyin
				loaded.add(currentRecord);
			}


		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// Any exception inside the loop ends the loop, and the rows read up to that point are
			// still published here.
			loadedRecords = loaded;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// DAO and RecordStore are opened before setTheme, because the theme id comes from
		// RecordStore, and setTheme must run before setContentView so the layout is inflated with
		// that theme.
		database = new DAO(this);
		database.openDatabase();

		feedingHelper = new RecordStore(this);
		feedingHelper.openWritableDb();
		setTheme(feedingHelper.getTheme(this));
		setContentView(2131558462);
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		FirebaseAnalytics.getInstance(this).logEvent("sut_sagma_view", new Bundle());
		Log.d("avent", "sut_Sagma_view: ");
		intentNavigator = new RecordEditDialog(this);

		// Intent ile gelen verileri alın
		Intent intent = getIntent();
		// This throws if the "arac_id" extra is missing or is not a number. selectedPosition is
		// later overwritten by the id of the long-pressed record.
		selectedPosition = Integer.parseInt(intent.getStringExtra("arac_id"));
		// The "islem" extra is only stored in the action field.
		action = intent.getStringExtra("islem");



		// Reklamlar etkinse reklamı yükle
		if(feedingHelper.isAdEnabled()) {
			// When ads are enabled, one of two banner kinds is loaded: the Ad Manager view if DAO
			// reports it enabled, otherwise the plain AdView through loadBannerAd.
			if (database.isBanner100AdEnabled(this)) {

				try {
					// findViewById and view setup happen inside the try, so a failure here leaves
					// the screen without this banner instead of stopping onCreate.
					AdManagerAdView adView = findViewById(R.id.adManagerAdView);
					adView.setVisibility(View.VISIBLE);

					AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
					adView.loadAd(adRequest);

					adView.setAdListener(new AdListener() {
						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							// Reklam yüklenemezse reklam alanını gizle
							adView.setVisibility(View.GONE);
						}
					});
				} catch (Exception ignored) {
				}

			} else {
				loadBannerAd();
			}
		}

		// UI öğelerini başlatın
		dateField = findViewById(R.id.bez_mama_tarih_geri);
		timeField = findViewById(R.id.bez_mama_saat);
		noteField = findViewById(R.id.bez_mama_notu);
		quantityField = findViewById(R.id.bez_mama_miktar);

		buttonFirst = findViewById(R.id.btn_first);
		buttonSecond = findViewById(R.id.btn_second);
		buttonThird = findViewById(R.id.btn_third);


		saveButton = findViewById(R.id.sut_mama_btn_tamam);

		panelFirst = findViewById(R.id.panel_first);
		panelSecond = findViewById(R.id.panel_second);
		panelThird = findViewById(R.id.panel_third);

		bottomSheet = findViewById(R.id.bottom_sheet);
		// Fields start with the current time and date; setupFieldPickers later parses these same
		// strings to seed the pickers.
		timeField.setText(feedingHelper.formatNow("saat"));
		dateField.setText(feedingHelper.formatNow("tarih"));
		loadingIndicator = findViewById(R.id.loadingIndicator);

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Miktar alanı dolu mu kontrolü
				if (!isFieldEmpty(quantityField)) {

					// The entered date and time are joined as "date time" and turned into a
					// timestamp by parseDateOrNow, then parsed as a long. Integer.parseInt throws
					// on a quantity that is not a whole number, since isFieldEmpty checks only for
					// blank text.
					feedingHelper.insertAlarmedRecordWithSure(vehicleId, noteField.getText().toString(), Integer.parseInt(quantityField.getText().toString()),
							Long.parseLong(feedingHelper.parseDateOrNow(dateField.getText() + " " + timeField.getText())), database.getVehicleValue(slotCount, "arac"), slotCount);


					// Quantity and note are cleared, but date and time keep their values for the
					// next entry.
					quantityField.setText("");
					noteField.setText("");

					new SweetAlertDialog(sut_sagma.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(2131952366)).setContentText(getString(2131952024)).show();

					quantityField.setHintTextColor(Color.parseColor("#55ffffff"));

					quantityField.clearFocus();
					// The list reloads asynchronously, and the sheet is collapsed here without
					// going through togglePanel, so panelOpen is updated by hand.
					refreshList();
					database.collapseView(bottomSheet);
					panelOpen = false;
				} else {
					new SweetAlertDialog(sut_sagma.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(2131951983)).setContentText(getString(2131952158, quantityField.getHint())).show();

					// An empty quantity recolors its hint to flag the field; a successful save
					// resets it above.
					quantityField.setHintTextColor(getResources().getColor(2131100747));


				}
			}

		});
		buttonFirst.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each side button stores its own slot id before toggling, so the next save is
				// tagged with the slot of the last button pressed.
				slotCount = database.getVehicleId("solsagma");
				togglePanel(buttonFirst, panelFirst, "");
			}


		});
		buttonSecond.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				slotCount = database.getVehicleId("solveSagsagma");
				togglePanel(buttonSecond, panelSecond, "");
			}


		});
		buttonThird.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				slotCount = database.getVehicleId("sagsagma");
				togglePanel(buttonThird, panelThird, "");
			}


		});

		setupFieldPickers();


		recordList = findViewById(R.id.bez_degisimi_list);

		// RecyclerView'ı başlatın ve adaptörü atayın
		recordList.setLayoutManager(new LinearLayoutManager(this));
		recordList.setItemAnimator(new DefaultItemAnimator());
		feedingAdapter = new VehicleAdapter(this, records, new VehicleAdapter.VehicleClickListener() {
			@Override
			public void onItemClick(View v, int position) {
			}

			@Override
			public void onItemLongClick(View v, int position) {
				// The record id that the adapter passes is stored and passed to both the edit dialog
				// and the delete call.
				selectedPosition =  position;
				// Confirm opens the edit dialog for the stored record id; the cancel button
				// deletes the record from "veriler", reloads and shows a snackbar for 3000 ms.
				new SweetAlertDialog(sut_sagma.this, SweetAlertDialog.WARNING_TYPE)
						.setTitleText(getString(2131951825))
						.setConfirmText(getString(2131951905))
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								// Düzenleme penceresini aç
								intentNavigator.showRecordDialog(2131558454, "sagma_duzenle", "", selectedPosition,vehicleId,"");

								// SweetAlertDialog'ı kapat
								sDialog.dismissWithAnimation();
								// The list reloads as soon as the edit dialog is requested, not
								// when it closes; onResume reloads it again when the activity
								// resumes.
								refreshList();
							}
						})
						.setCancelButton(getString(2131952324), new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								feedingHelper.deleteRow(String.valueOf(selectedPosition),  "veriler");
								sDialog.dismissWithAnimation();
								refreshList();
								database.showSnackbar(sut_sagma.this, getString(2131952031), 3000, 2131231165);
							}
						})
						.show();
			}

		});
		recordList.setAdapter(feedingAdapter);

		// RecyclerView'ın scroll olayını dinle ve pencereyi kapat veya aç
		recordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// lastDy keeps the last scroll delta so the idle callback can tell whether the user
			// was scrolling up (negative) or down.
			int lastDy;
			boolean panelReopenNeeded = false; // Panel açma ihtiyacı var mı takip eden bayrak

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Scroll durduğunda pozisyonu kontrol et
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					LinearLayoutManager layoutManager = (LinearLayoutManager) recordList.getLayoutManager();
					int currentScrollPosition = layoutManager.findFirstVisibleItemPosition();

					// Listenin en üstünde olduğumuzda, panel kapalıysa ve geri açılması gerekiyorsa
					if (currentScrollPosition == 0 && !panelOpen && lastDy < 0 && panelReopenNeeded) {
						database.expandView(bottomSheet);
						panelOpen = true;
						panelReopenNeeded = false; // İşlem tamamlandı, bayrağı sıfırla
					}
				}

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastDy = dy; // Scroll yönünü takip et

				// Panel açık ve aşağı kaydırıyoruz, paneli kapat
				if (dy > 5 && panelOpen) {
					database.collapseView(bottomSheet);
					panelOpen = false;
					panelReopenNeeded = true; // Panelin geri açılması gerekecek
				}
			}
		});


	}

	// Kontroller için yardımcı yöntemler

	// Alanın boş olup olmadığını kontrol et
	private boolean isFieldEmpty(EditText field) {
		// Whitespace is trimmed first, so a field holding only spaces counts as empty.
		return field.getText().toString().trim().length() == 0;
	}

	// Banner reklamı yükle

	private void loadBannerAd() {
		// Used when ads are enabled but the Ad Manager banner is not.
		AdView adView = findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	// Tüm panellerin renklerini sıfırla
	private void resetPanelColors() {
		// Bu metot, tüm panellerin arka plan rengini sıfırlar.
		TypedValue defaultTypedValue = new TypedValue();
		// Every button and panel goes back to the default look, so only the one that togglePanel
		// highlights afterwards stands out.
		getTheme().resolveAttribute(R.attr.defaultPanel1Color, defaultTypedValue, true);
		buttonFirst.setBackgroundResource(2131231924);
		buttonSecond.setBackgroundResource(2131231924);
		buttonThird.setBackgroundResource(2131231924);
		panelThird.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), defaultTypedValue.resourceId));
		panelSecond.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), defaultTypedValue.resourceId));
		panelFirst.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), defaultTypedValue.resourceId));

	}

	// Tarih ve saat seçici dialoglarını ayarla
	private void setupFieldPickers() {
		// Both pickers open on focus rather than on click, so each handler clears focus or moves
		// it to the save button; focusing the field again then triggers the picker again.
		dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
					dateField.setTextIsSelectable(true);


					// The picker starts from the field's "dd.MM.yyyy" text: after splitting on
					// dots, index 2 is the year, 1 the month and 0 the day. The month is reduced
					// by one because DatePicker months are zero-based, and onDateSet adds one
					// back.
					final DatePickerDialog picker = new DatePickerDialog(sut_sagma.this, 2132018479, new DatePickerDialog.OnDateSetListener() {

						@Override

						public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth,
											  int selectedDay) {
							dateField.setText(padTwoDigits(selectedDay) + "." + padTwoDigits(selectedMonth + 1) + "."

									+ selectedYear);

							try {
								InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
							} catch (Exception ignored) {
							}
							dateField.clearFocus();
							saveButton.requestFocus();
						}

					}, Integer.parseInt(dateField.getText().toString().split("\\.")[2]), // current year

							Integer.parseInt(dateField.getText().toString().split("\\.")[1]) - 1, // current month

							Integer.parseInt(dateField.getText().toString().split("\\.")[0])); // current day


					picker.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {

							dateField.clearFocus();
							saveButton.requestFocus();
						}
					});

					// Limits the picker to dates up to now plus one second, so future days cannot
					// be chosen.
					picker.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);

					picker.show();

				}

			}

		});

		// Same focus-driven pattern for the time, with the "HH:mm" text split on ':' to seed the
		// hour and minute.
		timeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override

			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) {
					final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
					timeField.setTextIsSelectable(true);

					Calendar cal;

					cal = Calendar.getInstance();

					final int hour = cal.get(Calendar.HOUR_OF_DAY);

					final int minute = cal.get(Calendar.MINUTE);

					// The last argument makes the picker use a 24-hour clock, matching the HH:mm
					// text that padTwoDigits produces.
					TimePickerDialog picker = new TimePickerDialog(sut_sagma.this,

							2132018479, new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker picker, int selectedHour, int selectedMinute) {
							timeField.setText(padTwoDigits(selectedHour) + ":" + padTwoDigits(selectedMinute));
							timeField.clearFocus();
							saveButton.requestFocus();
						}

					}, Integer.parseInt(timeField.getText().toString().split(":")[0]),

							(Integer.parseInt(timeField.getText().toString().split(":")[1])), true);
					picker.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {

							saveButton.requestFocus();
						}
					});


					// The dialog is passed as its own click listener, so the positive button still
					// reaches onTimeSet after the button text is replaced.
					picker.setButton(DialogInterface.BUTTON_POSITIVE, getString(2131952366), picker);
					picker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(2131952009), picker);

					picker.show();


				}

			}

		});


	}

	// Zamanı iki haneli formatta string'e dönüştür
	public String padTwoDigits(int number) {

		// Values 0 to 9 get a leading zero, e.g. 7 gives "07" and 12 stays "12", so dates and
		// times keep fixed-width fields that the pickers can split again.
		return (number <= 9) ? ("0" + number) : String.valueOf(number);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The home (up) arrow enabled in onCreate is handled as a back press.
		if (id == android.R.id.home) {
			// Handle back button press
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}


	// Listeyi yenilemek için gereken kodlar
	public void refreshList() {

		// AsyncTask kullanarak veriyi başka bir iş parçacığında yükleyin
		new LoadRecordsTask().execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume also picks up changes made through the edit dialog.
		refreshList();
	}
	// AsyncTask, ağır işlerin arka planda yapılmasını sağlamak için kullanılır, bu sayede arayüz donmaz.
	private class LoadRecordsTask extends AsyncTask<Void, Integer, Void> {
		/**
		 * Reference to the list built by loadRecords, taken in doInBackground and read back on the
		 * UI thread in onPostExecute.
		 */
		private List<Object> resultRecords;

		@Override
		protected void onPreExecute() {
			// AsyncTask işlemi başlamadan önce çalışacak kodlar
			loadingIndicator.setVisibility(View.VISIBLE);
			// The list is emptied on the UI thread before the background load. The background load
			// fills a separate list, which replaces the contents in onPostExecute before the
			// adapter is notified again.
			records.clear();
			feedingAdapter.notifyDataSetChanged();
		}

		@Override
		protected Void doInBackground(Void... voids) {
			// AsyncTask işleminin ana kısmı, veritabanından veriler yüklenir
			loadRecords();
			// loadRecords assigns a new list on every run, so this reference points to the list
			// just built.
			resultRecords = loadedRecords;
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// AsyncTask işleminden sonra çalışacak kodlar
			records.clear();
			// The adapter's list is filled in place from the loaded rows, then notified.
			records.addAll(resultRecords);
			feedingAdapter.notifyDataSetChanged();
			// Scrolls to the top so the newest rows and the first date header are shown after each
			// reload.
			recordList.scrollToPosition(0);
			TextView emptyView = findViewById(R.id.bos_sonuc_var_txt);

			// The empty-result text is shown only when the adapter has no rows after the reload.
			if (recordList.getAdapter().getItemCount() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
			loadingIndicator.setVisibility(View.GONE);
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}

}
