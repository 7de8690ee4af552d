/*
 * A fragment that shows feeding statistics in three charts over a range the user picks with a
 * radio group: daily duration totals in a bar chart, daily counts in a line chart, and a stacked
 * bar chart that splits each day's duration into right, left and both sides. Both database helpers
 * are opened in onCreate and closed in onDestroy. Every range change rebuilds the x-axis labels
 * first and then reloads each chart. The chart setup methods read the shared dayRange field and
 * the label arrays that refreshLabels fills, so labels must be rebuilt before any chart is set up.
 */
package app.charts;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import app.chartutils.ChartBinder;
import app.chartutils.ChartMarkerView;
import com.calrefen.bebektakibi.siniflar.CustomGrafik.MyValueFormatter;
import com.calrefen.bebektakibi.siniflar.CustomGrafik.MyAxisValueFormatter;
import app.tracker.RecordStore;
import com.calrefen.bebektakibi.grafik.MyXAxisDateArrayFormatter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

/**
 * Implements OnChartValueSelectedListener so it can register itself on all three charts; both
 * callbacks are empty.
 */
public class FeedingStatsFragment extends Fragment implements OnChartValueSelectedListener {


    private View rootView;
    RecordStore store;
    DAO database;
    /**
     * Holds the id that getVehicleId returns for "emzirme", kept as a string because every
     * RecordStore query here takes it that way.
     */
    String feedingTypeId;
    /**
     * Rebuilt by refreshLabels on each range change; the date formatters are built on whichever
     * array is current when a chart is set up.
     */
    private  String[] dayLabels;
    private  String[] monthLabels;

    RadioGroup rangeGroup;
    RadioButton sevenDayButton,sixDayButton,oneMonthButton;

    private TextView averageText, countText, hintText, noteText, totalText;
    private TextView  firstLabel, secondLabel, thirdLabel;

    CardView  barCard, lineCard,stackedCard;

    private BarChart  barChart,stackedChart;
    private LineChart lineChart;


    /**
     * Shared running sum written while charts load; loadWeekData resets it to zero before summing,
     * and may later divide it by 60 when it switches units.
     */
    private float totalDuration = 0;


    /**
     * Number of days in the selected range: 7, 29 or 360. The load methods take it as a parameter
     * of the same name but still read the field for x positions.
     */
    int dayRange = 7;
    int spanDays = 7;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Sql veritabanları işlemleri
        database = new DAO(getActivity());
        // Both helpers stay open for the fragment's lifetime, because each range change runs new
        // queries.
        database.openDatabase();
        store = new RecordStore(getActivity());
        store.openWritableDb();

