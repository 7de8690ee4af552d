/*
 * Robolectric tests that seed records through RecordStore, open MainActivity, switch to the charts
 * tab and select one page of its pager. They then read values back out of the MPAndroidChart data
 * sets and text views. page() finds the page fragment by matching its class against what
 * StatsPagerAdapter builds for that tab. idle() drains the main looper after each click so queued
 * main-thread work runs before the assertions. On the daily views, the rightmost entry stands for
 * today, so most assertions read it through last().
 */
package app.charts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.activity.MainActivity;
import com.calrefen.bebektakibi.araclar.olcum;
import com.calrefen.bebektakibi.fragment.AnneFragment;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.tabs.TabLayout;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tracker.RecordStore;

/** The charts tab (AnneFragment) of MainActivity and its seven pages, fed by records in the user DB. */
@RunWith(RobolectricTestRunner.class)
public class StatsPagesTest {

    /**
     * Milliseconds in one day, used to place a record exactly one day back.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Application app;
    private RecordStore store;
    private long now;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        store = AndroidHost.profile(app, 60, "0");
        // now is captured once, so every record in a test shares one reference time, and "today"
        // records sit exactly at it.
        now = System.currentTimeMillis();
    }

    private void birthDaysAgo(int days) {
        // The birth date is written as dd.MM.yyyy text, the given number of days before today.
        store.updateBabyProfile("", "Deniz", DateTime.now().minusDays(days).toString("dd.MM.yyyy"), "0", "0");
    }

    /** Opens the charts tab from the bottom bar and selects the page's tab. */
    private Fragment page(int tab) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tab_grafik).performClick();
        idle();
        AnneFragment charts = (AnneFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_view);
        ((TabLayout) charts.getView().findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        for (Fragment f : charts.getChildFragmentManager().getFragments()) {
            // A fresh adapter is built only to learn the class of the tab's page, and classes are
            // compared rather than instances. This picks the selected page out of whatever child
            // fragments the pager holds.
            if (f.getClass() == new StatsPagerAdapter(charts.getChildFragmentManager()).getItem(tab).getClass()) {
                return f;
            }
        }
        // Fails the test when no child fragment has the selected tab's page class.
        throw new AssertionError("page " + tab + " not shown");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
        idle();
    }

    private static IDataSet<? extends Entry> set(ChartData<?> data, int i) {
        return data.getDataSetByIndex(i);
    }

    /** Data set i of a chart; of its bars, for a combined chart. */
    private static IDataSet<? extends Entry> set(Fragment page, int chartId, int i) {
        ChartData<?> data = ((Chart<?>) page.getView().findViewById(chartId)).getData();
        // For a combined chart only its bar data is indexed. Tests that need the line data read it
        // through getLineData directly.
        return set(data instanceof CombinedData ? ((CombinedData) data).getBarData() : data, i);
    }

    /** y of the rightmost (today's / this month's) entry. */
    private static float last(IDataSet<? extends Entry> set) {
        // Reads index count - 1, so the set must not be empty.
        return set.getEntryForIndex(set.getEntryCount() - 1).getY();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void bottlePageShowsTodaysAmountsPerKindTheirSumAndTotal() {
        // Seeds kind 33 with 120 ml today and 50 ml yesterday, and kind 34 with 80 ml today.
        store.insertSumRecord(2, "", 120, now, 33);
        store.insertSumRecord(2, "", 80, now, 34);
        store.insertSumRecord(2, "", 50, now - DAY, 33);

        Fragment bottle = page(1);
        CombinedChart chart = bottle.getView().findViewById(R.id.chart1);
        IDataSet<? extends Entry> formula = set(chart.getData().getBarData(), 0);
        // Seven daily entries, so yesterday is index 5 and today index 6.
        assertEquals(7, formula.getEntryCount());
        assertEquals(120f, last(formula), 0f);
        assertEquals(50f, formula.getEntryForIndex(5).getY(), 0f);
        assertEquals(80f, last(set(chart.getData().getBarData(), 1)), 0f);
        // The line is today's total over both kinds: 120 + 80 = 200. The total text adds
        // yesterday's 50 for 250 ml over the shown week.
        assertEquals(200f, last(set(chart.getData().getLineData(), 0)), 0f);
        assertEquals("250 ml", text(bottle, R.id.total));
    }

    @Test
    public void feedingPageShowsTodaysDurationCountAndSide() {
        // A single 600 s feeding ending now, on side "Sağ".
        store.insertDurationRecordWithAlarm(1, "", now - 600_000, now, 31, 600, "Sağ");

        Fragment feeding = page(0);
        assertEquals(600f, last(set(feeding, R.id.barChart, 0)), 0f);
        assertEquals(1f, last(set(feeding, R.id.lineChart, 0)), 0f);
        // Index 6 is today, the last of the seven days. The stacked entry splits the duration by
        // side: 600 for the recorded side and 0 for the other.
        BarEntry sides = (BarEntry) set(feeding, R.id.stackedChart, 0).getEntryForIndex(6);
        assertEquals(600f, sides.getYVals()[0], 0f);
        assertEquals(0f, sides.getYVals()[1], 0f);
    }

    @Test
    public void diaperPageCountsKindsByDayMonthAndYear() {
        // One diaper each of kinds 23 and 24, both today, so each kind's set shows 1.
        store.insertRecordWithAlarm(3, "", 23, now);
        store.insertRecordWithAlarm(3, "", 24, now);

        Fragment diapers = page(2);
        assertEquals(1f, last(set(diapers, R.id.chart1, 0)), 0f);
        assertEquals(1f, last(set(diapers, R.id.chart1, 1)), 0f);

        // re30 switches to 30 daily entries, and today's count stays 1.
        click(diapers, R.id.re30);
        assertEquals(30, set(diapers, R.id.chart1, 0).getEntryCount());
        assertEquals(1f, last(set(diapers, R.id.chart1, 0)), 0f);

        // the year view counts each month's diapers, though a diaper record has no duration
        click(diapers, R.id.re6ay);
        assertEquals(12, set(diapers, R.id.chart1, 0).getEntryCount());
        assertEquals(1f, last(set(diapers, R.id.chart1, 0)), 0f);
        assertEquals(1f, last(set(diapers, R.id.chart1, 1)), 0f);
        CombinedChart chart = diapers.getView().findViewById(R.id.chart1);
        // The line of the combined chart is the month's total over both kinds: 1 + 1 = 2.
        assertEquals(2f, last(set(chart.getData().getLineData(), 0)), 0f);
    }

    @Test
    public void sleepPageShowsTodaysSleepTimeAndCount() {
        // One hour of sleep stored as 3600 s.
        store.insertSpanRecord(4, "", now - 3_600_000, now, 3600);

        Fragment sleep = page(3);
        assertEquals(3600f, last(set(sleep, R.id.graph_barChart, 0)), 0f);
        assertEquals(1f, last(set(sleep, R.id.graph_lineChart, 0)), 0f);

        // the long range shows 12 months, so 60 dk are spread over the 335 to 366 days they cover
        click(sleep, R.id.graph_radioButton_month6);
        assertEquals(12, set(sleep, R.id.graph_barChart, 0).getEntryCount());
        // Either bound rounds to the same text: 60 / 335 ≈ 0.18 and 60 / 366 ≈ 0.16, and both
        // format as 0.2 with %.1f.
        assertEquals(String.format("%.1f", 0.2f) + " dk", text(sleep, R.id.ortalama));
    }

    @Test
    public void pumpingPageShowsTodaysAmountOnTheSidePumped() {
        // what sut_sagma saves for 90 ml from the left breast
        store.insertAlarmedRecordWithSure(7, "", 90, now, "Sol", 48);

        CombinedChart chart = page(4).getView().findViewById(R.id.graph_barGraphic);
        // Bar set 0 holds the side pumped, 90 ml; set 1, the other side, holds 0. The line is
        // their sum, 90.
        assertEquals(90f, last(set(chart.getData().getBarData(), 0)), 0f);
        assertEquals(0f, last(set(chart.getData().getBarData(), 1)), 0f);
        assertEquals(90f, last(set(chart.getData().getLineData(), 0)), 0f);
    }

    @Test
    public void growthPageDrawsTodaysHeightAndHeadAmongTheGirlsPercentiles() {
        // 200 days old: today's measurement lies in the baby's current, unfinished month
        birthDaysAgo(200);
        // The height is stored directly, while the head size goes through the measurement screen,
        // so both paths reach the growth page.
        store.insertTimedRecord(11, "", "66", now, 35, "Boy");
        Intent measuring = new Intent(app, olcum.class).putExtra("arac_id", "11").putExtra("islem", "acilis");
        olcum measure = Robolectric.buildActivity(olcum.class, measuring).setup().get();
        ((Spinner) measure.findViewById(R.id.spn_olcum_tur)).setSelection(2); // Kafa Çapı
        ((TextView) measure.findViewById(R.id.et_olcum_deger)).setText("42");
        // Saving with spinner index 2 and value 42 records a head size of 42 for tool 11.
        measure.findViewById(R.id.btn_olcum_kaydet).performClick();

        Fragment growth = page(5);
        IDataSet<? extends Entry> baby = set(growth, R.id.chart3, 0);
        assertEquals(66f, last(baby), 0f);
        // x is age in months at 30 days a month: 200 / 30 ≈ 6.67. The tolerance of 0.05 allows for
        // rounding in how the page derives it.
        assertEquals(200f / 30, baby.getEntryForIndex(baby.getEntryCount() - 1).getX(), 0.05f);
        IDataSet<? extends Entry> head = set(growth, R.id.chart5, 0);
        assertEquals(42f, last(head), 0f);
        assertEquals(200f / 30, head.getEntryForIndex(head.getEntryCount() - 1).getX(), 0.05f);
        // "50%" of buyumetablo's kiz/boy rows, month 0
        assertEquals(49.1f, set(growth, R.id.chart3, 4).getEntryForIndex(0).getY(), 0.001f);
    }

    @Test
    public void activityPageShowsTodaysPlayTime() {
        // 30 minutes of play stored as 1800 s with kind "Oyun".
        store.insertDurationRecord(12, "", now - 1_800_000, now, 37, 1800, "Oyun");

        Fragment activity = page(6);
        CombinedChart chart = activity.getView().findViewById(R.id.chart);
        // Today's bar shows the whole 1800 s.
        assertEquals(1800f, last(set(chart.getData().getBarData(), 0)), 0f);
    }
}
