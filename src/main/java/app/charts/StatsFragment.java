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

import app.formatters.ChartTitleFormatter;
import app.formatters.UnitAxisFormatter;
import app.tracker.RecordStore;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.ironsource.sdk.mediation.R;
import com.calrefen.bebektakibi.database.DAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import t5.Legend;
import t5.XAxis;

/**
 * Shows activity time for three activity types as grouped bars plus a total line. The 7- and
 * 30-day ranges are plotted per day, and the 180-day option as 12 months.
 */
public class StatsFragment extends Fragment implements z5.d_2 {
    String activityId;
    private CombinedChart chart;
    CardView chartCard;
    DAO dao;
    private String[] dayLabels;
    int dayCount = 7;
    private float gameSeconds = 0.0f;
    CardView gameCard;
    private TextView gameLabel;
    private TextView gameTotalText;
    private TextView headerText;
    private float learnSeconds = 0.0f;
    private TextView learnLabel;
    private TextView learnTotalText;
    private String[] monthLabels;
    private TextView rangeText;
    private View rootView;
    RadioGroup rangeGroup;
    RadioButton rangeWeekButton;
    RadioButton rangeMonthButton;
    RadioButton rangeYearButton;
    RecordStore statsDb;
    Typeface typeface;
    private float walkSeconds = 0.0f;

    /**
     * Selection does nothing; touch is also disabled on the chart in configureChart.
     */
    @Override
    public void b(Entry entry, w5.d_2 highlight) {
    }

