/*
 * Shows counts for one profile as three grouped bar series under a line of totals, with a total
 * and a per-day average. onCreate opens both stores and resolves the profile id. onCreateView
 * binds the views, builds labels and chart for 7 days, then checks the 7-day button. Each range
 * change updates the period text, rebuilds labels, clears the chart and runs setupChart again.
 * setupChart calls buildLineData, which resets totalValue and fills the summary texts, then
 * buildBarData. Each builder issues one RecordStore query per slot and series, fills gaps with
 * zero and installs the x-axis formatter for the range.
 */
package app.charts;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment;
import com.github.mikephil.charting.components.Legend.LegendOrientation;
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import com.calrefen.bebektakibi.siniflar.CustomGrafik.MyValueFormatter;
import com.calrefen.bebektakibi.siniflar.CustomGrafik.MyAxisValueFormatter;
import app.tracker.RecordStore;
import com.calrefen.bebektakibi.grafik.MyXAxisDateArrayFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DiaperStatsFragment extends Fragment implements OnChartValueSelectedListener {

	private String[] dayLabels;

	private String[] monthLabels;

	private View rootView;

	/**
	 * Opened in onCreate and closed in onDestroy; it is also used to look up a type id for every
	 * bar query.
	 */
	DAO dao=null;

	/**
	 * Id string passed to every RecordStore query, resolved once in onCreate.
	 */
	String profileId;

	Typeface typeface;

	/**
	 * Selected span in days: 7, 30 or 180. 180 is at least 170, so it uses the twelve-slot monthly
	 * branch.
	 */
	int rangeDays=7;

	CardView summaryCard;

	CardView chartCard;

	/**
	 * Opened for writing in onCreate and closed in onDestroy; every query cursor comes from it.
	 */
	RecordStore database;

	private CombinedChart chart;

	private TextView headerText,periodText,labelText,averageText,subtitleText,totalText;

	RadioGroup rangeGroup;

	RadioButton sevenDayButton,thirtyDayButton,yearButton;
	
	/**
	 * Sum of the line series values, reset at the start of each buildLineData call.
	 */
	private float totalValue=0f;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dao=new DAO(getActivity());

		// The DAO must be open before getVehicleId is called below.
		dao.openDatabase();

		database=new RecordStore(getActivity());

		database.openWritableDb();
		
		profileId=String.valueOf(dao.getVehicleId("bez"));

		//font
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After these closes no query may run, so nothing may rebuild the chart once the fragment
		// is destroyed.
		dao.close();
		database.close();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_main_switching,container, false);
		rangeGroup=(RadioGroup) rootView.findViewById(R.id.rangeGroup);
		sevenDayButton=(RadioButton) rootView.findViewById(R.id.re7);
		thirtyDayButton=(RadioButton) rootView.findViewById(R.id.re30);
		yearButton=(RadioButton) rootView.findViewById(R.id.re6ay);
		headerText=(TextView) rootView.findViewById(R.id.header);
		periodText=(TextView) rootView.findViewById(R.id.periodText);
		labelText=(TextView) rootView.findViewById(R.id.label);
		averageText=(TextView) rootView.findViewById(R.id.average);
		subtitleText=(TextView) rootView.findViewById(R.id.subtitle);
		totalText=(TextView) rootView.findViewById(R.id.total);
		summaryCard=(CardView)rootView.findViewById(R.id.summaryLayout);
		chartCard=(CardView)rootView.findViewById(R.id.chartLayout);
		chartCard.setVisibility(View.VISIBLE);
		chart = (CombinedChart) rootView.findViewById(R.id.chart1);
		
		//translate strings

		sevenDayButton.setText("7 "+getString(R.string.days));

		thirtyDayButton.setText("1 "+getString(R.string.month));

		// This button selects 180 days, which plots twelve monthly slots.
		yearButton.setText("6 "+getString(R.string.month));

		headerText.setText(getString(R.string.change_stats));

		periodText.setText(getString(R.string.x_of_days, String.valueOf(rangeDays)));

		labelText.setText(getString(R.string.total));

		subtitleText.setText(getString(R.string.change_daily));

		// select range
		rangeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than the first two falls through to 180.
				if(checkedId==R.id.re7)
					rangeDays=7;
				else if(checkedId==R.id.re30)
					rangeDays=30;
				else
					rangeDays=180;

				periodText.setText(getString(R.string.x_of_days, String.valueOf(rangeDays)));

				// Labels are rebuilt before setupChart, which reads them for the new range.
				loadLabels();

				// Values and chart data are both cleared before setupChart sets fresh data.
				chart.clearValues();

				chart.clear();
				// redraw
				setupChart();

				chart.invalidate();


			}
		});

		loadLabels();
		
		setupChart();
		
		// If the button is not yet checked, this fires the listener, which rebuilds the chart
		// again for 7 days; if the layout already checks it, nothing changes.
		sevenDayButton.setChecked(true);

		return rootView;

	}
	
	//initialize chart
	private void setupChart()
	{
		chart.getDescription().setEnabled(false);

		chart.setBackgroundColor(Color.WHITE);

		// Touch and both scale axes are disabled, so the chart only displays.
		chart.setTouchEnabled(false);

		chart.setScaleXEnabled(false);

		chart.setScaleYEnabled(false);

		chart.setDrawGridBackground(false);
		
		chart.setDrawBarShadow(false);
		
		chart.setDrawValueAboveBar(true);
		
		chart.setHighlightFullBarEnabled(true);

		chart.setGridBackgroundColor(getResources().getColor(R.color.BG));

		// draw bars behind lines
		chart.setDrawOrder(new DrawOrder[] {

				DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.CANDLE, DrawOrder.LINE, DrawOrder.SCATTER

		});

		Legend l = chart.getLegend();


		l.setWordWrapEnabled(true);

		l.setVerticalAlignment(LegendVerticalAlignment.BOTTOM);

		l.setHorizontalAlignment(LegendHorizontalAlignment.CENTER);

		l.setOrientation(LegendOrientation.HORIZONTAL);

		l.setDrawInside(false);


		chart.getAxisRight().setEnabled(false);

		AxisBase leftAxis = chart.getAxisLeft();

		leftAxis.setDrawGridLines(false);

		leftAxis.setValueFormatter(new MyAxisValueFormatter("adet"));

		leftAxis.setAxisMinimum(0f);




		XAxis xAxis = chart.getXAxis();

		xAxis.setPosition(XAxisPosition.BOTTOM);

		// Starting half a slot early centres the first group on x 0, matching the -0.5 start given
		// to groupBars.
		xAxis.setAxisMinimum(-0.5f);

		xAxis.setGranularity(1f);

		// The build methods called next replace this formatter with day or month labels.
		xAxis.setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));

		CombinedData data = new CombinedData();

		// The line is built first, so totalValue and the summary texts are set before the bars.
		data.setData(buildLineData(rangeDays));

		data.setData(buildBarData(rangeDays));

		data.setValueTypeface(typeface);

		data.setValueFormatter(new MyValueFormatter("adet"));
		
		// getXMax needs both series in place; the extra half slot mirrors the -0.5 minimum.
		xAxis.setAxisMaximum(data.getXMax() + 0.5f);

		chart.setData(data);

		chart.invalidate();
		
	}
	

	
	//build data of chart
	private BarData buildBarData(int rDays)
	{
		  ArrayList<BarEntry> entries1=new ArrayList<>();
		  ArrayList<BarEntry> entries2=new ArrayList<>();
		  ArrayList<BarEntry> entries3=new ArrayList<>();


    	  // The 170 cutoff separates the 7- and 30-day spans from the 180-day span.
    	  if(rDays < 170){//30 ve 7 günlük grafiklerde
  		
  			// i counts down, so with rangeDays 30, i=29 queries offset -29 at x 0 and i=0 queries
  			// today at x 29.
  			for(int i=rDays-1;i>=0;i--){

  				//fetch data from database and put in to chart
  				Cursor cursor1=database.querCountOnDay(profileId,-i,dao.getVehicleId("BezCisli"));

  				// A missing row gets a zero entry so all three sets keep one entry per slot and
  				// the groups line up.
  				if(cursor1.moveToFirst())
  					entries1.add(new BarEntry((rangeDays-1)-i, cursor1.getLong(cursor1.getColumnIndex("sure"))));

  				else
  					entries1.add(new BarEntry((rangeDays-1)-i, 0));
  				
  				cursor1.close();
  				Cursor cursor2=database.querCountOnDay(profileId,-i,dao.getVehicleId("BezKakali"));

  				if(cursor2.moveToFirst())
  					entries2.add(new BarEntry((rangeDays-1)-i, cursor2.getLong(cursor2.getColumnIndex("sure"))));

  				else
  					entries2.add(new BarEntry((rangeDays-1)-i, 0));
  				
  				cursor2.close();
				Cursor cursor3=database.querCountOnDay(profileId,-i,dao.getVehicleId("BezKarisik"));

				if(cursor3.moveToFirst())
					entries3.add(new BarEntry((rangeDays-1)-i, cursor3.getLong(cursor3.getColumnIndex("sure"))));

				else
					entries3.add(new BarEntry((rangeDays-1)-i, 0));

				cursor3.close();

			}

  			chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));

    	  }else{//180 günlük grafikte
    		
    		  // Twelve monthly slots, with i=11 at x 0 and the current month at x 11, even for the
    		  // 180-day range.
    		  for(int i=11;i>=0;i--){
    			  
    			  Cursor cursor1=database.queryMonthlyCountByType(profileId,-i,dao.getVehicleId("BezCisli"));

    			  if(cursor1.moveToFirst())
    				  entries1.add(new BarEntry(11-i, cursor1.getLong(cursor1.getColumnIndex("sure"))));

    			  else
    				  entries1.add(new BarEntry(11-i, 0));

    			  cursor1.close();

    			  Cursor cursor2=database.queryMonthlyCountByType(profileId,-i,dao.getVehicleId("BezKakali"));

    			  if(cursor2.moveToFirst())
					  entries2.add(new BarEntry(11-i, cursor2.getLong(cursor2.getColumnIndex("sure"))));

				  else
					  entries2.add(new BarEntry(11-i, 0));

				  cursor2.close();

				  Cursor cursor3=database.queryMonthlyCountByType(profileId,-i,dao.getVehicleId("BezKarisik"));

				  if(cursor3.moveToFirst())
					  entries3.add(new BarEntry(11-i, cursor3.getLong(cursor3.getColumnIndex("sure"))));

				  else
					  entries3.add(new BarEntry(11-i, 0));

				  cursor3.close();
				  
    		  }
    		  
    		  chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(monthLabels));
    		  
    	  }

		  // Legend labels for these three sets are literal strings, not resources.
		  BarDataSet set1 = new BarDataSet(entries1,"Çişli");

		  set1.setColor(Color.rgb(60, 220, 78));

		  set1.setValueTextColor(Color.rgb(60, 220, 78));

		  set1.setValueTextSize(11f);

		  set1.setAxisDependency(AxisDependency.LEFT);

		  BarDataSet set2 = new BarDataSet(entries2,"Kakalı");

		  set2.setColors(Color.rgb(61, 165, 255));

		  set2.setValueTextColor(Color.rgb(61, 165, 255));

		  set2.setValueTextSize(11f);

		  set2.setAxisDependency(AxisDependency.LEFT);
		  
		  BarDataSet set3 = new BarDataSet(entries3,"Karışık");

		  set3.setColors(Color.rgb(61, 55, 0));

		  set3.setValueTextColor(Color.rgb(61, 165, 255));

		  set3.setValueTextSize(11f);

		  set3.setAxisDependency(AxisDependency.LEFT);


          BarData d = new BarData(set1,set2,set3);

		  // Group width is 3 × (0.29 + 0.02) + 0.07 = 1.0, so each group of three bars fills one x
		  // unit.
		  float barWidth = 0.29f;

		  float groupSpace = 0.07f;

		  float barSpace = 0.02f;


		  d.setBarWidth(barWidth);

		  // Starting at -0.5 with one-unit groups puts group k between k-0.5 and k+0.5, under the
		  // line point at x k.
		  d.groupBars(-0.5f, groupSpace, barSpace);

		  return d;
	}
	
	//add line value to chart
	
	//build data of chart
	private LineData buildLineData(int rDays)
	{

		// Reset so the total reflects only this build.
		totalValue=0f;
		
		LineData d = new LineData();

		ArrayList<Entry> entries=new ArrayList<>();

    	   if(rDays < 170){//30 ve 7 günlük grafiklerde
    		
 			for(int i=rDays-1;i>=0;i--){
 				
 				//fetch data from database and put in to chart
 				Cursor cursor=database.queryCountForTypesOnDay(profileId,-i);

 				if(cursor.moveToFirst()){
 					// The count is read as a long and widened to float for the entry and the
 					// running total.
 					float value=cursor.getLong(cursor.getColumnIndex("sure"));
 					entries.add(new Entry((rangeDays-1)-i, value));
 					totalValue+=value;
 				}
 				else
 					entries.add(new Entry((rangeDays-1)-i, 0));
 				cursor.close();
 			}
 			
 			chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));
 			

 		}else{//180 günlük grafikte
 			
 			for(int i=11;i>=0;i--){

 				Cursor cursor=database.queryMonthlyCountForType(profileId,-i);

 				if(cursor.moveToFirst()){
 					float value=cursor.getLong(cursor.getColumnIndex("sure"));
 					entries.add(new Entry(11-i, value));
 					totalValue+=value;
 				}
 				else
 					entries.add(new Entry(11-i, 0));	

 				cursor.close();

 			}

 			chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(monthLabels));

 		}
    	   
 		LineDataSet set=new LineDataSet(entries,getString(R.string.total_changes));

 		set.setColor(getResources().getColor(R.color.line));

 		set.setLineWidth(2.5f);

 		set.setCircleColor(getResources().getColor(R.color.line2));

 		set.setCircleHoleRadius(2f);

 		set.setMode(LineDataSet.Mode.CUBIC_BEZIER);

 		set.setDrawValues(true);

 		set.setValueTextSize(10f);

 		set.setValueTextColor(getResources().getColor(R.color.black));

 		set.setAxisDependency(AxisDependency.LEFT);

 		d.addDataSet(set);
 		
 		//put summary data
 		totalText.setText(String.valueOf((int)totalValue));

		// The divisor comes from RecordStore.averageDayCount for the selected range, not from
		// rangeDays itself; formatting follows the default locale.
		averageText.setText(String.format("%.1f", totalValue/RecordStore.averageDayCount(rangeDays)));

		return d;
	}
	
	private void loadLabels()
    {
    	// Resized on each call because the label count must equal the current rangeDays.
    	dayLabels =new String[rangeDays];

    	Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);

    	for(int i=0;i<rangeDays;i++){

    		// Filling from the end puts today at index rangeDays-1, matching the x position of
    		// today's entries.
    		dayLabels[(rangeDays-1)-i]=database.formatShortDayLabel(getActivity(), calendar.getTimeInMillis());

    		calendar.add(Calendar.DATE,-1);

        }


        // Always twelve, since the monthly branch always plots twelve slots.
        monthLabels=new String[12];

        Calendar cal= new GregorianCalendar();

        cal.setTime(new Date());

        for (int j=0;j<12;j++) {
        	// MMM yields the default locale's month abbreviation, with the current month stored at
        	// index 11.
        	monthLabels[11-j] = new SimpleDateFormat("MMM").format(cal.getTime());
            cal.add(Calendar.MONTH, -1);
        }
    	    	
    }
	
	/**
	 * Both listener callbacks are required by the interface and do nothing.
	 */
	@Override
	public void onValueSelected(Entry e, Highlight h) {//seçim olduğunda	

	}

	@Override
	public void onNothingSelected() {//hiç bir değer seçili değilse
		
	}
	
}
