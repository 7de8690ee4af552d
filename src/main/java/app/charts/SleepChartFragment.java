/*
 * Draws a bar chart of per-day or per-month sums and a line chart of per-day or per-month counts
 * from RecordStore, for a 7, 30 or 180-day range chosen by a radio group. onCreate opens the DAO
 * and the RecordStore and fixes babyId for all queries; onDestroy closes both stores. onCreateView
 * builds the labels first, then setupBarChart and setupLineChart configure each chart once and
 * call zamansalGrafik and miktarsalGrafik for the first data. The radio listener reruns loadLabels
 * and both builders, and each builder writes its own average into a text view.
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import app.chartutils.ChartBinder;
import app.chartutils.ChartMarkerView;
import com.calrefen.bebektakibi.siniflar.CustomGrafik.MyValueFormatter;
import com.calrefen.bebektakibi.siniflar.CustomGrafik.MyAxisValueFormatter;
import app.tracker.RecordStore;
import com.calrefen.bebektakibi.grafik.MyXAxisDateArrayFormatter;

public class SleepChartFragment extends Fragment implements OnChartValueSelectedListener {
    int maxUykuSüresi = 360;
    private BarChart barChart, barChart2;
    private LineChart lineChart;
    DAO dao;
    RecordStore recordStore;
    private String[] dayLabels;
    private String[] monthLabels;
    /**
     * Selected range in days: 7, 30 or 180. Values under 170 mean daily slots and others mean 12
     * monthly slots, and loadLabels sizes dayLabels from this value.
     */
    int secilenAralikGunSayisi=7;
    /**
     * Running sum for the bar chart. zamansalGrafik resets it to 0 first and later rescales it in
     * place to the displayed unit.
     */
    private float toplamUykuSuresi = 0;
    /**
     * Running count for the line chart, reset at the start of each miktarsalGrafik call so totals
     * do not carry over from the previous range.
     */
    private float toplamLineChartUyuyusayisi = 0;
    String babyId;
    private TextView daysText, uykuSuresiText, ortLineText, uykuSayisi, totLineText;
    private TextView uyanmaText, uyumaText;
    CardView gunlukKart,haftalikKart;
    RadioGroup gunSecim;
    RadioButton grafikGun7,grafikGun1,grafikAy6;
    private View v;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new DAO(getActivity());
        dao.openDatabase();
        recordStore = new RecordStore(getActivity());
        recordStore.openWritableDb();
        // Kept as a string and passed as the first argument to every RecordStore query here.
        babyId=String.valueOf(dao.getVehicleId("uyku"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the stores opened in onCreate, so no builder may run after this.
        dao.close();
        recordStore.close();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.graphic_record_fragment, container, false);
        gunSecim=v.findViewById(R.id.graph_radioGrup);
        grafikGun7=v.findViewById(R.id.graph_radioButton_day7);
        grafikGun1=v.findViewById(R.id.graph_radioButton_month1);
        grafikAy6=v.findViewById(R.id.graph_radioButton_month6);
        daysText=v.findViewById(R.id.gunSayisiTxt);
        uykuSuresiText=v.findViewById(R.id.ortalamaAciklama);
        ortLineText=v.findViewById(R.id.ortalama);
        uykuSayisi=v.findViewById(R.id.miktarAciklama);
        totLineText=v.findViewById(R.id.miktar);
        uyumaText=v.findViewById(R.id.uyuma);
        uyanmaText=v.findViewById(R.id.uyanma);
        gunlukKart=v.findViewById(R.id.graph_sleepCard1);
        haftalikKart=v.findViewById(R.id.graph_sleepCard2);
        // Both sleep cards of the shared layout are made visible for this fragment.
        gunlukKart.setVisibility(View.VISIBLE);
        haftalikKart.setVisibility(View.VISIBLE);
        lineChart = v.findViewById(R.id.graph_lineChart);
        barChart = v.findViewById(R.id.graph_barChart);
        barChart2 = v.findViewById(R.id.graph_barChart2);
        grafikGun7.setText("7 "+getString(R.string.day));
        grafikGun1.setText("1 "+getString(R.string.month));
        grafikAy6.setText("6 "+getString(R.string.month));
        daysText.setText(getString(R.string.last_day,String.valueOf(secilenAralikGunSayisi)));
        uykuSuresiText.setText(getString(R.string.sleep_duration_title));
        uykuSayisi.setText(getString(R.string.sleep_amount_title));
        uyumaText.setText(getString(R.string.uyuma));
        uyanmaText.setText(getString(R.string.uyanma));
        // Any checked id other than the 7-day and 1-month buttons means 180 days. Labels are
        // rebuilt before the builders, which create formatters over the new arrays.
        gunSecim.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.graph_radioButton_day7)
                    secilenAralikGunSayisi = 7;
                else if(checkedId==R.id.graph_radioButton_month1)
                    secilenAralikGunSayisi=30;
                else
                    secilenAralikGunSayisi=180;
                loadLabels();
                zamansalGrafik(secilenAralikGunSayisi);
                miktarsalGrafik(secilenAralikGunSayisi);
                // Both rebuilt charts are redrawn here.
                lineChart.invalidate();
                barChart.invalidate();
                daysText.setText(getString(R.string.last_day,String.valueOf(secilenAralikGunSayisi)));
            }
        });
        // Labels must exist before the setup methods, which create formatters over dayLabels and
        // then build the first data.
        loadLabels();
        setupBarChart();
        setupLineChart();
        grafikGun7.setChecked(true);
        return v;
    }
    @Override
    public void onValueSelected(Entry e, Highlight h) {     }
    @Override
    public void onNothingSelected() { }
    /**
     * Builds the bar chart data with one entry per slot from the sum query, using 0 for slots with
     * no row. It also accumulates toplamUykuSuresi and shows its per-day average.
     */
    private void zamansalGrafik(int secilenGun) {
        toplamUykuSuresi = 0;
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        // 170 günden kısa aralıklar gün gün, diğerleri son 12 ay olarak gösterilir
        if (secilenGun < 170) {
            // Example for 30 days: i runs from 29 down to 0, querying offsets -29 to 0 and placing
            // them at x = 0 to 29, matching dayLabels.
            for (int i = secilenGun-1; i >= 0; i--) {
                Cursor c = recordStore.querySumGroupedOnDay(babyId, -i);
                float y;
                if (c.moveToFirst()) {
                    y = c.getLong(c.getColumnIndex("sure"));
                    toplamUykuSuresi += y;
                    entries.add(new BarEntry(secilenGun-1-i, y));
                } else {
                    y = 0f;
                    entries.add(new BarEntry(secilenGun-1-i, y));
                }
                c.close();
            }
            barChart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));

        } else {
            // Monthly mode uses month offsets -11 to 0 at x positions 0 to 11, matching
            // monthLabels with the current month last.
            for (int i = 11; i >= 0; i--) {
                Cursor c4 = recordStore.queryMonthlySumForType(babyId, -i);
                float y;
                if (c4.moveToFirst()) {
                    y = c4.getLong(c4.getColumnIndex("sure"));
                    toplamUykuSuresi +=y;
                    entries.add(new BarEntry(11 - i, y));
                } else {
                    y = 0f;
                    entries.add(new BarEntry(11 - i, y));
                }
                c4.close();
            }
            barChart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(monthLabels));

        }
        String saatDakika = " sn";
        // 5*60*60 is 18000. Example: 36000 gives 10.0 " saat", 600 gives 10.0 " dk", and 60 or
        // less stays in " sn". Totals from 61 up to 18000 are shown in minutes.
        if (toplamUykuSuresi > 5 * 60 * 60) {
            saatDakika = " saat";
            toplamUykuSuresi = toplamUykuSuresi / 3600f;
        } else if (toplamUykuSuresi > 60) {
            saatDakika = " dk";
            toplamUykuSuresi = toplamUykuSuresi / 60f;
        }
        // The average divides by the selected day count in daily mode, and by the days covered by
        // the 12 monthly slots in monthly mode.
        ortLineText.setText(String.format("%.1f", toplamUykuSuresi / RecordStore.averageDayCount(secilenGun)) + saatDakika);
        BarDataSet set = new BarDataSet(entries, getString(R.string.sleep_duration_title));
        set.setDrawIcons(false);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData barData = new BarData(dataSets);
        barData.setValueTextSize((int) getResources().getDimension(R.dimen.dots));
        // A width of 0.9 leaves a 0.1 gap between neighbouring one-unit slots.
        barData.setBarWidth(0.9f);
        barData.setValueFormatter(new MyValueFormatter("zaman"));
        barChart.setData(barData);
    }
    /**
     * Builds the line chart data with one point per slot from the count query, using 0 for slots
     * with no row. It also accumulates toplamLineChartUyuyusayisi and shows its per-day average.
     */
    private void miktarsalGrafik(int secilenGun) {

        toplamLineChartUyuyusayisi = 0;
        ArrayList<Entry> lineChartEntries = new ArrayList<Entry>();
        float y;
        if (secilenGun < 170) {
            for (int i = secilenGun-1; i >=0; i--) {
                // The count is read from the same "sure" column that the sum queries use.
                Cursor c2 = recordStore.queryCountGroupedOnDay(babyId, -i);
                if (c2.moveToFirst()) {
                    y = c2.getLong(c2.getColumnIndex("sure"));
                    toplamLineChartUyuyusayisi += y;
                    lineChartEntries.add(new Entry(secilenGun-1-i, y));
                } else {
                    y = 0;
                    lineChartEntries.add(new Entry(secilenGun-1-i, y));
                }
                c2.close();
            }
            lineChart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));

        } else {
            for (int i = 11; i >= 0; i--) {
                Cursor c4 = recordStore.queryMonthlyCountForType(babyId, -i);
                float monthTotal;
                if (c4.moveToFirst()) {
                    monthTotal = c4.getLong(c4.getColumnIndex("sure"));
                    lineChartEntries.add(new Entry(11 - i, monthTotal));
                    toplamLineChartUyuyusayisi+=monthTotal;
                } else {
                    lineChartEntries.add(new Entry(11 - i, 0f));
                }
                c4.close();
            }
            lineChart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(monthLabels));

        }
        // The average count is inserted into the ortalamalineChart string; unlike the duration
        // total, it gets no unit conversion.
        totLineText.setText(getString(R.string.ortalamalineChart, String.format("%.1f", toplamLineChartUyuyusayisi / RecordStore.averageDayCount(secilenGun))));
        LineDataSet set1 = new LineDataSet(lineChartEntries, getString(R.string.sleep_amount_title));
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setCircleHoleRadius(3f);
        set1.setValueTextSize((int) getResources().getDimension(R.dimen.dots));
        set1.setFillAlpha(65);
        set1.setDrawCircleHole(false);


        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        data.setValueFormatter(new MyValueFormatter("adet"));


        lineChart.setData(data);

    }
    /**
     * Same label building as in the feed chart: dayLabels sized to the range with today last, and
     * 12 monthLabels with the current month last.
     */
    private void loadLabels() {
        dayLabels = new String[secilenAralikGunSayisi];
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        for (int i = 0; i < secilenAralikGunSayisi; i++) {
            dayLabels[secilenAralikGunSayisi-1-i] = recordStore.formatShortDayLabel(getActivity(),calendar.getTimeInMillis());
            calendar.add(Calendar.DATE, -1); // Bir gün geri git
        }

        monthLabels = new String[12];
        GregorianCalendar gregorianCalendar=new GregorianCalendar();
        gregorianCalendar.setTime(new Date());
        for(int i = 0; i < 12; i++){
            monthLabels[11-i]=new SimpleDateFormat("MMM").format(gregorianCalendar.getTime());
            gregorianCalendar.add(Calendar.MONTH,-1);
        }
    }


    /**
     * Configures the line chart once, then fills it through miktarsalGrafik. dayLabels must
     * already exist because the initial formatter wraps it.
     */
    private void setupLineChart() {
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.getDescription().setEnabled(false);
        // Values are drawn only while fewer than 60 entries are visible. The 7, 30 and 12-slot
        // ranges all stay below that, so point values always show.
        lineChart.setMaxVisibleValueCount(60);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(false);
        new ChartBinder(lineChart);
        XAxis xl = lineChart.getXAxis();
        xl.setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        xl.setDrawGridLines(false);
        YAxis leftAxis = lineChart.getAxisLeft();
        // Asks for about 8 left-axis labels without forcing the exact count.
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new MyAxisValueFormatter("adet"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        lineChart.getDescription().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        miktarsalGrafik(secilenAralikGunSayisi);
    }
    /**
     * Configures the bar chart once, attaches a marker, then fills it through zamansalGrafik and
     * redraws.
     */
    private void setupBarChart() {
        barChart.setOnChartValueSelectedListener(this);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setMaxVisibleValueCount(60);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setTouchEnabled(false);
        ChartBinder mv = new ChartBinder(barChart);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new MyAxisValueFormatter("zaman"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        barChart.getAxisRight().setEnabled(false);
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize((int) getResources().getDimension(R.dimen.dots1));
        l.setTextSize((int)getResources().getDimension(R.dimen.dots2));
        l.setXEntrySpace((int)getResources().getDimension(R.dimen.dots4));
        // A ChartMarkerView built with the ChartBinder is set as the bar chart's marker, with the
        // chart view attached to it first.
        MarkerView mv3 = new ChartMarkerView(getActivity(), mv);
        mv3.setChartView(barChart);
        barChart.setMarker(mv3);
        zamansalGrafik(secilenAralikGunSayisi);
        barChart.invalidate();
    }

}
