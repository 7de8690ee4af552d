/*
 * Charts time totals for three activity types as grouped bars, with a combined total drawn as a
 * line. The range is the last 7 or 30 days, shown per day, or the last twelve months when the
 * 180-day option is picked. onCreate opens the two databases that every query uses, and
 * onCreateView binds the views and builds the chart once. Each range change sets dayCount,
 * rebuilds the label arrays and reruns configureChart. configureChart gets one series from
 * createLineData and one from createBarData; each queries one value per x slot and also resets the
 * x-axis label formatter. createBarData writes a per-day average for two of the types into the
 * total views.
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

import com.calrefen.bebektakibi.siniflar.CustomGrafik.MyValueFormatter;
import com.calrefen.bebektakibi.siniflar.CustomGrafik.MyAxisValueFormatter;
import app.tracker.RecordStore;
import com.calrefen.bebektakibi.grafik.MyXAxisDateArrayFormatter;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Registered as no listener in the shown code, and the chart has touch turned off, so the two
 * selection callbacks below stay empty.
 */
public class StatsFragment extends Fragment implements OnChartValueSelectedListener {
    String activityId;
    private CombinedChart chart;
    CardView chartCard;
    DAO dao;
    /**
     * One label per day slot, with length dayCount. It must be rebuilt whenever dayCount changes,
     * because the x formatter indexes it with each bar's x value.
     */
    private String[] dayLabels;
    /**
     * Only 7, 30 or 180 are set. Values below 170 select the daily layout and 180 selects the
     * twelve-month layout.
     */
    int dayCount = 7;
    /**
     * Holds the raw sum of seconds while createBarData loops, then is overwritten with the same
     * total in the chosen unit. Between builds it is therefore not always seconds.
     */
    private float gameSeconds = 0.0f;
    CardView gameCard;
    private TextView gameLabel;
    private TextView gameTotalText;
    private TextView headerText;
    /**
     * Follows the same two-stage use as gameSeconds, summed in seconds and then replaced by the
     * unit-converted total.
     */
    private float learnSeconds = 0.0f;
    private TextView learnLabel;
    private TextView learnTotalText;
    /**
     * Always holds twelve entries, with index 11 for the current month, whatever the selected
     * range.
     */
    private String[] monthLabels;
    private TextView rangeText;
    private View rootView;
    RadioGroup rangeGroup;
    RadioButton rangeWeekButton;
    RadioButton rangeMonthButton;
    RadioButton rangeYearButton;
    RecordStore statsDb;
    Typeface typeface;
    /**
     * Accumulated by both loops in createBarData; no view in the shown code displays it.
     */
    private float walkSeconds = 0.0f;

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both stores stay open for the fragment's whole life and are closed in onDestroy, so
        // every query between the two calls can use them.
        this.dao = new DAO(getActivity());
        this.dao.openDatabase();
        this.statsDb = new RecordStore(getActivity());
        this.statsDb.openWritableDb();
        // The id stored under "aktivite" is passed as the first argument to every query in this
        // class.
        this.activityId = String.valueOf(this.dao.getVehicleId("aktivite"));
        // Loaded once here and applied in configureChart to the value labels drawn on bars and
        // line points.
        this.typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dao.close();
        statsDb.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.diapers, container, false);
        this.rangeGroup = this.rootView.findViewById(R.id.stats_range_group);
        this.rangeWeekButton = this.rootView.findViewById(R.id.stats_range_week);
        this.rangeMonthButton = this.rootView.findViewById(R.id.stats_range_month);
        this.rangeYearButton = this.rootView.findViewById(R.id.stats_range_year);
        this.rangeText = this.rootView.findViewById(R.id.stats_range_text);
        this.gameLabel = this.rootView.findViewById(R.id.game_label_text);
        this.gameTotalText = this.rootView.findViewById(R.id.game_total_text);
        this.learnLabel = this.rootView.findViewById(R.id.learn_label_text);
        this.learnTotalText = this.rootView.findViewById(R.id.learn_total_text);
        this.headerText = this.rootView.findViewById(R.id.stats_header_text);
        this.gameCard = this.rootView.findViewById(R.id.game_cardview);
        this.chartCard = this.rootView.findViewById(R.id.chart_cardview);
        // The card is forced visible on every view creation, whatever visibility the layout gives
        // it.
        this.chartCard.setVisibility(View.VISIBLE);
        this.chart = this.rootView.findViewById(R.id.chart);
        this.rangeWeekButton.setText("7 " + getString(R.string.days));
        this.rangeMonthButton.setText("1 " + getString(R.string.month));
        this.rangeYearButton.setText("1 " + getString(R.string.year));
        this.headerText.setText(getString(R.string.weeklyStats));
        // Shows the starting range of 7 days; the radio listener rewrites this text with each new
        // dayCount.
        this.rangeText.setText(getString(R.string.placeholderText, String.valueOf(this.dayCount)));
        this.gameLabel.setText(getString(R.string.game_mltp));
        this.learnLabel.setText(getString(R.string.learning_mltp));
        // The range is rebuilt in a fixed order: dayCount first, then labels, then the chart.
        // configureChart and both data builders read dayLabels and dayCount, so building the chart
        // before loadLabels would pair new x slots with a label array of the old length.
        this.rangeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.stats_range_week) {
                    StatsFragment.this.dayCount = 7;
                } else if (checkedId == R.id.stats_range_month) {
                    StatsFragment.this.dayCount = 30;
                } else {
                    StatsFragment.this.dayCount = 180;
                }
                StatsFragment.this.rangeText.setText(StatsFragment.this.getString(R.string.placeholderText, String.valueOf(StatsFragment.this.dayCount)));
                StatsFragment.this.loadLabels();
                StatsFragment.this.configureChart();
                StatsFragment.this.chart.invalidate();
            }
        });
        // Builds the initial 7-day chart before the view is returned, using the same order as the
        // range listener.
        loadLabels();
        configureChart();
        return this.rootView;
    }

    private void configureChart() {
        this.chart.getDescription().setEnabled(false);
        this.chart.setBackgroundColor(Color.WHITE);
        this.chart.setDrawGridBackground(false);
        this.chart.setDrawBarShadow(false);
        this.chart.setHighlightFullBarEnabled(false);
        this.chart.setTouchEnabled(false);
        // Bars are listed first, so they draw first and the total line is painted on top of them.
        this.chart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER});
        Legend legend = this.chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        this.chart.getAxisRight().setEnabled(false);
        AxisBase axisLeft = this.chart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        // The left axis starts at 0, so days with no recorded time sit on the baseline rather than
        // lifting the axis.
        axisLeft.setValueFormatter(new MyAxisValueFormatter("zaman"));
        axisLeft.setAxisMinimum(0.0f);
        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Half a unit of padding on each side (here and at the maximum below) keeps the first and
        // last group from being clipped. This fits the grouping in createBarData, whose groups
        // start at -0.5.
        xAxis.setAxisMinimum(-0.5f);
        // With steps of 1, every axis label falls on a whole index into the label arrays.
        xAxis.setGranularity(1.0f);
        // This formatter is provisional: createLineData and createBarData each replace it with the
        // day or month labels. The call that runs last decides which labels are used, and both
        // pick the same array for a given range.
        xAxis.setValueFormatter(new MyXAxisDateArrayFormatter(this.dayLabels));
        CombinedData combinedChartData = new CombinedData();
        // The line data is built before the bar data. The shared bar totals and average texts are
        // therefore always set by the second call.
        combinedChartData.setData(createLineData(this.dayCount));
        combinedChartData.setData(createBarData(this.dayCount));
        combinedChartData.setValueTypeface(this.typeface);
        combinedChartData.setValueFormatter(new MyValueFormatter("zaman"));
        // The maximum is taken from the combined data after both series are added, so it tracks 7,
        // 30 or 12 slots without a separate count.
        xAxis.setAxisMaximum(combinedChartData.getXMax() + 0.5f);
        this.chart.setData(combinedChartData);
        this.chart.invalidate();
    }

    private BarData createBarData(int days) {
        // The two displayed totals restart at zero on each rebuild, so switching ranges does not
        // add old sums to new ones.
        this.gameSeconds = 0.0f;
        this.learnSeconds = 0.0f;
        ArrayList<BarEntry> gameEntries = new ArrayList<>();
        ArrayList<BarEntry> learnEntries = new ArrayList<>();
        ArrayList<BarEntry> walkEntries = new ArrayList<>();
        String gameUnit;
        String learnUnit;
        Cursor cursor;
        // Short ranges are shown per day, longer ones per month
        if (this.dayCount < 170) {
            // daysAgo counts down from dayCount - 1 to 0, and the x value is dayCount - 1 -
            // daysAgo. For 7 days, six days ago is x 0 and today is x 6, matching the order
            // loadLabels writes into dayLabels.
            for (int daysAgo = this.dayCount - 1; daysAgo >= 0; daysAgo--) {
                // Each day runs three queries, one per type, so a 30-day range issues 90 bar
                // queries plus 30 for the line.
                cursor = this.statsDb.querSumOnDay(this.activityId, -daysAgo, this.dao.getVehicleId("Oyun"));
                // A missing row still adds a zero entry, so every type has exactly one bar in
                // every day slot and the grouping stays aligned.
                if (cursor.moveToFirst()) {
                    // The "sure" column is read as a long and narrowed to float, which both the
                    // bar height and the running total use.
                    float seconds = cursor.getLong(cursor.getColumnIndex("sure"));
                    gameEntries.add(new BarEntry(this.dayCount - 1 - daysAgo, seconds));
                    this.gameSeconds += seconds;
                } else {
                    gameEntries.add(new BarEntry(this.dayCount - 1 - daysAgo, 0.0f));
                }
                // Each cursor is closed before the variable is reused for the next query, so no
                // cursor is left open between types.
                cursor.close();
                cursor = this.statsDb.querSumOnDay(this.activityId, -daysAgo, this.dao.getVehicleId("Emekleme"));
                if (cursor.moveToFirst()) {
                    float seconds = cursor.getLong(cursor.getColumnIndex("sure"));
                    learnEntries.add(new BarEntry(this.dayCount - 1 - daysAgo, seconds));
                    this.learnSeconds += seconds;
                } else {
                    learnEntries.add(new BarEntry(this.dayCount - 1 - daysAgo, 0.0f));
                }
                cursor.close();
                cursor = this.statsDb.querSumOnDay(this.activityId, -daysAgo, this.dao.getVehicleId("Gezinti"));
                if (cursor.moveToFirst()) {
                    float seconds = cursor.getLong(cursor.getColumnIndex("sure"));
                    walkEntries.add(new BarEntry(this.dayCount - 1 - daysAgo, seconds));
                    this.walkSeconds += seconds;
                } else {
                    walkEntries.add(new BarEntry(this.dayCount - 1 - daysAgo, 0.0f));
                }
                cursor.close();
            }
            this.chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(this.dayLabels));
        } else {
            // Twelve monthly queries per type, running from eleven months back to the current
            // month.
            for (int monthsAgo = 11; monthsAgo >= 0; monthsAgo--) {
                cursor = this.statsDb.queryMonthlySumByType(this.activityId, -monthsAgo, this.dao.getVehicleId("Oyun"));
                if (cursor.moveToFirst()) {
                    float seconds = cursor.getLong(cursor.getColumnIndex("sure"));
                    // For the game series this gives x values 0 to 11, aligned with monthLabels
                    // indexes 0 to 11.
                    gameEntries.add(new BarEntry(11 - monthsAgo, seconds));
                    this.gameSeconds += seconds;
                } else {
                    gameEntries.add(new BarEntry(11 - monthsAgo, 0.0f));
                }
                cursor.close();
                cursor = this.statsDb.queryMonthlySumByType(this.activityId, -monthsAgo, this.dao.getVehicleId("Emekleme"));
                if (cursor.moveToFirst()) {
                    float seconds = cursor.getLong(cursor.getColumnIndex("sure"));
                    learnEntries.add(new BarEntry(10 - monthsAgo, seconds));
                    this.learnSeconds += seconds;
                } else {
                    learnEntries.add(new BarEntry(10 - monthsAgo, 0.0f));
                }
                cursor.close();
                cursor = this.statsDb.queryMonthlySumByType(this.activityId, -monthsAgo, this.dao.getVehicleId("Gezinti"));
                if (cursor.moveToFirst()) {
                    float seconds = cursor.getLong(cursor.getColumnIndex("sure"));
                    walkEntries.add(new BarEntry(10 - monthsAgo, seconds));
                    this.walkSeconds += seconds;
                } else {
                    walkEntries.add(new BarEntry(10 - monthsAgo, 0.0f));
                }
                cursor.close();
            }
            this.chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(this.monthLabels));
        }
        // The unit comes from the range total: above 18000 s (5 hours) it is hours, above 60 s
        // minutes, else seconds. gameSeconds is overwritten with the converted value. That value
        // is then divided by the days covered for a daily average, e.g. 600 s over 7 days becomes
        // 10 dk, shown as "1.4 dk".
        float avgDays = RecordStore.averageDayCount(this.dayCount);
        if (this.gameSeconds > 18000.0f) {
            this.gameSeconds /= 3600.0f;
            gameUnit = " saat";
        } else if (this.gameSeconds > 60.0f) {
            this.gameSeconds /= 60.0f;
            gameUnit = " dk";
        } else {
            gameUnit = " sn";
        }
        // String.format uses the default locale, so the decimal separator in the one-decimal
        // figure follows the device setting.
        this.gameTotalText.setText(String.format("%.1f", this.gameSeconds / avgDays) + gameUnit);
        if (this.learnSeconds > 18000.0f) {
            this.learnSeconds /= 3600.0f;
            learnUnit = " saat";
        } else if (this.learnSeconds > 60.0f) {
            this.learnSeconds /= 60.0f;
            learnUnit = " dk";
        } else {
            learnUnit = " sn";
        }
        this.learnTotalText.setText(String.format("%.1f", this.learnSeconds / avgDays) + learnUnit);
        BarDataSet gameDataSet = new BarDataSet(gameEntries, getString(R.string.gameStats));
        gameDataSet.setColor(Color.rgb(60, 220, 78));
        gameDataSet.setValueTextColor(Color.rgb(60, 220, 78));
        gameDataSet.setValueTextSize(11.0f);
        YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
        gameDataSet.setAxisDependency(axisDependency);
        BarDataSet learnDataSet = new BarDataSet(learnEntries, getString(R.string.lerning));
        learnDataSet.setColors(Color.rgb(61, 165, 255));
        learnDataSet.setValueTextColor(Color.rgb(61, 165, 255));
        learnDataSet.setValueTextSize(11.0f);
        learnDataSet.setAxisDependency(axisDependency);
        BarDataSet walkDataSet = new BarDataSet(walkEntries, getString(R.string.walkingStats));
        walkDataSet.setColors(Color.rgb(0, 105, 255));
        walkDataSet.setValueTextColor(Color.rgb(61, 165, 255));
        walkDataSet.setValueTextSize(11.0f);
        walkDataSet.setAxisDependency(axisDependency);
        // The order of the data sets fixes the order inside each group: game, then learning, then
        // walking.
        BarData barData = new BarData(gameDataSet, learnDataSet, walkDataSet);
        barData.setBarWidth(0.26f);
        // Each group is 3 × (0.26 bar + 0.02 space) + 0.16 group space = 1.0 wide. Starting at
        // -0.5, group n therefore spans n - 0.5 to n + 0.5, centred on x slot n and matching the
        // axis padding and granularity of 1.
        barData.groupBars(-0.5f, 0.16f, 0.02f);
        return barData;
    }

    private LineData createLineData(int days) {
        LineData lineChartData = new LineData();
        ArrayList<Entry> totalEntries = new ArrayList<>();
        // The same 170 threshold as createBarData keeps the line and the bars on the same daily or
        // monthly slots. The loop bound comes from the days argument, while the x value uses
        // dayCount; the two are equal when called from configureChart.
        if (days < 170) {
            for (int daysAgo = days - 1; daysAgo >= 0; daysAgo--) {
                // Runs one query per day rather than one per type, and its "sure" value becomes
                // the line point at the same x as that day's bar group.
                Cursor cursor = this.statsDb.querySumForTypesOnDay(this.activityId, -daysAgo);
                if (cursor.moveToFirst()) {
                    totalEntries.add(new Entry(this.dayCount - 1 - daysAgo, cursor.getLong(cursor.getColumnIndex("sure"))));
                } else {
                    totalEntries.add(new Entry(this.dayCount - 1 - daysAgo, 0.0f));
                }
                cursor.close();
            }
            this.chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(this.dayLabels));
        } else {
            for (int monthsAgo = 11; monthsAgo >= 0; monthsAgo--) {
                Cursor cursor = this.statsDb.queryMonthlySumForType(this.activityId, -monthsAgo);
                if (cursor.moveToFirst()) {
                    // Monthly points take x 0 to 11, matching the month label indexes.
                    totalEntries.add(new Entry(11 - monthsAgo, cursor.getLong(cursor.getColumnIndex("sure"))));
                } else {
                    totalEntries.add(new Entry(11 - monthsAgo, 0.0f));
                }
                cursor.close();
            }
            this.chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(this.monthLabels));
        }
        LineDataSet smoothLineDataSet = new LineDataSet(totalEntries, getString(R.string.total));
        smoothLineDataSet.setColor(getResources().getColor(R.color.orange_eatclock));
        smoothLineDataSet.setLineWidth(2.5f);
        smoothLineDataSet.setCircleColor(getResources().getColor(R.color.colorPrimary));
        smoothLineDataSet.setCircleHoleRadius(2.0f);
        // Cubic Bézier mode draws a smoothed curve through the points, so the line between days
        // does not show the exact values; only the drawn value labels do.
        smoothLineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        smoothLineDataSet.setDrawValues(true);
        smoothLineDataSet.setValueTextSize(10.0f);
        smoothLineDataSet.setValueTextColor(getResources().getColor(R.color.black));
        smoothLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineChartData.addDataSet(smoothLineDataSet);
        return lineChartData;
    }

    private void loadLabels() {
        // The array is reallocated at the current dayCount, so its length always matches the
        // number of daily x slots.
        this.dayLabels = new String[this.dayCount];
        // The calendar starts at now, and each step below moves back one day.
        Calendar calendar = Calendar.getInstance();
        for (int day = 0; day < this.dayCount; day++) {
            // The array is filled from the end. With dayCount 7, today goes to index 6 and six
            // days ago to index 0, matching the x values in the data builders.
            this.dayLabels[(this.dayCount - 1) - day] = this.statsDb.formatShortDayLabel(getActivity(), calendar.getTimeInMillis());
            calendar.add(Calendar.DATE, -1);
        }
        this.monthLabels = new String[12];
        // This separate calendar starts again at the current time, independent of the one stepped
        // back by days above.
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(new Date());
        for (int month = 0; month < 12; month++) {
            // "MMM" follows the default locale. Stepping back by Calendar.MONTH from,
            // say, the 31st clamps the day, but the month name still moves one month per step.
            this.monthLabels[11 - month] = new SimpleDateFormat("MMM").format(gregorianCalendar.getTime());
            gregorianCalendar.add(Calendar.MONTH, -1);
        }
    }
}