    @Override
    public void a() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both stores must be open before onCreateView, which queries them through loadLabels and
        // configureChart.
        this.dao = new DAO(getActivity());
        this.dao.openDatabase();
        this.statsDb = new RecordStore(getActivity());
        this.statsDb.openWritableDb();
        // The activity id is resolved once here, and every query below filters on it.
        this.activityId = String.valueOf(this.dao.getVehicleId("aktivite"));
        // createFromAsset throws if the font asset is missing.
        this.typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.diapers, container, false);
        this.rootView = inflate;
        this.rangeGroup = (RadioGroup) inflate.findViewById(R.id.stats_range_group);
        this.rangeWeekButton = (RadioButton) this.rootView.findViewById(R.id.stats_range_week);
        this.rangeMonthButton = (RadioButton) this.rootView.findViewById(R.id.stats_range_month);
        this.rangeYearButton = (RadioButton) this.rootView.findViewById(R.id.stats_range_year);
        this.rangeText = (TextView) this.rootView.findViewById(R.id.stats_range_text);
        this.gameLabel = (TextView) this.rootView.findViewById(R.id.game_label_text);
        this.gameTotalText = (TextView) this.rootView.findViewById(R.id.game_total_text);
        this.learnLabel = (TextView) this.rootView.findViewById(R.id.learn_label_text);
        this.learnTotalText = (TextView) this.rootView.findViewById(R.id.learn_total_text);
        this.headerText = (TextView) this.rootView.findViewById(R.id.stats_header_text);
        this.gameCard = (CardView) this.rootView.findViewById(R.id.game_cardview);
        this.chartCard = (CardView) this.rootView.findViewById(R.id.chart_cardview);
        this.chartCard.setVisibility(0);
        this.chart = (CombinedChart) this.rootView.findViewById(R.id.chart);
        this.rangeWeekButton.setText("7 " + getString(R.string.days));
        this.rangeMonthButton.setText("1 " + getString(R.string.month));
        this.rangeYearButton.setText("1 " + getString(R.string.year));
        this.headerText.setText(getString(R.string.weeklyStats));
        this.rangeText.setText(getString(R.string.placeholderText, String.valueOf(this.dayCount)));
        this.gameLabel.setText(getString(R.string.game_mltp));
        this.learnLabel.setText(getString(R.string.learning_mltp));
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
                // Labels must be rebuilt before configureChart. The axis formatter indexes
                // dayLabels by x, and dayLabels is sized to dayCount.
                StatsFragment.this.loadLabels();
                StatsFragment.this.configureChart();
                StatsFragment.this.chart.invalidate();
            }
        });
        loadLabels();
        configureChart();
        return this.rootView;
    }

    private void configureChart() {
        this.chart.getDescription().g(false);
        this.chart.setBackgroundColor(-1);
        this.chart.setDrawGridBackground(false);
        this.chart.setDrawBarShadow(false);
        this.chart.setHighlightFullBarEnabled(false);
        this.chart.setTouchEnabled(false);
        // Bars are drawn first so the total line stays on top of them.
        this.chart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER});
        Legend legend = this.chart.getLegend();
        legend.P(true);
        legend.O(Legend.g_2.BOTTOM);
        legend.M(Legend.d_2.CENTER);
        legend.N(Legend.e_3.HORIZONTAL);
        legend.I(false);
        this.chart.getAxisRight().g(false);
        t5.a_2 axisLeft = this.chart.getAxisLeft();
        axisLeft.H(false);
        axisLeft.N(new UnitAxisFormatter("zaman"));
        axisLeft.G(0.0f);
        XAxis xAxis = this.chart.getXAxis();
        xAxis.R(XAxis.a_2.BOTTOM);
        xAxis.G(0.0f);
        // With a minimum of 0 and steps of 1, every axis value is a whole index into the label
        // arrays.
        xAxis.I(1.0f);
        xAxis.N(new StringAxisFormatter(this.dayLabels));
        u5.j_2 combinedChartData = new u5.j_2();
        // The line data is built before the bars. Both set the x-axis formatter, and the one set
        // by createBarData is left in place.
        combinedChartData.H(createLineData(this.dayCount));
        combinedChartData.G(createBarData(this.dayCount));
        combinedChartData.x(this.typeface);
        combinedChartData.u(new ChartTitleFormatter("zaman"));
        xAxis.F(combinedChartData.n() + 0.5f);
        this.chart.setData(combinedChartData);
        this.chart.invalidate();
    }

    private u5.a_2 createBarData(int days) {
        // Totals restart on each rebuild, since the averages below are derived from them.
        this.gameSeconds = 0.0f;
        this.learnSeconds = 0.0f;
        ArrayList<BarEntry> arrayList = new ArrayList<>();
        ArrayList<BarEntry> arrayList2 = new ArrayList<>();
        ArrayList<BarEntry> arrayList3 = new ArrayList<>();
        String str = "";
        String str2 = str;
        int i = this.dayCount;
        // Short ranges are shown per day, longer ones per month
        if (i < 170) {
            // Oldest day first: x = dayCount - 1 - daysAgo. With 7 days, six days ago is x 0 and
            // today is x 6, matching dayLabels.
            for (int daysAgo = i - 1; daysAgo >= 0; daysAgo--) {
                Cursor cursor = this.statsDb.querySumOnDay(this.activityId, -daysAgo, this.dao.getVehicleId("Oyun"));
                // A day with no row still gets a zero bar, which keeps the x positions contiguous.
                if (cursor.moveToFirst()) {
                    float f = (float) cursor.getLong(cursor.getColumnIndex("sure"));
                    arrayList.add(new BarEntry((float) ((this.dayCount - 1) - daysAgo), f));
                    this.gameSeconds += f;
                } else {
                    arrayList.add(new BarEntry((float) ((this.dayCount - 1) - daysAgo), 0.0f));
                }
                cursor.close();
                Cursor cursor2 = this.statsDb.querySumOnDay(this.activityId, -daysAgo, this.dao.getVehicleId("Emekleme"));
                if (cursor2.moveToFirst()) {
                    float f2 = (float) cursor2.getLong(cursor2.getColumnIndex("sure"));
                    arrayList2.add(new BarEntry((float) ((this.dayCount - 1) - daysAgo), f2));
                    this.learnSeconds += f2;
                } else {
                    arrayList2.add(new BarEntry((float) ((this.dayCount - 1) - daysAgo), 0.0f));
                }
                cursor2.close();
                Cursor cursor3 = this.statsDb.querySumOnDay(this.activityId, -daysAgo, this.dao.getVehicleId("Gezinti"));
                if (cursor3.moveToFirst()) {
                    float f3 = (float) cursor3.getLong(cursor3.getColumnIndex("sure"));
                    arrayList3.add(new BarEntry((float) ((this.dayCount - 1) - daysAgo), f3));
                    this.walkSeconds += f3;
                } else {
                    arrayList3.add(new BarEntry((float) ((this.dayCount - 1) - daysAgo), 0.0f));
                }
                cursor3.close();
            }
            this.chart.getXAxis().N(new StringAxisFormatter(this.dayLabels));
        } else {
            // Twelve monthly buckets, oldest first; the current month is monthsAgo 0.
            for (int monthsAgo = 11; monthsAgo >= 0; monthsAgo--) {
                Cursor cursor4 = this.statsDb.querySumByMonth(this.activityId, -monthsAgo, this.dao.getVehicleId("Oyun"));
                if (cursor4.moveToFirst()) {
                    float f4 = (float) cursor4.getLong(cursor4.getColumnIndex("sure"));
                    arrayList.add(new BarEntry((float) (11 - monthsAgo), f4));
                    this.gameSeconds += f4;
                } else {
                    arrayList.add(new BarEntry((float) (11 - monthsAgo), 0.0f));
                }
                cursor4.close();
                Cursor cursor5 = this.statsDb.querySumByMonth(this.activityId, -monthsAgo, this.dao.getVehicleId("Emekleme"));
                if (cursor5.moveToFirst()) {
                    float f5 = (float) cursor5.getLong(cursor5.getColumnIndex("sure"));
                    arrayList2.add(new BarEntry((float) (10 - monthsAgo), f5));
                    this.learnSeconds += f5;
                } else {
                    arrayList2.add(new BarEntry((float) (10 - monthsAgo), 0.0f));
                }
                cursor5.close();
                Cursor cursor6 = this.statsDb.querySumByMonth(this.activityId, -monthsAgo, this.dao.getVehicleId("Gezinti"));
                if (cursor6.moveToFirst()) {
                    float f6 = (float) cursor6.getLong(cursor6.getColumnIndex("sure"));
                    arrayList3.add(new BarEntry((float) (10 - monthsAgo), f6));
                    this.walkSeconds += f6;
                } else {
                    arrayList3.add(new BarEntry((float) (10 - monthsAgo), 0.0f));
                }
                cursor6.close();
            }
            this.chart.getXAxis().N(new StringAxisFormatter(this.monthLabels));
        }
        // The unit comes from the range total: above 18000 s (5 hours) it is hours, above 60 s
        // minutes, else seconds. gameSeconds is overwritten with the converted value. That value
        // is then divided by dayCount for a daily average, e.g. 600 s over 7 days becomes 10 dk,
        // shown as "1.4 dk".
        float f7 = this.gameSeconds;
        if (f7 > 18000.0f) {
            this.gameSeconds = f7 / 3600.0f;
            str2 = " saat";
        } else if (f7 > 60.0f) {
            this.gameSeconds = f7 / 60.0f;
            str2 = " dk";
        } else {
            str2 = " sn";
        }
        // String.format uses the default locale, so the decimal separator follows the device.
        this.gameTotalText.setText(String.format("%.1f", Float.valueOf(this.gameSeconds / ((float) this.dayCount))) + str2);
        // Same unit rule as for the game total; learnSeconds is overwritten with the converted
        // value.
        float f8 = this.learnSeconds;
        if (f8 > 18000.0f) {
            this.learnSeconds = f8 / 3600.0f;
            str = " saat";
        } else if (f8 > 60.0f) {
            this.learnSeconds = f8 / 60.0f;
            str = " dk";
        } else {
            str = " sn";
        }
        this.learnTotalText.setText(String.format("%.1f", Float.valueOf(this.learnSeconds / ((float) this.dayCount))) + str);
        u5.b_2 gameDataSet = new u5.b_2(arrayList, getString(R.string.gameStats));
        gameDataSet.H0(Color.rgb(60, 220, 78));
        gameDataSet.c0(Color.rgb(60, 220, 78));
        gameDataSet.y(11.0f);
        t5.j_2.a_2 axisDependency = t5.j_2.a_2.LEFT;
        gameDataSet.G0(axisDependency);
        u5.b_2 learnDataSet = new u5.b_2(arrayList2, getString(R.string.lerning));
        learnDataSet.I0(Color.rgb(61, 165, 255));
        learnDataSet.c0(Color.rgb(61, 165, 255));
        learnDataSet.y(11.0f);
        learnDataSet.G0(axisDependency);
        u5.b_2 walkDataSet = new u5.b_2(arrayList3, getString(R.string.walkingStats));
        walkDataSet.I0(Color.rgb(0, 105, 255));
        walkDataSet.c0(Color.rgb(61, 165, 255));
        walkDataSet.y(11.0f);
        walkDataSet.G0(axisDependency);
        u5.a_2 barData = new u5.a_2(gameDataSet, learnDataSet, walkDataSet);
        barData.B(0.26f);
        barData.A(-0.5f, 0.16f, 0.02f);
        return barData;
    }

    private u5.l_2 createLineData(int days) {
        u5.l_2 lineChartData = new u5.l_2();
        ArrayList<Entry> arrayList = new ArrayList<>();
        // Same 170 cut-off as createBarData, so 7 and 30 days are daily and 180 is monthly. Both
        // must stay in step, or bar and line x values differ.
        if (days < 170) {
            for (int daysAgo = days - 1; daysAgo >= 0; daysAgo--) {
                Cursor cursor = this.statsDb.querySumForTypesOnDay(this.activityId, -daysAgo);
                if (cursor.moveToFirst()) {
                    // Same x mapping as the bars, so the total line sits over its own day.
                    arrayList.add(new Entry((float) ((this.dayCount - 1) - daysAgo), (float) cursor.getLong(cursor.getColumnIndex("sure"))));
                } else {
                    arrayList.add(new Entry((float) ((this.dayCount - 1) - daysAgo), 0.0f));
                }
                cursor.close();
            }
            this.chart.getXAxis().N(new StringAxisFormatter(this.dayLabels));
        } else {
            for (int monthsAgo = 11; monthsAgo >= 0; monthsAgo--) {
                Cursor cursor2 = this.statsDb.querySumByMonthForType(this.activityId, -monthsAgo);
                if (cursor2.moveToFirst()) {
                    arrayList.add(new Entry((float) (11 - monthsAgo), (float) cursor2.getLong(cursor2.getColumnIndex("sure"))));
                } else {
                    arrayList.add(new Entry((float) (11 - monthsAgo), 0.0f));
                }
                cursor2.close();
            }
            this.chart.getXAxis().N(new StringAxisFormatter(this.monthLabels));
        }
        u5.m_2 smoothLineDataSet = new u5.m_2(arrayList, getString(R.string.total));
        smoothLineDataSet.H0(getResources().getColor(R.color.orange_eatclock));
        smoothLineDataSet.S0(2.5f);
        smoothLineDataSet.V0(getResources().getColor(R.color.colorPrimary));
        smoothLineDataSet.W0(2.0f);
        smoothLineDataSet.b1(u5.m_2.a_2.CUBIC_BEZIER);
        smoothLineDataSet.K0(true);
        smoothLineDataSet.y(10.0f);
        smoothLineDataSet.c0(getResources().getColor(R.color.black));
        smoothLineDataSet.G0(t5.j_2.a_2.LEFT);
        lineChartData.a(smoothLineDataSet);
        return lineChartData;
    }

    private void loadLabels() {
        this.dayLabels = new String[this.dayCount];
        // The calendar starts at now. Field 5 is Calendar.DATE, so each step below moves back one
        // day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(5, 0);
        for (int day = 0; day < this.dayCount; day++) {
            // Filled from the end: index dayCount - 1 is today and index 0 the oldest day,
            // matching the bar x values.
            this.dayLabels[(this.dayCount - 1) - day] = this.statsDb.formatDayOrDate(getActivity(), calendar.getTimeInMillis());
            calendar.add(5, -1);
        }
        // Always 12 month labels whatever dayCount is, newest at index 11.
        this.monthLabels = new String[12];
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(new Date());
        for (int month = 0; month < 12; month++) {
            // "MMM" follows the default locale. Stepping back by Calendar.MONTH (field 2) from,
            // say, the 31st clamps the day, but the month name still moves one month per step.
            this.monthLabels[11 - month] = new SimpleDateFormat("MMM").format(gregorianCalendar.getTime());
            gregorianCalendar.add(2, -1);
        }
    }
}