        // Resolved once, so every query made later uses the same type id.
        feedingTypeId = String.valueOf(database.getVehicleId("emzirme"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connections opened in onCreate; no query may run after this.
        database.close();
        store.close();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up fresh on each inflation, so the fields always point at the current
        // layout.
        rootView = inflater.inflate(R.layout.stats_feeding, container, false);

        rangeGroup = (RadioGroup) rootView.findViewById(R.id.rangeToggle);
        sevenDayButton = (RadioButton) rootView.findViewById(R.id.sevenDayToggle);
        oneMonthButton = (RadioButton) rootView.findViewById(R.id.oneMonthToggle);
        sixDayButton = (RadioButton) rootView.findViewById(R.id.sixDayToggle);
        countText = (TextView) rootView.findViewById(R.id.daysLabel);
        hintText = (TextView) rootView.findViewById(R.id.swipeLabel);

        averageText = (TextView) rootView.findViewById(R.id.averageLabel);
        noteText = (TextView) rootView.findViewById(R.id.noteLabel);
        totalText = (TextView) rootView.findViewById(R.id.avgEntry);

        firstLabel = (TextView) rootView.findViewById(R.id.headerStat1);
        secondLabel = (TextView) rootView.findViewById(R.id.headerStat2);
        thirdLabel = (TextView) rootView.findViewById(R.id.headerStat3);

        barCard = (CardView) rootView.findViewById(R.id.barCard);
        lineCard = (CardView) rootView.findViewById(R.id.lineCard);
        stackedCard = (CardView) rootView.findViewById(R.id.stackedCard);

        // All three cards start visible; only the stacked card is hidden later, by the range
        // listener.
        barCard.setVisibility(View.VISIBLE);
        stackedCard.setVisibility(View.VISIBLE);
        lineCard.setVisibility(View.VISIBLE);

        lineChart = (LineChart) rootView.findViewById(R.id.lineChart);
        barChart = (BarChart) rootView.findViewById(R.id.barChart);
        stackedChart = (BarChart) rootView.findViewById(R.id.stackedChart);

        sevenDayButton.setText("7 " + getString(R.string.dayLabel));
        oneMonthButton.setText("1 " + getString(R.string.monthLabel));
        // The sixDayToggle button gets the month string, and the listener maps it to the 360-day
        // range through its final else.
        sixDayButton.setText("6 " + getString(R.string.monthLabel));
        countText.setText(getString(R.string.labelCount, String.valueOf(dayRange)));
        hintText.setText(getString(R.string.changePeriod));

        /*
        * Grafik başlıklarını belirleyelim
        */
        noteText.setText(getString(R.string.chartNote));
        firstLabel.setText(getString(R.string.headerAverageDuration));
        secondLabel.setText(getString(R.string.headerTotalDuration));
        thirdLabel.setText(getString(R.string.headerAverageEmzirme));


        // Any checked id other than the seven-day and one-month buttons gives 360 days, which the
        // load methods treat as a twelve-month view.
        rangeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.sevenDayToggle) {
                    dayRange = 7;
                } else if(checkedId == R.id.oneMonthToggle) dayRange = 29;
                else dayRange = 360;
                // Labels are rebuilt first, because the setup methods pass dayLabels to new axis
                // formatters.
                refreshLabels();
                setupWeekChart();
                setupMonthChart();
                // The stacked chart only supports daily data, so it is reloaded for 7 or 29 days
                // and hidden for 360.
                if(dayRange < 31){
                    stackedCard.setVisibility(View.VISIBLE);
                    setupStackedChart();
                }  else stackedCard.setVisibility(View.GONE);
                countText.setText(getString(R.string.labelCount, String.valueOf(dayRange)));
            }
        });

        // Must run before the first chart setup; until then dayLabels is null and the axis
        // formatters would get no labels.
        refreshLabels();

        setupWeekChart();
        setupMonthChart();
        // The stacked chart is loaded here with no range check, because dayRange is still its
        // starting value of 7.
        setupStackedChart();

        return rootView;
    }

    private void setupWeekChart()
    {

        // Touch is turned off below, so selection callbacks are not expected while that setting
        // holds.
        barChart.setOnChartValueSelectedListener(this);

        barChart.setDrawBarShadow(false);
        barChart.setNoDataText(getString(R.string.noDataText));


        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);


        // if more than 60 entries are displayed in the chart, no values will be drawn
        barChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);

        barChart.setDrawGridBackground(false);

        // With touch off, values are only shown as drawn labels, and those appear only while the
        // entry count is at or below the 60 set above.
        barChart.setTouchEnabled(false);

        // The binder is passed to the marker view, which uses it to build its popup content for
        // this chart.
        ChartBinder chartUtils = new ChartBinder(barChart);

        /*
        * xAxis, en alt eksende tarihler gösterilecek
        */
        XAxis xAxis = barChart.getXAxis();
        // Only a first formatter; loadWeekData replaces it with one on dayLabels or monthLabels,
        // depending on the range.
        xAxis.setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps x labels on whole entry indices, which are the indexes into the
        // label array.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        /*
        * leftAxis, saatleri göstermek için
        */
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new MyAxisValueFormatter("zaman"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15.0f);
        // Durations are never negative, so the axis starts at zero instead of fitting to the data
        // minimum.
        leftAxis.setAxisMinimum(0f);

        /*
        * rightAxis, veri göstermiyor
        */
        barChart.getAxisRight().setEnabled(false);

        //legend, grafiğin açıklamaları yapan grup
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        // The legend sizes come from dimension resources converted to pixels and cut to whole
        // numbers, unlike the fixed sizes used for the stacked chart's legend.
        l.setFormSize((int) getResources().getDimension(R.dimen.spacing_regular));
        l.setTextSize((int) getResources().getDimension(R.dimen.spacing_medium));
        l.setXEntrySpace((int) getResources().getDimension(R.dimen.spacing_mlarge));

        //marker, barların üzerine basıldığında açılan popup içeriğini ayarlamak için


        MarkerView mv = new ChartMarkerView(getActivity(), chartUtils);
        // Set the marker to the chart
        mv.setChartView(barChart);
        barChart.setMarker(mv);



        //load and after that refresh chart
        loadWeekData(dayRange);
        barChart.invalidate();
    }

    private void setupStackedChart()
    {

        stackedChart.setOnChartValueSelectedListener(this);

        stackedChart.getDescription().setEnabled(false);
        stackedChart.setNoDataText(getString(R.string.noDataText));

        // if more than 60 entries are displayed in the chart, no values will be drawn
        stackedChart.setMaxVisibleValueCount(60);

        stackedChart.setDrawGridBackground(false);
        stackedChart.setDrawBarShadow(false);

        stackedChart.setDrawValueAboveBar(false);
        // Disabling full-bar highlight means a highlight would pick one stack segment, not the
        // whole day.
        stackedChart.setHighlightFullBarEnabled(false);
        stackedChart.setTouchEnabled(false);

        /*
        * xAxis, en alt eksende tarihler gösterilecek
        */
        XAxis xAxis = stackedChart.getXAxis();
        // This chart is only reloaded for daily ranges, so it always formats its axis with the day
        // labels.
        xAxis.setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        /*
        * leftAxis, saatleri göstermek için
        */
        YAxis leftAxis = stackedChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new MyAxisValueFormatter("zaman"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15.0f);
        leftAxis.setAxisMinimum(0f);

        /*
        * rightAxis, veri göstermiyor
        */
        stackedChart.getAxisRight().setEnabled(false);

        //legend, grafiğin açıklamaları yapan grup
        Legend l = stackedChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(15f);
        l.setTextSize(11f);
        l.setXEntrySpace(14f);

        // loadStackedData calls invalidate itself, so no redraw is needed here.
        loadStackedData(dayRange);
    }


    private void setupMonthChart()
    {
        //Grafikle ilgili tanımlamaları atama
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setNoDataText(getString(R.string.noDataText));

        // no description text
        lineChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be drawn
        lineChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        lineChart.setPinchZoom(false);

        lineChart.setDrawGridBackground(false);

        // disable touch gestures
        lineChart.setTouchEnabled(false);

        new ChartBinder(lineChart);

        /*
        * xAxis, en alt eksende tarihler gösterilecek
        */
        XAxis xAxis = lineChart.getXAxis();
        // Set from dayLabels each time this method runs; loadLineData replaces it with monthLabels
        // only in the twelve-month case.
        xAxis.setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawGridLines(false);

        /*
        * leftAxis, rakamları göstermek için
        */
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(7, false);
        // Counts use the "adet" formatter, while the two duration charts use "zaman".
        leftAxis.setValueFormatter(new MyAxisValueFormatter("adet"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15.0f);
        leftAxis.setAxisMinimum(0f);

        //Açıklama yazısı gözükmesin, aksi halde grafiğin altında yazı çıkıyor
        lineChart.getDescription().setEnabled(false);
        //rightAxis, veri göstermiyor
        lineChart.getAxisRight().setEnabled(false);

        loadLineData(dayRange);

        lineChart.invalidate();
    }

    /**
     * Returns the first three material template colors, one for each stack segment (right, left,
     * both), in the same order as the stack labels.
     */
    private int[] getChartColors() {
        int[] colors = new int[3];
        System.arraycopy(ColorTemplate.MATERIAL_COLORS, 0, colors, 0, 3);

        return colors;
    }

    /*
  * labeller gerekiyordu
  */
    private void refreshLabels() {
        // Sized to the current range, so setting dayRange must come before this call.
        dayLabels = new String[dayRange];

        Calendar finalCal = Calendar.getInstance();
        finalCal.add(Calendar.DATE, 0);

        // Fills the array from the end: with dayRange 7, index 6 is today and index 0 is six days
        // ago, so label index equals x position.
        for(int i = 0; i < dayRange; i++)
        {
            dayLabels[dayRange - 1 - i] = store.formatShortDayLabel(getActivity(), finalCal.getTimeInMillis());
            finalCal.add(Calendar.DATE, -1);
        }

        // Always twelve entries; index 11 is the current month and index 0 is eleven months back,
        // matching x = 11 - i in the monthly loops.
        monthLabels = new String[12];
        GregorianCalendar currentCal = new GregorianCalendar();
        currentCal.setTime(new Date());

        for(int i = 0; i < 12; i++)
        {
            // The "MMM" pattern uses the default locale, giving abbreviated month names.
            monthLabels[11 - i] = new SimpleDateFormat("MMM").format(currentCal.getTime());
            currentCal.add(Calendar.MONTH, -1);
        }
    }

    /*
    * Grafiğin içini dolduralım
    * İlk başta grafiğin en üstteki paneli
    */
    private void loadWeekData(int dayRange) {
        // Reset first, because the sum is built up across the loop below and a range change would
        // otherwise add to old totals.
        totalDuration = 0;
        ArrayList<BarEntry> barData = new ArrayList<>();

        // Any range under 170 is drawn as days; only the 360 setting reaches the monthly branch.
        if(dayRange < 170) {
            // Walks from the oldest day to today: for 7 days, i = 6 asks for offset -6 and plots
            // at x = 0, and i = 0 asks for today at x = 6.
            for(int i = dayRange - 1; i >= 0; i--)
            {
                Cursor cursor = store.querySumGroupedOnDay(feedingTypeId, -i);
                // A day with no row still gets a zero bar, so the entry count always equals the
                // label count.
                if(cursor.moveToFirst())
                {
                    // The "sure" column is read as a long and widened to float before it is
                    // summed.
                    float duration = cursor.getLong(cursor.getColumnIndex("sure"));
                    barData.add(new BarEntry(this.dayRange - 1 - i, duration));
                    totalDuration += duration;
                } else
                {
                    barData.add(new BarEntry(this.dayRange - 1 - i, 0f));
                }
                // Each day's cursor is closed inside the loop, because one query runs per day.
                cursor.close();
            }
            barChart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));
        } else
        {
            // Twelve monthly queries replace the daily ones, plotted from eleven months back at x
            // = 0 to the current month at x = 11.
            for(int i = 11; i >= 0; i--)
            {
                Cursor cursor = store.queryMonthlySumForType(feedingTypeId, -i);
                if(cursor.moveToFirst())
                {
                    float duration = cursor.getLong(cursor.getColumnIndex("sure"));
                    barData.add(new BarEntry(11 - i, duration));
                    totalDuration += duration;
                } else
                {
                    barData.add(new BarEntry(11 - i, 0f));
                }
                cursor.close();
            }
            barChart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(monthLabels));
        }

        String bottomInterval;
        // Totals above 60 are shown in minutes, otherwise in seconds; for example 840 over 7 days
        // becomes 14 dk, and the average shows as 2.0 dk.
        if(totalDuration>60){
            totalDuration/=60;
            bottomInterval = (" dk");

        }
        else {
            bottomInterval = (" sn");
        }
        // The average always divides by the field dayRange, so in the twelve-month view the
        // divisor is 360, not 12.
        averageText.setText(String.format("%.1f", totalDuration / this.dayRange) + bottomInterval);
        // The total is cut to a whole number, while the average keeps one decimal.
        totalText.setText(String.valueOf((int)totalDuration) + bottomInterval);

        BarDataSet barDataSet = new BarDataSet(barData, getString(R.string.headerAverageDuration));
        barDataSet.setDrawIcons(false);

        ArrayList<IBarDataSet> allBarData = new ArrayList<>();
        allBarData.add(barDataSet);

        BarData barChartData = new BarData(allBarData);
        barChartData.setValueTextSize((int) getResources().getDimension(R.dimen.chartBarWidth));
        barChartData.setBarWidth(0.9f);
        // The duration formatter is applied to raw bar values, which stay in the unscaled units
        // even when the text fields switch to minutes.
        barChartData.setValueFormatter(new MyValueFormatter("zaman"));

        barChart.setData(barChartData);
    }


    /*
    * Grafiğin içini dolduralım
    * LineChart
    */
    private void loadLineData(int dayRange) {

        ArrayList<Entry> lineData = new ArrayList<>();
        if(dayRange < 170) {
            // The loop bound reads the field while the branch test reads the parameter; the two
            // are equal because callers pass the field.
            for(int i = this.dayRange - 1; i >= 0; i--)
            {
                // This count query is also read through a column named "sure", and missing days
                // become zero points.
                Cursor cursor = store.queryCountGroupedOnDay(feedingTypeId, -i);
                if(cursor.moveToFirst())
                {
                    float duration = cursor.getLong(cursor.getColumnIndex("sure"));
                    lineData.add(new Entry(this.dayRange - 1 - i, duration));
                } else
                {
                    lineData.add(new Entry(this.dayRange - 1 - i, 0f));
                }
                cursor.close();
            }
            barChart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));
        } else
        {
            for(int i = 11; i >= 0; i--)
            {
                // Monthly counts come from a separate query, one per month, plotted at x = 11 - i.
                Cursor cursor = store.queryMonthlyCountForType(feedingTypeId, -i);
                if(cursor.moveToFirst())
                {
                    float duration = cursor.getLong(cursor.getColumnIndex("sure"));
                    lineData.add(new Entry(11 - i, duration));
                    // Adds monthly counts into the shared totalDuration after loadWeekData has
                    // already set the text fields, so the shown text does not include this sum.
                    totalDuration += duration;
                } else
                {
                    lineData.add(new Entry(11 - i, 0f));
                }
                cursor.close();
            }
            lineChart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(monthLabels));
        }


        // The data set is rebuilt on each call instead of reused, and setData replaces the old
        // one.
        LineDataSet lineChartDataSet = new LineDataSet(lineData, getString(R.string.headerAverageEmzirme));
        lineChartDataSet.setColor(ColorTemplate.getHoloBlue());
        lineChartDataSet.setCircleColor(Color.WHITE);
        lineChartDataSet.setLineWidth(2f);
        lineChartDataSet.setCircleHoleRadius(3f);
        lineChartDataSet.setValueTextSize((int) getResources().getDimension(R.dimen.chartBarWidth));
        lineChartDataSet.setFillAlpha(65);
        lineChartDataSet.setDrawCircleHole(false);

        ArrayList<ILineDataSet> allLineData = new ArrayList<>();
        allLineData.add(lineChartDataSet);

        LineData lineChartData = new LineData(allLineData);
        lineChartData.setValueFormatter(new MyValueFormatter("adet"));

        lineChart.setData(lineChartData);
    }

    /*
    * Stacked bars: right, left and both-sides values per day
    */
    private void loadStackedData(int dayRange) {
        //Stacked bar değerlerini hesaplayalım

        ArrayList<BarEntry> barData = new ArrayList<>();

        // Same oldest-to-today order as the weekly bars, with x = dayRange - 1 - i lining up with
        // dayLabels.
        for(int i = dayRange - 1; i >= 0; i--)
        {

            // Each side's value comes from a separate getLastSureOnDay call with that side's type
            // id, so every day costs three queries plus three id lookups.
            float right = store.getLastSureOnDay(feedingTypeId, database.getVehicleId("Sag"), -i);
            float left = store.getLastSureOnDay(feedingTypeId, database.getVehicleId("Sol"), -i);
            float rightLeft = store.getLastSureOnDay(feedingTypeId, database.getVehicleId("SolveSag"), -i);

            // The array order (right, left, both) must match the color order from getChartColors
            // and the stack labels set below.
            barData.add(new BarEntry(this.dayRange - 1 - i, new float[]{right, left, rightLeft}));
        }
        // reuse the existing data set if the chart already has one
        if (stackedChart.getData() != null && stackedChart.getData().getDataSetCount() > 0) {
            ((BarDataSet) stackedChart.getData().getDataSetByIndex(0)).setValues(barData);
            // Both notify calls are needed after setValues: the first refreshes the data's min and
            // max, the second makes the chart recompute its axes.
            stackedChart.getData().notifyDataChanged();
            stackedChart.notifyDataSetChanged();
        } else {
            // The empty label leaves room for the per-segment stack labels, which are what the
            // legend shows.
            BarDataSet barDataSet = new BarDataSet(barData, "");
            barDataSet.setDrawIcons(false);
            barDataSet.setColors(getChartColors());
            barDataSet.setStackLabels(new String[]{getString(R.string.rightBreast), getString(R.string.leftBreast), getString(R.string.bothBreast)});

            ArrayList<IBarDataSet> allBarData = new ArrayList<>();
            allBarData.add(barDataSet);

            BarData barChartData = new BarData(allBarData);
            barChartData.setValueTextColor(Color.BLACK);
            barChartData.setValueTextSize((int) getResources().getDimension(R.dimen.chartBarWidth));
            barChartData.setBarWidth(0.9f);
            barChartData.setValueFormatter(new MyValueFormatter("zaman"));

            stackedChart.setData(barChartData);
        }
        // Fitting the bars keeps the first and last bars inside the x range after new values
        // arrive.
        stackedChart.setFitBars(true);
        stackedChart.invalidate();
    }


    /**
     * Left empty: registering for selection requires these callbacks, but selecting a value does
     * nothing here.
     */
    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }
}
