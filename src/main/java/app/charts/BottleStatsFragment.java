/*
 * Shows a combined bar-and-line chart for one profile over a selectable range, with a total and a
 * daily average above it. onCreate opens the two stores and resolves the profile id. onCreateView
 * binds the views, then runs loadLabels and setupChart, and the range listener runs them again in
 * that order. setupChart asks buildLineData and buildBarData for the series. Each builder queries
 * RecordStore once per slot, fills gaps with zero and installs the x-axis formatter for the range.
 * buildLineData also resets and accumulates totalValue and writes the summary texts, so the views
 * must already be bound.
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

public class BottleStatsFragment extends Fragment implements OnChartValueSelectedListener {

	/**
	 * Short day labels indexed by x position, with the oldest day at 0 and today at rangeDays-1;
	 * loadLabels rebuilds them for the current range.
	 */
	private String[] dayLabels;

	/**
	 * Twelve month abbreviations, with the oldest at 0 and the current month at 11, used when the
	 * range takes the monthly branch.
	 */
	private String[] monthLabels;

	private View rootView;

	/**
	 * Opened in onCreate and closed in onDestroy; it must be open for the id lookup in onCreate.
	 */
	DAO dao=null;

	/**
	 * Id string passed to every RecordStore query, resolved once through dao in onCreate.
	 */
	String profileId;

	Typeface typeface;

	/**
	 * Selected span in days: 7, 30 or 360. Values below 170 give one chart slot per day; larger
	 * values give twelve monthly slots.
	 */
	int rangeDays=7;

	CardView summaryCard;

	CardView chartCard;

	/**
	 * Opened for writing in onCreate and closed in onDestroy; every query cursor comes from it.
	 */
	RecordStore database;

	private CombinedChart chart;

	TextView titleText,labelText,averageText,subtitleText,totalText,periodText;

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
		
		profileId=String.valueOf(dao.getVehicleId("biberon"));
		
		//font
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both stores are released here, so no query may run after the fragment is destroyed.
		dao.close();
		database.close();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_main_switching, container,
				false);

		rangeGroup=(RadioGroup) rootView.findViewById(R.id.rangeGroup);
		sevenDayButton=(RadioButton) rootView.findViewById(R.id.re7);
		thirtyDayButton=(RadioButton) rootView.findViewById(R.id.re30);
		yearButton=(RadioButton) rootView.findViewById(R.id.re6ay);

		periodText=(TextView)rootView.findViewById(R.id.periodText);
		titleText=(TextView)rootView.findViewById(R.id.header);
		summaryCard=(CardView)rootView.findViewById(R.id.summaryLayout);
		chartCard=(CardView)rootView.findViewById(R.id.chartLayout);
		chartCard.setVisibility(View.VISIBLE);
		chart = (CombinedChart) rootView.findViewById(R.id.chart1);
		labelText=(TextView) rootView.findViewById(R.id.label);
		averageText=(TextView) rootView.findViewById(R.id.average);
		subtitleText=(TextView) rootView.findViewById(R.id.subtitle);
		totalText=(TextView) rootView.findViewById(R.id.total);
		
		//translate strings

		sevenDayButton.setText("7 "+getString(R.string.days));

		thirtyDayButton.setText("1 "+getString(R.string.month));

		yearButton.setText("1 "+getString(R.string.year));

		titleText.setText(getString(R.string.breast_stats));


		// Shows the initial 7-day span; the listener rewrites it when the range changes.
		periodText.setText(getString(R.string.x_of_days, String.valueOf(rangeDays)));


		labelText.setText(getString(R.string.total_amount));

		subtitleText.setText(getString(R.string.daily_av_amount));


		// select range
		rangeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the first two falls through to the 360-day span.
				if(checkedId==R.id.re7)
					rangeDays=7;
				else if (checkedId==R.id.re30)
					rangeDays=30;
				else
					rangeDays=360;

				// Labels must be rebuilt before setupChart, which reads dayLabels and monthLabels
				// for the new range.
				loadLabels();

				setupChart();

				chart.invalidate();
				
				periodText.setText(getString(R.string.x_of_days, String.valueOf(rangeDays)));

			}
		});

		// Initial build with the default 7-day range, with labels first for the same reason as in
		// the listener.
		loadLabels();

		setupChart();

		return rootView;

	}
	
	//initialize chart
	private void setupChart()
	{
		chart.getDescription().setEnabled(false);

		chart.setBackgroundColor(Color.WHITE);

		chart.setDrawGridBackground(false);
		
		chart.setDrawBarShadow(false);
		
		chart.setHighlightFullBarEnabled(false);
		
		// With touch off, the chart is display-only.
		chart.setTouchEnabled(false);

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

		leftAxis.setValueFormatter(new MyAxisValueFormatter("ml"));

		// The y axis always starts at zero rather than at the smallest plotted value.
		leftAxis.setAxisMinimum(0f);



		XAxis xAxis = chart.getXAxis();

		xAxis.setPosition(XAxisPosition.BOTTOM);

		// Starting half a slot early gives the first group, centred on x 0, room on its left; this
		// matches the -0.5 start passed to groupBars.
		xAxis.setAxisMinimum(-0.5f);

		xAxis.setGranularity(1f);

		// The build methods called next replace this formatter, choosing day or month labels for
		// the range.
		xAxis.setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));

		CombinedData data = new CombinedData();

		// buildLineData runs first, so totalValue and the summary texts are updated before the
		// bars are built.
		data.setData(buildLineData(rangeDays));

		data.setData(buildBarData(rangeDays));

		data.setValueTypeface(typeface);

		data.setValueFormatter(new MyValueFormatter("ml"));

		// getXMax reads the combined series, so this must follow both setData calls; the extra
		// half slot mirrors the -0.5 minimum.
		xAxis.setAxisMaximum(data.getXMax() + 0.5f);

		chart.setData(data);

		chart.invalidate();
		
	}
	

	
	//build data of chart
	private BarData buildBarData(int rDays)
	{
		   ArrayList<BarEntry> entries1=new ArrayList<>();
		   ArrayList<BarEntry> entries2=new ArrayList<>();


    	  // The 170 cutoff separates the 7- and 30-day spans from the 360-day span.
    	  if(rDays < 170){//30 ve 7 günlük grafiklerde
    		
  			// i counts down from the oldest day, so entries are added in increasing x. With
  			// rangeDays 7, i=6 queries day offset -6 at x 0, and i=0 queries today at x 6.
  			for(int i=rDays-1;i>=0;i--){
  				// The two queries in each iteration differ only in their third argument, which
  				// decides which bar set the row fills.
  				Cursor cursor1=database.querSumOnDay(profileId,-i,33);

  				// A missing row gets a zero entry, so both sets keep exactly one entry per slot
  				// and the grouped bars stay aligned.
  				if(cursor1.moveToFirst())
  					entries1.add(new BarEntry((rangeDays-1)-i, cursor1.getLong(cursor1.getColumnIndex("sure"))));
  				else
  					entries1.add(new BarEntry((rangeDays-1)-i, 0));
  				
  				// Closing each cursor in the loop keeps only one open at a time.
  				cursor1.close();



				Cursor cursor2=database.querSumOnDay(profileId,-i,34);

				if(cursor2.moveToFirst())
					entries2.add(new BarEntry((rangeDays-1)-i, cursor2.getLong(cursor2.getColumnIndex("sure"))));

				else
					entries2.add(new BarEntry((rangeDays-1)-i, 0));

				cursor2.close();

			}

  			// Replaces the formatter installed by buildLineData with the same day labels.
  			chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));

    	  }else{//360 günlük grafikte

    		  // Twelve monthly slots: i=11 is eleven months back at x 0, and i=0 is the current
    		  // month at x 11.
    		  for(int i=11;i>=0;i--){
    			  
    			  Cursor cursor1=database.queryMonthlySumByType(profileId,-i,33);

    			  if(cursor1.moveToFirst())
    				  entries1.add(new BarEntry(11-i, cursor1.getLong(cursor1.getColumnIndex("sure"))));

    			  else
    				  entries1.add(new BarEntry(11-i, 0));

    			  cursor1.close();

    			  Cursor cursor2=database.queryMonthlySumByType(profileId,-i,34);

    			  if(cursor2.moveToFirst())
					  entries2.add(new BarEntry(11-i, cursor2.getLong(cursor2.getColumnIndex("sure"))));

				  else
					  entries2.add(new BarEntry(11-i, 0));

				  cursor2.close();
    			  
    		  }
    		  
    		  // Month labels replace the day labels set in setupChart.
    		  chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(monthLabels));
    		  
    	  }

		  BarDataSet set1 = new BarDataSet(entries1,getString(R.string.breast_milk));

		  set1.setColor(Color.rgb(60, 220, 78));

		  set1.setValueTextColor(Color.rgb(60, 220, 78));

		  set1.setValueTextSize(11f);

		  set1.setAxisDependency(AxisDependency.LEFT);

		  BarDataSet set2 = new BarDataSet(entries2,getString(R.string.formula));

		  set2.setColors(Color.rgb(61, 165, 255));

		  set2.setValueTextColor(Color.rgb(61, 165, 255));

		  set2.setValueTextSize(11f);

		  set2.setAxisDependency(AxisDependency.LEFT);

		  BarData d = new BarData(set1,set2);

		  // Group width is 2 × (0.4 + 0.02) + 0.16 = 1.0, so each pair of bars fills exactly one x
		  // unit.
		  float barWidth = 0.4f;

		  float groupSpace = 0.16f;

		  float barSpace = 0.02f;

          
		  d.setBarWidth(barWidth);

		  // Grouping from -0.5 with one-unit groups places group k between k-0.5 and k+0.5,
		  // centred under the line point at x k.
		  d.groupBars(-0.5f, groupSpace, barSpace);

		  return d;
	}
	
	//add line value to chart
	
	//build data of chart
	private LineData buildLineData(int rDays)
	{

		// Reset so the total covers only this build and not earlier range switches.
		totalValue=0f;
		
		LineData d = new LineData();

		ArrayList<Entry> entries=new ArrayList<>();

    	   if(rDays < 170){//30 ve 7 günlük grafiklerde
    		
 			for(int i=rDays-1;i>=0;i--){
 				
 				//fetch data from database and put in to chart
 				Cursor cursor=database.querySumForTypesOnDay(profileId,-i);

 				if(cursor.moveToFirst()){
 					// The sum is read as a long and widened to float for both the entry and the
 					// running total.
 					float value=cursor.getLong(cursor.getColumnIndex("sure"));
 					// x uses the field rangeDays, which equals rDays because setupChart passes the
 					// field.
 					entries.add(new Entry((rangeDays-1)-i, value));
 					totalValue+=value;
 				}
 				else
 					entries.add(new Entry((rangeDays-1)-i, 0));
 				cursor.close();
 			}
 			
 			chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));
 			

 		}else{//360 günlük grafikte
 			
 			// Same twelve-slot month mapping as the bar data, so line points sit over their
 			// groups.
 			for(int i=11;i>=0;i--){

 				Cursor cursor=database.queryMonthlySumForType(profileId,-i);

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
		
		// The cast truncates, so a total of 750.9 shows as 750 ml.
		totalText.setText(String.valueOf((int)totalValue)+" ml");
		
		// Divides by rangeDays in both branches; 700 ml over 7 days shows 100.0 ml. String.format
		// uses the default locale's decimal separator.
		averageText.setText(String.format("%.1f",totalValue/rangeDays)+" ml");
		 		
		return d;
	}
	
	private void loadLabels()
    {
    	// Sized to the current range, so it must be rebuilt whenever rangeDays changes.
    	dayLabels =new String[rangeDays];

    	Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);

    	//get all day labels
    	for(int i=0;i<rangeDays;i++){

    		// Filling from the end puts today at the last index and day -k at index rangeDays-1-k,
    		// matching the x positions used by the build methods.
    		dayLabels[(rangeDays-1)-i]=database.formatShortDayLabel(getActivity(), calendar.getTimeInMillis());

    		calendar.add(Calendar.DATE,-1);

        }


        // Always twelve entries, since the monthly branch always plots twelve slots.
        monthLabels=new String[12];

        Calendar cal= new GregorianCalendar();

        cal.setTime(new Date());

        for (int j=0;j<12;j++) {
        	// MMM gives the month abbreviation in the default locale; index 11 is the current
        	// month.
        	monthLabels[11-j] = new SimpleDateFormat("MMM").format(cal.getTime());
            cal.add(Calendar.MONTH, -1);
        }
    	    	
    }
	
	/**
	 * Both callbacks are required by OnChartValueSelectedListener and do nothing.
	 */
	@Override
	public void onValueSelected(Entry e, Highlight h) {//seçim olduğunda
		
	}

	@Override
	public void onNothingSelected() {//hiç bir değer seçili değilse
		
	}
	
}
