/*
 * Draws three growth line charts, each plotting stored records over eight dashed percentile curves
 * across the number of months held in monthCount. onCreate opens the DAO and the RecordStore and
 * sets monthCount from the age that RecordStore reports. onCreateView finds the views, reads the
 * "cinsiyet" field, builds aylabel and then runs the three setup methods, each of which styles one
 * LineChart and ends by calling its load method. Each load reads percentile rows from the DAO and
 * records from RecordStore up to a cutoff, turns record dates into months since the dogum_tarihi
 * date, and replaces the chart's data. The range radio buttons change monthCount and rerun all
 * three loads, and onDestroy closes both stores.
 */
package app.charts;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.chartutils.ChartBinder;
import com.calrefen.bebektakibi.siniflar.CustomGrafik.MyAxisValueFormatter;
import app.tracker.RecordStore;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The fragment lifecycle runs onCreate before onCreateView, and this class depends on that order:
 * the loads need dao, helper, typeface and monthCount, which are all set in onCreate. The fragment
 * is also the value-selection listener of all three line charts.
 */
public class GrowthChartFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * Opened in onCreate and closed in onDestroy. It supplies the percentile rows, so every load
     * has to run between those two callbacks.
     */
    DAO dao;
    /**
     * Opened writable in onCreate and closed in onDestroy. It supplies the dogum_tarihi field, the
     * age, the day labels and the plotted records.
     */
    RecordStore helper;
    String measurementCount;
    TextView heightLabel;
    TextView titleLabel;
    /**
     * Loaded from the app's assets in onCreate and applied to each chart legend, so it is set
     * before any setup method runs.
     */
    Typeface typeface;
    TextView weightLabel;
    /**
     * The number of months every chart covers. It bounds the percentile query, the record cutoff,
     * the x filter and the length of aylabel. The 7 here is replaced in onCreate before any chart
     * is built.
     */
    int monthCount = 7;
    TextView headLabel;
    int maxMonthCount = 360;
    CardView cardFirst;
    CardView cardFourth;
    CardView cardSixth;
    CardView cardFifth;
    CardView cardThird;
    CardView cardSecond;
    RadioButton radioRange3;
    RadioButton radioRange6;
    RadioButton radioRange5;
    /**
     * Passed to every percentile query and formatted into each chart description. The initial
     * value is overwritten in onCreateView before the first load, so no load uses it.
     */
    String cinsiyet = "kız";
    /**
     * Parsed from the stored "cinsiyet" field. A value of 1 selects "erkek" and any other number
     * selects "kiz".
     */
    int cinsiyetId =0;
    RadioGroup rangeGroup;
    private LineChart heightChart;
    /**
     * Holds one label per month slot. It is rebuilt by aylabelOlustur at view creation and again
     * on each range change.
     */
    private String[] aylabel;
    private LineChart weightChart;
    private LineChart headChart;
    private BarChart firstBarChart;
    private BarChart secondBarChart;
    private View rootView;

    /**
     * Styles heightChart and then fills it through loadHeightData, which reads both cinsiyet and
     * monthCount, so it runs only after onCreateView has set them. The weight and head setups
     * follow the same steps and differ only in axis suffix, axis floor and the load they call.
     */
    private void setupHeightChart() {
        heightChart.setOnChartValueSelectedListener(this);
        heightChart.getDescription().setEnabled(false);
        // MPAndroidChart hides value labels once the chart holds more entries than this at the
        // current zoom. The count covers all nine series, percentile lines included, so the record
        // labels can vanish on long ranges.
        heightChart.setMaxVisibleValueCount(60);
        // With pinch zoom off, the x and y axes zoom separately rather than together.
        heightChart.setPinchZoom(false);
        heightChart.setDrawGridBackground(false);
        heightChart.setTouchEnabled(true);

        // The legend is drawn inside the plot at the top left, one entry per line with a circle
        // marker. It lists the nine series in the order they are passed to LineData.
        Legend chartLegend = heightChart.getLegend();
        chartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        chartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        chartLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        chartLegend.setForm(Legend.LegendForm.CIRCLE);
        chartLegend.setDrawInside(true);
        chartLegend.setYOffset(0.0f);
        chartLegend.setXOffset(10f);
        chartLegend.setTypeface(typeface);
        chartLegend.setYEntrySpace(0f);
        chartLegend.setTextSize(10f);

        // The binder is built with the chart and not stored, so any effect it has comes from its
        // constructor.
        new ChartBinder(heightChart);


        XAxis xAxis = heightChart.getXAxis();
        // The x values are month counts (the "ay" column and the months derived from record
        // dates), so the x labels use the "ay" suffix.
        xAxis.setValueFormatter(new MyAxisValueFormatter("ay"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawGridLines(false);


        // Every dataset depends on the right axis, so the right axis carries the scale, even
        // though the variable is named left. The real left axis is switched off a few lines below.
        YAxis left = heightChart.getAxisRight();
        left.setValueFormatter(new MyAxisValueFormatter("cm"));
        // With force set to false, the library may choose a label count near 5 rather than exactly
        // 5.
        left.setLabelCount(5, false);
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15 percent of headroom above the highest value. The floor of 40 below fixes the
        // bottom of the scale whatever the data holds.
        left.setSpaceTop(15f);
        left.setAxisMinimum(40f);

        // The description is turned off here, but the load called next sets its text and turns it
        // back on, so after setup the description is shown.
        heightChart.getDescription().setEnabled(false);
        heightChart.getAxisLeft().setEnabled(false);
        heightChart.getAxisLeft().setEnabled(false);

        // The range listener calls the same load again later without repeating any of this
        // styling.
        loadHeightData();

    }

    /**
     * Same steps as setupHeightChart, differing in the "kg" value suffix and in calling
     * loadWeightData.
     */
    private void setupWeightChart() {
        weightChart.setOnChartValueSelectedListener(this);
        weightChart.getDescription().setEnabled(false);
        weightChart.setMaxVisibleValueCount(60);
        weightChart.setPinchZoom(false);
        weightChart.setDrawGridBackground(false);
        weightChart.setTouchEnabled(true);

        Legend chartLegend = weightChart.getLegend();
        chartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        chartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        chartLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        chartLegend.setForm(Legend.LegendForm.CIRCLE);
        chartLegend.setDrawInside(true);
        chartLegend.setYOffset(0.0f);
        chartLegend.setXOffset(10f);
        chartLegend.setTypeface(typeface);
        chartLegend.setYEntrySpace(0f);
        chartLegend.setTextSize(10f);

        new ChartBinder(weightChart);

        XAxis xAxis = weightChart.getXAxis();
        xAxis.setValueFormatter(new MyAxisValueFormatter("ay"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawGridLines(false);


        YAxis left = weightChart.getAxisRight();
        left.setValueFormatter(new MyAxisValueFormatter("kg"));
        left.setLabelCount(5, false);
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        left.setSpaceTop(15f);
        left.setAxisMinimum(40f);

        weightChart.getDescription().setEnabled(false);
        weightChart.getAxisLeft().setEnabled(false);
        weightChart.getAxisLeft().setEnabled(false);

        loadWeightData();

    }

    /**
     * Same steps as setupHeightChart, differing in the "cm" suffix, a lower value-axis floor and
     * loadHeadData as the load.
     */
    private void setupHeadChart() {
        headChart.setOnChartValueSelectedListener(this);
        headChart.getDescription().setEnabled(false);
        headChart.setMaxVisibleValueCount(60);
        headChart.setPinchZoom(false);
        headChart.setDrawGridBackground(false);
        headChart.setTouchEnabled(true);

        Legend chartLegend = headChart.getLegend();
        chartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        chartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        chartLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        chartLegend.setForm(Legend.LegendForm.CIRCLE);
        chartLegend.setDrawInside(true);
        chartLegend.setYOffset(0.0f);
        chartLegend.setXOffset(10f);
        chartLegend.setTypeface(typeface);
        chartLegend.setYEntrySpace(0f);
        chartLegend.setTextSize(10f);

        new ChartBinder(headChart);

        XAxis xAxis = headChart.getXAxis();
        xAxis.setValueFormatter(new MyAxisValueFormatter("ay"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawGridLines(false);


        YAxis left = headChart.getAxisRight();
        left.setValueFormatter(new MyAxisValueFormatter("cm"));
        left.setLabelCount(5, false);
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        left.setSpaceTop(15f);
        // The axis floor is 30 here, against 40 on the other two charts.
        left.setAxisMinimum(30f);

        headChart.getDescription().setEnabled(false);
        headChart.getAxisLeft().setEnabled(false);
        headChart.getAxisLeft().setEnabled(false);

        loadHeadData();

    }


    /**
     * Fills aylabel from the end backwards. The last slot gets today's label from
     * helper.formatShortDayLabel and each earlier slot gets the label for the day before. With
     * monthCount 7, aylabel[6] is today and aylabel[0] is six days earlier. monthCount must be
     * positive or the array allocation throws; onCreate keeps it at 6 or more and the listener
     * sets 7, 37 or 61. getActivity() must be non-null, so this runs only while the fragment is
     * attached.
     */
    private void aylabelOlustur() {

        aylabel = new String[monthCount];
        int i = 0;
        Calendar kacgunonceal = Calendar.getInstance();
        // i is still 0 here, so this adds nothing and the first label is for the current time.
        kacgunonceal.add(Calendar.DAY_OF_MONTH, i);
        while (i < monthCount) {
            aylabel[(monthCount - 1) - i] = helper.formatShortDayLabel(getActivity(), kacgunonceal.getTimeInMillis());
            // Steps back one calendar day after each slot. Calendar handles month and year
            // rollover.
            kacgunonceal.add(Calendar.DAY_OF_MONTH, -1);
            i++;

        }

    }

    /**
     * Builds the nine series for heightChart and replaces its data. Percentiles come from
     * dao.getGrowthRecordsBefore for "boy". Records come from helper.queryRecordsBefore up to a
     * cutoff, and each record's "tarih_bit" time becomes an x measured in months since
     * dogum_tarihi. It runs from setupHeightChart and again on every range change, so it rebuilds
     * every list from scratch and closes both cursors itself.
     */
    private void loadHeightData() {

        // The list names do not follow the percentile order. max_data receives p3, max2_data p5,
        // max3_data p15, ort_data p25, ort1_data p50, min1_data p75, min2_data p85 and min3_data
        // p95.
        ArrayList<Entry> max_data = new ArrayList<Entry>();
        ArrayList<Entry> max2_data = new ArrayList<Entry>();
        ArrayList<Entry> max3_data = new ArrayList<Entry>();
        ArrayList<Entry> ort1_data = new ArrayList<Entry>();
        ArrayList<Entry> ort_data = new ArrayList<Entry>();
        ArrayList<Entry> min1_data = new ArrayList<Entry>();
        ArrayList<Entry> min2_data = new ArrayList<Entry>();
        ArrayList<Entry> min3_data = new ArrayList<Entry>();
        ArrayList<Entry> yani_data = new ArrayList<Entry>();


        // Each row read gives x from "ay" and one y for each of the eight percentile columns. This
        // cursor is fully walked and closed before the records are queried.
        Cursor cursor = dao.getGrowthRecordsBefore(monthCount, cinsiyet, "boy");
        while (cursor.moveToNext()) {
            // "ay" is read as a whole number and widened to float, so the percentile points sit on
            // integer months.
            float aydonem = cursor.getLong(cursor.getColumnIndex("ay"));
            float p3 = cursor.getFloat(cursor.getColumnIndex("p3"));
            float p5 = cursor.getFloat(cursor.getColumnIndex("p5"));
            float p15 = cursor.getFloat(cursor.getColumnIndex("p15"));
            float p25 = cursor.getFloat(cursor.getColumnIndex("p25"));
            float p50 = cursor.getFloat(cursor.getColumnIndex("p50"));
            float p75 = cursor.getFloat(cursor.getColumnIndex("p75"));
            float p85 = cursor.getFloat(cursor.getColumnIndex("p85"));
            float p95 = cursor.getFloat(cursor.getColumnIndex("p95"));

            max_data.add(new Entry(aydonem, p3));
            max2_data.add(new Entry(aydonem, p5));
            max3_data.add(new Entry(aydonem, p15));
            ort_data.add(new Entry(aydonem, p25));
            ort1_data.add(new Entry(aydonem, p50));
            min1_data.add(new Entry(aydonem, p75));
            min2_data.add(new Entry(aydonem, p85));
            min3_data.add(new Entry(aydonem, p95));

        }
        cursor.close();
        // " 00:00" is appended so that parseDateOrNow receives a date with a time part. Its result
        // is used as a millisecond count via Long.parseLong, which throws NumberFormatException if
        // the result is not digits.
        String dogumtarihi = helper.getBabyField("dogum_tarihi");

        dogumtarihi = helper.parseDateOrNow(dogumtarihi + " 00:00");

        // average month length in milliseconds
        long timeasked = 2629746000l * monthCount;


        // The cutoff is the dogum_tarihi time plus monthCount average months. With monthCount 7
        // that adds 7 × 2629746000 = 18408222000 ms, about 213 days.
        Cursor cursor1 = helper.queryRecordsBefore("11", 35, timeasked + Long.parseLong(dogumtarihi));


        // When the query returns no rows, yani_data gets a single point at (0, 0), so the record
        // series shows one point at the origin.
        if (cursor1 != null && cursor1.getCount() > 0) {

        } else {
            yani_data.add(new Entry(0, 0));
        }

        while (cursor1.moveToNext()) {


            // Treated as milliseconds, the same unit as the parsed dogum_tarihi, because the
            // difference is divided down to days.
            Long time = cursor1.getLong(cursor1.getColumnIndex("tarih_bit"));

            // The "sure" value becomes the y of the record point unchanged.
            float tedeger = cursor1.getFloat(cursor1.getColumnIndex("sure"));

            RecordStore.currentDate().getTime();

            // whole days since birth, shown as 30-day months
            double a = Math.round((time - Long.parseLong(dogumtarihi)) / 1000 / 60 / 60 / 24);
            // The divisions are done on longs, so partial days are dropped before Math.round. A
            // gap of 45 days and 18 hours gives 45, and x = 45 / 30 = 1.5. A record dated before
            // dogum_tarihi gives a negative x.
            float x = (float) a / 30;

            // This load keeps x below monthCount + 1. With monthCount 7, a record on day 239 (x ≈
            // 7.97) is kept and one on day 240 (x = 8) is dropped. The weight and head loads
            // compare against monthCount instead.
            if (x < monthCount + 1) {
                yani_data.add(new Entry(x, tedeger));
            }

        }
        cursor1.close();

        LineDataSet set1;
        LineDataSet set2;
        LineDataSet set1_1;
        LineDataSet set1_2;
        LineDataSet set1_25;
        LineDataSet set1_3;
        LineDataSet set1_4;
        LineDataSet set1_5;
        LineDataSet set3;


        // Each percentile series is drawn with line width 1, no circles and no value labels, as a
        // cubic Bezier curve of intensity 0.2, dashed 10 on and 10 off from phase 0. Only the
        // list, the label and the color change among the eight.
        set1 = new LineDataSet(max_data, "3%");
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setLineWidth(1f);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.2f);
        set1.setColor(getResources().getColor(2131099716));
        set1.enableDashedLine(10f, 10f, 0);

        set1_1 = new LineDataSet(max2_data, "5%");
        set1_1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_1.setLineWidth(1f);
        set1_1.setDrawCircles(false);
        set1_1.setDrawValues(false);
        set1_1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_1.setCubicIntensity(0.2f);
        set1_1.setColor(getResources().getColor(2131099678));
        set1_1.enableDashedLine(10f, 10f, 0);

        set1_2 = new LineDataSet(max3_data, "15%");
        set1_2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_2.setLineWidth(1f);
        set1_2.setDrawCircles(false);
        set1_2.setDrawValues(false);
        set1_2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_2.setCubicIntensity(0.2f);
        set1_2.setColor(getResources().getColor(R.color.colorPrimary));
        set1_2.enableDashedLine(10f, 10f, 0);

        set1_25 = new LineDataSet(ort_data, "25%");
        set1_25.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_25.setLineWidth(1f);
        set1_25.setDrawCircles(false);
        set1_25.setDrawValues(false);
        set1_25.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_25.setCubicIntensity(0.2f);
        set1_25.setColor(getResources().getColor(2131099783));
        set1_25.enableDashedLine(10f, 10f, 0);

        set1_3 = new LineDataSet(ort1_data, "50%");
        set1_3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_3.setLineWidth(1f);
        set1_3.setDrawCircles(false);
        set1_3.setDrawValues(false);
        set1_3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_3.setCubicIntensity(0.2f);
        set1_3.setColor(getResources().getColor(2131099784));
        set1_3.enableDashedLine(10f, 10f, 0);

        set1_4 = new LineDataSet(min1_data, "75%");
        set1_4.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_4.setLineWidth(1f);
        set1_4.setDrawCircles(false);
        set1_4.setDrawValues(false);
        set1_4.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_4.setCubicIntensity(0.2f);
        set1_4.setColor(getResources().getColor(2131099785));
        set1_4.enableDashedLine(10f, 10f, 0);

        set1_5 = new LineDataSet(min2_data, "85%");
        set1_5.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_5.setLineWidth(1f);
        set1_5.setDrawCircles(false);
        set1_5.setDrawValues(false);
        set1_5.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_5.setCubicIntensity(0.2f);
        set1_5.setColor(getResources().getColor(2131099786));
        set1_5.enableDashedLine(10f, 10f, 0);

        set2 = new LineDataSet(min3_data, "95%");
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setLineWidth(1f);
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setCubicIntensity(0.2f);
        set2.setColor(getResources().getColor(2131100631));
        set2.enableDashedLine(10f, 10f, 0);


        // The record series is made to stand apart: line width 3, circles of radius 5, and its
        // values printed at each point. Its label comes from a string resource.
        set3 = new LineDataSet(yani_data, getString(2131952330));
        set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set3.setLineWidth(3f);
        set3.setDrawCircles(true);

        set3.setCircleRadius(5f);
        set3.setDrawValues(true);
        set3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set3.setCubicIntensity(0.2f);
        set3.setColor(getResources().getColor(2131099735));


        // Both branches build the same LineData. setData replaces whatever the chart held, so
        // repeated loads from the range listener do not pile up series.
        LineData data;
        if (heightChart.getData() != null &&
                heightChart.getData().getDataSetCount() > 0) {

            // Dataset order sets both the legend order and the drawing order: the record series
            // comes first, then the percentiles from 95% down to 3%.
            data = new LineData(set3, set2, set1_5, set1_4, set1_3, set1_25, set1_2, set1_1, set1);

            data.setValueTextColor(Color.BLACK);
            // reset datasets

            data.setValueTextSize(11f);
            heightChart.setData(data);

        } else {


            // set data
            data = new LineData(set3, set2, set1_5, set1_4, set1_3, set1_25, set1_2, set1_1, set1);
            // create a data object with the data sets
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(11f);


            heightChart.setData(data);

        }
        // The description text is a formatted string resource with cinsiyet as its argument.
        // Enabling it here undoes the disable in setupHeightChart.
        heightChart.getDescription().setText(getString(2131952560, cinsiyet));
        heightChart.getDescription().setEnabled(true);


    }

    /**
     * Same flow as loadHeightData, but for "kilo". It differs in four ways: the percentiles are
     * multiplied by 1000, debug lines are logged under "grafikdeg" and "grafikaydeger", records
     * are kept only while x < monthCount, and the record series label is the literal "Your".
     */
    private void loadWeightData() {

        ArrayList<Entry> max_data = new ArrayList<Entry>();
        ArrayList<Entry> max2_data = new ArrayList<Entry>();
        ArrayList<Entry> max3_data = new ArrayList<Entry>();
        ArrayList<Entry> ort1_data = new ArrayList<Entry>();
        ArrayList<Entry> ort_data = new ArrayList<Entry>();
        ArrayList<Entry> min1_data = new ArrayList<Entry>();
        ArrayList<Entry> min2_data = new ArrayList<Entry>();
        ArrayList<Entry> min3_data = new ArrayList<Entry>();
        ArrayList<Entry> yani_data = new ArrayList<Entry>();


        Cursor cursor = dao.getGrowthRecordsBefore(monthCount, cinsiyet, "kilo");
        while (cursor.moveToNext()) {
            float aydonem = cursor.getLong(cursor.getColumnIndex("ay"));
            // Every percentile read here is multiplied by 1000, so a stored 3.4 plots at 3400. The
            // record values read from "sure" are not scaled.
            float p3 = cursor.getFloat(cursor.getColumnIndex("p3")) * 1000;
            float p5 = cursor.getFloat(cursor.getColumnIndex("p5")) * 1000;
            float p15 = cursor.getFloat(cursor.getColumnIndex("p15")) * 1000;
            float p25 = cursor.getFloat(cursor.getColumnIndex("p25")) * 1000;
            float p50 = cursor.getFloat(cursor.getColumnIndex("p50")) * 1000;
            float p75 = cursor.getFloat(cursor.getColumnIndex("p75")) * 1000;
            float p85 = cursor.getFloat(cursor.getColumnIndex("p85")) * 1000;
            float p95 = cursor.getFloat(cursor.getColumnIndex("p95")) * 1000;

            max_data.add(new Entry(aydonem, p3));
            max2_data.add(new Entry(aydonem, p5));
            max3_data.add(new Entry(aydonem, p15));
            ort_data.add(new Entry(aydonem, p25));
            ort1_data.add(new Entry(aydonem, p50));
            min1_data.add(new Entry(aydonem, p75));
            min2_data.add(new Entry(aydonem, p85));
            min3_data.add(new Entry(aydonem, p95));

        }
        cursor.close();


        String dogumtarihi = helper.getBabyField("dogum_tarihi");

        dogumtarihi = helper.parseDateOrNow(dogumtarihi + " 00:00");

        // average month length in milliseconds
        long timeasked = 2629746000l * monthCount;


        // The cutoff is computed as in the height load. With monthCount 37 it adds 37 × 2629746000
        // = 97300602000 ms, about 1126 days.
        Cursor cursor1 = helper.queryRecordsBefore("11", 36, timeasked + Long.parseLong(dogumtarihi));

        // Logs the record count, the dogum_tarihi millis beside the month span, and the resulting
        // cutoff.
        Log.d("grafikdeg", String.valueOf(cursor1.getCount()));
        Log.d("grafikdeg", String.valueOf(dogumtarihi) + "-" + String.valueOf(timeasked));
        Log.d("grafikdeg", String.valueOf(timeasked + Long.parseLong(dogumtarihi)));

        Log.d("grafikdeg", "-----------------");

        // The same one-point (0, 0) fallback as in the height load, written as a single negative
        // test.
        if (cursor1 == null || cursor1.getCount() <= 0) {
            yani_data.add(new Entry(0, 0));
        }
        while (cursor1.moveToNext()) {


            Long time = cursor1.getLong(cursor1.getColumnIndex("tarih_bit"));

            float tedeger = cursor1.getFloat(cursor1.getColumnIndex("sure"));

            RecordStore.currentDate().getTime();


            // whole days since birth, shown as 30-day months
            double a = Math.round((time - Long.parseLong(dogumtarihi)) / 1000 / 60 / 60 / 24);
            // Same conversion as the height load: for example, 210 whole days gives x = 7.0.
            float x = (float) a / 30;

            Log.d("grafikaydeger", String.valueOf(x));

            // With monthCount 7, day 209 (x ≈ 6.97) is kept and day 210 (x = 7.0) is dropped.
            if (x < monthCount) {
                yani_data.add(new Entry(x, tedeger));
            }


        }
        cursor1.close();


        LineDataSet set1;
        LineDataSet set2;
        LineDataSet set1_1;
        LineDataSet set1_2;
        LineDataSet set1_25;
        LineDataSet set1_3;
        LineDataSet set1_4;
        LineDataSet set1_5;

        LineDataSet set3;


        set1 = new LineDataSet(max_data, "3%");
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setLineWidth(1f);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.2f);
        set1.setColor(getResources().getColor(2131099716));
        set1.enableDashedLine(10f, 10f, 0);

        set1_1 = new LineDataSet(max2_data, "5%");
        set1_1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_1.setLineWidth(1f);
        set1_1.setDrawCircles(false);
        set1_1.setDrawValues(false);
        set1_1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_1.setCubicIntensity(0.2f);
        set1_1.setColor(getResources().getColor(2131099678));
        set1_1.enableDashedLine(10f, 10f, 0);

        set1_2 = new LineDataSet(max3_data, "15%");
        set1_2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_2.setLineWidth(1f);
        set1_2.setDrawCircles(false);
        set1_2.setDrawValues(false);
        set1_2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_2.setCubicIntensity(0.2f);
        set1_2.setColor(getResources().getColor(R.color.colorPrimary));
        set1_2.enableDashedLine(10f, 10f, 0);

        set1_25 = new LineDataSet(ort_data, "25%");
        set1_25.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_25.setLineWidth(1f);
        set1_25.setDrawCircles(false);
        set1_25.setDrawValues(false);
        set1_25.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_25.setCubicIntensity(0.2f);
        set1_25.setColor(getResources().getColor(2131099783));
        set1_25.enableDashedLine(10f, 10f, 0);

        set1_3 = new LineDataSet(ort1_data, "50%");
        set1_3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_3.setLineWidth(1f);
        set1_3.setDrawCircles(false);
        set1_3.setDrawValues(false);
        set1_3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_3.setCubicIntensity(0.2f);
        set1_3.setColor(getResources().getColor(2131099784));
        set1_3.enableDashedLine(10f, 10f, 0);

        set1_4 = new LineDataSet(min1_data, "75%");
        set1_4.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_4.setLineWidth(1f);
        set1_4.setDrawCircles(false);
        set1_4.setDrawValues(false);
        set1_4.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_4.setCubicIntensity(0.2f);
        set1_4.setColor(getResources().getColor(2131099785));
        set1_4.enableDashedLine(10f, 10f, 0);

        set1_5 = new LineDataSet(min2_data, "85%");
        set1_5.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_5.setLineWidth(1f);
        set1_5.setDrawCircles(false);
        set1_5.setDrawValues(false);
        set1_5.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_5.setCubicIntensity(0.2f);
        set1_5.setColor(getResources().getColor(2131099786));
        set1_5.enableDashedLine(10f, 10f, 0);

        set2 = new LineDataSet(min3_data, "95%");
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setLineWidth(1f);
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setCubicIntensity(0.2f);
        set2.setColor(getResources().getColor(2131100631));
        set2.enableDashedLine(10f, 10f, 0);


        // Unlike the other two loads, this series label is a literal string rather than a string
        // resource.
        set3 = new LineDataSet(yani_data, "Your");
        set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set3.setLineWidth(3f);
        set3.setDrawCircles(true);

        set3.setCircleRadius(5f);
        set3.setDrawValues(true);
        set3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set3.setCubicIntensity(0.2f);
        set3.setColor(getResources().getColor(2131099735));


        LineData data;
        // As in the height load, setData replaces the chart's data on every call.
        if (weightChart.getData() != null &&
                weightChart.getData().getDataSetCount() > 0) {

            // reset datasets
            data = new LineData(set3, set2, set1_5, set1_4, set1_3, set1_25, set1_2, set1_1, set1);

            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(11f);

            weightChart.setData(data);

        } else {


            // set data
            data = new LineData(set3, set2, set1_5, set1_4, set1_3, set1_25, set1_2, set1_1, set1);

            // create a data object with the data sets

            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(11f);


            weightChart.setData(data);

        }
        // The description uses its own string resource, formatted with cinsiyet, and is re-enabled
        // after setupWeightChart turned it off.
        weightChart.getDescription().setText(getString(2131952561, cinsiyet));
        weightChart.getDescription().setEnabled(true);


    }

    /**
     * Same flow as loadHeightData, but for "kafa". The percentiles are left unscaled, records are
     * kept only while x < monthCount as in the weight load, and each x is logged under
     * "grafikaykafa".
     */
    private void loadHeadData() {

        ArrayList<Entry> max_data = new ArrayList<Entry>();
        ArrayList<Entry> max2_data = new ArrayList<Entry>();
        ArrayList<Entry> max3_data = new ArrayList<Entry>();
        ArrayList<Entry> ort1_data = new ArrayList<Entry>();
        ArrayList<Entry> ort_data = new ArrayList<Entry>();
        ArrayList<Entry> min1_data = new ArrayList<Entry>();
        ArrayList<Entry> min2_data = new ArrayList<Entry>();
        ArrayList<Entry> min3_data = new ArrayList<Entry>();
        ArrayList<Entry> yani_data = new ArrayList<Entry>();


        Cursor cursor = dao.getGrowthRecordsBefore(monthCount, cinsiyet, "kafa");
        while (cursor.moveToNext()) {
            float aydonem = cursor.getLong(cursor.getColumnIndex("ay"));
            float p3 = cursor.getFloat(cursor.getColumnIndex("p3"));
            float p5 = cursor.getFloat(cursor.getColumnIndex("p5"));
            float p15 = cursor.getFloat(cursor.getColumnIndex("p15"));
            float p25 = cursor.getFloat(cursor.getColumnIndex("p25"));
            float p50 = cursor.getFloat(cursor.getColumnIndex("p50"));
            float p75 = cursor.getFloat(cursor.getColumnIndex("p75"));
            float p85 = cursor.getFloat(cursor.getColumnIndex("p85"));
            float p95 = cursor.getFloat(cursor.getColumnIndex("p95"));

            max_data.add(new Entry(aydonem, p3));
            max2_data.add(new Entry(aydonem, p5));
            max3_data.add(new Entry(aydonem, p15));
            ort_data.add(new Entry(aydonem, p25));
            ort1_data.add(new Entry(aydonem, p50));
            min1_data.add(new Entry(aydonem, p75));
            min2_data.add(new Entry(aydonem, p85));
            min3_data.add(new Entry(aydonem, p95));

        }
        cursor.close();
        String dogumtarihi = helper.getBabyField("dogum_tarihi");

        dogumtarihi = helper.parseDateOrNow(dogumtarihi + " 00:00");

        // average month length in milliseconds
        long timeasked = 2629746000l * monthCount;


        // With monthCount 61 the cutoff adds 61 × 2629746000 = 160414506000 ms, about 1857 days,
        // past the dogum_tarihi time.
        Cursor cursor1 = helper.queryRecordsBefore("11", 51, timeasked + Long.parseLong(dogumtarihi));


        // With no rows, the series shows the single (0, 0) point, as in the other loads.
        if (cursor1 != null && cursor1.getCount() > 0) {

        } else {
            yani_data.add(new Entry(0, 0));
        }

        while (cursor1.moveToNext()) {


            Long time = cursor1.getLong(cursor1.getColumnIndex("tarih_bit"));

            float tedeger = cursor1.getFloat(cursor1.getColumnIndex("sure"));

            RecordStore.currentDate().getTime();

            // whole days since birth, shown as 30-day months
            double a = Math.round((time - Long.parseLong(dogumtarihi)) / 1000 / 60 / 60 / 24);
            // Whole days divided by 30, for example 91 days giving x ≈ 3.03.
            float x = (float) a / 30;

            Log.d("grafikaykafa", String.valueOf(x));

            // Points at x equal to monthCount or beyond are left out, though they are within the
            // queried cutoff.
            if (x < monthCount) {
                yani_data.add(new Entry(x, tedeger));
            }

        }
        cursor1.close();

        LineDataSet set1;
        LineDataSet set2;
        LineDataSet set1_1;
        LineDataSet set1_2;
        LineDataSet set1_25;
        LineDataSet set1_3;
        LineDataSet set1_4;
        LineDataSet set1_5;

        LineDataSet set3;


        set1 = new LineDataSet(max_data, "3%");
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setLineWidth(1f);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.2f);
        set1.setColor(getResources().getColor(2131099716));
        set1.enableDashedLine(10f, 10f, 0);

        set1_1 = new LineDataSet(max2_data, "5%");
        set1_1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_1.setLineWidth(1f);
        set1_1.setDrawCircles(false);
        set1_1.setDrawValues(false);
        set1_1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_1.setCubicIntensity(0.2f);
        set1_1.setColor(getResources().getColor(2131099678));
        set1_1.enableDashedLine(10f, 10f, 0);

        set1_2 = new LineDataSet(max3_data, "15%");
        set1_2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_2.setLineWidth(1f);
        set1_2.setDrawCircles(false);
        set1_2.setDrawValues(false);
        set1_2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_2.setCubicIntensity(0.2f);
        set1_2.setColor(getResources().getColor(R.color.colorPrimary));
        set1_2.enableDashedLine(10f, 10f, 0);

        set1_25 = new LineDataSet(ort_data, "25%");
        set1_25.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_25.setLineWidth(1f);
        set1_25.setDrawCircles(false);
        set1_25.setDrawValues(false);
        set1_25.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_25.setCubicIntensity(0.2f);
        set1_25.setColor(getResources().getColor(2131099783));
        set1_25.enableDashedLine(10f, 10f, 0);

        set1_3 = new LineDataSet(ort1_data, "50%");
        set1_3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_3.setLineWidth(1f);
        set1_3.setDrawCircles(false);
        set1_3.setDrawValues(false);
        set1_3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_3.setCubicIntensity(0.2f);
        set1_3.setColor(getResources().getColor(2131099784));
        set1_3.enableDashedLine(10f, 10f, 0);

        set1_4 = new LineDataSet(min1_data, "75%");
        set1_4.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_4.setLineWidth(1f);
        set1_4.setDrawCircles(false);
        set1_4.setDrawValues(false);
        set1_4.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_4.setCubicIntensity(0.2f);
        set1_4.setColor(getResources().getColor(2131099785));
        set1_4.enableDashedLine(10f, 10f, 0);

        set1_5 = new LineDataSet(min2_data, "85%");
        set1_5.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1_5.setLineWidth(1f);
        set1_5.setDrawCircles(false);
        set1_5.setDrawValues(false);
        set1_5.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1_5.setCubicIntensity(0.2f);
        set1_5.setColor(getResources().getColor(2131099786));
        set1_5.enableDashedLine(10f, 10f, 0);

        set2 = new LineDataSet(min3_data, "95%");
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setLineWidth(1f);
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setCubicIntensity(0.2f);
        set2.setColor(getResources().getColor(2131100631));
        set2.enableDashedLine(10f, 10f, 0);


        // The same string resource as the height chart's record series.
        set3 = new LineDataSet(yani_data, getString(2131952330));
        set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set3.setLineWidth(3f);
        set3.setDrawCircles(true);

        set3.setCircleRadius(5f);
        set3.setDrawValues(true);
        set3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set3.setCubicIntensity(0.2f);
        set3.setColor(getResources().getColor(2131099735));


        // Each call swaps in a new LineData, and the range listener calls invalidate afterwards to
        // redraw.
        LineData data;
        if (headChart.getData() != null &&
                headChart.getData().getDataSetCount() > 0) {

            data = new LineData(set3, set2, set1_5, set1_4, set1_3, set1_25, set1_2, set1_1, set1);

            data.setValueTextColor(Color.BLACK);
            // reset datasets

            data.setValueTextSize(11f);
            headChart.setData(data);

        } else {


            // set data
            data = new LineData(set3, set2, set1_5, set1_4, set1_3, set1_25, set1_2, set1_1, set1);
            // create a data object with the data sets
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(11f);


            headChart.setData(data);

        }
        // Formatted with cinsiyet like the other descriptions, and re-enabled after setupHeadChart
        // turned it off.
        headChart.getDescription().setText(getString(2131952559, cinsiyet));
        headChart.getDescription().setEnabled(true);


    }

    /**
     * Required by the listener interface. Clearing a selection does nothing here.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Each setup method registers this fragment, so this is called when a point on any of the
     * three charts is tapped. It takes no action, and the entry and highlight go unused.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Opens both stores before any view exists, because the setups in onCreateView and the range
     * listener read from them. They stay open until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao=new DAO(getActivity());
        dao.openDatabase();
        helper = new RecordStore (getActivity());
        helper.openWritableDb();
        measurementCount = String.valueOf((dao.getVehicleId("olcum")));
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        // monthCount starts as the baby's age in months, counting the month under way so that
        // its records show, and is raised to at least 6. The range buttons later replace it with
        // 7, 37 or 61.
        monthCount=helper.getAgeInUnit("ay")+1;

        // For example, a reported age of 3 gives 4, which is raised to 6, while an age of 10 gives
        // 11, which is kept.
        if(monthCount<6) monthCount=6;


    }

    /**
     * Closes the two stores opened in onCreate. The load methods need them open, so they belong to
     * the span between onCreate and onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dao.close();
        helper.close();
    }

    /**
     * Sets up the view in a fixed order: find the views, set visibility and labels, register the
     * range listener, read cinsiyet, build aylabel, then run the three chart setups. cinsiyet must
     * be read before the setups, because each setup ends with a load that filters percentile rows
     * by it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {



        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(2131558456, container, false);



        // The field names do not match the ids: radioRange6 is radio3, radioRange3 is radio2 and
        // radioRange5 is radio1. Their labels below follow the field names.
        rangeGroup = rootView.findViewById(R.id.group);
        radioRange6 = rootView.findViewById(R.id.radio3);
        radioRange3 = rootView.findViewById(R.id.radio2);
        radioRange5 = rootView.findViewById(R.id.radio1);

        titleLabel = rootView.findViewById(R.id.felog);
        heightLabel = rootView.findViewById(R.id.boyText);
        weightLabel = rootView.findViewById(R.id.weightText);
        headLabel = rootView.findViewById(R.id.headText);

        cardFirst = rootView.findViewById(R.id.cardFirst);
        cardSecond = rootView.findViewById(R.id.cardSecond);
        cardFourth = rootView.findViewById(R.id.cardFourth);
        cardFifth = rootView.findViewById(R.id.cardFifth);
        cardSixth = rootView.findViewById(R.id.cardSixth);


        cardThird = rootView.findViewById(R.id.cardThird);


        heightChart = (LineChart) rootView.findViewById(R.id.chart3);
        weightChart = (LineChart) rootView.findViewById(R.id.chart4);
        headChart = (LineChart) rootView.findViewById(R.id.chart5);
        firstBarChart = (BarChart) rootView.findViewById(R.id.chart1);
        secondBarChart = (BarChart) rootView.findViewById(R.id.chart2);




        // Only the fourth to sixth cards are shown; the first three are removed from layout.
        cardFirst.setVisibility(View.GONE);
        cardSecond.setVisibility(View.GONE);
        cardThird.setVisibility(View.GONE);
        cardFourth.setVisibility(View.VISIBLE);
        cardSixth.setVisibility(View.VISIBLE);
        cardFifth.setVisibility(View.VISIBLE);


        // Each label is a number prefix followed by a string resource. radio3 uses one resource,
        // and radio2 and radio1 share another.
        radioRange6.setText("6 "+getString(2131951747));
        radioRange3.setText("3 "+getString(2131952591));
        radioRange5.setText("5 "+getString(2131952591));



        // The three headings come from string resources.
        heightLabel.setText(getString(2131951816));
        weightLabel.setText(getString(2131952034));
        headLabel.setText(getString(2131951769));



        // Selection goes by id, not by label. radio3, labelled "6", selects 7 months; radio2,
        // labelled "3", selects 37; any other id, radio1 included, selects 61.
        rangeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {



                if(checkedId==R.id.radio3) {
                    monthCount = 7;
                }
                else if(checkedId==R.id.radio2) {
                    monthCount = 37;
                }else {
                    monthCount = 61;
                }

                // After monthCount changes, aylabel and all three charts are rebuilt. Each load
                // replaces its chart's data and invalidate makes the chart redraw with it. The
                // age-based value from onCreate is gone once any button is checked.
                aylabelOlustur();
                loadHeightData();
                heightChart.invalidate();
                loadWeightData();
                weightChart.invalidate();
                loadHeadData();
                headChart.invalidate();


            }
        });

        // If the field is not a number, Integer.parseInt throws NumberFormatException and view
        // creation fails.
        cinsiyetId = Integer.parseInt(helper.getBabyField("cinsiyet"));

        // For example, a stored 2 gives "kiz". This runs before the first load, so the field's
        // initial value is never queried.
        cinsiyet = cinsiyetId==1 ? "erkek" : "kiz";

        // Labels and charts are built only after cinsiyet is set. The setups then run in order:
        // height, weight, head.
        aylabelOlustur();
        setupHeightChart();
        setupWeightChart();
        setupHeadChart();
        return rootView;
    }
    
}
