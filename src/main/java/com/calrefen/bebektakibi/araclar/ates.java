/*
 * Lists the recent records of the kind held in pageSize, grouped under day headers, with a
 * collapsible footer form for adding a record from a date, a time, two number pickers and a note.
 * onResume and every change go through refreshList, which clears items, refills it through
 * loadRecords and toggles the empty-state text. Saving inserts a row through RecordStore and
 * collapses the footer. Scrolling down also collapses the footer, while scrolling back to the top
 * or pressing back expands it again. A long press offers editing through RecordEditDialog or
 * deleting the row, and a banner ad is shown when RecordStore enables ads.
 */
package com.calrefen.bebektakibi.araclar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FeedingRecord;
import app.adapters.VehicleAdapter;
import app.dialogs.RecordEditDialog;
import app.tracker.RecordStore;
import org.joda.time.format.DateTimeFormat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrefen.bebektakibi.R;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.calrefen.bebektakibi.database.DAO;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ates extends androidx.appcompat.app.AppCompatActivity {

	/**
	 * This list is shared with the adapter and is cleared and refilled in place, so the adapter
	 * keeps the same reference.
	 */
	List<Object> items=new ArrayList<Object>();
	RecyclerView recyclerView;
	DAO dao;
	RecordStore helper;


	/**
	 * Passed as the first argument to queryRecentRecords, insertSureRecord and showRecordDialog.
	 */
	int pageSize = 10;
	FeedingRecord lastItem;
	VehicleAdapter adapter;

	String operation="";

	/**
	 * Starts as the parsed "arac_id" extra and is overwritten by a long press before the edit or
	 * delete action reads it.
	 */
	int recordId;
	CardView cardView;
	TextView titleView;
	LinearLayout contentLayout;
	LinearLayout emptyLayout;
	LinearLayout footerLayout;

	RecordEditDialog editor;

	/**
	 * Appends up to dao.defaultCount rows of type pageSize to items, so callers clear the list first.
	 * Any error is swallowed and leaves whatever rows were already added.
	 */
	private void loadRecords() {
		try {
			// An error from a missing column or a bad row ends the reading early, but the cursor
			// is still closed afterwards.
			Cursor c = helper.queryRecentRecords(pageSize,dao.defaultCount);
			int id;int type;String typeName;String desc;
			String duration;String time;String temp;String icon;
			try {
				// Holds the date label of the previous row, so a row becomes a header only when
				// its label differs from the one just before it.
				String date="11";
				while(c.moveToNext()) {
					id = c.getInt(c.getColumnIndex("_id"));
					type = c.getInt(c.getColumnIndex("tur"));
					typeName = c.getString(c.getColumnIndex("arac_adi"));
					desc = c.getString(c.getColumnIndex("notu"));
					double sureDbl = c.getDouble(c.getColumnIndex("sure"));
					Long bit = c.getLong(c.getColumnIndex("tarih_bit"));
					Long bas = c.getLong(c.getColumnIndex("tarih_bas"));
					String deger = c.getString(c.getColumnIndex("deger"));
					icon = c.getString(c.getColumnIndex("resim"));
					// A start-end range is shown only when both the start time and sure are
					// positive; otherwise only the end time is formatted.
					if(bas>0&&sureDbl>0){
						time= helper.formatTimestamp(String.valueOf(bas),"saat")+" - "+ helper.formatTimestamp(String.valueOf(bit),"saat");
					}else{
						time= helper.formatTimestamp(String.valueOf(bit),"saat");
					}
					// sure is shown as a temperature, so 37.5 becomes "37.5 °C".
					temp=String.valueOf(sureDbl+" °C");
					boolean header=false;
					if(helper.formatTimestamp(String.valueOf(bit),"tarih").equals(date)){
					}else{
						header = true;
						date=helper.formatTimestamp(String.valueOf(bit),"tarih");
					}
					lastItem = new FeedingRecord(String.valueOf(id), deger, desc, RecordStore.formatElapsed(bit, this), time,temp, icon, header ? 1 : 0,  helper.formatDayLabel(getApplicationContext(), bit));
					items.add(lastItem);
				}
			}catch (Exception e) {}
			c.close();

		} catch (Exception e) {}
	}
	/**
	 * Converts the container width from pixels to dp for an adaptive anchored banner. Here
	 * widthPixels holds the display density, so a 1080 px container at density 2.625 gives 411 dp.
	 */
	private AdSize getAdSize() {

		// Determine the screen width (less decorations) to use for the ad width.
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);

		Display display = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.density;

		float adWidthPixels = adContainerView.getWidth();

		// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}

		int adWidth = (int) (adWidthPixels / widthPixels);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
	/**
	 * Each call puts a fresh AdView in place of whatever the container held. Its size is set
	 * before loadAd and depends on the container's measured width.
	 */
	public void loadBannerAd() {
		AdView mAdView = (AdView) findViewById(2131363260);

		FrameLayout bannerAdLayout = (FrameLayout) findViewById(R.id.ad_view_container);
		bannerAdLayout.setVisibility(View.VISIBLE);

		AdView adView = new AdView(this);
		adView.setAdUnitId(getString(2131951763));
		bannerAdLayout.removeAllViews();
		bannerAdLayout.addView(adView);

		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}
			@Override
			public void onAdFailedToLoad(LoadAdError errorCode) {

			}
		});
	}//BANNER
	NumberPicker hourPicker,minutePicker;

	public String twoDigits(int n)  {
		return (n<=9) ? ("0"+n) : String.valueOf(n);
	}

	/**
	 * Clearing must come first because loadRecords only appends. The empty-state view is then
	 * chosen from the adapter's count after the reload.
	 */
	public void refreshList(){
		items.clear();
		loadRecords();
		recyclerView.scrollToPosition(0);
		adapter.notifyDataSetChanged();

		TextView bos = (TextView)findViewById(2131364539);
		if(recyclerView.getAdapter().getItemCount()==0) {
			bos.setVisibility(View.VISIBLE);
		}else {
			bos.setVisibility(View.GONE);
		}
	}
	private MaterialEditText dateField;
	private MaterialEditText timeField;
	private MaterialEditText descField;
	private BootstrapButton saveButton;

	/**
	 * Both fields open a picker instead of the keyboard when they gain focus. After a choice or a
	 * cancel, focus moves to saveButton, so the field can gain focus again and reopen its picker
	 * on the next tap.
	 */
	public void setupPickers() {
		dateField.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus){

				if(hasFocus){
				 	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(dateField.getWindowToken(),0);
					imm.hideSoftInputFromWindow(timeField.getWindowToken(),0);
					dateField.setTextIsSelectable(true);
					if (hasFocus) {

						// The dialog is seeded from the field's dd.MM.yyyy text: part 2 is the
						// year, part 1 minus 1 is the zero-based month that DatePicker expects,
						// and part 0 is the day. Text without three numeric parts makes parseInt
						// or the index throw.
						final DatePickerDialog dialog = new DatePickerDialog(ates.this,2132018479, new DatePickerDialog.OnDateSetListener(){
							@Override
							public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
								// The month is shifted back to 1-based and padded, so the field
								// keeps the dd.MM.yyyy form that the next seeding and the save
								// parser need.
								dateField.setText(twoDigits(dayOfMonth) + "." + twoDigits(month + 1) + "." + year);
								try {

									

							 		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								  	imm.hideSoftInputFromWindow(dateField.getWindowToken(),0);//WindowToken for views attached to window
								} catch (Exception ex) {
								}
								dateField.clearFocus();
								saveButton.setFocusable(true);
								saveButton.setFocusableInTouchMode(true);
								saveButton.requestFocus();


							}
						}, Integer.parseInt(dateField.getText().toString().split("\\.")[2].toString()), Integer.parseInt(dateField.getText().toString().split("\\.")[1].toString()) - 1, Integer.parseInt(dateField.getText().toString().split("\\.")[0].toString()));
						dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface arg0) {
								dateField.clearFocus();
								saveButton.setFocusable(true);
								saveButton.setFocusableInTouchMode(true);
								saveButton.requestFocus();
							}
						});
						// The extra second keeps today selectable while later days are blocked.
						dialog.getDatePicker().setMaxDate(System.currentTimeMillis()+1000);
						dialog.show();

					}
				}
			}
		});


		timeField.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus){


				if(hasFocus){
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(timeField.getWindowToken(),0);
					timeField.setTextIsSelectable(true);
					final Calendar c = Calendar.getInstance();
					int hour = c.get(Calendar.HOUR_OF_DAY);
					int minute = c.get(Calendar.MINUTE);

					// The dialog opens in 24-hour mode at the time parsed from the field's HH:mm
					// text, not at the Calendar values read above.
					final TimePickerDialog dialog = new TimePickerDialog(ates.this,2132018479 ,new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hour, int minute) {
							timeField.setText( twoDigits(hour)+":"+twoDigits(minute));
				
				
							timeField.clearFocus();
							saveButton.setFocusable(true);
							saveButton.setFocusableInTouchMode(true);
							saveButton.requestFocus();
						}
						
					}, Integer.parseInt(timeField.getText().toString().split(":")[0].toString()), Integer.parseInt(timeField.getText().toString().split(":")[1].toString()), true);
					dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							saveButton.setFocusable(true);
							saveButton.setFocusableInTouchMode(true);
							saveButton.requestFocus();
						}
					});

			
			
					// Passing the dialog itself as the click listener keeps its own button
					// handling, so the relabelled positive button still delivers onTimeSet.
					dialog.setButton(TimePickerDialog.BUTTON_POSITIVE,
							getString(2131952366), dialog);
					dialog.setButton(TimePickerDialog.BUTTON_NEGATIVE,
							getString(2131952009), dialog);
			
					dialog.show();

				}
			}
		});
		
	}
	/**
	 * The first back press re-expands a collapsed footer and reloads the list instead of leaving.
	 * Only a back press while the footer is shown finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		if(!footerVisible){

			dao.expandView(footerLayout);
			refreshList();
			footerVisible=true;

		}else{
			finish();
	}
}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);


		dao = new DAO(this);
		dao.openDatabase();
		helper = new RecordStore(this);
		helper.openWritableDb();
		// The theme is applied before setContentView, because a theme set after inflation does not
		// restyle views that already exist.
		int tema=helper.getTheme(this);
		setTheme(tema);
		
		setContentView(2131558450);
		
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		editor = new RecordEditDialog(this);


				// With ads enabled, either the fixed AdManager banner is shown and hidden again if
				// loading fails, or an adaptive banner is built in code.
				if(helper.isAdEnabled()) {

					if (dao.isBanner100AdEnabled(this)) {
						try {
							final AdManagerAdView c = (AdManagerAdView) findViewById(2131361881);
							c.setVisibility(View.VISIBLE);
							AdManagerAdRequest adRequest2 = new AdManagerAdRequest.Builder().build();
							c.loadAd(adRequest2);
							c.setAdListener(new AdListener() {
								@Override
								public void onAdFailedToLoad(LoadAdError errorCode) {
									c.setVisibility(View.GONE);
								}
							});
						} catch (Exception e) {

						}

					} else {
						loadBannerAd();
					}

				}




		Intent myIntent = getIntent();
		
		
		 // The caller must send "arac_id" as a numeric string; a missing or non-numeric extra
		 // makes parseInt throw during startup.
		 recordId = Integer.parseInt(myIntent.getStringExtra("arac_id"));
		 operation = myIntent.getStringExtra("islem");


		 hourPicker = findViewById(2131364384);
		 minutePicker = findViewById(2131364386);
		 dateField = findViewById(2131362279);
		 timeField = findViewById(2131362275);
		 descField = findViewById(2131362273);
		 titleView = findViewById(2131364820);
		 cardView = findViewById(2131364629);
		 emptyLayout = findViewById(2131362136);
		 contentLayout = findViewById(2131364391);
		 footerLayout = findViewById(2131362237);
		 // The fields start at the current time and date, which also gives the pickers valid text
		 // to seed from.
		 timeField.setText(helper.formatNow("saat"));
		 dateField.setText(helper.formatNow("tarih"));


		saveButton = findViewById(2131365185);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				String dtStart =dateField.getText()+" "+ timeField.getText();
				String pattern = "dd.MM.yyyy HH:mm";
				// A row is inserted only when the text parses as dd.MM.yyyy HH:mm; parseDateTime
				// throws on any other text, so nothing after it runs then.
				if(DateTimeFormat.forPattern(pattern).parseDateTime(dtStart)!=null){
					// The value joins both pickers with a dot, so 37 and 5 are stored as "37.5".
					// The timestamp comes from parseDateOrNow on the same date and time text.
					helper.insertSureRecord(pageSize,descField.getText().toString(),String.valueOf( hourPicker.getValue()+"."+minutePicker.getValue()),Long.parseLong( helper.parseDateOrNow(dateField.getText()+" "+ timeField.getText().toString()))) ;
				}

				
				descField.setText("");
				refreshList();
	
				dao.showSnackbar(ates.this,getString(2131952024),3000, 2131231473);

				// footerVisible must be updated together with collapseView, so that the scroll
				// listener and back handling see the new state.
				dao.collapseView(footerLayout);
				footerVisible=false;
			}
		});

		
		recyclerView = (RecyclerView) findViewById(2131363255);

    		
    // Layout Manager Belirt
    		recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Item Animator Belirt
    		recyclerView.setItemAnimator(new DefaultItemAnimator());
    // Adapter İle Verileri Tanıt
    		adapter = new VehicleAdapter(this,items, new VehicleAdapter.VehicleClickListener() {
    			@Override
    			public void onItemClick(View view, int position) {
    			}
    		
    			@Override
    			public void onItemLongClick(View view, int position) {
    				// recordId now holds the database id of the long-pressed row, and both dialog
    				// actions use that value.
    				recordId=position;
				 	// Confirm opens the edit dialog for recordId. The cancel button labelled
				 	// "Sil!" deletes that id from the "veriler" table and reloads the list.
				 	new SweetAlertDialog(ates.this, SweetAlertDialog.WARNING_TYPE)
	          				.setTitleText(getString(2131951825))
	          				.setConfirmText(getString(2131951905))
	          				.setConfirmClickListener(new  SweetAlertDialog.OnSweetClickListener() {
	            				@Override
	            				public void onClick(SweetAlertDialog sDialog) {
				 					editor.showRecordDialog(2131558454, "ates_duzenle", "", recordId,pageSize,"");
	               
	                				sDialog.dismissWithAnimation();
	            				}
	        				})
	        				.setCancelButton ("Sil!", new SweetAlertDialog.OnSweetClickListener() {
	                			@Override
	                			public void onClick(SweetAlertDialog sDialog) {
									 	helper.deleteRow(String.valueOf(recordId),"veriler");

	               
	                    				sDialog.dismissWithAnimation();
										dao.showSnackbar(ates.this,getString(2131951798),3000,  2131231165);

										refreshList();
	                			}
	            				})
	        					.show();
				 	

    			}
    		});
    recyclerView.setAdapter(adapter);

			// This runs before onResume has loaded any rows, so the empty text shows at first and
			// refreshList updates it later.
			TextView bos = (TextView)findViewById(2131364539);
			if(adapter.getItemCount()==0) {
				bos.setVisibility(View.VISIBLE);
			}else {
				bos.setVisibility(View.GONE);
			}

			// A downward scroll of more than 5 px collapses the footer and sets enable. When
			// scrolling stops with the first item at the top and the last delta negative, the
			// footer expands once. For example, dy 12 collapses it, and a later stop at the top
			// after dy -8 expands it again.
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				boolean enable=false;
				int dy=0;
				@Override
				public void onScrollStateChanged(RecyclerView view, int newState) {
					super.onScrollStateChanged(view, newState);
					if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

						// check if the RecyclerView is scrolled to the top
						if (firstVisibleItemPosition == 0) {
							// after scrolling back up to the top, show the footer again
							if(!footerVisible&&dy<0&&enable){
								dao.expandView(footerLayout);
								footerVisible=true;
								enable=false;
							}

						}
					}
				}

				@Override
				public void onScrolled(RecyclerView view, int dx, int dy) {
					super.onScrolled(view, dx, dy);
					// Only the latest delta is kept; onScrollStateChanged reads it to know whether
					// the list was moving up when it settled.
					this.dy=dy;
					// Scrolling down: hide the footer
					if (dy > 5 && footerVisible) {
						dao.collapseView(footerLayout);

						footerVisible=false;
						enable=true;
					}
				}
			});
			setupPickers();


	}
	/**
	 * Shared by the save button, back handling and the scroll listener; it is true while the
	 * footer form is expanded.
	 */
	Boolean footerVisible=true;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The action-bar up arrow goes through the same back logic, so it also expands a
			// collapsed footer before leaving.
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public void onResume() {
    super.onResume();
		// The list is first filled here rather than in onCreate, and it is reloaded whenever the
		// activity comes back to the foreground.
		refreshList();
  }


  

}
